/*
 * Lets a user sign in with phone and password, register with an SMS code, or sign in through QQ,
 * WeChat or Weibo, on one screen that swaps between a login panel and a register panel. Every
 * click lands in onClick, which runs input checks and sends OkGo POST requests whose
 * fastjson-parsed replies count as success only when status is "1". Password login and an already
 * bound third-party login both end in getUserInfoByToken, which saves the profile and closes the
 * screen. Third-party authorization needs thirdType set before the UMShareAPI call and its result
 * forwarded through onActivityResult.
 */
package com.talvavik.Travel.DongJingYou.online.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.talvavik.Travel.DongJingYou.entity.ResponseBase;
import com.talvavik.Travel.DongJingYou.entity.ResponseLogin;
import com.talvavik.Travel.DongJingYou.net.HttpConstant;
import com.talvavik.Travel.DongJingYou.online.me.bean.QQInfoBean;
import com.talvavik.Travel.DongJingYou.online.me.bean.ThridLoginSubmitBean;
import com.talvavik.Travel.DongJingYou.online.me.bean.WeixinInfoBean;
import com.talvavik.Travel.DongJingYou.utils.DataCleanManager;
import com.talvavik.Travel.DongJingYou.utils.LogUtils;
import com.talvavik.Travel.DongJingYou.utils.Md5Util;
import com.talvavik.Travel.DongJingYou.utils.ProgressUtil;
import com.talvavik.Travel.DongJingYou.utils.RegexTool;
import com.talvavik.Travel.DongJingYou.utils.TimeCountUtil;
import com.talvavik.Travel.DongJingYou.utils.Tools;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 登陆注册
 */

public class LoginRegisterActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.tv_forget_pwd)
    TextView mForgetPwd;
    @BindView(R.id.img_register_back)
    ImageView mImgRegisterBack;
    @BindView(R.id.tv_register)
    TextView mTvRegister;
    @BindView(R.id.edt_phone_login)
    EditText mPhoneLogin;
    @BindView(R.id.edt_password_login)
    EditText mPwdLogin;
    @BindView(R.id.img_show_pwd_login)
    ImageView mImgShowLogin;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    @BindView(R.id.btn_register)
    Button mBtnRegister;
    @BindView(R.id.tv_login)
    TextView mTvLogin;
    @BindView(R.id.ll_login_register)
    LinearLayout mLlLoginRegister;
    @BindView(R.id.edt_phone_register)
    EditText mEdtPhoneRegister;
    @BindView(R.id.edt_sms_verification_code)
    EditText mEdtSmsVerificationCode;
    @BindView(R.id.btn_send_verification_code)
    Button mBtnSendVerificationCode;
    @BindView(R.id.edt_password_register)
    EditText mEdtPasswordRegister;
    @BindView(R.id.img_show_pwd_register)
    ImageView mImgShowPwdRegister;
    @BindView(R.id.rl_bg_arrow)
    RelativeLayout mRlBgArrow;
    @BindView(R.id.login_allow_img)
    ImageView mLoginAllowImg;
    @BindView(R.id.register_allow_img)
    ImageView mRegisterAllowImg;
    @BindView(R.id.login_layout_rl)
    RelativeLayout mLoginLayoutRl;
    @BindView(R.id.ll_register_rootlayout)
    LinearLayout mLlRegisterRootlayout;
    @BindView(R.id.sina_iv)
    ImageView sinaIv;
    @BindView(R.id.qq_iv)
    ImageView qqIv;
    @BindView(R.id.weixin_iv)
    ImageView weixinIv;
    @BindView(R.id.user_agreement)
    TextView userAgreement;

    /**
     * 是否是注册页面
     */
    private boolean isLoginRegister = false;
    /**
     * 是否显示注册页面密码
     */
    private boolean isShowPwd = false;
    /**
     * 是否显示登陆页面密码
     */
    private boolean isShowLoginPwd = false;
    /**
     * 注册密码
     */
    private String mRegisterPwd;
    /**
     * 登录密码
     */
    private String mLoginPwd;
    /**
     * 倒计时
     */
    private TimeCountUtil mTimeCountUtil;
    /**
     * Holds the last parsed reply of the verification-code request; registerAccount parses into
     * its own local instead, so only sentVerificationCode writes this.
     */
    private ResponseBase responseBase;
    private ResponseLogin mResponseLogin;
    /**
     * Parsed password-login reply; its data carries the uc_id and token that getUserInfoByToken
     * sends as the second request.
     */
    private LoginBackToken loginBackToken;
    /**
     * Read from the "intentData" bundle in initData; when true, a completed login calls
     * setResult(RESULT_OK) before finishing, and it is passed on to BindPhoneActivity for
     * third-party accounts that are not yet bound.
     */
    private boolean isLoginBack;
    /**
     * Set by the social icon click just before getPlatformInfo, because the shared umAuthListener
     * has no other way to know which platform key ("weibo", "qq", "wechat") to send to thirdLogin.
     */
    private String thirdType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        // Caps the register password at 16 characters; together with the minimum of 6 checked in
        // registerAccount, this gives a length range of 6 to 16. The login password field has no
        // such cap.
        limitEditTextLength(mEdtPasswordRegister, 16);
    }

    @Override
    protected void setListener() {
        // The agreement link is not in the @OnClick list, so this registration is the only way its
        // click reaches onClick.
        super.setListener();
        mBtnLogin.setOnClickListener(this);
        mImgShowLogin.setOnClickListener(this);
        mForgetPwd.setOnClickListener(this);
        userAgreement.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A missing bundle leaves isLoginBack false, so the screen just finishes after login
        // without setting a result.
        Bundle bundle = getIntent().getBundleExtra("intentData");
        if (bundle != null) {
            isLoginBack = bundle.getBoolean("isLoginBack");
        }

        // Must run before any social icon is clicked, since onClick and onActivityResult both use
        // mShareAPI.
        mShareAPI = UMShareAPI.get(this);
    }

    @Override
    protected void loadData() {
    }

    @OnClick({R.id.img_show_pwd_register, R.id.img_show_pwd_login,
            R.id.btn_login, R.id.tv_forget_pwd, R.id.img_register_back, R.id.tv_register
            , R.id.tv_login, R.id.btn_send_verification_code, R.id.btn_register,
            R.id.sina_iv,R.id.qq_iv,R.id.weixin_iv})
    @Override
    public void onClick(View view) {
        // The register and login tabs both call changeLayout, which toggles rather than picking a
        // panel, so each tab only has an effect because the active tab is disabled there.
        switch (view.getId()) {
            case R.id.img_show_pwd_register:
                showOrHideRegisterPwd();
                break;
            case R.id.img_show_pwd_login:
                showOrHideLoginPwd();
                break;
            case R.id.btn_login:
                loginAccount();
                break;
            case R.id.tv_forget_pwd:
                goToOthers(ForgetPwdAcitivity.class);
                break;
            case R.id.img_register_back:
                finish();
                break;
            case R.id.tv_register:
                changeLayout();
                break;
            case R.id.tv_login:
                changeLayout();
                break;
            case R.id.btn_send_verification_code:
                sentVerificationCode();
                break;
            case R.id.btn_register:
                registerAccount();
                break;
            case R.id.user_agreement:
                goToOthers(RegistProtocalActivity.class);
                break;
            case R.id.sina_iv:
                // Each social login first calls DataCleanManager.cleanApplicationData, then
                // records the platform key that the shared auth listener will read on completion.
                DataCleanManager.cleanApplicationData(this);
                thirdType = "weibo";
                mShareAPI.getPlatformInfo(this, SHARE_MEDIA.SINA, umAuthListener);
                break;
            case R.id.qq_iv:
                DataCleanManager.cleanApplicationData(this);
                thirdType = "qq";
                mShareAPI.getPlatformInfo(this, SHARE_MEDIA.QQ, umAuthListener);
                break;
            case R.id.weixin_iv:
                DataCleanManager.cleanApplicationData(this);
                thirdType = "wechat";
                mShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
                break;
            default:
                break;
        }
    }

    /**
     * 登陆页面显示或隐藏密码
     */
    private void showOrHideLoginPwd() {
        // isShowLoginPwd is true while the text is shown; it flips after the input type is set, so
        // each click alternates between plain and masked text.
        if (!isShowLoginPwd) {
            //明文显示
            mImgShowLogin.setImageResource(R.drawable.icon_show_psd);
            // A visible-password variation shows the characters as typed, while the else branch
            // combines the text class with the password variation to mask them again.
            mPwdLogin.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            //默认显示密文
            mImgShowLogin.setImageResource(R.drawable.icon_hide_psd);
            mPwdLogin.setInputType(InputType.TYPE_CLASS_TEXT |
                    InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        isShowLoginPwd = !isShowLoginPwd;
    }

    /**
     * 显示隐藏密码
     */
    private void showOrHideRegisterPwd() {
        // Same toggle as the login field, kept separately in isShowPwd so the two panels remember
        // their own visibility.
        if (!isShowPwd) {
            //明文显示
            mImgShowPwdRegister.setImageResource(R.drawable.icon_show_psd);
            mEdtPasswordRegister.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            //默认显示密文
            mImgShowPwdRegister.setImageResource(R.drawable.icon_hide_psd);
            mEdtPasswordRegister.setInputType(InputType.TYPE_CLASS_TEXT |
                    InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        isShowPwd = !isShowPwd;
    }

    /**
     * 发送验证码
     */
    private void sentVerificationCode() {
        String registerPhone = getStringByUI(mEdtPhoneRegister);
        // The phone number must pass RegexTool.regexPhoneNumber before any request is sent; on
        // failure only a toast is shown.
        if (!RegexTool.regexPhoneNumber(registerPhone)) {
            doToast(R.string.phone_error_info);
            return;
        }
        //倒计时
        mTimeCountUtil = new TimeCountUtil(this, 60 * 1000, 1000, mBtnSendVerificationCode);
        ProgressUtil.show(this, R.string.loading);
        OkGo.<String>post(HttpConstant.BASE_LOGIN_URL + HttpConstant.VERIFICATION_URL)//
                .tag(this)//
                .params("mobile", registerPhone)
                .params("param", "register")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.i(s + "发送验证码");
                        ProgressUtil.hide();
                        // An empty reply hides the dialog but shows no message and does not start
                        // the countdown.
                        if (!TextUtils.isEmpty(s)) {
                            responseBase = JSON.parseObject(s, ResponseBase.class);
                            if ("1".equals(responseBase.getStatus())) {
                                mTimeCountUtil.start();

                            } else {
                                doToast(responseBase.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ProgressUtil.hide();
                        doToast("服务器数据异常");
                    }
                });
    }

    /**
     * 登录操作
     */
    private void loginAccount() {
        String loginPhone = getStringByUI(mPhoneLogin);
        // The typed password is hashed with Md5Util before sending, so the server only ever
        // receives the hash in the "password" field.
        mLoginPwd = getStringByUI(mPwdLogin);
        //将获取的密码加密成MD5
        mLoginPwd = Md5Util.getMd5(mLoginPwd);
        if (!RegexTool.regexPhoneNumber(loginPhone)) {
            doToast(R.string.phone_error_info);
            return;
        }
        ProgressUtil.show(this, R.string.loading);
        OkGo.<String>post(HttpConstant.BASE_LOGIN_URL + HttpConstant.LOGIN_URL)//
                .tag(this)//
                .params("username", loginPhone)
                .params("password", mLoginPwd)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.i(s);
                        // The progress dialog is hidden here on every exit except success, where
                        // it stays up until getUserInfoByToken's reply hides it.
                        if (TextUtils.isEmpty(s)) {
                            ProgressUtil.hide();
                            return;
                        }

                        loginBackToken = JSON.parseObject(s, LoginBackToken.class);
                        if (loginBackToken != null) {
                            // On status "1" the token is saved first, then passed with the uc_id
                            // to getUserInfoByToken; the sign-in is also reported to MobclickAgent
                            // under the phone number.
                            if ("1".equals(loginBackToken.getStatus())) {
                                //登录成功并保存token
                                MobclickAgent.onProfileSignIn(loginPhone);
                                App.getInstance().sharedPreferencesFactory.saveToken(loginBackToken.getData().getToken());
                                getUserInfoByToken(loginBackToken);
                            } else {
                                ProgressUtil.hide();
                                doToast(loginBackToken.getMsg());
                            }
                        } else {
                            ProgressUtil.hide();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ProgressUtil.hide();
                        doToast("登录失败");
                    }
                });
    }

    /**
     * 用登陆成功返回的token去请求数据
     *
     * @param backToken
     */
    private void getUserInfoByToken(LoginBackToken backToken) {
        // Second step of every login: exchanges the uc_id and token from the first reply for the
        // full user profile on a different base URL.
        LoginBackToken.DataBean dataBean = backToken.getData();
        OkGo.<String>post(HttpConstant.BASE_URL + HttpConstant.LOGIN_URL2)//
                .tag(this)//
                .params("uc_id", dataBean.getUc_id())
                .params("token", dataBean.getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The dialog is hidden here whether or not the reply succeeds, ending the
                        // progress shown by loginAccount or thirdLogin.
                        ProgressUtil.hide();
                        LogUtils.i(s);
                        if (TextUtils.isEmpty(s)) {
                            return;
                        }

                        mResponseLogin = JSON.parseObject(s, ResponseLogin.class);
                        if (mResponseLogin != null) {
                            // Only status "1" saves the profile and closes the screen; any other
                            // status keeps the user on the screen with the server message.
                            if ("1".equals(mResponseLogin.getStatus())) {
                                doToast(R.string.login_success_info);
                                App.getInstance().sharedPreferencesFactory.saveUserInfo(mResponseLogin);
                                // Both branches finish, but only a caller that passed isLoginBack
                                // receives RESULT_OK.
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
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ProgressUtil.hide();
                        doToast("服务器数据异常");
                    }
                });
    }

    /**
     * 注册
     */
    private void registerAccount() {
        String registerPhone = getStringByUI(mEdtPhoneRegister);
        String registerCode = getStringByUI(mEdtSmsVerificationCode);
        mRegisterPwd = getStringByUI(mEdtPasswordRegister);
        // Checks run in order phone, code, then password length, and the first failure shows its
        // toast and stops; a 5-character password, for example, fails the length check and nothing
        // is sent.
        if (!RegexTool.regexPhoneNumber(registerPhone)) {
            doToast(R.string.phone_error_info);
            return;
        }
        if (TextUtils.isEmpty(registerCode)) {
            doToast(R.string.verification_error_info);
            return;
        }
        if (mRegisterPwd.length() < 6) {
            doToast(R.string.limit_pwd_length);
            return;
        }

        //将密码加密
        mRegisterPwd = Md5Util.getMd5(mRegisterPwd);

        ProgressUtil.show(this, R.string.loading);
        OkGo.<String>post(HttpConstant.BASE_LOGIN_URL + HttpConstant.REGISTER_URL)//
                .tag(this)//
                .params("mobile", registerPhone)
                .params("code", registerCode)
                .params("password", mRegisterPwd)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ProgressUtil.hide();
                        LogUtils.i(s);

                        ResponseBase responseBase = JSON.parseObject(s, ResponseBase.class);
                        // A null parse result is treated like a failed status; on success the
                        // screen toggles back to the login panel so the user can sign in with the
                        // new account.
                        if (responseBase != null && "1".equals(responseBase.getStatus())) {
                            doToast(R.string.register_success_info);
                            changeLayout();
                        } else {
                            doToast(responseBase != null ? responseBase.getMsg() : "服务器数据异常");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ProgressUtil.hide();
                        doToast("服务器数据异常");
                    }
                });
    }

    /**
     * 布局切换
     */
    private void changeLayout() {
        // isLoginRegister is true while the register panel is visible; for example, from the login
        // panel (false) a call shows mLlContent and the register arrow, disables the register tab,
        // and sets the flag to true.
        if (isLoginRegister) {
            mLoginLayoutRl.setVisibility(View.VISIBLE);
            mLlContent.setVisibility(View.GONE);

            mLoginAllowImg.setVisibility(View.VISIBLE);
            mRegisterAllowImg.setVisibility(View.INVISIBLE);

            // Disabling the tab of the panel already shown keeps a second tap from toggling away
            // from it.
            mTvLogin.setEnabled(false);
            mTvRegister.setEnabled(true);
        } else {
            mLoginLayoutRl.setVisibility(View.GONE);
            mLlContent.setVisibility(View.VISIBLE);

            mLoginAllowImg.setVisibility(View.INVISIBLE);
            mRegisterAllowImg.setVisibility(View.VISIBLE);

            mTvLogin.setEnabled(true);
            mTvRegister.setEnabled(false);
        }
        isLoginRegister = !isLoginRegister;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer exists only once a verification code was requested, so it is null-checked
        // before cancelling.
        if (mTimeCountUtil != null) {
            mTimeCountUtil.cancel();
        }
    }

    //第三方平台登录
    private UMShareAPI mShareAPI;
    /**
     * One listener serves all three platforms; the map from getPlatformInfo is passed unchanged to
     * thirdLogin along with the thirdType recorded at click time.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Toast.makeText(LoginRegisterActivity.this, "授权成功", Toast.LENGTH_SHORT).show();
            //提交第三方登录信息
            thirdLogin(thirdType, data);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(LoginRegisterActivity.this, "授权失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(LoginRegisterActivity.this, "取消授权", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * 第三方登陆接口
     *
     * @param thirdType
     */
    private void thirdLogin(String thirdType, Map<String, String> data) {
        // Without a network connection no request is sent; the user gets a toast and the base
        // empty view instead.
        if (!Tools.isConnectNet(this)) {
            doToast(R.string.not_net_work);
            showEmptyView();
        } else {
            ProgressUtil.show(this, R.string.loading);
            // Stays null when the platform returned no data, in which case the request still goes
            // out with a null userInfo.
            String userInfo = null;
            if (data != null) {
                // The platform map is first turned into JSON so it can be re-read as the
                // platform-specific bean below.
                userInfo = JSON.toJSONString(data);
                switch (thirdType) {
                    case "qq": {
                        // QQ data is reduced to ThridLoginSubmitBean fields (token, avatar,
                        // openid, name, expiry), and that JSON replaces the raw map JSON.
                        QQInfoBean qqInfoBean = JSON.parseObject(userInfo, QQInfoBean.class);
                        if (qqInfoBean != null) {
                            ThridLoginSubmitBean thridLoginSubmitBean = new ThridLoginSubmitBean();
                            thridLoginSubmitBean.setAccess_token(qqInfoBean.getAccess_token());
                            thridLoginSubmitBean.setAvatar_hd(qqInfoBean.getIconurl());
                            thridLoginSubmitBean.setOpenid(qqInfoBean.getOpenid());
                            thridLoginSubmitBean.setUsername(qqInfoBean.getScreen_name());
                            thridLoginSubmitBean.setExpires_in(qqInfoBean.getExpires_in());
                            userInfo = JSON.toJSONString(thridLoginSubmitBean);
                        }
                        break;
                    }
                    // Weibo data is sent as the raw JSON of the platform map, without conversion.
                    case "weibo":
                        break;
                    case "wechat": {
                        WeixinInfoBean weixinInfoBean = JSON.parseObject(userInfo, WeixinInfoBean.class);
                        if (weixinInfoBean != null) {
                            ThridLoginSubmitBean thridLoginSubmitBean = new ThridLoginSubmitBean();
                            thridLoginSubmitBean.setAccess_token(weixinInfoBean.getAccess_token());
                            thridLoginSubmitBean.setAvatar_hd(weixinInfoBean.getIconurl());
                            thridLoginSubmitBean.setOpenid(weixinInfoBean.getOpenid());
                            thridLoginSubmitBean.setUsername(weixinInfoBean.getScreen_name());
                            thridLoginSubmitBean.setExpires_in(weixinInfoBean.getExpires_in());
                            // WeChat also adds the unionid and keeps the whole raw map JSON inside
                            // talvavik_user_info, so the server gets both the mapped fields and
                            // the original data.
                            thridLoginSubmitBean.setUnionid(weixinInfoBean.getUnionid());
                            thridLoginSubmitBean.setTalvavik_user_info(userInfo);
                            userInfo = JSON.toJSONString(thridLoginSubmitBean);
                        }
                        break;
                    }
                }

            }

            OkGo.<String>post(HttpConstant.BASE_LOGIN_URL + HttpConstant.THIRD_LOGIN)//
                    .tag(this)//
                    .params("thirdType", thirdType)
                    .params("userInfo", userInfo)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            ProgressUtil.hide();
                            LogUtils.i(s);
                            // The dialog is already hidden here, so a status "1" reply continues
                            // into getUserInfoByToken without a progress dialog.
                            LoginBackToken loginBackToken = JSON.parseObject(s, LoginBackToken.class);
                            processResult(loginBackToken);
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            ProgressUtil.hide();
                            super.onError(call, response, e);
                            showEmptyView();
                        }
                    });
        }
    }

    /**
     * 处理接口返回的状态
     *
     * @param loginBackToken
     */
    private void processResult(LoginBackToken loginBackToken) {
        // A null reply is ignored silently, as is any status other than "1" or "2".
        if (loginBackToken != null) {
            String status = loginBackToken.getStatus();
            LoginBackToken.DataBean dataBean = loginBackToken.getData();
            // uc_id is read defensively for the binding case; the bound case instead calls
            // getData() directly for the token.
            String uc_id = dataBean != null ? dataBean.getUc_id() : null;
            switch (status) {
                case "1"://该账号已经绑定，进入登陆流程
                    // Status "1" follows the same path as password login: save the token, then
                    // fetch the profile.
                    App.getInstance().sharedPreferencesFactory.saveToken(loginBackToken.getData().getToken());
                    getUserInfoByToken(loginBackToken);
                    break;
                case "2"://该账号未绑定，进入绑定流程
                    Bundle bundle = new Bundle();
                    bundle.putString("uc_id", uc_id);
                    // isLoginBack is forwarded so BindPhoneActivity can behave as this screen
                    // would have toward its caller.
                    bundle.putBoolean("isLoginBack", isLoginBack);
                    // the result of the binding goes straight to this screen's caller
                    startActivity(new Intent(this, BindPhoneActivity.class).putExtra(PARAM_INTENT, bundle).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
                    // This screen finishes right after starting the binding screen, so the
                    // forwarded result goes to its own caller.
                    finish();
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI only receives the platform authorization result through this forwarding, and
        // without it umAuthListener would never be called.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

}
