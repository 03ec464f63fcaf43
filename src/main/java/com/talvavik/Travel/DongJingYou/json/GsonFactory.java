package com.talvavik.Travel.DongJingYou.json;

import com.google.gson.Gson;

/**
 * Hands out one Gson created at class load, so every caller shares the same default-configured
 * instance.
 */
public class GsonFactory {
    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }
}
