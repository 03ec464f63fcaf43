// Stand-in for the share/sign-in service's settings.
package com.umeng.socialize;

public class Config {
    public static boolean DEBUG = false;
}
