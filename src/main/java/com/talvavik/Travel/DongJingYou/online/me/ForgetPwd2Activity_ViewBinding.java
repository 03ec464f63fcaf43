/*
 * Connects a ForgetPwd2Activity to its views. The constructor looks up each view by id in the
 * source hierarchy, stores it in the target's matching field and sends clicks on both buttons to
 * target.onClick. Each lookup throws if the view is missing or has the wrong type. unbind reverses
 * this: it clears the fields, detaches the listeners and drops the target. A second unbind call
 * throws IllegalStateException.
 */
package com.talvavik.Travel.DongJingYou.online.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvavik.Travel.DongJingYou.R;

public class ForgetPwd2Activity_ViewBinding<T extends ForgetPwd2Activity> implements Unbinder {
  /**
   * Non-null from construction until unbind, and used as the marker that bindings are still
   * active.
   */
  protected T target;

  /**
   * Kept so that unbind can remove the listener from this button later.
   */
  private View viewBtnGetVerificationCodeForget2;

  private View viewBtnNextForget2;

  @UiThread
  public ForgetPwd2Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvPhoneForget2Substr = Utils.findRequiredViewAsType(source, R.id.tv_phone_forget2_substr, "field 'mTvPhoneForget2Substr'", TextView.class);
    target.mEdtVerificationCodeForget2 = Utils.findRequiredViewAsType(source, R.id.edt_verification_code_forget2, "field 'mEdtVerificationCodeForget2'", EditText.class);
    // The description text names the field and the method, and is used in the error raised when
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.btn_get_verification_code_forget2, "field 'mBtnGetVerificationCodeForget2' and method 'onClick'");
    target.mBtnGetVerificationCodeForget2 = Utils.castView(view, R.id.btn_get_verification_code_forget2, "field 'mBtnGetVerificationCodeForget2'", Button.class);
    viewBtnGetVerificationCodeForget2 = view;
    // The debouncing listener drops rapid repeat clicks before they reach the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next_forget2, "field 'mBtnNextForget2' and method 'onClick'");
    target.mBtnNextForget2 = Utils.castView(view, R.id.btn_next_forget2, "field 'mBtnNextForget2'", Button.class);
    viewBtnNextForget2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails fast on a second call instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvPhoneForget2Substr = null;
    target.mEdtVerificationCodeForget2 = null;
    target.mBtnGetVerificationCodeForget2 = null;
    target.mBtnNextForget2 = null;

    // Removing the listeners stops the button views from keeping references to the activity after
    // unbinding.
    viewBtnGetVerificationCodeForget2.setOnClickListener(null);
    viewBtnGetVerificationCodeForget2 = null;
    viewBtnNextForget2.setOnClickListener(null);
    viewBtnNextForget2 = null;

    this.target = null;
  }
}
