/*
 * Backs a RecyclerView with a list of T. onCreateViewHolder asks onCreateItem for an AdapterItem,
 * inflates its layout, binds and sets its views once, and wraps both in an RcvAdapterItem.
 * onBindViewHolder then only passes the entry at each position to onUpdateViews.
 */
package com.talvavik.Travel.DongJingYou.base.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvavik.Travel.DongJingYou.base.adapter.item.AdapterItem;

import java.util.List;

/**
 * RecyclerView adapter whose rows are AdapterItems; a null list is an empty one.
 */
public abstract class CommonRcvAdapter<T> extends RecyclerView.Adapter<CommonRcvAdapter.RcvAdapterItem> implements IAdapter<T> {
    private List<T> mDataList;

    public CommonRcvAdapter(List<T> data) {
        mDataList = data;
    }

    @Override
    public void setData(List<T> data) {
        mDataList = data;
        // Replaces the list reference rather than copying it, and redraws every row.
        notifyDataSetChanged();
    }

    @Override
    public List<T> getData() {
        return mDataList;
    }

    @Override
    public T getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public Object getItemType(T t) {
        return -1;
    }

    @Override
    public RcvAdapterItem onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from RecyclerView's getItemViewType, which is 0 for every position unless
        // a subclass overrides it, and is boxed to an Integer here.
        AdapterItem<T> item = onCreateItem(viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(item.getLayoutResId(), parent, false);
        item.onBindViews(view);
        item.onSetViews();
        return new RcvAdapterItem(view, item);
    }

    @Override
    public void onBindViewHolder(RcvAdapterItem holder, int position) {
        holder.item.onUpdateViews(getItem(position), position);
    }

    @NonNull
    @Override
    public abstract AdapterItem<T> onCreateItem(Object type);

    public static class RcvAdapterItem extends RecyclerView.ViewHolder {
        /**
         * The AdapterItem that owns this holder's views, kept as a raw type so onBindViewHolder
         * can hand it any T.
         */
        final AdapterItem item;

        RcvAdapterItem(View itemView, AdapterItem item) {
            super(itemView);
            this.item = item;
        }
    }
}
