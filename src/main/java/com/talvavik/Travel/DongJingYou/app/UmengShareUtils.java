/*
 * Opens Umeng share panels and direct shares for one activity. shareUrl and share(File) show a
 * choice of four platforms, while share(File, platform) sends an image straight to one platform.
 * Each result toast uses the activity's application context.
 */
package com.talvavik.Travel.DongJingYou.app;

import android.app.Activity;

import com.talvavik.Travel.DongJingYou.utils.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;

/**
 * Wraps a ShareAction for an activity, made anew for each share so that no earlier share's content
 * is sent again. Every share goes through the same callback, which shows a toast for success,
 * failure or cancel.
 */
public class UmengShareUtils {
    private ShareAction mShareAction;
    private Activity mActivity;
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtil.getInstance().showToast(mActivity.getApplicationContext(), "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtil.getInstance().showToast(mActivity.getApplicationContext(), "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtil.getInstance().showToast(mActivity.getApplicationContext(), "取消分享");
        }
    };

    public UmengShareUtils(Activity activity) {
        super();
        mActivity = activity;
        // Each share method builds its own action before use, so the one made here is replaced on
        // the first share.
        mShareAction = new ShareAction(mActivity);
    }

    /**
     * Shares a link with a title and description; open() shows the platform panel instead of
     * sending right away.
     */
    public void shareUrl(String title, String description, String path) {
        mShareAction = new ShareAction(mActivity);
        mShareAction.withTitle(title)
                .withText(description)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .withTargetUrl(path)
                .setCallback(umShareListener)
                .open();
    }

    /**
     * Sends the file as an image to the given platform directly, with no panel.
     */
    public void share(File f, SHARE_MEDIA platform) {
        mShareAction = new ShareAction(mActivity);
        mShareAction.setPlatform(platform)
                .withMedia(new UMImage(mActivity, f))
                .setCallback(umShareListener)
                .share();
    }

    /**
     * Same image share, but the user picks one of the four platforms from the panel.
     */
    public void share(File f) {
        mShareAction = new ShareAction(mActivity);
        mShareAction.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .withMedia(new UMImage(mActivity, f))
                .setCallback(umShareListener)
                .open();
    }
}
