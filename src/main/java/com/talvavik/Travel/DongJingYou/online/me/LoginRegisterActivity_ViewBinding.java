/*
 * Binds LoginRegisterActivity's login panel, register panel, arrow backgrounds and the sina, qq
 * and weixin icons from one layout, and routes the clicks of twelve views to its single
 * onClick(View). Twelve private fields keep those clickable views so unbind can detach their
 * listeners after it nulls all twenty-five activity fields. Binding stops at the first missing or
 * mistyped view. unbind must be called exactly once, after a successful construction.
 */
package com.talvavik.Travel.DongJingYou.online.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvavik.Travel.DongJingYou.R;

public class LoginRegisterActivity_ViewBinding<T extends LoginRegisterActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled last in unbind; a null value marks the binding as already
   * cleared.
   */
  protected T target;

  /**
   * This field and the eleven after it each keep one clickable view, in the order they are bound,
   * so unbind can clear exactly the listeners it set.
   */
  private View btnLoginView;

  private View tvForgetPwdView;

  private View imgRegisterBackView;

  private View tvRegisterView;

  private View imgShowPwdLoginView;

  private View btnRegisterView;

  private View tvLoginView;

  private View btnSendVerificationCodeView;

  private View imgShowPwdRegisterView;

  private View sinaIvView;

  private View qqIvView;

  private View weixinIvView;

  @UiThread
  public LoginRegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for every clickable lookup. Each pass stores it in its own field before
    // the next lookup overwrites it.
    View view;
    // A missing id or wrong type throws with the quoted description. Fields are assigned as the
    // constructor goes, so a throw partway leaves the earlier views already set and listening.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    btnLoginView = view;
    // Every listener here is debounced: a tap that comes before the previous click was handled is
    // dropped, so onClick runs once for a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Field names need not follow ids: tv_forget_pwd fills mForgetPwd, and further down
    // img_show_pwd_login fills mImgShowLogin.
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'mForgetPwd' and method 'onClick'");
    target.mForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'mForgetPwd'", TextView.class);
    tvForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // img_register_back and tv_register, like the rest, reach the same onClick; nothing in this
    // class maps a view to an action.
    view = Utils.findRequiredView(source, R.id.img_register_back, "field 'mImgRegisterBack' and method 'onClick'");
    target.mImgRegisterBack = Utils.castView(view, R.id.img_register_back, "field 'mImgRegisterBack'", ImageView.class);
    imgRegisterBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'mTvRegister' and method 'onClick'");
    target.mTvRegister = Utils.castView(view, R.id.tv_register, "field 'mTvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The login phone and password fields have no listener, and so no saved view.
    target.mPhoneLogin = Utils.findRequiredViewAsType(source, R.id.edt_phone_login, "field 'mPhoneLogin'", EditText.class);
    target.mPwdLogin = Utils.findRequiredViewAsType(source, R.id.edt_password_login, "field 'mPwdLogin'", EditText.class);
    // The login show-password icon is wired between the login form lookups. The order matters only
    // for which fields are already set if a later lookup throws.
    view = Utils.findRequiredView(source, R.id.img_show_pwd_login, "field 'mImgShowLogin' and method 'onClick'");
    target.mImgShowLogin = Utils.castView(view, R.id.img_show_pwd_login, "field 'mImgShowLogin'", ImageView.class);
    imgShowPwdLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'onClick'");
    target.mBtnRegister = Utils.castView(view, R.id.btn_register, "field 'mBtnRegister'", Button.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onClick'");
    target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The register form's inputs and container are bound without listeners. Among them, only the
    // send-code button and the show-password icon are clickable.
    target.mLlLoginRegister = Utils.findRequiredViewAsType(source, R.id.ll_login_register, "field 'mLlLoginRegister'", LinearLayout.class);
    target.mEdtPhoneRegister = Utils.findRequiredViewAsType(source, R.id.edt_phone_register, "field 'mEdtPhoneRegister'", EditText.class);
    target.mEdtSmsVerificationCode = Utils.findRequiredViewAsType(source, R.id.edt_sms_verification_code, "field 'mEdtSmsVerificationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send_verification_code, "field 'mBtnSendVerificationCode' and method 'onClick'");
    target.mBtnSendVerificationCode = Utils.castView(view, R.id.btn_send_verification_code, "field 'mBtnSendVerificationCode'", Button.class);
    btnSendVerificationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEdtPasswordRegister = Utils.findRequiredViewAsType(source, R.id.edt_password_register, "field 'mEdtPasswordRegister'", EditText.class);
    // This is the same id as the show-password icon in ForgetPwdAcitivity's binding, but here it
    // fills this activity's own field.
    view = Utils.findRequiredView(source, R.id.img_show_pwd_register, "field 'mImgShowPwdRegister' and method 'onClick'");
    target.mImgShowPwdRegister = Utils.castView(view, R.id.img_show_pwd_register, "field 'mImgShowPwdRegister'", ImageView.class);
    imgShowPwdRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The arrow background, its two arrow images and the two panel roots are only looked up for
    // the activity to use; none of them gets a listener.
    target.mRlBgArrow = Utils.findRequiredViewAsType(source, R.id.rl_bg_arrow, "field 'mRlBgArrow'", RelativeLayout.class);
    target.mLoginAllowImg = Utils.findRequiredViewAsType(source, R.id.login_allow_img, "field 'mLoginAllowImg'", ImageView.class);
    target.mRegisterAllowImg = Utils.findRequiredViewAsType(source, R.id.register_allow_img, "field 'mRegisterAllowImg'", ImageView.class);
    target.mLoginLayoutRl = Utils.findRequiredViewAsType(source, R.id.login_layout_rl, "field 'mLoginLayoutRl'", RelativeLayout.class);
    target.mLlRegisterRootlayout = Utils.findRequiredViewAsType(source, R.id.ll_register_rootlayout, "field 'mLlRegisterRootlayout'", LinearLayout.class);
    // The three social icons share onClick with the form buttons, so onClick must tell them apart
    // by the view passed in.
    view = Utils.findRequiredView(source, R.id.sina_iv, "field 'sinaIv' and method 'onClick'");
    target.sinaIv = Utils.castView(view, R.id.sina_iv, "field 'sinaIv'", ImageView.class);
    sinaIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_iv, "field 'qqIv' and method 'onClick'");
    target.qqIv = Utils.castView(view, R.id.qq_iv, "field 'qqIv'", ImageView.class);
    qqIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixin_iv, "field 'weixinIv' and method 'onClick'");
    target.weixinIv = Utils.castView(view, R.id.weixin_iv, "field 'weixinIv'", ImageView.class);
    weixinIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // userAgreement is bound last and without a listener, so a layout that lacks it fails only
    // after all twelve listeners are set.
    target.userAgreement = Utils.findRequiredViewAsType(source, R.id.user_agreement, "field 'userAgreement'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reached with a null target only on a second call, which throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears all twenty-five fields set by the constructor, so any later use of them in the
    // activity gets null.
    target.mBtnLogin = null;
    target.mForgetPwd = null;
    target.mImgRegisterBack = null;
    target.mTvRegister = null;
    target.mPhoneLogin = null;
    target.mPwdLogin = null;
    target.mImgShowLogin = null;
    target.mLlContent = null;
    target.mBtnRegister = null;
    target.mTvLogin = null;
    target.mLlLoginRegister = null;
    target.mEdtPhoneRegister = null;
    target.mEdtSmsVerificationCode = null;
    target.mBtnSendVerificationCode = null;
    target.mEdtPasswordRegister = null;
    target.mImgShowPwdRegister = null;
    target.mRlBgArrow = null;
    target.mLoginAllowImg = null;
    target.mRegisterAllowImg = null;
    target.mLoginLayoutRl = null;
    target.mLlRegisterRootlayout = null;
    target.sinaIv = null;
    target.qqIv = null;
    target.weixinIv = null;
    target.userAgreement = null;

    // Each listener is detached before its saved view is dropped, because the listener holds
    // target and the view would otherwise keep it reachable.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
    imgRegisterBackView.setOnClickListener(null);
    imgRegisterBackView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    imgShowPwdLoginView.setOnClickListener(null);
    imgShowPwdLoginView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    btnSendVerificationCodeView.setOnClickListener(null);
    btnSendVerificationCodeView = null;
    imgShowPwdRegisterView.setOnClickListener(null);
    imgShowPwdRegisterView = null;
    sinaIvView.setOnClickListener(null);
    sinaIvView = null;
    qqIvView.setOnClickListener(null);
    qqIvView = null;
    weixinIvView.setOnClickListener(null);
    weixinIvView = null;

    this.target = null;
  }
}
