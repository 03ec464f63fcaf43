/*
 * Completes an account by linking a phone number to the uc_id passed in through the intent, and
 * then signs the user in. The send button calls getCode, which posts the mobile number to the
 * verification endpoint and, on status 1, starts a 60-second countdown on that button. The submit
 * button checks that both fields are non-empty, then calls submit, which posts uc_id, mobile and
 * code. When the reply carries data, the token is saved and getUserInfoByToken fetches and stores
 * the user record before the screen closes. The countdown object is shared with onDestroy, which
 * cancels it.
 */
package com.talvavik.Travel.DongJingYou.online.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.base.App;
import com.talvavik.Travel.DongJingYou.base.BaseActivity;
import com.talvavik.Travel.DongJingYou.entity.LoginBackToken;
import com.talvavik.Travel.DongJingYou.entity.ResponseLogin;
import com.talvavik.Travel.DongJingYou.net.HttpConstant;
import com.talvavik.Travel.DongJingYou.online.me.bean.ThirdLoginResultBean;
import com.talvavik.Travel.DongJingYou.utils.LogUtils;
import com.talvavik.Travel.DongJingYou.utils.ProgressUtil;
import com.talvavik.Travel.DongJingYou.utils.TimeCountUtil;
import com.talvavik.Travel.DongJingYou.utils.Tools;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 点击发送 验证码请求
 * 点击提交  提交个人信息
 */

public class BindPhoneActivity extends BaseActivity {

    @BindView(R.id.phone_edt)
    EditText mPhoneEdt;
    @BindView(R.id.verification_code_edt)
    EditText mVerificationCodeEdt;
    @BindView(R.id.subject_btn)
    Button mSubjectBtn;
    @BindView(R.id.send_verification_code_btn)
    Button mSendVerificationCodeBtn;
    /**
     * Stays null until a code request succeeds, which is why onDestroy checks it before
     * cancelling.
     */
    private TimeCountUtil mTimeCountUtil;
    /**
     * Read from the "intentData" bundle. It stays null when no bundle was passed and is then sent
     * as-is in submit.
     */
    private String uc_id;
    /**
     * Defaults to false when the bundle is missing. It decides whether a successful login reports
     * RESULT_OK before closing.
     */
    private boolean isLoginBack;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initView() {
        setTitle("完善账号");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getBundleExtra("intentData");
        if (bundle != null) {
            uc_id = (String) bundle.get("uc_id");
            isLoginBack = bundle.getBoolean("isLoginBack");
        }
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.send_verification_code_btn, R.id.subject_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.send_verification_code_btn:
                getCode();
                break;
            case R.id.subject_btn:
                String verificationcode;
                String phone;

                // A null Editable counts as empty text, so the emptiness checks below always get a
                // non-null string.
                if (mVerificationCodeEdt.getText() == null) {
                    verificationcode = "";
                } else {
                    verificationcode = mVerificationCodeEdt.getText().toString();
                }

                if (mPhoneEdt.getText() == null) {
                    phone = "";
                } else {
                    phone = mPhoneEdt.getText().toString();
                }

                // The phone is checked before the code, so with both fields empty only the phone
                // error is shown.
                if (TextUtils.isEmpty(phone)) {
                    doToast(R.string.phone_error_info);
                    return;
                }
                if (TextUtils.isEmpty(verificationcode)) {
                    doToast(R.string.verification_error_info);
                    return;
                }

                // submit reads both fields again itself rather than receiving the values checked
                // here.
                submit();

                break;
            default:
                break;
        }
    }

    private void getCode() {

        String phoneStr;
        if (mPhoneEdt.getText() == null) {
            phoneStr = "";
        } else {
            phoneStr = mPhoneEdt.getText().toString();
        }

        String codeStr;
        if (mVerificationCodeEdt.getText() == null) {
            codeStr = "";
        } else {
            codeStr = mVerificationCodeEdt.getText().toString();
        }

        // The network check runs before the phone check, so with no connection the phone is never
        // validated.
        if (!Tools.isConnectNet(BindPhoneActivity.this)) {
            doToast(R.string.not_net_work);
            return;
        }

        if (TextUtils.isEmpty(phoneStr)) {
            doToast(R.string.phone_error_info);
            return;
        }
        ProgressUtil.show(BindPhoneActivity.this, R.string.loading);
        // Tags the request with this activity. Each request in this class uses the same tag.
        PostRequest request = OkGo.post(HttpConstant.BASE_LOGIN_URL + HttpConstant.VERIFICATION_URL).tag(this);
        // The "register" value goes with the mobile number. The trailing true in OkGo's params
        // replaces any earlier value for the same key.
        request.params("param", "register", true).params("mobile", phoneStr, true);
        request.execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {

                                ProgressUtil.hide();
                                LogUtils.i(s);

                                ThirdLoginResultBean thirdLoginResultBean = JSON.parseObject(s, ThirdLoginResultBean.class);
                                // Status is compared as a number here, while getUserInfoByToken
                                // compares its status as the string "1". Either way the server
                                // message is toasted.
                                if (thirdLoginResultBean.getStatus() == 1) {

                                    String msg = thirdLoginResultBean.getMsg();
                                    // Runs for 60000 ms with a 1000 ms tick on the send button,
                                    // which makes 60 ticks. A new countdown object replaces the
                                    // field on each successful request.
                                    mTimeCountUtil = new TimeCountUtil(BindPhoneActivity.this, 60000, 1000, mSendVerificationCodeBtn);
                                    mTimeCountUtil.start();
                                    doToast(msg);
                                } else {

                                    String msg = thirdLoginResultBean.getMsg();
                                    doToast(msg);
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {

                                // The progress dialog is hidden before the default error handling,
                                // so it does not stay on screen after a failure.
                                ProgressUtil.hide();
                                super.onError(call, response, e);
                            }
                        }

        );
    }

    private void submit() {

        // With no connection, an empty view is shown and no request is sent. The progress dialog
        // is not opened on this path.
        if (!Tools.isConnectNet(BindPhoneActivity.this)) {
            doToast(R.string.not_net_work);
            showEmptyView();
            return;
        }
        // The dialog opened here is hidden in both callbacks of this request. The follow-up
        // user-info request shows no dialog of its own.
        ProgressUtil.show(BindPhoneActivity.this, R.string.loading);

        String codeStr;
        if (mVerificationCodeEdt.getText() == null) {
            codeStr = "";
        } else {
            codeStr = mVerificationCodeEdt.getText().toString();
        }
        String phoneStr;
        if (mPhoneEdt.getText() == null) {
            phoneStr = "";
        } else {
            phoneStr = mPhoneEdt.getText().toString();
        }

        PostRequest request = OkGo.post(HttpConstant.BASE_LOGIN_URL + HttpConstant.PREFECT_INFO).tag(this);
        // The uc_id is sent as it came from the intent, together with the typed mobile number and
        // code.
        request.params("uc_id", uc_id, true).params("mobile", phoneStr, true).params("code", codeStr, true);
        {

            request.execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {

                    ProgressUtil.hide();
                    LogUtils.i(s);

                    LoginBackToken mLoginBackBean = JSON.parseObject(s, LoginBackToken.class);

                    // A null data object is treated as a rejection, and the server's message is
                    // toasted instead.
                    if (mLoginBackBean.getData() != null) {
                        App.getInstance().sharedPreferencesFactory.saveToken(mLoginBackBean.getData().getToken());//保存好获取到token后再去服务拿用户信息
                        getUserInfoByToken(mLoginBackBean);
                    } else {
                        doToast(mLoginBackBean.getMsg());
                    }

                }

                @Override
                public void onError(Call call, Response response, Exception e) {

                    ProgressUtil.hide();
                    super.onError(call, response, e);
                    // On a network or server failure, the empty view is shown after the dialog has
                    // been hidden.
                    showEmptyView();
                }

            });

        }
    }

    /**
     * 通过token 获取个人信息
     */
    private void getUserInfoByToken(LoginBackToken backtoken) {
        // Non-null here, because submit calls this method only after checking getData.
        LoginBackToken.DataBean dateilBackToken = backtoken.getData();

        // Unlike the other two requests, this one goes to BASE_URL rather than BASE_LOGIN_URL.
        PostRequest requestUserInfo = OkGo.post(HttpConstant.BASE_URL + HttpConstant.LOGIN_URL2).tag(this);
        requestUserInfo.params("uc_id", dateilBackToken.getUc_id(), true).params("token", dateilBackToken.getToken(), true);
        // No onError is overridden here, so a failure leaves the screen open with no message of
        // its own.
        requestUserInfo.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

                LogUtils.i(s);
                ResponseLogin mResponseLogin = JSON.parseObject(s, ResponseLogin.class);
                if (mResponseLogin.getStatus().equals("1")) {
                    doToast(R.string.login_success_info);
                    // The user info is saved only after a status of "1", so a rejected reply
                    // leaves only the token stored.
                    App.getInstance().sharedPreferencesFactory.saveUserInfo(mResponseLogin);
                    // Both branches close the screen. Only a login-back caller also receives
                    // RESULT_OK.
                    if (isLoginBack) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        finish();
                    }
                } else {
                    doToast(mResponseLogin.getMsg());
                }
            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels the countdown if one was started, so it stops touching the button after the
        // screen is gone.
        if (mTimeCountUtil != null) {
            mTimeCountUtil.cancel();
        }
    }
}
