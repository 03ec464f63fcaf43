/*
 * Connects a comment row's ViewHolder to its layout: the constructor looks up eight child views of
 * the row by resource id and stores each in the matching holder field. unbind clears those fields
 * and the stored target. Each lookup throws an exception naming the field if the id is absent or
 * the view has another type.
 */
package com.talvavik.Travel.DongJingYou.online.me.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvavik.Travel.DongJingYou.R;

public class VideoFragment$MyCommentAdapter$Item$ViewHolder_ViewBinding<T extends VideoFragment.MyCommentAdapter.Item.ViewHolder> implements Unbinder {
  /**
   * Set by the constructor and kept until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public VideoFragment$MyCommentAdapter$Item$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups run one after another, so a missing view stops the constructor with the earlier
    // fields already set and the later ones left untouched.
    target.titleScenicNameTv = Utils.findRequiredViewAsType(source, R.id.title_scenic_name_tv, "field 'titleScenicNameTv'", TextView.class);
    target.titleScenicRl = Utils.findRequiredViewAsType(source, R.id.title_scenic_rl, "field 'titleScenicRl'", RelativeLayout.class);
    target.contentTimeTv = Utils.findRequiredViewAsType(source, R.id.content_time_tv, "field 'contentTimeTv'", TextView.class);
    target.contentDelTv = Utils.findRequiredViewAsType(source, R.id.content_del_tv, "field 'contentDelTv'", TextView.class);
    target.contentDelIv = Utils.findRequiredViewAsType(source, R.id.content_del_iv, "field 'contentDelIv'", ImageView.class);
    target.contentTimeRl = Utils.findRequiredViewAsType(source, R.id.content_time_rl, "field 'contentTimeRl'", RelativeLayout.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.contentDelLl = Utils.findRequiredViewAsType(source, R.id.content_del_ll, "field 'contentDelLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one nulled the target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleScenicNameTv = null;
    target.titleScenicRl = null;
    target.contentTimeTv = null;
    target.contentDelTv = null;
    target.contentDelIv = null;
    target.contentTimeRl = null;
    target.contentTv = null;
    target.contentDelLl = null;

    this.target = null;
  }
}
