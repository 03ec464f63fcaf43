/*
 * Binds EmailActivity's email_edt into mEmailEdt and nulls it again in unbind.
 */
package com.talvavik.Travel.DongJingYou.online.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvavik.Travel.DongJingYou.R;

public class EmailActivity_ViewBinding<T extends EmailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public EmailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws, naming mEmailEdt in the message, if email_edt is missing or is not an EditText.
    target.mEmailEdt = Utils.findRequiredViewAsType(source, R.id.email_edt, "field 'mEmailEdt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEmailEdt = null;

    this.target = null;
  }
}
