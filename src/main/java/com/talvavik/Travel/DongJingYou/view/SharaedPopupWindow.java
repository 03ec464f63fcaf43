/*
 * A full-width popup that shows the given string in its tv_txt view and closes when the user lifts
 * a finger above or below that text. The constructor inflates demo_sharad as the content, sets
 * size, focus and a translucent background, installs the touch listener, and finally fills in the
 * text. The caller still has to show the window, for example with showAtLocation.
 */
package com.talvavik.Travel.DongJingYou.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvavik.Travel.DongJingYou.R;

public class SharaedPopupWindow extends PopupWindow implements View.OnClickListener {


    private View mMenuView;
    private Context context;
    private String s;

    public SharaedPopupWindow(Activity context, String s) {
        super(context);
        this.context = context;
        this.s = s;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.demo_sharad, null);
        this.setContentView(mMenuView);
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        // setHeight takes pixels, so 140 is not scaled by screen density.
        this.setHeight(140);
        // A focusable popup receives key events such as back instead of the activity below it.
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x80000000);
        this.setBackgroundDrawable(dw);
        // On each ACTION_UP, measures the touch y against tv_txt's top and bottom in content
        // coordinates and dismisses if it falls outside them. Example: with the text spanning y 20
        // to 100, a release at y 10 dismisses and a release at y 50 keeps the window. Only y is
        // checked, so a touch beside the text at its height keeps it open.
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int top = mMenuView.findViewById(R.id.tv_txt).getTop();
                int bottom = mMenuView.findViewById(R.id.tv_txt).getBottom();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        dismiss();
                    }
                    if (y > bottom) {
                        dismiss();
                    }
                }
                return true;
            }
        });

        TextView TV = (TextView) mMenuView.findViewById(R.id.tv_txt);
        TV.setText(s);

    }

    @Override
    public void onClick(View v) {

        // Closes the popup when tv_txt is clicked; other ids are ignored.
        switch (v.getId()) {
            case R.id.tv_txt:
                dismiss();
                break;

            default:
                break;
        }
    }


}
