/*
 * Links the views VrFragment marks with @BindView to its fields and sends their clicks to its
 * onClick. The constructor finds each required view under the given root and casts it to the
 * field's type. For the six clickable views it also keeps the view in a private field and sets a
 * debouncing listener that passes the click to target.onClick. unbind clears the fragment's
 * fields, removes those listeners and drops the target, so it can run only once per binding.
 */
package com.talvavik.Travel.DongJingYou.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.view.TileIndicator;

/**
 * Holds the fragment until unbind. The view fields keep the clickable views so their listeners can
 * be removed later.
 */
public class VrFragment_ViewBinding<T extends VrFragment> implements Unbinder {
  protected T target;

  private View view2131689833;

  private View view2131689691;

  private View view2131690090;

  private View view2131690084;

  private View view2131690089;

  private View view2131690083;

  /**
   * Every lookup is a required one, so a layout missing any of these ids fails here with a message
   * naming the field, rather than leaving the field null.
   */
  @UiThread
  public VrFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.select_city_tv, "field 'mSelectCityTv' and method 'onClick'");
    target.mSelectCityTv = Utils.castView(view, R.id.select_city_tv, "field 'mSelectCityTv'", TextView.class);
    view2131689833 = view;
    // The debouncing listener ignores clicks that follow one just handled, so a quick double tap
    // does not start two screens. The listener holds the target, which is why unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_scenic_ll, "field 'mSearchScenicLl' and method 'onClick'");
    target.mSearchScenicLl = Utils.castView(view, R.id.search_scenic_ll, "field 'mSearchScenicLl'", LinearLayout.class);
    view2131689691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_search_scenic_ll, "field 'mVideoSearchScenicLl' and method 'onClick'");
    target.mVideoSearchScenicLl = Utils.castView(view, R.id.video_search_scenic_ll, "field 'mVideoSearchScenicLl'", LinearLayout.class);
    view2131690090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vr_video_tv, "field 'mVrVideoTv' and method 'onClick'");
    target.mVrVideoTv = Utils.castView(view, R.id.vr_video_tv, "field 'mVrVideoTv'", TextView.class);
    view2131690084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_select_city_tv, "field 'mVideoSelectCityTv' and method 'onClick'");
    target.mVideoSelectCityTv = Utils.castView(view, R.id.video_select_city_tv, "field 'mVideoSelectCityTv'", TextView.class);
    view2131690089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.move_tour_tv, "field 'mMoveTourTv' and method 'onClick'");
    target.mMoveTourTv = Utils.castView(view, R.id.move_tour_tv, "field 'mMoveTourTv'", TextView.class);
    view2131690083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The lists, both panels, the content root and the indicator get no listener, so they are only
    // found and cast to their field types.
    target.mListLv = Utils.findRequiredViewAsType(source, R.id.list_lv, "field 'mListLv'", PullToRefreshListView.class);
    target.mListLvVideo = Utils.findRequiredViewAsType(source, R.id.list_lv_video, "field 'mListLvVideo'", PullToRefreshListView.class);
    target.mVideoPlayRl = Utils.findRequiredViewAsType(source, R.id.video_play_rl, "field 'mVideoPlayRl'", LinearLayout.class);
    target.mPanoramaPlayRl = Utils.findRequiredViewAsType(source, R.id.panorama_play_rl, "field 'mPanoramaPlayRl'", LinearLayout.class);
    target.mContentRl = Utils.findRequiredViewAsType(source, R.id.content_rl, "field 'mContentRl'", RelativeLayout.class);
    target.titleIndicatorTi = Utils.findRequiredViewAsType(source, R.id.title_indicator_ti, "field 'titleIndicatorTi'", TileIndicator.class);
  }

  /**
   * A second call finds target already null and throws. Otherwise it nulls the fragment's twelve
   * view fields and removes each click listener.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSelectCityTv = null;
    target.mSearchScenicLl = null;
    target.mVideoSearchScenicLl = null;
    target.mVrVideoTv = null;
    target.mVideoSelectCityTv = null;
    target.mMoveTourTv = null;
    target.mListLv = null;
    target.mListLvVideo = null;
    target.mVideoPlayRl = null;
    target.mPanoramaPlayRl = null;
    target.mContentRl = null;
    target.titleIndicatorTi = null;

    // Removing each listener also drops its reference to the fragment, and the view field is then
    // cleared.
    view2131689833.setOnClickListener(null);
    view2131689833 = null;
    view2131689691.setOnClickListener(null);
    view2131689691 = null;
    view2131690090.setOnClickListener(null);
    view2131690090 = null;
    view2131690084.setOnClickListener(null);
    view2131690084 = null;
    view2131690089.setOnClickListener(null);
    view2131690089 = null;
    view2131690083.setOnClickListener(null);
    view2131690083 = null;

    this.target = null;
  }
}
