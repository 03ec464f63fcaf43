/*
 * Runs the startup check: loadData asks VersionCheckUtils for the server version, and onGetVersion
 * compares it with the installed version name. If the server version is newer, it shows the update
 * dialog and waits; otherwise it moves on to MainActivity at once.
 */
package com.talvavik.Travel.DongJingYou.app;

import android.os.Bundle;

import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.base.BaseActivity;
import com.talvavik.Travel.DongJingYou.online.updateapk.VersionCheckUtils;
import com.talvavik.Travel.DongJingYou.utils.slutils.AppUtils;

/**
 * 启动页：检查版本，有新版本时提示更新，然后进入主页面
 */
public class WelcomeActivity extends BaseActivity {
    private boolean mUpdateOffered;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void loadData() {
        VersionCheckUtils.checkVersion(this);
    }

    public void onGetVersion(VersionCheckUtils.VersionBean bean) {
        VersionCheckUtils.VersionBean.DataBean data = bean.getData();
        // The update path is taken only when data exists and isNewer returns true; a missing data
        // block goes straight to the main screen.
        if (data != null && isNewer(data.getVersion(), AppUtils.getAppVersionName(this))) {
            CheckVersionUpdataManager manager = new CheckVersionUpdataManager(this);
            manager.checkedVersion();
            manager.setApkUrl(data.getNew_app_url());
            manager.updateDialog();
            // Set after the dialog is shown, so the focus handler below moves on only once the
            // update prompt has been offered.
            mUpdateOffered = true;
        } else {
            goToOthersF(MainActivity.class);
        }
    }

    /**
     * 更新对话框关闭后窗口重新获得焦点，进入主页面
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && mUpdateOffered) {
            goToOthersF(MainActivity.class);
        }
    }

    /**
     * Compares dot-separated numeric versions part by part, treating missing parts as 0. "1.10"
     * against "1.9" gives true at the second part; "1.2" against "1.2.0" gives false because every
     * part matches. Each part must be a whole number, since Integer.parseInt throws otherwise.
     */
    private static boolean isNewer(String server, String local) {
        if (server == null || local == null) {
            return false;
        }
        String[] s = server.split("\\."), l = local.split("\\.");
        for (int i = 0; i < Math.max(s.length, l.length); i++) {
            int a = i < s.length ? Integer.parseInt(s[i].trim()) : 0;
            int b = i < l.length ? Integer.parseInt(l[i].trim()) : 0;
            if (a != b) {
                return a > b;
            }
        }
        return false;
    }
}
