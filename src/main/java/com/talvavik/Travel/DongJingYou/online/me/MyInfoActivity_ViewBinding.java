/*
 * Binds MyInfoActivity's annotated fields and its row clicks. The constructor finds each required
 * view in source, casts it to the field's type and stores it on target. Each of the seven rows
 * also gets a debouncing listener that forwards to target.onClick. The row views are kept here as
 * well so that unbind can detach those listeners. unbind nulls every bound field, removes the
 * listeners and drops target, so any later call throws.
 */
package com.talvavik.Travel.DongJingYou.online.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.view.VScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyInfoActivity_ViewBinding<T extends MyInfoActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. Its null state marks the bindings as already
   * cleared.
   */
  protected T target;

  /**
   * The clickable row views are held only so unbind can remove their listeners.
   */
  private View headerRlView;

  private View smallNameRlView;

  private View sexRlView;

  private View birthdayRlView;

  private View workerRlView;

  private View mailRlView;

  private View phoneRlView;

  @UiThread
  public MyInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable row: the view is found once, cast into its field, saved for
    // unbind, then given its listener.
    View view;
    target.mHeaderImg = Utils.findRequiredViewAsType(source, R.id.header_img, "field 'mHeaderImg'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.header_rl, "field 'mHeaderRl' and method 'onClick'");
    target.mHeaderRl = Utils.castView(view, R.id.header_rl, "field 'mHeaderRl'", RelativeLayout.class);
    headerRlView = view;
    // The debouncing listener collapses rapid repeated taps, so a quick double tap does not start
    // the same edit screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSmallNameTv = Utils.findRequiredViewAsType(source, R.id.small_name_tv, "field 'mSmallNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.small_name_rl, "field 'mSmallNameRl' and method 'onClick'");
    target.mSmallNameRl = Utils.castView(view, R.id.small_name_rl, "field 'mSmallNameRl'", RelativeLayout.class);
    smallNameRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSexTv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'mSexTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sex_rl, "field 'mSexRl' and method 'onClick'");
    target.mSexRl = Utils.castView(view, R.id.sex_rl, "field 'mSexRl'", RelativeLayout.class);
    sexRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBirthdayTv = Utils.findRequiredViewAsType(source, R.id.birthday_tv, "field 'mBirthdayTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.birthday_rl, "field 'mBirthdayRl' and method 'onClick'");
    target.mBirthdayRl = Utils.castView(view, R.id.birthday_rl, "field 'mBirthdayRl'", RelativeLayout.class);
    birthdayRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mWorkerTv = Utils.findRequiredViewAsType(source, R.id.worker_tv, "field 'mWorkerTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.worker_rl, "field 'mWorkerRl' and method 'onClick'");
    target.mWorkerRl = Utils.castView(view, R.id.worker_rl, "field 'mWorkerRl'", RelativeLayout.class);
    workerRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMailTv = Utils.findRequiredViewAsType(source, R.id.mail_tv, "field 'mMailTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mail_rl, "field 'mMailRl' and method 'onClick'");
    target.mMailRl = Utils.castView(view, R.id.mail_rl, "field 'mMailRl'", RelativeLayout.class);
    mailRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'mPhoneTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phone_rl, "field 'mPhoneRl' and method 'onClick'");
    target.mPhoneRl = Utils.castView(view, R.id.phone_rl, "field 'mPhoneRl'", RelativeLayout.class);
    phoneRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two views take no clicks, so they are only found and cast.
    target.mScrollMy = Utils.findRequiredViewAsType(source, R.id.scroll_my, "field 'mScrollMy'", VScrollView.class);
    target.mContentll = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'mContentll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeaderImg = null;
    target.mHeaderRl = null;
    target.mSmallNameTv = null;
    target.mSmallNameRl = null;
    target.mSexTv = null;
    target.mSexRl = null;
    target.mBirthdayTv = null;
    target.mBirthdayRl = null;
    target.mWorkerTv = null;
    target.mWorkerRl = null;
    target.mMailTv = null;
    target.mMailRl = null;
    target.mPhoneTv = null;
    target.mPhoneRl = null;
    target.mScrollMy = null;
    target.mContentll = null;

    // Each listener captures target, so removing it before dropping the view reference stops the
    // view from keeping the activity reachable.
    headerRlView.setOnClickListener(null);
    headerRlView = null;
    smallNameRlView.setOnClickListener(null);
    smallNameRlView = null;
    sexRlView.setOnClickListener(null);
    sexRlView = null;
    birthdayRlView.setOnClickListener(null);
    birthdayRlView = null;
    workerRlView.setOnClickListener(null);
    workerRlView = null;
    mailRlView.setOnClickListener(null);
    mailRlView = null;
    phoneRlView.setOnClickListener(null);
    phoneRlView = null;

    this.target = null;
  }
}
