/*
 * Attaches the twelve header widgets of the ticket detail screen (images, text views and layout
 * rows) to the fields of a ViewHolder, finding each by id under the given header view. It reverses
 * this on unbind by setting every field back to null. Both steps must touch the same field set, so
 * a widget added to ViewHolder needs a matching line in each. A second unbind throws, because the
 * target is dropped at the end of the first one.
 */
package com.talvavik.Travel.DongJingYou.online.scenicticket;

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

public class ScenicTicketDetailActivity$ViewHolder_ViewBinding<T extends ScenicTicketDetailActivity.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each view is looked up as a required view of a fixed type. A missing id, or a widget whose
   * class differs from the field's type, fails here with an exception naming the field. It does
   * not fail later as a null field.
   */
  @UiThread
  public ScenicTicketDetailActivity$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTicketBuyBigImg = Utils.findRequiredViewAsType(source, R.id.ticket_buy_big_img, "field 'mTicketBuyBigImg'", ImageView.class);
    target.mTicketBuyBackImg = Utils.findRequiredViewAsType(source, R.id.ticket_buy_back_img, "field 'mTicketBuyBackImg'", ImageView.class);
    target.mTicketBuyShareImg = Utils.findRequiredViewAsType(source, R.id.ticket_buy_share_img, "field 'mTicketBuyShareImg'", ImageView.class);
    target.mTicketBuyNameTv = Utils.findRequiredViewAsType(source, R.id.ticket_buy_name_tv, "field 'mTicketBuyNameTv'", TextView.class);
    target.mTicketBuyScenicLevelTv = Utils.findRequiredViewAsType(source, R.id.ticket_buy_scenic_level_tv, "field 'mTicketBuyScenicLevelTv'", TextView.class);
    target.mTicketBuyDesTv = Utils.findRequiredViewAsType(source, R.id.ticket_buy_des_tv, "field 'mTicketBuyDesTv'", TextView.class);
    target.mTicketBuyViewAllTv = Utils.findRequiredViewAsType(source, R.id.ticket_buy_view_all_tv, "field 'mTicketBuyViewAllTv'", TextView.class);
    target.mTicketBuyTimeTv = Utils.findRequiredViewAsType(source, R.id.ticket_buy_time_tv, "field 'mTicketBuyTimeTv'", TextView.class);
    target.mTicketBuyAddressTv = Utils.findRequiredViewAsType(source, R.id.ticket_buy_address_tv, "field 'mTicketBuyAddressTv'", TextView.class);
    target.mTicketBuyRl = Utils.findRequiredViewAsType(source, R.id.ticket_buy_rl, "field 'mTicketBuyRl'", RelativeLayout.class);
    target.mActivityScenicTicket = Utils.findRequiredViewAsType(source, R.id.activity_scenic_ticket, "field 'mActivityScenicTicket'", LinearLayout.class);
    target.mLookAllDesRl = Utils.findRequiredViewAsType(source, R.id.look_all_des_rl, "field 'mLookAllDesRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target field acts as the only bound or unbound flag. A null target means unbind has
    // already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTicketBuyBigImg = null;
    target.mTicketBuyBackImg = null;
    target.mTicketBuyShareImg = null;
    target.mTicketBuyNameTv = null;
    target.mTicketBuyScenicLevelTv = null;
    target.mTicketBuyDesTv = null;
    target.mTicketBuyViewAllTv = null;
    target.mTicketBuyTimeTv = null;
    target.mTicketBuyAddressTv = null;
    target.mTicketBuyRl = null;
    target.mActivityScenicTicket = null;
    target.mLookAllDesRl = null;

    // Releasing the holder last lets the views and the holder be collected independently of this
    // binding object.
    this.target = null;
  }
}
