/*
 * A singleton that keeps the last Toast, so each new text cancels the one still on screen instead
 * of queueing behind it.
 */
package com.talvavik.Travel.DongJingYou.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * One toast at a time: a new text replaces the one showing.
 */
public class ToastUtil {
    private static final ToastUtil INSTANCE = new ToastUtil();
    private Toast toast;

    public static ToastUtil getInstance() {
        return INSTANCE;
    }

    public void showToast(Context context, String text) {
        // Cancelling first stops toasts from piling up when they are requested quickly one after
        // another.
        cancleToast();
        toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.show();
    }

    public void cancleToast() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
