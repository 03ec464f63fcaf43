/*
 * Sets MyCommentActivity's myTabTb to the required my_tab_tb view as a MyTabLayout, failing with
 * an exception naming the field if absent. unbind nulls that field and then its own target.
 */
package com.talvavik.Travel.DongJingYou.online.me.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.view.MyTabLayout;

public class MyCommentActivity_ViewBinding<T extends MyCommentActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyCommentActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.myTabTb = Utils.findRequiredViewAsType(source, R.id.my_tab_tb, "field 'myTabTb'", MyTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myTabTb = null;

    this.target = null;
  }
}
