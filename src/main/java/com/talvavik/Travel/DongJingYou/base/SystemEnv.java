/*
 * Static shortcut that asks the App instance's sharedPreferencesFactory for the stored user on
 * every call.
 */
package com.talvavik.Travel.DongJingYou.base;

import com.talvavik.Travel.DongJingYou.entity.User;

public class SystemEnv {

    /**
     * The stored logged-in user, or null.
     */
    public static User getUser() {
        return App.getInstance().sharedPreferencesFactory.getUser();
    }
}
