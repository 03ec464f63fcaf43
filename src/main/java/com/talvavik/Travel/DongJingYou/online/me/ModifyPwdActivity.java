/*
 * Password-change screen built on the activity_modify_pwd layout, with old-password, new-password
 * and confirmation fields and a complete button. BaseActivity drives the lifecycle hooks, and
 * ModifyPwdActivity_ViewBinding fills the view fields and routes button clicks to onClick.
 */
package com.talvavik.Travel.DongJingYou.online.me;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.base.BaseActivity;

/**
 * 修改密码
 */
public class ModifyPwdActivity extends BaseActivity {


    /**
     * These four fields are assigned by ModifyPwdActivity_ViewBinding and set to null again in its
     * unbind.
     */
    @BindView(R.id.edt_old_pwd_modify)
    EditText mEdtOldPwdModify;
    @BindView(R.id.edt_nice_pwd_modify)
    EditText mEdtNicePwdModify;
    @BindView(R.id.edt_pwd_confirm_modify)
    EditText mEdtPwdConfirmModify;
    @BindView(R.id.btn_complete_modify)
    Button mBtnCompleteModify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only delegates; all setup is left to BaseActivity.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }




    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void loadData() {

    }


    /**
     * Clicks on btn_complete_modify arrive here through the debouncing listener that the binding
     * class sets up.
     */
    @OnClick(R.id.btn_complete_modify)
    public void onClick() {
    }
}
