/*
 * Binds TicketSearchActivity's views to its fields and routes clicks on the back image and the
 * search text to the activity's onClick, through debouncing click listeners. The constructor looks
 * up each view by id in the source view and casts it to the field's type, failing if a view is
 * missing. unbind reverses this by clearing the fields and the two listeners. The target and the
 * two clickable views are held until unbind, which may run only once.
 */
package com.talvavik.Travel.DongJingYou.online.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.view.cityselect.ClearEditText;

public class TicketSearchActivity_ViewBinding<T extends TicketSearchActivity> implements Unbinder {
	protected T target;

	/**
	 * The two clickable views are kept so unbind can detach their listeners.
	 */
	private View view2131689906;
	private View view2131689907;

	@UiThread
	public TicketSearchActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// The description names the field and method and is used in the error raised when the view
		// is missing or of another type.
		view = Utils.findRequiredView(source, R.id.back_search_img, "field 'mBackSearchImg' and method 'onClick'");
		target.mBackSearchImg = Utils.castView(view, R.id.back_search_img, "field 'mBackSearchImg'", ImageView.class);
		view2131689906 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				// Both listeners call the same onClick, which picks its branch by the clicked
				// view's id.
				target.onClick(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.search_scenic_tv, "field 'mSearchScenicTv' and method 'onClick'");
		target.mSearchScenicTv = Utils.castView(view, R.id.search_scenic_tv, "field 'mSearchScenicTv'", TextView.class);
		view2131689907 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
		target.mFilterEdit = Utils.findRequiredViewAsType(source, R.id.filter_edit, "field 'mFilterEdit'", ClearEditText.class);
		target.mSearchScenicLl = Utils.findRequiredViewAsType(source, R.id.search_scenic_ll, "field 'mSearchScenicLl'", LinearLayout.class);
		target.mSearchListview = Utils.findRequiredViewAsType(source, R.id.search_listview, "field 'mSearchListview'", PullToRefreshListView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind finds the target cleared and throws, so each binding is unbound once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mBackSearchImg = null;
		target.mSearchScenicTv = null;
		target.mFilterEdit = null;
		target.mSearchScenicLl = null;
		target.mSearchListview = null;

		// Listeners are detached before the references drop, so the views stop calling into the
		// activity.
		view2131689906.setOnClickListener(null);
		view2131689906 = null;
		view2131689907.setOnClickListener(null);
		view2131689907 = null;

		this.target = null;
	}
}
