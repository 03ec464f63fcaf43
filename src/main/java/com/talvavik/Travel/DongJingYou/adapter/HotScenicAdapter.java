/*
 * Lists hot scenic spots on the home page through the CommonAdapter item pattern: each row's Item
 * builds a ViewHolder in onBindViews and then fills it from a HotProviderBean in onUpdateViews. A
 * row shows the name, address, praise, comment and view counts, an "A" level badge when the level
 * is not "0", and a photo loaded by Picasso without memory caching.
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

import java.util.List;

public class HotScenicAdapter extends CommonAdapter {

    public HotScenicAdapter(@NonNull List data) {
        super(data);
    }


    @NonNull
    @Override
    public AdapterItem onCreateItem(Object o) {
        return new Item();
    }

    /**
     * One Item per row view; onUpdateViews relies on mViewHolder, so onBindViews must have run
     * first.
     */
    class Item implements AdapterItem {
        private ViewHolder mViewHolder;


        @Override
        public int getLayoutResId() {
            return R.layout.item_home_hot_scenic;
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
            // Every item must be a HotProviderBean, or this cast throws.
            HomeBanner.DataBean.HotProviderBean model = (HomeBanner.DataBean.HotProviderBean) item;
            // A null item leaves the row untouched, so a recycled row keeps what it showed before.
            if (model != null) {
                mViewHolder.mHotNameTv.setText(model.getTitle());
                mViewHolder.mHotAddressTv.setText(model.getAddress());
                mViewHolder.mHotZan.setText(model.getPraise_num());
                mViewHolder.mHotComment.setText(model.getComment_num());
                mViewHolder.mHotView.setText(model.getView_num());
                // getLevel must not return null here, since equals is called on it.
                String level = model.getLevel();
                // Level "0" shows no badge: empty text and background resource 0 clear it; "5",
                // for example, shows "5A景区" on the bg_scenic_level background.
                if (level.equals("0")) {
                    mViewHolder.mHotLevelTv.setText("");
                    mViewHolder.mHotLevelTv.setBackgroundResource(0);
                } else {
                    mViewHolder.mHotLevelTv.setText(level + "A景区");
                    mViewHolder.mHotLevelTv.setBackgroundResource(R.drawable.bg_scenic_level);
                }
                // A blank thumbnail becomes the literal "empty" because Picasso's load rejects an
                // empty string; the placeholder then stays.
                String url = TextUtils.isEmpty(model.getThumb()) ? "empty" : model.getThumb();
                // The memory cache is skipped for reading and writing, so each bind loads the
                // photo again.
                Picasso.with(App.getInstance()).load(url)
                        .placeholder(R.drawable.default_big_image)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .noFade().into(mViewHolder.mHotPhotoImg);

            }
        }


        class ViewHolder {

            @BindView(R.id.hot_photo_img)
            RoundedImageView mHotPhotoImg;
            @BindView(R.id.hot_name_tv)
            TextView mHotNameTv;
            @BindView(R.id.hot_address_tv)
            TextView mHotAddressTv;
            @BindView(R.id.hot_level_tv)
            TextView mHotLevelTv;
            @BindView(R.id.hot_view)
            TextView mHotView;
            @BindView(R.id.hot_zan)
            TextView mHotZan;
            @BindView(R.id.hot_comment)
            TextView mHotComment;

            ViewHolder(View v) {
                // Fills all seven @BindView fields from the row view.
                ButterKnife.bind(this, v);
            }
        }
    }
}
