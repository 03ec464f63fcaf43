/*
 * Feeds a RecyclerView with one row per LVProviderBean, inflating item_home_recycleview and
 * keeping its RoundedImageView in a ViewHolder. Binding a row does not fill the image; it only
 * attaches a click handler that reports the image view and the row position to a caller-registered
 * OnItemClickLitener.
 */
package com.talvavik.Travel.DongJingYou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.makeramen.roundedimageview.RoundedImageView;
import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.entity.HomeBanner;

import java.util.List;

/**
 * 文 件 名：GalleryAdapter
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private int selectPosition = 0;
    private List<HomeBanner.DataBean.LVProviderBean> mDatas;

    private Context context;
    public GalleryAdapter(Context context, List<HomeBanner.DataBean.LVProviderBean> datas)
    {
        // The inflater is taken once from the given context and reused for every row created.
        mInflater = LayoutInflater.from(context);
        mDatas = datas;
        this.context = context;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        RoundedImageView mImg;

        public ViewHolder(View itemView)
        {
            super(itemView);
        }
    }

    @Override
    public int getItemCount()
    {
        // One row per list element; the list passed to the constructor is kept by reference, so it
        // must not be null.
        return mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder( ViewGroup viewGroup, int viewType) {
        View view = mInflater.inflate(
                R.layout.item_home_recycleview, viewGroup, false);
        final ViewHolder viewHolder = new ViewHolder(view);

        // The image view is looked up once per holder here, so later binds of a recycled holder
        // reuse it without another search.
        viewHolder.mImg = (RoundedImageView) view
                .findViewById(R.id.recyclerview_item_img);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        // The handler is attached only if a listener was registered before this row was bound;
        // rows bound earlier keep whatever they had.
        if (mOnItemClickLitener != null){
            viewHolder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured at bind time, e.g. a holder bound at i = 2
                    // reports 2 until it is bound again.
                    mOnItemClickLitener.onItemClick(viewHolder.mImg, i);
                }
            });
        }
    }
}
