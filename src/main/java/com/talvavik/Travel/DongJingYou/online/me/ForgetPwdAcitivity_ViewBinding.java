/*
 * Binds ForgetPwdAcitivity's phone, code and new-password fields plus three clickable views, and
 * sends every click to its single onClick(View). unbind reverses all of this. The three saved
 * views exist only so unbind can detach their listeners, and unbind may run once.
 */
package com.talvavik.Travel.DongJingYou.online.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvavik.Travel.DongJingYou.R;

public class ForgetPwdAcitivity_ViewBinding<T extends ForgetPwdAcitivity> implements Unbinder {
  protected T target;

  /**
   * Each of these three holds a view whose listener captures target. unbind detaches the listeners
   * so the views stop referencing the activity.
   */
  private View codeFindPwdBtnView;

  private View okFindPwdBtnView;

  private View imgShowPwdRegisterView;

  @UiThread
  public ForgetPwdAcitivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The three edit texts are bound first and take no listener; if any id is missing, the
    // constructor throws before the buttons are wired.
    target.mPhoneFindPwdEdt = Utils.findRequiredViewAsType(source, R.id.phone_find_pwd_edt, "field 'mPhoneFindPwdEdt'", EditText.class);
    target.mCodeFindPwdEdt = Utils.findRequiredViewAsType(source, R.id.code_find_pwd_edt, "field 'mCodeFindPwdEdt'", EditText.class);
    target.mPasswordFindPwdEdt = Utils.findRequiredViewAsType(source, R.id.password_find_pwd_edt, "field 'mPasswordFindPwdEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.code_find_pwd_btn, "field 'mCodeFindPwdBtn' and method 'onClick'");
    target.mCodeFindPwdBtn = Utils.castView(view, R.id.code_find_pwd_btn, "field 'mCodeFindPwdBtn'", Button.class);
    codeFindPwdBtnView = view;
    // Debounced: a tap that arrives before the previous click was handled is dropped, so one
    // double tap cannot run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_find_pwd_btn, "field 'mOkFindPwdBtn' and method 'onClick'");
    target.mOkFindPwdBtn = Utils.castView(view, R.id.ok_find_pwd_btn, "field 'mOkFindPwdBtn'", Button.class);
    okFindPwdBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Although it is an ImageView rather than a button, it is clickable too, and onClick must tell
    // it from the two buttons by the view passed in.
    view = Utils.findRequiredView(source, R.id.img_show_pwd_register, "field 'mImgShowPwdRegister' and method 'onClick'");
    target.mImgShowPwdRegister = Utils.castView(view, R.id.img_show_pwd_register, "field 'mImgShowPwdRegister'", ImageView.class);
    imgShowPwdRegisterView = view;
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
    // target is nulled at the end, so a second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPhoneFindPwdEdt = null;
    target.mCodeFindPwdEdt = null;
    target.mPasswordFindPwdEdt = null;
    target.mCodeFindPwdBtn = null;
    target.mOkFindPwdBtn = null;
    target.mImgShowPwdRegister = null;

    codeFindPwdBtnView.setOnClickListener(null);
    codeFindPwdBtnView = null;
    okFindPwdBtnView.setOnClickListener(null);
    okFindPwdBtnView = null;
    imgShowPwdRegisterView.setOnClickListener(null);
    imgShowPwdRegisterView = null;

    this.target = null;
  }
}
