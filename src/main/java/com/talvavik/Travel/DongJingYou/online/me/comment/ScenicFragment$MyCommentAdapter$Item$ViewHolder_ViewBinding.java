/*
 * Binds the eight views of one comment row to the fields of a ScenicFragment row holder and later
 * clears them. The constructor looks up each view in source by id, checks it against the expected
 * widget class and stores it on target. unbind nulls the same eight fields and then the target
 * reference, so bindings can be cleared only once per binding object.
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

public class ScenicFragment$MyCommentAdapter$Item$ViewHolder_ViewBinding<T extends ScenicFragment.MyCommentAdapter.Item.ViewHolder> implements Unbinder {
	/**
	 * Set by the constructor and null after unbind; a null value means the bindings were already
	 * cleared.
	 */
	protected T target;

	@UiThread
	public ScenicFragment$MyCommentAdapter$Item$ViewHolder_ViewBinding(T target, View source) {
		this.target = target;

		// Butter Knife's findRequiredViewAsType throws if the id is absent from source or the view
		// is of another class, and the quoted field name is used in that error message.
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
		// A second unbind on the same object fails here rather than silently doing nothing.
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
