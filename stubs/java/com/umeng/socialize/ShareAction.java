// Stand-in for the share service. Nothing leaves the device: share() reports success for the chosen
// platform; open() stands in for the platform panel and takes the platform named by the system
// property umeng.share.platform (e.g. WEIXIN, QQ) when it is in the display list, else reports cancel.
// Results arrive on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ShareAction {
    private SHARE_MEDIA platform;
    private List<SHARE_MEDIA> displayList = Collections.emptyList();
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    /**
     * These content setters ignore their argument in this stub, as the constructor ignores the
     * activity; the real ShareAction puts the title, text, link and image into the shared message.
     */
    public ShareAction withTitle(String title) {
        return this;
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction withTargetUrl(String url) {
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = Arrays.asList(list);
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        report(platform);
    }

    public void open() {
        String picked = System.getProperty("umeng.share.platform");
        SHARE_MEDIA p = null;
        for (SHARE_MEDIA m : displayList) if (m.name().equals(picked)) p = m;
        report(p);
    }

    private void report(final SHARE_MEDIA p) {
        final UMShareListener l = callback;
        if (l == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (p == null) l.onCancel(null);
                else l.onResult(p);
            }
        });
    }
}
