/*
 * Keeps the application context, not the one passed in, in a static field; getContext returns null
 * until init has run.
 */
package com.talvavik.Travel.DongJingYou.utils.slutils;

import android.content.Context;

/**
 * Keeps the application context for the helpers that have none passed in.
 */
public class Utils {
    private static Context context;

    public static void init(Context context) {
        Utils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
