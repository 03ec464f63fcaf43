/*
 * Shows home-page ticket products in a horizontal RecyclerView through the CommonRcvAdapter item
 * pattern: onCreateItem hands out an Item, whose onBindViews builds a ViewHolder and whose
 * onUpdateViews fills it from an LVProviderBean. Filling a row sets its left margin, builds a
 * two-size price label, loads the product image without memory caching and wires an optional click
 * listener. The RecyclerView has to be supplied through setListView before rows are filled,
 * because each update asks it for a new layout.
 */
package com.talvavik.Travel.DongJingYou.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.base.App;
import com.talvavik.Travel.DongJingYou.base.adapter.CommonRcvAdapter;
import com.talvavik.Travel.DongJingYou.base.adapter.item.AdapterItem;
import com.talvavik.Travel.DongJingYou.entity.HomeBanner;
import com.talvavik.Travel.DongJingYou.utils.DensityUtil;

import java.util.List;

/**
 * 首页景区、门票数据Adapter
 */
public class HomeScenicTicketAdapter extends CommonRcvAdapter {

    private RecyclerView mTicketListRv;
    private Activity mActivity;

    public HomeScenicTicketAdapter(List data) {
        super(data);
    }

    /**
     * Must be called before any row is updated; onUpdateViews calls requestLayout on this view.
     */
    public void setListView(RecyclerView ticketListRv) {
        mTicketListRv = ticketListRv;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }

    @NonNull
    @Override
    public AdapterItem onCreateItem(Object o) {
        return new Item();
    }

    /**
     * Each Item owns one row's ViewHolder; onUpdateViews reads mViewHolder, so onBindViews must
     * run first.
     */
    class Item implements AdapterItem {
        private ViewHolder mViewHolder;

        @Override
        public int getLayoutResId() {
            return R.layout.item_home_scenic_ticket;
        }

        @Override
        public void onBindViews(View root) {
            mViewHolder = new ViewHolder(root);
        }


        @Override
        public void onSetViews() {

        }

        @Override
        public void onUpdateViews(Object item, final int position) {
            HomeBanner.DataBean.LVProviderBean model = (HomeBanner.DataBean.LVProviderBean) item;

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) mViewHolder.itemView.getLayoutParams();
            // Only the first row sits flush; every later row gets a 10 dp left margin as the gap
            // to its neighbour.
            if (position != 0) {
                params.leftMargin = DensityUtil.dip2px(10);
            } else {
                params.leftMargin = 0;
            }
            // Asks the list for a new layout so the changed margin takes effect.
            mTicketListRv.requestLayout();

            // For a price of "99" this gives "99 元起"; lastIndexOf("元") is 3, so the spans below
            // cover "99 " (0–3) and "元起" (3–5).
            String priceStr = String.format("%1$s %2$s", model.getTravelLvmamaProduce().getPrice(), "元起");
            int indexOf = priceStr.lastIndexOf("元");
            SpannableStringBuilder sp = new SpannableStringBuilder(priceStr);
            // The price part, up to the unit, is 13 sp, red and bold; the unit part that follows
            // is 11 sp.
            sp.setSpan(new AbsoluteSizeSpan(DensityUtil.sp2px(App.getInstance(), 13f)), 0, indexOf, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            sp.setSpan(new ForegroundColorSpan(Color.parseColor("#ff7362")), 0, indexOf, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            sp.setSpan(new StyleSpan(Typeface.BOLD), 0, indexOf, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            sp.setSpan(new AbsoluteSizeSpan(DensityUtil.sp2px(App.getInstance(), 11f)), indexOf, priceStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            mViewHolder.mScenicTicketPriceTv.setText(sp);
            mViewHolder.mScenicTicketNameTv.setText(model.getTravelLvmamaProduce().getProduct_name());
            // Picasso's load rejects an empty string, so a blank image field becomes the literal
            // "empty" and the placeholder is left showing.
            String url = TextUtils.isEmpty(model.getTravelLvmamaProduce().getImages()) ? "empty" : model.getTravelLvmamaProduce().getImages();
            // NO_CACHE and NO_STORE skip Picasso's memory cache for both reading and writing, so
            // every bind fetches the image again.
            Picasso.with(App.getInstance()).load(url)
                    .placeholder(R.drawable.default_list_image)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .noFade().into(mViewHolder.mScenicTicketImg);
            // The captured position is the one this row was last updated with, so a recycled row
            // reports its current position.
            if (mOnItemClickLitener != null)
                mViewHolder.mScenicTicketImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickLitener.onItemClick(mViewHolder.mScenicTicketImg, position);
                    }
                });
        }


        class ViewHolder {
            @BindView(R.id.scenic_ticket_img)
            ImageView mScenicTicketImg;
            @BindView(R.id.scenic_ticket_price_tv)
            TextView mScenicTicketPriceTv;
            @BindView(R.id.scenic_ticket_name_tv)
            TextView mScenicTicketNameTv;

            /**
             * Kept so onUpdateViews can reach the row's layout params for the margin.
             */
            View itemView;

            ViewHolder(View view) {
                itemView = view;
                // Fills the @BindView fields from the row view through the generated binding
                // class.
                ButterKnife.bind(this, view);
            }
        }

    }

}
