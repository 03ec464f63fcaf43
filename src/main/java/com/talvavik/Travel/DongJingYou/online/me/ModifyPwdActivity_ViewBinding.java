/*
 * Connects ModifyPwdActivity to its views. The constructor looks up the three EditTexts and the
 * complete button by id and stores them in the activity's fields. It also attaches a click
 * listener to the button that calls target.onClick(). unbind undoes both, clearing the fields and
 * removing the listener.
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

public class ModifyPwdActivity_ViewBinding<T extends ModifyPwdActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the button view after binding so unbind can remove the listener it attached.
   */
  private View view2131689832;

  @UiThread
  public ModifyPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEdtOldPwdModify = Utils.findRequiredViewAsType(source, R.id.edt_old_pwd_modify, "field 'mEdtOldPwdModify'", EditText.class);
    target.mEdtNicePwdModify = Utils.findRequiredViewAsType(source, R.id.edt_nice_pwd_modify, "field 'mEdtNicePwdModify'", EditText.class);
    target.mEdtPwdConfirmModify = Utils.findRequiredViewAsType(source, R.id.edt_pwd_confirm_modify, "field 'mEdtPwdConfirmModify'", EditText.class);
    // A single lookup serves both the field and the click handler; the description string names
    // both so a missing view is reported for each.
    view = Utils.findRequiredView(source, R.id.btn_complete_modify, "field 'mBtnCompleteModify' and method 'onClick'");
    target.mBtnCompleteModify = Utils.castView(view, R.id.btn_complete_modify, "field 'mBtnCompleteModify'", Button.class);
    view2131689832 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdtOldPwdModify = null;
    target.mEdtNicePwdModify = null;
    target.mEdtPwdConfirmModify = null;
    target.mBtnCompleteModify = null;

    // Removing the listener means the button no longer holds a reference to the activity through
    // the anonymous listener.
    view2131689832.setOnClickListener(null);
    view2131689832 = null;

    this.target = null;
  }
}
