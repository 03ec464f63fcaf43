/*
 * Writes info-level log lines under one fixed tag, and a null message is logged as the text
 * "null".
 */
package com.talvavik.Travel.DongJingYou.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "DongJingYou";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
