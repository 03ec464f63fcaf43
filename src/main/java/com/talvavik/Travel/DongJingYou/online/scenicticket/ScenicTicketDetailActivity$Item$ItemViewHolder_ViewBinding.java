/*
 * Attaches the seven widgets of one ticket list row to the fields of an ItemViewHolder, finding
 * each by id under the given root view, and sets those fields back to null on unbind. The
 * constructor must run before the holder's fields are read. unbind works only once: a second call
 * finds the target already cleared and throws.
 */
package com.talvavik.Travel.DongJingYou.online.scenicticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvavik.Travel.DongJingYou.R;

public class ScenicTicketDetailActivity$Item$ItemViewHolder_ViewBinding<T extends ScenicTicketDetailActivity.Item.ItemViewHolder> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required. If an id is missing from the row layout, or its view has another
   * widget type, findRequiredViewAsType throws, and the quoted field name appears in the message.
   */
  @UiThread
  public ScenicTicketDetailActivity$Item$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mScenicBuyTypeTv = Utils.findRequiredViewAsType(source, R.id.scenic_buy_type_tv, "field 'mScenicBuyTypeTv'", TextView.class);
    target.mScenicBuyPriceTv = Utils.findRequiredViewAsType(source, R.id.scenic_buy_price_tv, "field 'mScenicBuyPriceTv'", TextView.class);
    target.mScenicBuyConstraintTv = Utils.findRequiredViewAsType(source, R.id.scenic_buy_constraint_tv, "field 'mScenicBuyConstraintTv'", TextView.class);
    target.mScenicBuyIntroductionTv = Utils.findRequiredViewAsType(source, R.id.scenic_buy_introduction_tv, "field 'mScenicBuyIntroductionTv'", TextView.class);
    target.mBuyTicketBtn = Utils.findRequiredViewAsType(source, R.id.buy_ticket_btn, "field 'mBuyTicketBtn'", Button.class);
    target.mBuyTicketRl = Utils.findRequiredViewAsType(source, R.id.buy_ticket_rl, "field 'mBuyTicketRl'", RelativeLayout.class);
    target.mTicketBuyTv = Utils.findRequiredViewAsType(source, R.id.ticket_buy_tv, "field 'mTicketBuyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mScenicBuyTypeTv = null;
    target.mScenicBuyPriceTv = null;
    target.mScenicBuyConstraintTv = null;
    target.mScenicBuyIntroductionTv = null;
    target.mBuyTicketBtn = null;
    target.mBuyTicketRl = null;
    target.mTicketBuyTv = null;

    // Clearing the target marks this binding as spent, and that is what the null check at the top
    // of unbind tests.
    this.target = null;
  }
}
