/*
 * Connects NavigationFragment to its layout. The pull-to-refresh list, the Baidu MapView and the
 * location image are bound as fields only. The scenic search bar, the recommend image and the city
 * selector are bound and also send clicks to the fragment's onClick. unbind clears every field and
 * listener and may run only once.
 */
package com.talvavik.Travel.DongJingYou.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talvavik.Travel.DongJingYou.R;

public class NavigationFragment_ViewBinding<T extends NavigationFragment> implements Unbinder {
  protected T target;

  /**
   * Each of these holds one clicked view so unbind can detach its listener.
   */
  private View view2131689691;

  private View view2131689834;

  private View view2131689833;

  @UiThread
  public NavigationFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mListLv = Utils.findRequiredViewAsType(source, R.id.list_lv, "field 'mListLv'", PullToRefreshListView.class);
    // The map is found by the id bmapView and must be a Baidu MapView; a missing id or another
    // type throws here.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.search_scenic_ll, "field 'mSearchScenicLl' and method 'onClick'");
    target.mSearchScenicLl = Utils.castView(view, R.id.search_scenic_ll, "field 'mSearchScenicLl'", LinearLayout.class);
    view2131689691 = view;
    // Debounced like the other two, so a fast second tap on the search bar is not delivered.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend_scenic_img, "field 'mRecommendScenicImg' and method 'onClick'");
    target.mRecommendScenicImg = Utils.castView(view, R.id.recommend_scenic_img, "field 'mRecommendScenicImg'", ImageView.class);
    view2131689834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_city_tv, "field 'mSelectCityTv' and method 'onClick'");
    target.mSelectCityTv = Utils.castView(view, R.id.select_city_tv, "field 'mSelectCityTv'", TextView.class);
    view2131689833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The location image is bound last and gets no listener, so unbind only nulls its field.
    target.mLocationImg = Utils.findRequiredViewAsType(source, R.id.location_img, "field 'mLocationImg'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled only at the end, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListLv = null;
    target.mMapView = null;
    target.mSearchScenicLl = null;
    target.mRecommendScenicImg = null;
    target.mSelectCityTv = null;
    target.mLocationImg = null;

    // Listeners come off before the references are dropped, since each one holds the fragment.
    view2131689691.setOnClickListener(null);
    view2131689691 = null;
    view2131689834.setOnClickListener(null);
    view2131689834 = null;
    view2131689833.setOnClickListener(null);
    view2131689833 = null;

    this.target = null;
  }
}
