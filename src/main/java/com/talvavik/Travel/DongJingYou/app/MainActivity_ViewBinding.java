/*
 * Connects MainActivity to its layout. The constructor looks up the fragment container and the
 * four tab RadioButtons in source, stores them in the activity's fields, and routes clicks on
 * those tabs and on the tab group to the activity's single onClick. unbind reverses all of it
 * once, clearing the activity's fields and the click listeners so the views no longer call back
 * into it.
 */
package com.talvavik.Travel.DongJingYou.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvavik.Travel.DongJingYou.R;

/**
 * Keeps the activity in target and each clicked view in its own field, because unbind needs those
 * references to remove the listeners.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  private View view2131689480;

  private View view2131689796;

  private View view2131689797;

  private View view2131689798;

  private View view2131689799;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from source or the view has another
    // type, quoting the field description in the message, so a layout change fails here instead of
    // leaving a null field.
    target.mFragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'mFragmentContainer'", RelativeLayout.class);
    // The tab group is wired only for clicks and has no field on the activity; its view is kept
    // solely so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.main_tab_group, "method 'onClick'");
    view2131689480 = view;
    // DebouncingOnClickListener drops a click that arrives right after another handled click, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_main_home, "field 'mLlMainHome' and method 'onClick'");
    // castView follows findRequiredView because the same view serves both as the field and as the
    // click source.
    target.mLlMainHome = Utils.castView(view, R.id.ll_main_home, "field 'mLlMainHome'", RadioButton.class);
    view2131689796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_main_navigation, "field 'mLlMainNavigation' and method 'onClick'");
    target.mLlMainNavigation = Utils.castView(view, R.id.ll_main_navigation, "field 'mLlMainNavigation'", RadioButton.class);
    view2131689797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_main_vr, "field 'mLlMainVr' and method 'onClick'");
    target.mLlMainVr = Utils.castView(view, R.id.ll_main_vr, "field 'mLlMainVr'", RadioButton.class);
    view2131689798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_main_my, "field 'mLlMainMy' and method 'onClick'");
    target.mLlMainMy = Utils.castView(view, R.id.ll_main_my, "field 'mLlMainMy'", RadioButton.class);
    view2131689799 = view;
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
    // A second unbind throws here, since target is set to null only as the last step of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFragmentContainer = null;
    target.mLlMainHome = null;
    target.mLlMainNavigation = null;
    target.mLlMainVr = null;
    target.mLlMainMy = null;

    // Listeners are detached before the view fields are nulled; each listener holds the activity,
    // so leaving them set would keep it reachable from these views.
    view2131689480.setOnClickListener(null);
    view2131689480 = null;
    view2131689796.setOnClickListener(null);
    view2131689796 = null;
    view2131689797.setOnClickListener(null);
    view2131689797 = null;
    view2131689798.setOnClickListener(null);
    view2131689798 = null;
    view2131689799.setOnClickListener(null);
    view2131689799 = null;

    this.target = null;
  }
}
