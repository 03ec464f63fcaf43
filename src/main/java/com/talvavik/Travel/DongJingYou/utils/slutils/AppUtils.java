/*
 * Reads the installed app's version code and name from PackageManager. Both go through one lookup
 * that returns null when the package cannot be found.
 */
package com.talvavik.Travel.DongJingYou.utils.slutils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Version of the installed app; -1 / null when the package can't be read.
 */
public class AppUtils {

    public static int getAppVersionCode(Context context) {
        PackageInfo pi = getPackageInfo(context);
        return pi == null ? -1 : pi.versionCode;
    }

    public static String getAppVersionName(Context context) {
        PackageInfo pi = getPackageInfo(context);
        return pi == null ? null : pi.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags of 0 ask for the basic package information only, which includes the version
            // fields.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Turning the exception into null is what makes the public getters return -1 or null.
            return null;
        }
    }
}
