/*
 * Connects ScenicSearchActivity's bound fields and its click handler to the views under a given
 * layout root. The constructor looks up each id, casts the view to the field's type and stores it
 * in the target. It also gives the back image and the search text a click listener that forwards
 * to target.onClick. unbind reverses all of this by clearing the fields, removing the listeners
 * and dropping the target, so it can succeed only once per binding.
 */
package com.talvavik.Travel.DongJingYou.online.navigation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.view.cityselect.ClearEditText;

public class ScenicSearchActivity_ViewBinding<T extends ScenicSearchActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the back image.
   */
  private View view2131689906;

  /**
   * Kept so that unbind can remove the click listener from the search text.
   */
  private View view2131689907;

  @UiThread
  public ScenicSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // This is a required lookup, so a missing id fails with this description rather than leaving
    // the field null.
    view = Utils.findRequiredView(source, R.id.back_search_img, "field 'mBackSearchImg' and method 'onClick'");
    target.mBackSearchImg = Utils.castView(view, R.id.back_search_img, "field 'mBackSearchImg'", ImageView.class);
    view2131689906 = view;
    // The debouncing listener collapses rapid repeated clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_scenic_tv, "field 'mSearchScenicTv' and method 'onClick'");
    target.mSearchScenicTv = Utils.castView(view, R.id.search_scenic_tv, "field 'mSearchScenicTv'", TextView.class);
    view2131689907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFilterEdit = Utils.findRequiredViewAsType(source, R.id.filter_edit, "field 'mFilterEdit'", ClearEditText.class);
    target.mSearchScenicLl = Utils.findRequiredViewAsType(source, R.id.search_scenic_ll, "field 'mSearchScenicLl'", LinearLayout.class);
    target.mSearchListview = Utils.findRequiredViewAsType(source, R.id.search_listview, "field 'mSearchListview'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackSearchImg = null;
    target.mSearchScenicTv = null;
    target.mFilterEdit = null;
    target.mSearchScenicLl = null;
    target.mSearchListview = null;

    view2131689906.setOnClickListener(null);
    view2131689906 = null;
    view2131689907.setOnClickListener(null);
    view2131689907 = null;

    this.target = null;
  }
}
