/*
 * Assigns ForUseFragment's listPl from the required list_pl view, throwing if absent; unbind nulls
 * it so the fragment no longer keeps the view.
 */
package com.talvavik.Travel.DongJingYou.online.me.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talvavik.Travel.DongJingYou.R;

public class ForUseFragment_ViewBinding<T extends ForUseFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ForUseFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.listPl = Utils.findRequiredViewAsType(source, R.id.list_pl, "field 'listPl'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind sees the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listPl = null;

    this.target = null;
  }
}
