/*
 * Binds three views from the comment screen's layout to fields of CommentActivity and releases
 * them again. The constructor finds each id under source and casts it to the field's type, failing
 * with the quoted field name if the view is missing or of another type. unbind nulls the same
 * three fields and the target, so the views can be released with the activity.
 */
package com.talvavik.Travel.DongJingYou.online.vr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.view.easyui.widget.EaseChatInputMenu;

public class CommentActivity_ViewBinding<T extends CommentActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CommentActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws rather than leaving a field null, so the activity can use these fields
    // without null checks after binding.
    target.listPl = Utils.findRequiredViewAsType(source, R.id.list_pl, "field 'listPl'", PullToRefreshListView.class);
    target.activityComment = Utils.findRequiredViewAsType(source, R.id.activity_comment, "field 'activityComment'", LinearLayout.class);
    target.inputView = Utils.findRequiredViewAsType(source, R.id.input_view, "field 'inputView'", EaseChatInputMenu.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first unbind, so a second call fails here instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listPl = null;
    target.activityComment = null;
    target.inputView = null;

    // Dropping the target reference is what makes a repeated unbind detectable.
    this.target = null;
  }
}
