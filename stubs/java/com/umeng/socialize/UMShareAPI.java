// Stand-in for the third-party sign-in service. No platform is reached: the signed-in account comes
// from system properties, answered on the main thread:
//   umeng.auth.uid          account id (map keys uid, openid, unionid); unset -> onCancel
//   umeng.auth.name         display name (keys name, screen_name)
//   umeng.auth.iconurl      avatar URL (key iconurl), optional
//   umeng.auth.access_token token (key access_token), optional
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.ContextUtil;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static UMShareAPI instance;

    public static UMShareAPI get(Context context) {
        ContextUtil.init(context);
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    /**
     * The activity is ignored and no platform app opens; onError is never called, and the action
     * passed back is always 2.
     */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final String uid = System.getProperty("umeng.auth.uid");
        final Map<String, String> data = new HashMap<>();
        if (uid != null) {
            String name = System.getProperty("umeng.auth.name", uid);
            data.put("uid", uid);
            data.put("openid", uid);
            data.put("unionid", uid);
            data.put("name", name);
            data.put("screen_name", name);
            putIfSet(data, "iconurl");
            putIfSet(data, "access_token");
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (uid == null) listener.onCancel(platform, 2);
                else listener.onComplete(platform, 2, data);
            }
        });
    }

    private static void putIfSet(Map<String, String> data, String key) {
        String v = System.getProperty("umeng.auth." + key);
        if (v != null) data.put(key, v);
    }

    /**
     * Empty here, while the real service needs this call to deliver a platform's sign-in result.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
