/*
 * Lets a user reset a password by phone: sentVerificationCode checks the number, posts it to the
 * verification endpoint with the reset_psd parameter, and starts a countdown on the code button
 * only when the server answers status "1". modifyComplete then posts the stored phone, the entered
 * code and the MD5 of the new password, and closes the screen on status "1" or shows the server
 * message otherwise. The phone is captured only when a code is requested, so that step must come
 * first, and later edits to the phone field do not change what the reset request sends. A toggle
 * switches the password field between visible and masked input.
 */
package com.talvavik.Travel.DongJingYou.online.me;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.base.BaseActivity;
import com.talvavik.Travel.DongJingYou.entity.ResponseBase;
import com.talvavik.Travel.DongJingYou.net.HttpConstant;
import com.talvavik.Travel.DongJingYou.utils.LogUtils;
import com.talvavik.Travel.DongJingYou.utils.Md5Util;
import com.talvavik.Travel.DongJingYou.utils.ProgressUtil;
import com.talvavik.Travel.DongJingYou.utils.RegexTool;
import com.talvavik.Travel.DongJingYou.utils.TimeCountUtil;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 找回密码
 */
public class ForgetPwdAcitivity extends BaseActivity {

    @BindView(R.id.phone_find_pwd_edt)
    EditText mPhoneFindPwdEdt;
    @BindView(R.id.code_find_pwd_edt)
    EditText mCodeFindPwdEdt;
    @BindView(R.id.password_find_pwd_edt)
    EditText mPasswordFindPwdEdt;
    @BindView(R.id.code_find_pwd_btn)
    Button mCodeFindPwdBtn;
    @BindView(R.id.ok_find_pwd_btn)
    Button mOkFindPwdBtn;
    @BindView(R.id.img_show_pwd_register)
    ImageView mImgShowPwdRegister;

    /**
     * Assigned only in sentVerificationCode, before the number is checked; the reset request
     * reuses this value instead of rereading the field, so it stays null until a code has been
     * requested.
     */
    private String mPhone;
    /**
     * A new instance replaces the old one on every code request that passes the phone check.
     */
    private TimeCountUtil mTimeCountUtil;
    private ResponseBase verifyResponseBase;
    private ResponseBase responseBase;
    /**
     * Holds the typed password, then its MD5 hash once both checks pass; only the hash goes to the
     * server.
     */
    private String mPwd;
    /**
     * Starts false, so the first tap on the eye icon reveals the password.
     */
    private boolean isShowPwd = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void initView() {
        setTitle("找回密码");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void loadData() {


    }

    /**
     * Routes the three bound views to their handlers; any other id falls through and does nothing.
     */
    @OnClick({R.id.code_find_pwd_btn, R.id.ok_find_pwd_btn, R.id.img_show_pwd_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.code_find_pwd_btn:

                sentVerificationCode();

                break;
            case R.id.ok_find_pwd_btn:

                modifyComplete();

                break;
            case R.id.img_show_pwd_register:
                showOrHideRegisterPwd();
                break;
        }
    }

    /**
     * 是否显示或隐藏密码，true:显示，false:隐藏
     */
    private void showOrHideRegisterPwd() {
        if (!isShowPwd) {
            mImgShowPwdRegister.setImageResource(R.drawable.icon_show_psd);
            // 设置EditText文本为可见的,144
            mPasswordFindPwdEdt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            mImgShowPwdRegister.setImageResource(R.drawable.icon_hide_psd);
            // 设置EditText文本为隐藏的,129
            mPasswordFindPwdEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Flipped after the branch, so the flag always records the state that was just applied.
        isShowPwd = !isShowPwd;
    }

    /**
     * 修改完成
     */
    private void modifyComplete() {
        String code = getStringByUI(mCodeFindPwdEdt);
        mPwd = getStringByUI(mPasswordFindPwdEdt);
        // The code is checked before the password, so when both are empty only the verification
        // message appears.
        if (TextUtils.isEmpty(code)) {
            doToast(R.string.verification_error_info);
            return;
        }
        if (TextUtils.isEmpty(mPwd)) {
            doToast(R.string.password_error_info);
            return;
        }
        mPwd = Md5Util.getMd5(mPwd);
        // Both onSuccess and onError hide this progress dialog, so every outcome of the request
        // clears it.
        ProgressUtil.show(this, R.string.loading);
        PostRequest postRequest = OkGo.post(HttpConstant.BASE_LOGIN_URL + HttpConstant.FIND_PASSWORD)
                .tag(this);
        postRequest.params("mobile", mPhone);
        postRequest.params("code", code);
        postRequest.params("pwd", mPwd);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtils.i(s);
                ProgressUtil.hide();
                responseBase = JSON.parseObject(s, ResponseBase.class);
                // Only status "1" counts as success; a null parse result or any other status keeps
                // the screen open and shows the server message or a generic error.
                if (responseBase != null && "1".equals(responseBase.getStatus())) {
                    finish();
                } else {
                    doToast(responseBase != null ? responseBase.getMsg() : getString(R.string.service_data_error));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ProgressUtil.hide();
                doToast(R.string.service_data_error);
            }
        });
    }

    /**
     * 发送验证码
     */
    private void sentVerificationCode() {
        mPhone = getStringByUI(mPhoneFindPwdEdt);
        boolean phoneStat = RegexTool.regexPhoneNumber(mPhone);
        if (phoneStat) {
            // Created before the request but started only in onSuccess, so a failed or rejected
            // send never starts the countdown.
            mTimeCountUtil = new TimeCountUtil(this, 60000, 1000, mCodeFindPwdBtn);
            ProgressUtil.show(this, R.string.loading);
            PostRequest postRequest = OkGo.post(HttpConstant.BASE_LOGIN_URL + HttpConstant.VERIFICATION_URL)
                    .tag(this);
            postRequest.params("mobile", mPhone);
            postRequest.params("param", "reset_psd");
            postRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    LogUtils.i(s);
                    ProgressUtil.hide();
                    verifyResponseBase = JSON.parseObject(s, ResponseBase.class);
                    // A null parse result or any status other than "1" shows the server message or
                    // a generic error and leaves the countdown unstarted.
                    if (verifyResponseBase != null && "1".equals(verifyResponseBase.getStatus())) {
                        mTimeCountUtil.start();
                    } else {
                        doToast(verifyResponseBase != null ? verifyResponseBase.getMsg() : getString(R.string.service_data_error));
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    ProgressUtil.hide();
                    doToast(R.string.service_data_error);
                }
            });

        } else {
            // An invalid number sends nothing, but mPhone still holds the rejected text, and a
            // later reset request would post it.
            doToast(R.string.phone_error_info);
        }
    }
}
