/*
 * Binds CollectionActivity's view pager, tab indicator and indicator line from the source view by
 * id. If a required view is absent or has the wrong type, it fails with an error that names the
 * field. unbind clears those three fields and the target.
 */
package com.talvavik.Travel.DongJingYou.online.me.collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.view.NoScrollViewPager;
import com.talvavik.Travel.DongJingYou.view.viewpagerindicator.TabPageIndicator;

public class CollectionActivity_ViewBinding<T extends CollectionActivity> implements Unbinder {
    protected T target;

  @UiThread
  public CollectionActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.viewpagerVp = Utils.findRequiredViewAsType(source, R.id.viewpager_vp, "field 'viewpagerVp'", NoScrollViewPager.class);
    target.indicatorIc = Utils.findRequiredViewAsType(source, R.id.indicator_ic, "field 'indicatorIc'", TabPageIndicator.class);
    target.indicatorLineView = Utils.findRequiredView(source, R.id.indicator_line_view, "field 'indicatorLineView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewpagerVp = null;
    target.indicatorIc = null;
    target.indicatorLineView = null;

    this.target = null;
  }
}
