/*
 * A CountDownTimer that disables a button and shows the seconds left on each tick. When the count
 * ends, it enables the button again with retry text, unless the activity is finishing.
 */
package com.talvavik.Travel.DongJingYou.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Count-down of the "send code" button: disabled and showing the seconds left, then enabled again.
 */
public class TimeCountUtil extends CountDownTimer {
    private final Activity activity;
    private final Button btn;

    public TimeCountUtil(Activity activity, long millisInFuture, long countDownInterval, Button btn) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.btn = btn;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        btn.setEnabled(false);
        // Integer division drops the remainder. For a 60000 ms count, the first tick at about
        // 59990 ms left shows 59.
        btn.setText(millisUntilFinished / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        // The button is left alone when the activity is going away.
        if (activity.isFinishing()) {
            return;
        }
        btn.setEnabled(true);
        btn.setText("重新获取验证码");
    }
}
