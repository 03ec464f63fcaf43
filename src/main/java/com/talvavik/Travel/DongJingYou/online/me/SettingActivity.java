/*
 * Settings screen with rows for changing the password and opening About, plus a logout button.
 * setListener wires all three to this activity's onClick, which branches on the view id. Logout
 * clears the stored token, user info and user, calls App.logout, signs the account off in Umeng
 * analytics and closes the screen.
 */
package com.talvavik.Travel.DongJingYou.online.me;

import android.os.Bundle;
import android.view.View;

import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.base.App;
import com.talvavik.Travel.DongJingYou.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 设置：修改密码、关于、退出登录
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        setTitle("设置");
        // Decided once when the view is built, so the button does not appear or vanish if the
        // login state changes while this screen stays open.
        findViewById(R.id.logout_btn).setVisibility(isLogin() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void setListener() {
        findViewById(R.id.modify_pwd_rl).setOnClickListener(this);
        findViewById(R.id.about_rl).setOnClickListener(this);
        findViewById(R.id.logout_btn).setOnClickListener(this);
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.modify_pwd_rl:
                // The password screen is opened through isLoginGofor, whereas About uses
                // goToOthers.
                isLoginGofor(ModifyPasswordActivity.class);
                break;
            case R.id.about_rl:
                goToOthers(AboutWeActivity.class);
                break;
            case R.id.logout_btn:
                // MyFragment and the detail screens test the token against null, so it is removed,
                // not emptied.
                App.getInstance().sharedPreferencesFactory.saveToken(null);
                App.getInstance().sharedPreferencesFactory.saveUserInfo(null);
                App.getInstance().sharedPreferencesFactory.saveUser(null);
                App.getInstance().logout();
                // Ends the signed-in account in Umeng's statistics before the screen closes.
                MobclickAgent.onProfileSignOff();
                finish();
                break;
            default:
                break;
        }
    }
}
