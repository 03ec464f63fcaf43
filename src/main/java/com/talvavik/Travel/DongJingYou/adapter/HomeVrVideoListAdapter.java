/*
 * Lists VR videos on the home page through the CommonAdapter item pattern: each row gets an Item
 * that builds its ViewHolder in onBindViews and fills it in onUpdateViews with the title and
 * thumbnail of a VRProviderBean. Thumbnails go through Picasso without memory caching.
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
import com.talvavik.Travel.DongJingYou.entity.HomeBanner;

/**
 * 首页VR视频列表Adapter
 */
public class HomeVrVideoListAdapter extends CommonAdapter {

    public HomeVrVideoListAdapter() {
        // No list is supplied when the adapter is constructed.
        super(null);
    }

    @NonNull
    @Override
    public AdapterItem onCreateItem(Object o) {
        return new Item();
    }

    /**
     * One Item per row view; onUpdateViews reads mViewHolder, so onBindViews must run before it.
     */
    class Item implements AdapterItem {
        private ViewHolder mViewHolder;

        @Override
        public int getLayoutResId() {
            return R.layout.item_home_vr_video;
        }

        @Override
        public void onBindViews(View root) {
            mViewHolder = new ViewHolder(root);
        }

        @Override
        public void onSetViews() {

        }

        @Override
        public void onUpdateViews(Object item, int position) {
            // Every item must be a VRProviderBean; any other type makes this cast throw.
            HomeBanner.DataBean.VRProviderBean model = (HomeBanner.DataBean.VRProviderBean) item;
            mViewHolder.mVideoNameTv.setText(model.getTitle());
            // A blank thumbnail becomes the literal "empty" because Picasso's load rejects an
            // empty string; the placeholder then stays.
            String url = TextUtils.isEmpty(model.getThumb()) ? "empty" : model.getThumb();
            // The memory cache is neither read nor written, so each bind fetches the thumbnail
            // again.
            Picasso.with(App.getInstance()).load(url).noFade()
                    .placeholder(R.drawable.default_big_image)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .into(mViewHolder.mVideoPhotoImg);
        }


        class ViewHolder {
            @BindView(R.id.video_photo_img)
            RoundedImageView mVideoPhotoImg;
            @BindView(R.id.video_name_tv)
            TextView mVideoNameTv;

            ViewHolder(View v) {
                // Fills the thumbnail and title fields from the row view.
                ButterKnife.bind(this, v);
            }
        }
    }
}
