/*
 * Fills item_list_vr_video rows from VrPanorama.ItemsBean. CommonAdapter requests one Item per
 * row, which finds the photo and six text views in onBindViews and copies the model into them in
 * onUpdateViews. Title, address and the view, praise and comment counts go straight to text, the
 * level drives an optional badge, and Picasso loads the thumb.
 */
package com.talvavik.Travel.DongJingYou.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.base.App;
import com.talvavik.Travel.DongJingYou.base.adapter.CommonAdapter;
import com.talvavik.Travel.DongJingYou.base.adapter.item.AdapterItem;
import com.talvavik.Travel.DongJingYou.entity.VrPanorama;

import java.util.List;

/**
 * Panorama rows of the VR tab and the panorama search, drawn like the VR video rows.
 */
public class VrPanoramaAdapter extends CommonAdapter<VrPanorama.ItemsBean> {

    public VrPanoramaAdapter(List<VrPanorama.ItemsBean> data) {
        super(data);
    }

    @NonNull
    @Override
    public AdapterItem onCreateItem(Object type) {
        return new Item();
    }

    class Item implements AdapterItem<VrPanorama.ItemsBean> {
        private ImageView mPhotoImg;
        private TextView mNameTv, mAddressTv, mLevelTv, mViewTv, mZanTv, mCommentTv;

        @Override
        public int getLayoutResId() {
            return R.layout.item_list_vr_video;
        }

        @Override
        public void onBindViews(View root) {
            mPhotoImg = (ImageView) root.findViewById(R.id.video_photo_img);
            mNameTv = (TextView) root.findViewById(R.id.video_name_tv);
            mAddressTv = (TextView) root.findViewById(R.id.video_address_tv);
            mLevelTv = (TextView) root.findViewById(R.id.video_level_tv);
            mViewTv = (TextView) root.findViewById(R.id.video_view);
            mZanTv = (TextView) root.findViewById(R.id.video_zan);
            mCommentTv = (TextView) root.findViewById(R.id.video_comment);
        }

        @Override
        public void onSetViews() {
        }

        @Override
        public void onUpdateViews(VrPanorama.ItemsBean model, int position) {
            mNameTv.setText(model.getTitle());
            mAddressTv.setText(model.getAddress());
            mViewTv.setText(model.getView_num());
            mZanTv.setText(model.getPraise_num());
            mCommentTv.setText(model.getComment_num());
            // A null, empty or "0" level means no badge; level "5" becomes "5A景区" on
            // bg_scenic_level.
            boolean noLevel = TextUtils.isEmpty(model.getLevel()) || "0".equals(model.getLevel());
            mLevelTv.setText(noLevel ? "" : model.getLevel() + "A景区");
            // Both text and background are reset when there is no level, since a recycled row
            // would otherwise keep the previous model's badge.
            mLevelTv.setBackgroundResource(noLevel ? 0 : R.drawable.bg_scenic_level);
            // Picasso rejects an empty path, so an empty thumb is swapped for a fixed non-empty
            // string, and the row shows default_big_image while that request runs.
            String url = TextUtils.isEmpty(model.getThumb()) ? "empty" : model.getThumb();
            Picasso.with(App.getInstance()).load(url).placeholder(R.drawable.default_big_image).into(mPhotoImg);
        }
    }
}
