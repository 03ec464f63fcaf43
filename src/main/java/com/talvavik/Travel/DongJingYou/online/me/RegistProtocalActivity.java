/*
 * Shows the user agreement screen: it returns activity_regist_protocal as its layout id for
 * BaseActivity and sets the title in initView, with no data read or loaded.
 */
package com.talvavik.Travel.DongJingYou.online.me;

import android.os.Bundle;

import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.base.BaseActivity;

/**
 * 用户协议
 */
public class RegistProtocalActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_regist_protocal;
    }

    @Override
    protected void initView() {
        setTitle("用户协议");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void loadData() {
    }
}
