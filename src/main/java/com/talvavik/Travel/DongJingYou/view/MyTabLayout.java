/*
 * A horizontal row of tabs built from a title array, where the selected tab's text and underline
 * get one colour and the rest another. setTitles, setTitle and setShowLine each rebuild every tab
 * through initData, which inflates one TablayoutItem per title, tags its view with its index and
 * registers this as click listener. A click reads that tag, recolours all tabs and notifies the
 * OnItemClickListenner. mChilds must stay in step with titles because the recolouring loops index
 * both. Colour and layout-param setters only store values, which take effect on the next rebuild
 * or selection change.
 */
package com.talvavik.Travel.DongJingYou.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvavik.Travel.DongJingYou.R;

import java.util.ArrayList;
import java.util.List;

public class MyTabLayout extends LinearLayout implements View.OnClickListener {
    /**
     * Colours are strings for Color.parseColor, which throws IllegalArgumentException on an
     * unparsable value when tabs are built or recoloured.
     */
    private String mDefaultColor = "#333333";
    private String mSelectColor = "#FF6562";
    private String[] titles;
    private LayoutParams mLayoutParams;
    /**
     * Index of the highlighted tab; it survives rebuilds, so new titles keep the same position
     * selected, and if it is past the end no tab is highlighted.
     */
    private int mCurrentIndex = 0;
    private int mCount;
    private List<TablayoutItem> mChilds = new ArrayList<MyTabLayout.TablayoutItem>();
    private OnItemClickListenner onItemClickListenner;
    private boolean showLine = true;

    public MyTabLayout(Context context) {
        super(context);
        init();
    }

    public MyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void setShowLine(boolean isShow) {
        showLine = isShow;
        initData();
    }

    public String[] getTitles() {
        return titles;
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
        initData();
    }

    /**
     * Requires setTitles first and an index in range; a null array or bad index throws before any
     * rebuild.
     */
    public void setTitle(int index, String str) {
        titles[index] = str;
        initData();
    }

    public void setOnItemClickListenner(OnItemClickListenner onItemClickListenner) {
        this.onItemClickListenner = onItemClickListenner;
    }

    public int getmCount() {
        return mCount;
    }

    public LayoutParams getmLayoutParams() {
        return mLayoutParams;
    }

    public void setmLayoutParams(LayoutParams mLayoutParams) {
        this.mLayoutParams = mLayoutParams;
    }

    public String getmDefaultColor() {
        return mDefaultColor;
    }

    public void setmDefaultColor(String mDefaultColor) {
        this.mDefaultColor = mDefaultColor;
    }

    public String getmSelectColor() {
        return mSelectColor;
    }

    public void setmSelectColor(String mSelectColor) {
        this.mSelectColor = mSelectColor;
    }

    public int getmCurrentIndex() {
        return mCurrentIndex;
    }

    /**
     * Recolours without rebuilding and without notifying the listener; it walks titles.length
     * entries of mChilds, so the tabs must already be built from the current titles.
     */
    public void setmCurrentIndex(int mCurrentIndex) {
        this.mCurrentIndex = mCurrentIndex;
        for (int i = 0; i < titles.length; i++) {
            TablayoutItem item= mChilds.get(i);
            item.text_tv.setTextColor(Color.parseColor(mDefaultColor));
            item.line_view.setBackgroundColor(Color.parseColor(mDefaultColor));
            if (mCurrentIndex == i) {
                item.text_tv.setTextColor(Color.parseColor(mSelectColor));
                item.line_view.setBackgroundColor(Color.parseColor(mSelectColor));
            }
        }
    }

    /**
     * Only stores mCount for getmCount; building and recolouring tabs do not read it.
     */
    public void setCount(int count) {
        mCount = count;
    }

    /**
     * Clears all child views and items, then recreates them, so old item views and their listeners
     * are dropped; with null or empty titles the row is left empty. Example: titles {"A","B","C"}
     * with mCurrentIndex 1 give three tabs tagged 0, 1 and 2, with only B in the select colour.
     */
    private void initData() {
        removeAllViews();
        mChilds.clear();
        if (titles != null && titles.length > 0) {
            for (int i = 0; i < titles.length; i++) {
                TablayoutItem item=new TablayoutItem();
                item.showLine(showLine);
                item.itemView.setTag(i);
                item.text_tv.setTextColor(Color.parseColor(mDefaultColor));
                item.line_view.setBackgroundColor(Color.parseColor(mDefaultColor));
                if (mCurrentIndex == i) {
                    item.text_tv.setTextColor(Color.parseColor(mSelectColor));
                    item.line_view.setBackgroundColor(Color.parseColor(mSelectColor));
                }

                mChilds.add(item);
                item.text_tv.setText(titles[i]);
                item.itemView.setOnClickListener(this);
                // Each tab is added with the current mLayoutParams, by default MATCH_PARENT with
                // weight 1 from init, so with equal weights the tabs split the row width equally.
                addView(item.itemView, mLayoutParams);
            }
        }

    }

    private void init() {
        setOrientation(HORIZONTAL);
        mLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mLayoutParams.weight = 1;

    }

    @Override
    public void onClick(View v) {
        // The tag is the index set in initData. Clicking the already selected tab does nothing and
        // does not call the listener. Example: with tab 0 selected, tapping the third tab sets
        // mCurrentIndex to 2, recolours, then calls OnItemClick(v, 2).
        int tag = (int) v.getTag();
        if (mCurrentIndex != tag) {
            mCurrentIndex = tag;
            for (int i = 0; i < titles.length; i++) {
                TablayoutItem item = mChilds.get(i);
                item.text_tv.setTextColor(Color.parseColor(mDefaultColor));
                item.line_view.setBackgroundColor(Color.parseColor(mDefaultColor));
                if (mCurrentIndex == i) {
                    item.text_tv.setTextColor(Color.parseColor(mSelectColor));
                    item.line_view.setBackgroundColor(Color.parseColor(mSelectColor));
                }
            }
            if (onItemClickListenner != null) {
                onItemClickListenner.OnItemClick(v, tag);
            }
        }

    }

    /**
     * An inner, non-static class, so it can inflate with the outer view's context. Inflating with
     * a null parent drops the item layout's own root layout params, and addView in initData
     * supplies mLayoutParams instead.
     */
    public class TablayoutItem {
        public TextView text_tv;
        public View line_view;
        public View itemView;

        public TablayoutItem() {
            init();
        }

        private void init() {
            itemView = LayoutInflater.from(getContext()).inflate(R.layout.view_my_tablayout, null);
            text_tv = (TextView) itemView.findViewById(R.id.text_tv);
            line_view = itemView.findViewById(R.id.line_view);
        }

        /**
         * GONE, unlike INVISIBLE, also frees the space the underline took.
         */
        public void showLine(boolean isShow) {
            line_view.setVisibility(isShow ? VISIBLE : GONE);
        }

    }

    public interface OnItemClickListenner {
        void OnItemClick(View v, int index);
    }
}
