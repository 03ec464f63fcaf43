/*
 * Binds the two views of the scenic-ticket detail screen into fields of the target activity, and
 * clears them again on unbind. The constructor looks each view up by id and throws if it is
 * missing or has the wrong type. The unbind method nulls both fields and then drops the target, so
 * only the first call succeeds.
 */
package com.talvavik.Travel.DongJingYou.online.scenicticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvavik.Travel.DongJingYou.R;

public class ScenicTicketDetailActivity_ViewBinding<T extends ScenicTicketDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ScenicTicketDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.listLv = Utils.findRequiredViewAsType(source, R.id.list_lv, "field 'listLv'", ListView.class);
    target.callPhoneRl = Utils.findRequiredViewAsType(source, R.id.call_phone_rl, "field 'callPhoneRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listLv = null;
    target.callPhoneRl = null;

    this.target = null;
  }
}
