package com.talvavik.Travel.DongJingYou.base.adapter;

import android.support.annotation.NonNull;

import com.talvavik.Travel.DongJingYou.base.adapter.item.AdapterItem;

import java.util.List;

/**
 * Contract for list adapters: getItemType picks a view type for each item, onCreateItem turns that
 * type into an AdapterItem, and setData takes a non-null list.
 */
interface IAdapter<T> {

    /**
     * 设置数据集合
     *
     * @param data the new data
     */
    void setData(@NonNull List<T> data);

    /**
     * 获取数据集合
     *
     * @return the data
     */
    List<T> getData();

    /**
     * 根据位置获取Item数据
     *
     * @param position the position of show item
     * @return the item data by position
     */
    T getItem(int position);

    /**
     * 获取每个Item需要的ViewType类型
     *
     * @return the type of item
     */
    Object getItemType(T item);

    /**
     * 根据ViewType生成Item实现类
     *
     * @param type the type of item
     * @return the implements of item adapter
     */
    @NonNull
    AdapterItem<T> onCreateItem(Object type);
}
