/*
 * Shows an about screen with a single text view holding the app's version name. getVersion looks
 * up this app's own package through the package manager and falls back to a string resource when
 * that lookup throws.
 */
package com.talvavik.Travel.DongJingYou.online.me;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.base.BaseActivity;

public class AboutWeActivity extends BaseActivity {


    @BindView(R.id.verison_code)
    TextView mVerisonCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_we;
    }

    @Override
    protected void initView() {
        setTitle("关于动景游");

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The version name is set once, when the screen is set up, and is not refreshed later.
        mVerisonCode.setText(getVersion());
    }

    @Override
    protected void loadData() {

    }

    public String getVersion() {
        String versionName = null;
        PackageManager manager;
        PackageInfo info = null;
        // Flag 0 asks for basic package info only. Any exception, such as the package not being
        // found, switches to the localized fallback text.
        try {
            manager = this.getPackageManager();
            info = manager.getPackageInfo(this.getPackageName(), 0);
            versionName = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            versionName = getString(R.string.can_not_find_version_name);
        }
        return   versionName;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView field to this activity's views after super.onCreate has run.
        ButterKnife.bind(this);
    }
}
