/*
 * Binds AboutWeActivity's verison_code TextView into mVerisonCode on construction and nulls it in
 * unbind, which throws if it is called a second time.
 */
package com.talvavik.Travel.DongJingYou.online.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvavik.Travel.DongJingYou.R;

public class AboutWeActivity_ViewBinding<T extends AboutWeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AboutWeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws with this description if verison_code is missing or is not a TextView. No listener is
    // attached, so no view is kept.
    target.mVerisonCode = Utils.findRequiredViewAsType(source, R.id.verison_code, "field 'mVerisonCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVerisonCode = null;

    this.target = null;
  }
}
