/*
 * Adapter for a list of VR video entries that draws each row from a VrVideo.ItemsBean.
 * CommonAdapter asks onCreateItem for an item object, and each item inflates one layout, binds its
 * views once through a ButterKnife-backed holder, and refills those views every time a row is
 * updated. Text fields come straight from the model. The level badge is cleared or filled
 * depending on the level, and the thumbnail is loaded with Picasso without using its memory cache.
 */
package com.talvavik.Travel.DongJingYou.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.base.App;
import com.talvavik.Travel.DongJingYou.base.adapter.CommonAdapter;
import com.talvavik.Travel.DongJingYou.base.adapter.item.AdapterItem;
import com.talvavik.Travel.DongJingYou.entity.VrVideo;

import java.util.List;

public class VrVideoListwAdapter extends CommonAdapter {

    /**
     * The raw list is handed to CommonAdapter unchanged; its element type is assumed to be
     * VrVideo.ItemsBean by Item.
     */
    public VrVideoListwAdapter(@NonNull List data) {
        super(data);
    }

    @NonNull
    @Override
    public AdapterItem onCreateItem(Object type) {
        // The type argument is ignored, so every row uses the same Item layout.
        return new Item();
    }

    class Item implements AdapterItem<VrVideo.ItemsBean> {
        /**
         * Set in onBindViews and reused by every later onUpdateViews call on this item.
         */
        private ViewHolder mViewHolder;

        @Override
        public int getLayoutResId() {
            return R.layout.item_list_vr_video;
        }

        @Override
        public void onBindViews(View root) {
            // Binding happens once per inflated row. Lookups are not repeated on each update.
            mViewHolder = new ViewHolder(root);
        }

        @Override
        public void onSetViews() {

        }

        @Override
        public void onUpdateViews(VrVideo.ItemsBean model, int position) {
            // A null model leaves the row showing whatever it last displayed.
            if (model != null) {
                mViewHolder.mVideoNameTv.setText(model.getTitle());
                mViewHolder.mVideoAddressTv.setText(model.getAddress());
                mViewHolder.mVideoComment.setText(model.getComment_num());
                mViewHolder.mVideoView.setText(model.getView_num());
                mViewHolder.mVideoZan.setText(model.getPraise_num());
                // Level "0" means no badge: both the text and the background are cleared, so a
                // recycled row does not keep a previous badge.
                if (model.getLevel().equals("0")) {
                    mViewHolder.mVideoLevelTv.setText("");
                    mViewHolder.mVideoLevelTv.setBackgroundResource(0);
                } else {
                    // Example: level "5" shows "5A景区" on the bg_scenic_level background.
                    mViewHolder.mVideoLevelTv.setText(model.getLevel() + "A景区");
                    mViewHolder.mVideoLevelTv.setBackgroundResource(R.drawable.bg_scenic_level);
                }
                // Picasso rejects an empty path string, so a blank thumb is replaced with a
                // non-empty placeholder path, and the placeholder drawable covers the row while
                // that load fails.
                String path = (TextUtils.isEmpty(model.getThumb())) ? "empty" : model.getThumb();
                Picasso.with(App.getInstance())
                        .load(path)
                        .noFade()
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .placeholder(R.drawable.default_big_image)
                        .into(mViewHolder.mVideoPhotoImg);
            }
        }

        /**
         * Plain holder whose fields are filled by the generated binding class for this type.
         */
        class ViewHolder {
            @BindView(R.id.video_photo_img)
            RoundedImageView mVideoPhotoImg;
            @BindView(R.id.video_name_tv)
            TextView mVideoNameTv;
            @BindView(R.id.video_address_tv)
            TextView mVideoAddressTv;
            @BindView(R.id.video_level_tv)
            TextView mVideoLevelTv;
            @BindView(R.id.video_view)
            TextView mVideoView;
            @BindView(R.id.video_zan)
            TextView mVideoZan;
            @BindView(R.id.video_comment)
            TextView mVideoComment;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
