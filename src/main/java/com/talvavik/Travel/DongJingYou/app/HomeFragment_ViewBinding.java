/*
 * Looks up the home screen's views in a source view, stores them in the HomeFragment target's
 * fields, and routes clicks on four of them to target.onClick through ButterKnife's debouncing
 * listener. The constructor does all lookups and wiring at once, so the source must already
 * contain every required id. unbind reverses this by nulling the target's fields and detaching the
 * listeners, and it may be called just once per binding.
 */
package com.talvavik.Travel.DongJingYou.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.view.HomeScrollView;
import com.talvavik.Travel.DongJingYou.view.ImageBrowser;
import com.talvavik.Travel.DongJingYou.view.ListViewForScrollView;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; a null value is how unbind detects a
   * second call.
   */
  protected T target;

  /**
   * This and the next three fields keep the views that got click listeners, so unbind can detach
   * them after the target's fields are nulled.
   */
  private View ticketLlView;

  private View vrVideoRecommendLlView;

  private View hotScenicMoreLlView;

  private View scrollMyView;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mImageBrowser = Utils.findRequiredViewAsType(source, R.id.imageBrowser, "field 'mImageBrowser'", ImageBrowser.class);
    View view;
    // A required lookup throws with the description string when the id is absent instead of
    // leaving the field null, and castView then checks that the view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ticket_ll, "field 'mTicketLl' and method 'onClick'");
    target.mTicketLl = Utils.castView(view, R.id.ticket_ll, "field 'mTicketLl'", LinearLayout.class);
    ticketLlView = view;
    // The debouncing listener suppresses rapid repeated clicks; every clickable view here calls
    // the same target.onClick with the clicked view as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTicketListRv = Utils.findRequiredViewAsType(source, R.id.ticket_list_rv, "field 'mTicketListRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.vr_video_recommend_ll, "field 'mVrVideoRecommendLl' and method 'onClick'");
    target.mVrVideoRecommendLl = Utils.castView(view, R.id.vr_video_recommend_ll, "field 'mVrVideoRecommendLl'", LinearLayout.class);
    vrVideoRecommendLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mVrVideoListLv = Utils.findRequiredViewAsType(source, R.id.vr_video_list_lv, "field 'mVrVideoListLv'", ListViewForScrollView.class);
    view = Utils.findRequiredView(source, R.id.hot_scenic_more_ll, "field 'mHotScenicMoreLl' and method 'onClick'");
    target.mHotScenicMoreLl = Utils.castView(view, R.id.hot_scenic_more_ll, "field 'mHotScenicMoreLl'", LinearLayout.class);
    hotScenicMoreLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mHotScenicListLv = Utils.findRequiredViewAsType(source, R.id.hot_scenic_list_lv, "field 'mHotScenicListLv'", ListViewForScrollView.class);
    view = Utils.findRequiredView(source, R.id.scroll_my, "field 'mScrollMy' and method 'onClick'");
    target.mScrollMy = Utils.castView(view, R.id.scroll_my, "field 'mScrollMy'", HomeScrollView.class);
    scrollMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImageBrowser = null;
    target.mTicketLl = null;
    target.mTicketListRv = null;
    target.mVrVideoRecommendLl = null;
    target.mVrVideoListLv = null;
    target.mHotScenicMoreLl = null;
    target.mHotScenicListLv = null;
    target.mScrollMy = null;

    // Removing the listeners drops the views' hold on the target, which each anonymous listener
    // captures.
    ticketLlView.setOnClickListener(null);
    ticketLlView = null;
    vrVideoRecommendLlView.setOnClickListener(null);
    vrVideoRecommendLlView = null;
    hotScenicMoreLlView.setOnClickListener(null);
    hotScenicMoreLlView = null;
    scrollMyView.setOnClickListener(null);
    scrollMyView = null;

    this.target = null;
  }
}
