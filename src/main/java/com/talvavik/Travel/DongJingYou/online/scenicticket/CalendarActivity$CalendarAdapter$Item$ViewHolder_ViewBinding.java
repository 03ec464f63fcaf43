/*
 * Attaches a calendar month item's grid view and title text view from a source view to a holder's
 * fields, and `unbind` clears them again.
 */
package com.talvavik.Travel.DongJingYou.online.scenicticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvavik.Travel.DongJingYou.R;

public class CalendarActivity$CalendarAdapter$Item$ViewHolder_ViewBinding<T extends CalendarActivity.CalendarAdapter.Item.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CalendarActivity$CalendarAdapter$Item$ViewHolder_ViewBinding(T target, View source) {
    // The holder is kept so that `unbind` can null the same holder's fields later.
    this.target = target;

    // The quoted text names the field in the exception thrown when the id is absent or the view is
    // of another type.
    target.gvCalendar = Utils.findRequiredViewAsType(source, R.id.gv_calendar, "field 'gvCalendar'", GridView.class);
    target.currentDataTv = Utils.findRequiredViewAsType(source, R.id.current_data_tv, "field 'currentDataTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second `unbind` fails here, because the first one set `target` to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gvCalendar = null;
    target.currentDataTv = null;

    this.target = null;
  }
}
