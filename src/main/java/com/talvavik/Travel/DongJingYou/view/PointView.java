/*
 * A small indicator dot: a RelativeLayout holding point_view's image, sized as a square of
 * VIEW_DIP_SIZE dip converted to pixels, whose background switches between a pressed and a normal
 * drawable in setSelected. All three constructors run the same init, which also gives the dot
 * LinearLayout params with a 7 dip left margin, so dots placed in a LinearLayout row are spaced
 * apart.
 */
package com.talvavik.Travel.DongJingYou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.utils.DensityUtil;

public class PointView extends RelativeLayout {

    public static final int VIEW_DIP_SIZE = 9;
    /**
     * Index 0 is the selected image and index 1 the unselected one, as setSelected uses them.
     */
    private static final int[] BGS = {
            R.drawable.logo_pointer_pressed,
            R.drawable.logo_pointer_normal
    };
    private ImageView iv_point;
    private int viewSize;

    public PointView(Context context) {
        super(context);
        init();
    }

    public PointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PointView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.point_view, null);
        iv_point = (ImageView) view.findViewById(R.id.iv_point);
        viewSize = DensityUtil.dip2px(getContext(), VIEW_DIP_SIZE);
        // The inflated view gets an explicit pixel width and height equal to the converted size,
        // since inflating with a null parent keeps no layout params from the XML.
        addView(view, viewSize, viewSize);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(viewSize, viewSize);
        params.setMargins(DensityUtil.dip2px(getContext(), 7), 0, 0, 0);
        // These params apply when the dot is added to a parent without explicit params; an addView
        // call that passes its own params replaces them.
        setLayoutParams(params);
    }


    /**
     * 点的选中效果
     */
    @Override
    public void setSelected(boolean isSelected) {
        // Only the inner image background changes; until this is first called, the image shows
        // whatever point_view defines.
        if (isSelected) {
            iv_point.setBackgroundResource(BGS[0]);
        } else {
            iv_point.setBackgroundResource(BGS[1]);
        }
    }
}
