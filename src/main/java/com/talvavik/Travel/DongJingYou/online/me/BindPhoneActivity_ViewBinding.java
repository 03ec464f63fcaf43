/*
 * Binds BindPhoneActivity's phone and verification code fields and its two buttons, and routes
 * both buttons to its onClick(View). unbind undoes every assignment and listener. It must follow
 * construction and may run only once.
 */
package com.talvavik.Travel.DongJingYou.online.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvavik.Travel.DongJingYou.R;

public class BindPhoneActivity_ViewBinding<T extends BindPhoneActivity> implements Unbinder {
  protected T target;

  /**
   * Saved, with the next field, only so unbind can clear the listener, which keeps target
   * reachable.
   */
  private View subjectBtnView;

  private View sendVerificationCodeBtnView;

  @UiThread
  public BindPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The edit texts get no listener. A missing id or wrong type throws here, before either button
    // is wired.
    target.mPhoneEdt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'mPhoneEdt'", EditText.class);
    target.mVerificationCodeEdt = Utils.findRequiredViewAsType(source, R.id.verification_code_edt, "field 'mVerificationCodeEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.subject_btn, "field 'mSubjectBtn' and method 'onClick'");
    target.mSubjectBtn = Utils.castView(view, R.id.subject_btn, "field 'mSubjectBtn'", Button.class);
    subjectBtnView = view;
    // Debounced, so a quick second tap before the first click is handled is ignored. subject_btn
    // and send_verification_code_btn share onClick, which must tell them apart by the view passed
    // in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_verification_code_btn, "field 'mSendVerificationCodeBtn' and method 'onClick'");
    target.mSendVerificationCodeBtn = Utils.castView(view, R.id.send_verification_code_btn, "field 'mSendVerificationCodeBtn'", Button.class);
    sendVerificationCodeBtnView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPhoneEdt = null;
    target.mVerificationCodeEdt = null;
    target.mSubjectBtn = null;
    target.mSendVerificationCodeBtn = null;

    subjectBtnView.setOnClickListener(null);
    subjectBtnView = null;
    sendVerificationCodeBtnView.setOnClickListener(null);
    sendVerificationCodeBtnView = null;

    this.target = null;
  }
}
