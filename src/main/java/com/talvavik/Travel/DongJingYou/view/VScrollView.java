/*
 * Adds nothing to ScrollView beyond the constructor that layout inflation uses.
 */
package com.talvavik.Travel.DongJingYou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 个人资料页的纵向滚动视图
 */
public class VScrollView extends ScrollView {

    public VScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
