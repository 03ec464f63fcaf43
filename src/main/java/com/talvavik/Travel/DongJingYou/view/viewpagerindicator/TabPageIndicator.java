/*
 * setViewPager registers for page changes and builds one weighted TextView per adapter page, each
 * tagged with its index. Clicks and page selections both end in select. select recolours every tab
 * and, once a line view is given, sizes the line to one tab width and slides it under the chosen
 * tab.
 */
package com.talvavik.Travel.DongJingYou.view.viewpagerindicator;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of equal-width tabs, one per page title of the pager's adapter. A tab click selects its
 * page (unless tabs are disabled); the selected tab is drawn red and the external line view is
 * moved and sized under it.
 */
public class TabPageIndicator extends LinearLayout implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private ViewPager mViewPager;
    private View mLine;
    private boolean mTabDisable;

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        removeAllViews();
        // The pager must already have its adapter, since the loop reads its count and titles.
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            // The tag carries the page index back to onClick, which casts it to Integer.
            tab.setTag(i);
            tab.setOnClickListener(this);
            addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        select(viewPager.getCurrentItem());
    }

    public void setLine(View line) {
        mLine = line;
    }

    public void setCurrentItem(int item) {
        mViewPager.setCurrentItem(item);
        // select runs here and again in onPageSelected when the page changes; running it twice is
        // harmless because it only sets colours and position.
        select(item);
    }

    private void select(int item) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(Color.parseColor(i == item ? "#ff6862" : "#333333"));
        }
        if (mLine != null && getChildCount() > 0) {
            // Example: a width of 720 px and 3 tabs give 240, so item 2 sits at 480. Before layout
            // getWidth is 0, which leaves the line's width as it was and its offset at 0.
            int width = getWidth() / getChildCount();
            if (width > 0) mLine.getLayoutParams().width = width;
            mLine.setTranslationX(width * item);
            mLine.requestLayout();
        }
    }

    public void setTabDisable(boolean tabDisable) {
        mTabDisable = tabDisable;
    }

    @Override
    public void onClick(View v) {
        if (!mTabDisable) setCurrentItem((Integer) v.getTag());
    }

    @Override
    public void onPageSelected(int position) {
        select(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
