/*
 * Wires VrPanoramaSearchActivity to its layout. The constructor looks up each bound view by id
 * inside source, assigns it to the matching field, and routes clicks on the back image and the
 * search label to the activity's single onClick, which tells them apart by id. unbind reverses
 * this by clearing those fields and the two click listeners, and a binding can be unbound only
 * once.
 */
package com.talvavik.Travel.DongJingYou.online.vr;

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

public class VrPanoramaSearchActivity_ViewBinding<T extends VrPanoramaSearchActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the back image's click listener; the next field does the same for
   * the search label.
   */
  private View view2131689906;

  private View view2131689907;

  @UiThread
  public VrPanoramaSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id, and the message names the field and method. A
    // layout mismatch therefore fails at bind time instead of later.
    view = Utils.findRequiredView(source, R.id.back_search_img, "field 'mBackSearchImg' and method 'onClick'");
    target.mBackSearchImg = Utils.castView(view, R.id.back_search_img, "field 'mBackSearchImg'", ImageView.class);
    view2131689906 = view;
    // The debouncing listener ignores further clicks until it re-enables itself on a later frame,
    // so a fast double tap does not finish the screen or start a search twice.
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
    // The filter edit, the search row and the list only get fields assigned, without listeners, so
    // unbind has no listener to remove for them.
    target.mFilterEdit = Utils.findRequiredViewAsType(source, R.id.filter_edit, "field 'mFilterEdit'", ClearEditText.class);
    target.mSearchScenicLl = Utils.findRequiredViewAsType(source, R.id.search_scenic_ll, "field 'mSearchScenicLl'", LinearLayout.class);
    target.mSearchListview = Utils.findRequiredViewAsType(source, R.id.search_listview, "field 'mSearchListview'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackSearchImg = null;
    target.mSearchScenicTv = null;
    target.mFilterEdit = null;
    target.mSearchScenicLl = null;
    target.mSearchListview = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    view2131689906.setOnClickListener(null);
    view2131689906 = null;
    view2131689907.setOnClickListener(null);
    view2131689907 = null;

    this.target = null;
  }
}
