/*
 * Binds ModifyNameActivity's name_edt into mNameEdt on construction and nulls it in unbind.
 */
package com.talvavik.Travel.DongJingYou.online.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvavik.Travel.DongJingYou.R;

public class ModifyNameActivity_ViewBinding<T extends ModifyNameActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ModifyNameActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws, naming mNameEdt, if name_edt is missing or is not an EditText. Nothing else is
    // bound, so no view is saved.
    target.mNameEdt = Utils.findRequiredViewAsType(source, R.id.name_edt, "field 'mNameEdt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeat unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNameEdt = null;

    this.target = null;
  }
}
