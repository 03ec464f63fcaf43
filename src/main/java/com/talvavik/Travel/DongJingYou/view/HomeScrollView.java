/*
 * Adds nothing to ScrollView; the two-argument constructor is the one layout inflation calls, so
 * XML can name this class.
 */
package com.talvavik.Travel.DongJingYou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The home page's scroll view, holding the whole feed.
 */
public class HomeScrollView extends ScrollView {

    public HomeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
