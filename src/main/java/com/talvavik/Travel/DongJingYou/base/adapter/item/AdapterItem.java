package com.talvavik.Travel.DongJingYou.base.adapter.item;

import android.support.annotation.LayoutRes;
import android.view.View;

/**
 * Supplies one item's layout id and fills its views; onUpdateViews receives the item data and its
 * position in the list.
 */
public interface AdapterItem<T> {
    /**
     * 返回Item的布局文件Layout的ID
     */
    @LayoutRes
    int getLayoutResId();

    /**
     * 之执行一次 findViewById
     *
     * @param itemView 这是parent的LayoutInflater 而获得的Layout实例
     */
    void onBindViews(View itemView);

    /**
     * 装载视图控件Views，设置View中的监听等
     */
    void onSetViews();

    /**
     * 重新构建Items
     *
     * @param t        对应构建的实体
     * @param position 根据Set的顺序position累加
     */
    void onUpdateViews(T t, int position);
}
