/*
 * Builds the pager and a dot row at the bottom centre. setPagerAdapter sizes the dots from the
 * path list and picks the start page, and every page change moves the selected dot. startScroll
 * and stopScroll switch a flag and the posted run. That run moves one page on every three seconds
 * and reposts itself only while the flag holds.
 */
package com.talvavik.Travel.DongJingYou.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.List;

/**
 * Banner carousel: a ViewPager that turns every few seconds while scrolling is on, with one
 * PointView dot per image.
 */
public class ImageBrowser extends FrameLayout implements Runnable {
    private static final long SCROLL_DELAY = 3000;
    private final ViewPager mViewPager;
    private final LinearLayout mPointLl;
    private int mSize;
    private boolean mScrolling;

    public ImageBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mPointLl = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = 20;
        addView(mPointLl, params);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPoint(position);
            }
        });
    }

    public void setPagerAdapter(PagerAdapter adapter, List<String> paths) {
        mSize = paths == null ? 0 : paths.size();
        mPointLl.removeAllViews();
        for (int i = 0; i < mSize; i++) mPointLl.addView(new PointView(getContext()));
        mViewPager.setAdapter(adapter);
        // With endless pages, start on a middle page that shows the first image.
        int start = adapter.getCount() == Integer.MAX_VALUE ? Integer.MAX_VALUE / 2 - (Integer.MAX_VALUE / 2) % mSize : 0;
        mViewPager.setCurrentItem(start, false);
        selectPoint(start);
    }

    private void selectPoint(int position) {
        // Dots come from the path count, not from the adapter, so position % mSize maps an endless
        // page index back onto the dots.
        for (int i = 0; i < mSize; i++) mPointLl.getChildAt(i).setSelected(i == position % mSize);
    }

    public void startScroll() {
        // Removing first keeps repeated calls from queueing several runs that would each advance
        // the page.
        removeCallbacks(this);
        mScrolling = true;
        postDelayed(this, SCROLL_DELAY);
    }

    public void stopScroll() {
        mScrolling = false;
        removeCallbacks(this);
    }

    @Override
    public void run() {
        PagerAdapter adapter = mViewPager.getAdapter();
        if (!mScrolling || adapter == null || adapter.getCount() < 2) return;
        mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % adapter.getCount());
        postDelayed(this, SCROLL_DELAY);
    }
}
