/*
 * A title bar widget that inflates comm_titlebar into itself and sets up a left image button, a
 * right text button, a title text and the bar background from XML attributes. The two-argument
 * constructor inflates, looks up the four child views, then calls init to read the styled
 * attributes. The one-argument constructor does neither, so the child fields stay null on that
 * path. After construction, callers change the title or attach click listeners through the
 * m-prefixed methods, or take the button views directly to style them further.
 */
package com.talvavik.Travel.DongJingYou.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvavik.Travel.DongJingYou.R;

public class MyCustomTitleBar extends LinearLayout {

    private ImageView btnLeft;

    private TextView btnRight;

    private TextView txtTitle;

    private LinearLayout titleBar;

    public MyCustomTitleBar(Context context) {
        super(context);
    }

    public MyCustomTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflate layout
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflating with this as root attaches the layout's views as children of the bar, which is
        // why findViewById on this finds them in the next steps.
        inflater.inflate(R.layout.comm_titlebar, this);

        // Map button
        btnLeft = (ImageView) findViewById(R.id.bar_btn_left);
        btnRight = (TextView) findViewById(R.id.bar_txt_right);

        // Map text view
        txtTitle = (TextView) findViewById(R.id.bar_title);

        // Map layout
        titleBar = (LinearLayout) findViewById(R.id.titleBar);

        // Init
        init(attrs);
    }


    /**
     * Reads the MyCustomTitleBar styleable by fixed index. Strings at 6 and 4 become the title and
     * right-button text, booleans at 8, 9 and 10 set the visibility of the title, left button and
     * right button, and drawables at 0 and 11 set the left image and bar background. Absent values
     * leave the inflated defaults in place, and hidden views use INVISIBLE, so they keep their
     * space.
     */
    private void init(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.MyCustomTitleBar);
        // An exception while applying attributes is caught with no action, so any settings after
        // the failing one are skipped; finally still recycles the TypedArray, which must not be
        // read after recycle.
        try {
            // Init title
            String title = typedArray.getString(6);
            if (null != title) {
                txtTitle.setText(title);
            }
            boolean isShowTitle = typedArray.getBoolean(8, true);
            if (isShowTitle) {
                txtTitle.setVisibility(VISIBLE);
            } else {
                txtTitle.setVisibility(INVISIBLE);
            }
            Drawable drawableLeft = typedArray
                    .getDrawable(0);
            if (null != drawableLeft) {
                btnLeft.setImageDrawable(drawableLeft);
            }
            String leftBtnTitle = typedArray.getString(3);
            boolean isShowLeftBtn = typedArray.getBoolean(9, true);
            if (isShowLeftBtn) {
                btnLeft.setVisibility(VISIBLE);
            } else {
                btnLeft.setVisibility(INVISIBLE);
            }
            Drawable drawableRight = typedArray
                    .getDrawable(1);

            String rightBtnTitle = typedArray.getString(4);
            if (null != rightBtnTitle) {
                btnRight.setText(rightBtnTitle);
            }
            // Unlike the title and left button, the right button defaults to hidden when the
            // attribute is absent.
            boolean isShowRightBtn = typedArray.getBoolean(10, false);
            if (isShowRightBtn) {
                btnRight.setVisibility(VISIBLE);
            } else {
                btnRight.setVisibility(INVISIBLE);
            }

            // Set background
            Drawable drawableBackground = typedArray.getDrawable(11);
            if (null != drawableBackground) {
                titleBar.setBackgroundDrawable(drawableBackground);
            }
        } catch (Exception e) {
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * Setting a title also forces it visible, overriding a hidden state from XML.
     */
    public void mSetTitle(String title) {
        txtTitle.setText(title);
        txtTitle.setVisibility(VISIBLE);
    }

    public void mSetTitle(int resid) {
        txtTitle.setText(resid);
        txtTitle.setVisibility(VISIBLE);
    }

    /**
     * Returns the live child view, so changes the caller makes show in the bar directly.
     */
    public ImageView mGetBtnLeft() {
        return btnLeft;
    }

    public TextView mGetBtnRight() {
        return btnRight;
    }

    /**
     * Passing null removes any listener set earlier on that button.
     */
    public void mSetOnRightButtonClickListener(
            View.OnClickListener onRightClickListener) {
        btnRight.setOnClickListener(onRightClickListener);
    }

    public void mSetOnLeftButtonClickListener(
            View.OnClickListener onLeftClickListener) {
        btnLeft.setOnClickListener(onLeftClickListener);
    }
}
