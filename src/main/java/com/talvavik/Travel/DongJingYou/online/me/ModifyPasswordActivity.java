/*
 * Changes the signed-in user's password. submitData reads the old, new and confirmation fields and
 * checks them in a fixed order. It replaces all three with their MD5 hashes and, when online,
 * posts them with the stored token. A reply with status "1" shows a toast and closes the screen;
 * any other status shows the server message. The back arrow asks for confirmation before the
 * screen closes.
 */
package com.talvavik.Travel.DongJingYou.online.me;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.base.App;
import com.talvavik.Travel.DongJingYou.base.BaseActivity;
import com.talvavik.Travel.DongJingYou.entity.ResponseBase;
import com.talvavik.Travel.DongJingYou.net.HttpConstant;
import com.talvavik.Travel.DongJingYou.utils.LogUtils;
import com.talvavik.Travel.DongJingYou.utils.Md5Util;
import com.talvavik.Travel.DongJingYou.utils.Tools;

import okhttp3.Call;
import okhttp3.Response;

public class ModifyPasswordActivity extends BaseActivity {


    /**
     * These three fields are bound by ModifyPasswordActivity_ViewBinding and set to null again in
     * its unbind.
     */
    @BindView(R.id.old_pwd_edt)
    EditText mOldPwdEdt;
    @BindView(R.id.nice_pwd_edt)
    EditText mNicePwdEdt;
    @BindView(R.id.nice_pwd_confirm_edt)
    EditText mNicePwdConfirmEdt;
    /**
     * These first hold the raw field text. Once validation passes they are overwritten with MD5
     * hashes. They are reset on every submit.
     */
    private String mOldPwd;
    private String mNicePwd;
    private String mNicePwdConfirm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_password;
    }

    @Override
    protected void initView() {
        setTitle("修改密码");
        showRightText("完成");
        showLeftImg(R.drawable.icon_setting_back);
        setleftImgOnClickListenner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog shows only a title, with an empty message.
                showDialog("确定退出吗？", "", "确定", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {

                    }
                });
            }
        });
        setRightTextOnClickListenner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitData();
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    private void submitData() {
        String token = App.getInstance().sharedPreferencesFactory.getToken();
        // With no stored token the method does nothing and shows no message.
        if (token != null) {
            mOldPwd = getStringByUI(mOldPwdEdt);
            mNicePwd = getStringByUI(mNicePwdEdt);
            mNicePwdConfirm = getStringByUI(mNicePwdConfirmEdt);
            // Checks stop at the first failure: old password empty, then new password empty, then
            // a mismatch. For example, new "abc" with confirmation "abd" fails the equals check
            // and shows in_put_pwd_not. An empty confirmation with a non-empty new password also
            // fails.
            if (TextUtils.isEmpty(mOldPwd)) {
                doToast(R.string.password_not_null);
            } else if (TextUtils.isEmpty(mNicePwd)) {
                doToast(R.string.nice_password_not_null);
            } else if (!mNicePwd.equals(mNicePwdConfirm)) {
                doToast(R.string.in_put_pwd_not);
            } else {
                // Hashing happens before the connectivity check, so the raw passwords are no
                // longer held in the fields even when the request is never sent. Because the new
                // password and the confirmation already matched, new_pwd and renew_pwd carry the
                // same hash.
                mOldPwd = Md5Util.getMd5(mOldPwd);
                mNicePwd = Md5Util.getMd5(mNicePwd);
                mNicePwdConfirm = Md5Util.getMd5(mNicePwdConfirm);
                if (!Tools.isConnectNet(this)) {
                    doToast(R.string.not_net_work);
                } else {
                    // This request goes to BASE_LOGIN_URL, unlike the nickname update, which uses
                    // BASE_URL.
                    OkGo.post(HttpConstant.BASE_LOGIN_URL + HttpConstant.MODITY_PASSWORD)
                            .tag(this)
                            .params("token", token)
                            .params("last_pwd", mOldPwd)
                            .params("new_pwd", mNicePwd)
                            .params("renew_pwd", mNicePwdConfirm)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    LogUtils.i(s);
                                    // Only a null body is skipped here; the reply is parsed as a
                                    // ResponseBase with status and message.
                                    if (s != null) {
                                        ResponseBase responseBase = JSON.parseObject(s, ResponseBase.class);
                                        if (responseBase.getStatus().equals("1")) {
                                            doToast(R.string.modify_small_name);
                                            // On success the activity finishes without passing a
                                            // result back.
                                            finish();
                                        } else {
                                            doToast(responseBase.getMsg());
                                        }
                                    }
                                }
                            });
                }
            }
        }
    }
}
