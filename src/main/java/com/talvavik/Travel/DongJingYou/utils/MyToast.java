/*
 * Shows short toasts through one shared instance that uses the context from slutils Utils.
 */
package com.talvavik.Travel.DongJingYou.utils;

import android.widget.Toast;

import com.talvavik.Travel.DongJingYou.utils.slutils.Utils;

/**
 * Short toast on the application context.
 */
public class MyToast {
    private static final MyToast INSTANCE = new MyToast();

    public static MyToast instance() {
        return INSTANCE;
    }

    public void show(String text) {
        // Toast.makeText needs a thread with a Looper, so this is meant to be called from the main
        // thread.
        Toast.makeText(Utils.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
