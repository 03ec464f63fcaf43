/*
 * Connects MyFragment to its layout through the ButterKnife Unbinder contract. The constructor
 * finds nine views in source and assigns them to the fragment's fields. Clicks on eight of them go
 * to the fragment's single onClick, which receives the tapped view. unbind undoes everything
 * exactly once, clearing the fragment's fields first and then the listeners and their views.
 */
package com.talvavik.Travel.DongJingYou.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvavik.Travel.DongJingYou.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFragment_ViewBinding<T extends MyFragment> implements Unbinder {
  protected T target;

  /**
   * Each of these fields keeps one clicked view only so unbind can remove its listener; the
   * matching fragment field is cleared separately.
   */
  private View tvUserSmallNameView;

  private View ivLoginHeadView;

  private View rlMeInfoView;

  private View rlMeOrderView;

  private View rlMeCollectView;

  private View rlMeCommentView;

  private View rlMeSettingView;

  private View switchNetWorkView;

  @UiThread
  public MyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when source lacks the id, naming the field and method in the
    // message, so a layout missing a row fails at bind time.
    view = Utils.findRequiredView(source, R.id.tv_user_small_name, "field 'mTvMyLogin' and method 'onClick'");
    // castView checks the type: the login text must be a TextView, and any other widget type
    // throws rather than binding.
    target.mTvMyLogin = Utils.castView(view, R.id.tv_user_small_name, "field 'mTvMyLogin'", TextView.class);
    tvUserSmallNameView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a double tap on any of these rows
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The location text is bound as a field only; it gets no click listener and so has no matching
    // view field.
    target.mTvLocationInfo = Utils.findRequiredViewAsType(source, R.id.tv_location_info, "field 'mTvLocationInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_login_head, "field 'mIvLoginHead' and method 'onClick'");
    // The avatar is typed as the hdodenhof CircleImageView, so the layout must use that widget at
    // iv_login_head.
    target.mIvLoginHead = Utils.castView(view, R.id.iv_login_head, "field 'mIvLoginHead'", CircleImageView.class);
    ivLoginHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_me_info, "field 'mRlMeInfo' and method 'onClick'");
    target.mRlMeInfo = Utils.castView(view, R.id.rl_me_info, "field 'mRlMeInfo'", RelativeLayout.class);
    rlMeInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_me_order, "field 'mRlMeOrder' and method 'onClick'");
    target.mRlMeOrder = Utils.castView(view, R.id.rl_me_order, "field 'mRlMeOrder'", RelativeLayout.class);
    rlMeOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_me_collect, "field 'mRlMeCollect' and method 'onClick'");
    target.mRlMeCollect = Utils.castView(view, R.id.rl_me_collect, "field 'mRlMeCollect'", RelativeLayout.class);
    rlMeCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_me_comment, "field 'mRlMeComment' and method 'onClick'");
    target.mRlMeComment = Utils.castView(view, R.id.rl_me_comment, "field 'mRlMeComment'", RelativeLayout.class);
    rlMeCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_me_setting, "field 'mRlMeSetting' and method 'onClick'");
    target.mRlMeSetting = Utils.castView(view, R.id.rl_me_setting, "field 'mRlMeSetting'", RelativeLayout.class);
    rlMeSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The network switch row follows the same pattern; its field is named switchNetWork, and the
    // layout id must stay switch_net_work for the lookup to succeed.
    view = Utils.findRequiredView(source, R.id.switch_net_work, "field 'switchNetWork' and method 'onClick'");
    target.switchNetWork = Utils.castView(view, R.id.switch_net_work, "field 'switchNetWork'", RelativeLayout.class);
    switchNetWorkView = view;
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
    // Calling unbind twice throws, because target becomes null only at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All nine fragment fields are cleared, including mTvLocationInfo, which has no listener to
    // remove.
    target.mTvMyLogin = null;
    target.mTvLocationInfo = null;
    target.mIvLoginHead = null;
    target.mRlMeInfo = null;
    target.mRlMeOrder = null;
    target.mRlMeCollect = null;
    target.mRlMeComment = null;
    target.mRlMeSetting = null;
    target.switchNetWork = null;

    // Listeners are removed before the view references are dropped; every listener captures the
    // fragment, so leaving them set would keep it reachable from these views.
    tvUserSmallNameView.setOnClickListener(null);
    tvUserSmallNameView = null;
    ivLoginHeadView.setOnClickListener(null);
    ivLoginHeadView = null;
    rlMeInfoView.setOnClickListener(null);
    rlMeInfoView = null;
    rlMeOrderView.setOnClickListener(null);
    rlMeOrderView = null;
    rlMeCollectView.setOnClickListener(null);
    rlMeCollectView = null;
    rlMeCommentView.setOnClickListener(null);
    rlMeCommentView = null;
    rlMeSettingView.setOnClickListener(null);
    rlMeSettingView = null;
    switchNetWorkView.setOnClickListener(null);
    switchNetWorkView = null;

    this.target = null;
  }
}
