/*
 * Looks up ScheduleActivity's webViewWv in the given view when constructed, failing if it is
 * missing. unbind sets the field back to null, and a second unbind throws because target is
 * already null.
 */
package com.talvavik.Travel.DongJingYou.online.scenicticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvavik.Travel.DongJingYou.R;

public class ScheduleActivity_ViewBinding<T extends ScheduleActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ScheduleActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.webViewWv = Utils.findRequiredViewAsType(source, R.id.webView_wv, "field 'webViewWv'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webViewWv = null;

    this.target = null;
  }
}
