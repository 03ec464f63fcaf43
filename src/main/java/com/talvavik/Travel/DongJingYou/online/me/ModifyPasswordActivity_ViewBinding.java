/*
 * Connects ModifyPasswordActivity to its layout. The constructor looks up the three password
 * EditTexts in the source view and stores them in the activity's fields, and unbind clears those
 * fields again.
 */
package com.talvavik.Travel.DongJingYou.online.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvavik.Travel.DongJingYou.R;

public class ModifyPasswordActivity_ViewBinding<T extends ModifyPasswordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ModifyPasswordActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or is not an EditText; the quoted field
    // name appears in that error.
    target.mOldPwdEdt = Utils.findRequiredViewAsType(source, R.id.old_pwd_edt, "field 'mOldPwdEdt'", EditText.class);
    target.mNicePwdEdt = Utils.findRequiredViewAsType(source, R.id.nice_pwd_edt, "field 'mNicePwdEdt'", EditText.class);
    target.mNicePwdConfirmEdt = Utils.findRequiredViewAsType(source, R.id.nice_pwd_confirm_edt, "field 'mNicePwdConfirmEdt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mOldPwdEdt = null;
    target.mNicePwdEdt = null;
    target.mNicePwdConfirmEdt = null;

    this.target = null;
  }
}
