/*
 * Fills MyOrderActivity's myTabTb and containerFl from the required my_tab_tb and
 * fragment_container views, failing with an exception naming the field if either id is missing.
 * unbind nulls both fields and then its own target.
 */
package com.talvavik.Travel.DongJingYou.online.me.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.view.MyTabLayout;

public class MyOrderActivity_ViewBinding<T extends MyOrderActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyOrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.myTabTb = Utils.findRequiredViewAsType(source, R.id.my_tab_tb, "field 'myTabTb'", MyTabLayout.class);
    target.containerFl = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'containerFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled last in unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myTabTb = null;
    target.containerFl = null;

    this.target = null;
  }
}
