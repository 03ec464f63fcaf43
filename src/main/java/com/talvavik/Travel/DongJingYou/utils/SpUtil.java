/*
 * Reads a float from the default SharedPreferences of the given context.
 */
package com.talvavik.Travel.DongJingYou.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads the app's settings (the same store as BaseSharedPreferences).
 */
public class SpUtil {

    public static float getFloat(Context context, String key, float defValue) {
        // Returns defValue when the key is missing. A key stored with another type makes getFloat
        // throw ClassCastException.
        return PreferenceManager.getDefaultSharedPreferences(context).getFloat(key, defValue);
    }
}
