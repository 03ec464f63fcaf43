/*
 * Backs a ListView with a list of T, asking the subclass's onCreateItem for an AdapterItem that
 * inflates, binds and updates each row. New rows bind their views once and are tagged with their
 * item. Recycled rows reuse that tagged item and only get onUpdateViews.
 */
package com.talvavik.Travel.DongJingYou.base.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talvavik.Travel.DongJingYou.base.adapter.item.AdapterItem;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter whose rows are AdapterItems. It keeps the caller's list itself (addData
 * appends into it); a null list is an empty one.
 */
public abstract class CommonAdapter<T> extends BaseAdapter implements IAdapter<T> {
    private List<T> mDataList;

    public CommonAdapter() {
        this(null);
    }

    public CommonAdapter(List<T> data) {
        mDataList = data;
    }

    @Override
    public void setData(List<T> data) {
        mDataList = data;
        notifyDataSetChanged();
    }

    /**
     * Appends without calling notifyDataSetChanged, so the caller must notify. A null argument
     * does nothing, and a null list is replaced by a new ArrayList first.
     */
    public void addData(List<T> data) {
        if (data == null) {
            return;
        }
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        mDataList.addAll(data);
    }

    @Override
    public List<T> getData() {
        return mDataList;
    }

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public T getItem(int position) {
        // Has no null guard, but with a null list getCount is 0, so ListView never asks for a
        // position.
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItemType(T t) {
        // Returns the same value for every row, so onCreateItem always receives -1 unless a
        // subclass overrides this.
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdapterItem<T> item;
        if (convertView == null) {
            item = onCreateItem(getItemType(getItem(position)));
            convertView = LayoutInflater.from(parent.getContext()).inflate(item.getLayoutResId(), parent, false);
            convertView.setTag(item);
            item.onBindViews(convertView);
            item.onSetViews();
        } else {
            item = (AdapterItem<T>) convertView.getTag();
        }
        item.onUpdateViews(getItem(position), position);
        return convertView;
    }

    @NonNull
    @Override
    public abstract AdapterItem<T> onCreateItem(Object type);
}
