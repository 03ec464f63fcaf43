/*
 * A two-tab switch whose underline view slides between a left position for vr_image_tv and a right
 * position for vr_video_tv. init inflates view_indicator, registers this as click handler for both
 * tabs and, after the first layout pass, records the underline's left and right edges. onClick
 * uses checked to skip taps on the tab that is already active, calls the matching listener, and
 * starts lineAnimate, which moves the underline by calling layout on each animation frame.
 */
package com.talvavik.Travel.DongJingYou.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.talvavik.Travel.DongJingYou.R;

public class TileIndicator extends RelativeLayout implements View.OnClickListener {


    private View vr_video_tv; //vr视频
    private View vr_image_tv; //vr图片
    private View vr_indicator_view ; //标记切换的view
    private int initLeft;  //初始化的左部分
    private int initRight;  //初始化的右部分
    /**
     * 0 means vr_image_tv is active and 1 means vr_video_tv; it starts at 0, so a first tap on
     * vr_image_tv does nothing.
     */
    private int checked = 0;  //选择的tab
    private OnLeftClickListenner onLeftClickListenner;
    private OnRightClickListenner onRightClickListenner;
    public TileIndicator(Context context) {
        super(context);
        init();
    }

    public TileIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TileIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setOnLeftClickListenner(OnLeftClickListenner onLeftClickListenner) {
        this.onLeftClickListenner = onLeftClickListenner;
    }

    public void setOnRightClickListenner(OnRightClickListenner onRightClickListenner) {
        this.onRightClickListenner = onRightClickListenner;
    }

    private void init() {
        Context context = getContext();
        View view_indicator = LayoutInflater.from(context).inflate(R.layout.view_indicator, null);
        vr_image_tv = view_indicator.findViewById(R.id.vr_image_tv);
        vr_video_tv = view_indicator.findViewById(R.id.vr_video_tv);
        vr_video_tv.setOnClickListener(this);
        vr_image_tv.setOnClickListener(this);
        vr_indicator_view = view_indicator.findViewById(R.id.vr_indicator_view);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(view_indicator, layoutParams);
        // Posting defers the read until after layout, since getLeft and getRight return 0 before
        // then; until the runnable runs, both fields stay 0, so an early tap animates from 0 to 0.
        vr_indicator_view.post(new Runnable() {
            @Override
            public void run() {
                initLeft = vr_indicator_view.getLeft();
                initRight = vr_indicator_view.getRight();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vr_video_tv:
                if (checked != 1) {
                    if (onRightClickListenner != null)
                        onRightClickListenner.onRightClick();
                    // Slides the underline so its left edge moves from its starting left edge to
                    // its starting right edge, one underline width. Example: initLeft 0 and
                    // initRight 120 move the left edge from 0 to 120.
                    lineAnimate(vr_indicator_view, initLeft, initRight);
                    checked = 1;
                }

                break;
            case R.id.vr_image_tv:
                if (checked != 0) {
                    if (onLeftClickListenner != null)
                        onLeftClickListenner.onLeftClick();
                    // Moves the left edge back from initRight to 0, for example from 120 down to
                    // 0.
                    lineAnimate(vr_indicator_view, initRight, 0);
                    checked = 0;
                }
                break;

        }
    }

    /**
     * Animates an int from start to to over 500 ms; each update calls layout, so the view keeps
     * its top, bottom and width while its left edge follows the value.
     */
    private void lineAnimate(final View view, int start, int to) {
        ObjectAnimator anim = ObjectAnimator.ofInt(view, "zhy", start, to).setDuration(500);
        anim.start();
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // getAnimatedValue returns an Integer here because the animator is built with
                // ofInt.
                int animatedValue = (int) animation.getAnimatedValue();
                view.layout(animatedValue, view.getTop(), animatedValue + view.getWidth(), view.getBottom());
            }
        });
    }

    public interface OnLeftClickListenner {
        void onLeftClick();
    }

    public interface OnRightClickListenner {
        void onRightClick();
    }
}
