/*
 * Fills item_more_ticket rows from MoreTicketBean.ItemsBean. Each Item looks up the image and two
 * text views once. On every update it writes the product name, the price followed by " 元起", and
 * the product's first image, loaded with Picasso against the application instance.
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
import com.talvavik.Travel.DongJingYou.entity.MoreTicketBean;

import java.util.List;

/**
 * Ticket product rows: image, name and "N 元起".
 */
public class MoreTicketListAdapter extends CommonAdapter<MoreTicketBean.ItemsBean> {

    public MoreTicketListAdapter(List<MoreTicketBean.ItemsBean> data) {
        super(data);
    }

    @NonNull
    @Override
    public AdapterItem onCreateItem(Object type) {
        return new Item();
    }

    class Item implements AdapterItem<MoreTicketBean.ItemsBean> {
        private ImageView mTicketImg;
        private TextView mNameTv, mPriceTv;

        @Override
        public int getLayoutResId() {
            return R.layout.item_more_ticket;
        }

        @Override
        public void onBindViews(View root) {
            mTicketImg = (ImageView) root.findViewById(R.id.ticket_img);
            mNameTv = (TextView) root.findViewById(R.id.ticket_name_tv);
            mPriceTv = (TextView) root.findViewById(R.id.ticket_price_tv);
        }

        @Override
        public void onSetViews() {
        }

        @Override
        public void onUpdateViews(MoreTicketBean.ItemsBean model, int position) {
            mNameTv.setText(model.getProduct_name());
            // String concatenation joins price and suffix; a price of 98 shows "98 元起".
            mPriceTv.setText(model.getPrice() + " 元起");
            // images holds a comma-separated list and only its first entry is drawn, so
            // "a.jpg,b.jpg" loads "a.jpg". When images is empty, a non-empty string is passed
            // instead because Picasso rejects an empty path, and the default_list_image
            // placeholder is shown.
            String url = TextUtils.isEmpty(model.getImages()) ? "empty" : model.getImages().split(",")[0];
            Picasso.with(App.getInstance()).load(url).placeholder(R.drawable.default_list_image).into(mTicketImg);
        }
    }
}
