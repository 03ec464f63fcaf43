/*
 * Finds the city label, search bar and pull-to-refresh list in source and assigns them to
 * ScenicTicketListActivity's fields. Both clicks go to its onClick(View), and unbind reverses all
 * of it once.
 */
package com.talvavik.Travel.DongJingYou.online.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talvavik.Travel.DongJingYou.R;

/**
 * Binds the city label, the search bar and the list; the first two go to target.onClick.
 */
public class ScenicTicketListActivity_ViewBinding<T extends ScenicTicketListActivity> implements Unbinder {
  /**
   * Nulled at the end of unbind, so any later unbind call ends in an IllegalStateException.
   */
  protected T target;

  private View viewSelectCityTv;

  private View viewSearchScenicLl;

  @UiThread
  public ScenicTicketListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception thrown when the id is missing or when
    // castView finds a view of another type.
    view = Utils.findRequiredView(source, R.id.select_city_tv, "field 'mSelectCityTv' and method 'onClick'");
    target.mSelectCityTv = Utils.castView(view, R.id.select_city_tv, "field 'mSelectCityTv'", TextView.class);
    viewSelectCityTv = view;
    // Debounced: a tap that arrives before the prior click was handled is dropped, so one quick
    // double tap does not enter onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_scenic_ll, "field 'mSearchScenicLl' and method 'onClick'");
    target.mSearchScenicLl = Utils.castView(view, R.id.search_scenic_ll, "field 'mSearchScenicLl'", LinearLayout.class);
    viewSearchScenicLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound without a listener, so there is no view field to keep for it.
    target.mListLv = Utils.findRequiredViewAsType(source, R.id.list_lv, "field 'mListLv'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSelectCityTv = null;
    target.mSearchScenicLl = null;
    target.mListLv = null;

    // The listeners must be removed because each one holds target, which the views would otherwise
    // keep reachable.
    viewSelectCityTv.setOnClickListener(null);
    viewSelectCityTv = null;
    viewSearchScenicLl.setOnClickListener(null);
    viewSearchScenicLl = null;

    this.target = null;
  }
}
