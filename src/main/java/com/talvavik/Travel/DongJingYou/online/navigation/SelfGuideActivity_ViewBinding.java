/*
 * Binds SelfGuideActivity's map view and two image views from the given view, and routes clicks on
 * both images to the activity's onClick. The constructor does every lookup at once and fails if a
 * required view is absent. unbind reverses it by clearing the fields and listeners, and may be
 * called only once.
 */
package com.talvavik.Travel.DongJingYou.online.navigation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.talvavik.Travel.DongJingYou.R;

public class SelfGuideActivity_ViewBinding<T extends SelfGuideActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the location image.
   */
  private View view2131689852;

  /**
   * Kept so unbind can remove the click listener from the music switch image.
   */
  private View view2131689853;

  @UiThread
  public SelfGuideActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.location_img, "field 'mLocationImg' and method 'onClick'");
    target.mLocationImg = Utils.castView(view, R.id.location_img, "field 'mLocationImg'", ImageView.class);
    view2131689852 = view;
    // The debouncing listener drops clicks that follow closely on one it has just handled, so
    // rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.music_switch_img, "field 'mMusicSwitchImg' and method 'onClick'");
    target.mMusicSwitchImg = Utils.castView(view, R.id.music_switch_img, "field 'mMusicSwitchImg'", ImageView.class);
    view2131689853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMapView = null;
    target.mLocationImg = null;
    target.mMusicSwitchImg = null;

    view2131689852.setOnClickListener(null);
    view2131689852 = null;
    view2131689853.setOnClickListener(null);
    view2131689853 = null;

    this.target = null;
  }
}
