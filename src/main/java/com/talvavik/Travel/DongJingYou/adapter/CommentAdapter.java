/*
 * Binds each VrComment.ItemsBean to an item_vr_comment row through CommonAdapter, which asks
 * onCreateItem for one Item per row. Every row uses the same Item type, so the type argument is
 * ignored. Each Item finds its three text views once in onBindViews and refills them from the
 * model in onUpdateViews.
 */
package com.talvavik.Travel.DongJingYou.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.base.adapter.CommonAdapter;
import com.talvavik.Travel.DongJingYou.base.adapter.item.AdapterItem;
import com.talvavik.Travel.DongJingYou.entity.VrComment;
import com.talvavik.Travel.DongJingYou.view.easyui.utils.EaseSmileUtils;

import java.util.List;

/**
 * Comment rows: author, time and the text with its emoticons.
 */
public class CommentAdapter extends CommonAdapter<VrComment.ItemsBean> {

    public CommentAdapter(List<VrComment.ItemsBean> data) {
        super(data);
    }

    @NonNull
    @Override
    public AdapterItem onCreateItem(Object type) {
        return new Item();
    }

    /**
     * Holds the looked-up views for one row; the fields are only assigned in onBindViews, so
     * onUpdateViews relies on that having run for this Item first.
     */
    class Item implements AdapterItem<VrComment.ItemsBean> {
        private TextView mNameTv, mTimeTv, mContentTv;

        @Override
        public int getLayoutResId() {
            return R.layout.item_vr_comment;
        }

        @Override
        public void onBindViews(View root) {
            mNameTv = (TextView) root.findViewById(R.id.comment_name_tv);
            mTimeTv = (TextView) root.findViewById(R.id.comment_time_tv);
            mContentTv = (TextView) root.findViewById(R.id.comment_content_tv);
        }

        @Override
        public void onSetViews() {
        }

        @Override
        public void onUpdateViews(VrComment.ItemsBean model, int position) {
            mNameTv.setText(model.getNick_name());
            mTimeTv.setText(model.getCreated_at());
            // Only the comment body goes through EaseSmileUtils, using the text view's own
            // context; the nick name and time are shown exactly as the model returns them.
            mContentTv.setText(EaseSmileUtils.getSmiledText(mContentTv.getContext(), model.getContent()));
        }
    }
}
