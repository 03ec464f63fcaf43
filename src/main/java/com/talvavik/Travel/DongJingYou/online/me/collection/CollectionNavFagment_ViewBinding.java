/*
 * Wires CollectionNavFagment's views once its layout exists: list_pl goes to listPl and del_tv to
 * delTv. Both are required, so a missing id fails at bind time with an exception naming the field.
 * A click on del_tv calls target.onClick(), and the debouncing listener drops rapid repeats.
 * unbind undoes all of this and throws IllegalStateException if called a second time.
 */
package com.talvavik.Travel.DongJingYou.online.me.collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talvavik.Travel.DongJingYou.R;

public class CollectionNavFagment_ViewBinding<T extends CollectionNavFagment> implements Unbinder {
  protected T target;

  private View delTvView;

  @UiThread
  public CollectionNavFagment_ViewBinding(final T target, View source) {
    this.target = target;

    target.listPl = Utils.findRequiredViewAsType(source, R.id.list_pl, "field 'listPl'", PullToRefreshListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.del_tv, "field 'delTv' and method 'onClick'");
    target.delTv = Utils.castView(view, R.id.del_tv, "field 'delTv'", TextView.class);
    // Kept so unbind can detach the click listener, which holds a reference to the target.
    delTvView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listPl = null;
    target.delTv = null;

    delTvView.setOnClickListener(null);
    delTvView = null;

    this.target = null;
  }
}
