/*
 * Binds three views from the VR video detail layout to fields of VRVideoDetailActivity and
 * releases them again. The constructor finds the list and the play and buy text views under source
 * and casts each one. It fails with the quoted field name if a view is missing or has another
 * type. unbind nulls the same fields and the target.
 */
package com.talvavik.Travel.DongJingYou.online.vr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talvavik.Travel.DongJingYou.R;

public class VRVideoDetailActivity_ViewBinding<T extends VRVideoDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VRVideoDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws rather than leaving a field null, so after binding the activity can use
    // these fields without null checks.
    target.pullToListLv = Utils.findRequiredViewAsType(source, R.id.list_lv, "field 'pullToListLv'", PullToRefreshListView.class);
    target.mVrVideoDetailPlayTv = Utils.findRequiredViewAsType(source, R.id.vr_video_detail_play_tv, "field 'mVrVideoDetailPlayTv'", TextView.class);
    target.mVrVideoDetailBuyTv = Utils.findRequiredViewAsType(source, R.id.vr_video_detail_buy_tv, "field 'mVrVideoDetailBuyTv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind clears target, so calling it again fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pullToListLv = null;
    target.mVrVideoDetailPlayTv = null;
    target.mVrVideoDetailBuyTv = null;

    // Clearing target is what lets a repeated unbind be detected above.
    this.target = null;
  }
}
