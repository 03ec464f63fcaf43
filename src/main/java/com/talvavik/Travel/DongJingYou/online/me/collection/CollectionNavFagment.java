/*
 * Shows the user's saved scenic spots (request type 1) in a list that pages on pull-up. Tapping a
 * row opens its detail page; in edit mode the user ticks rows and deletes them on the server.
 * loadData posts with no page parameter and replaces the adapter's list through setData, which
 * also resets the page counter. loadPagerData asks for page pagerListNum with 5 per page and
 * appends the rows. CollectionActivity switches modes through setEditMode, and the selection lives
 * on each ItemsBean, where delCllection reads it and removes rows only after the server answers
 * status "1".
 */
package com.talvavik.Travel.DongJingYou.online.me.collection;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.base.App;
import com.talvavik.Travel.DongJingYou.base.BaseFragment;
import com.talvavik.Travel.DongJingYou.base.ConstantUtil;
import com.talvavik.Travel.DongJingYou.base.adapter.CommonAdapter;
import com.talvavik.Travel.DongJingYou.base.adapter.item.AdapterItem;
import com.talvavik.Travel.DongJingYou.entity.CollectionNavBean;
import com.talvavik.Travel.DongJingYou.entity.ResponseBase;
import com.talvavik.Travel.DongJingYou.net.HttpConstant;
import com.talvavik.Travel.DongJingYou.online.home.HotScenicDetailActivity;
import com.talvavik.Travel.DongJingYou.utils.DensityUtil;
import com.talvavik.Travel.DongJingYou.utils.LogUtils;
import com.talvavik.Travel.DongJingYou.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 导航收藏
 */
public class CollectionNavFagment extends BaseFragment implements ICanEditMode {


    @BindView (R.id.list_pl)
    PullToRefreshListView listPl;

    /**
     * Holds the response from the last full load. Item clicks and loadPagerData's page-count check
     * read it, and appended pages never replace it.
     */
    private CollectionNavBean mCollectionNavBean;

    /**
     * The fragment's copy of the edit state: taps open the detail page only while it is false, and
     * the row adapter also reads it when deciding whether to reload thumbnails.
     */
    private boolean isEditMode;
    private NavAdapter navAdapter;
    @BindView (R.id.del_tv)
    TextView delTv;
    /**
     * The list that setData hands to the adapter; delCllection scans it for ticked rows and
     * removes them from it. It is null until a load returns items.
     */
    private List<CollectionNavBean.ItemsBean> items;
    /**
     * Next page number to request. It starts at ConstantUtil.initPagerCount, grows by one only
     * after a page loads, and goes back to the start when the first page loads again.
     */
    private int pagerListNum = ConstantUtil.initPagerCount;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collection_nav;
    }

    @Override
    protected void initView() {
        //初始化适配器
        navAdapter = new NavAdapter();
        listPl.setAdapter(navAdapter);
        // Only pulling from the end is enabled, so a gesture in this mode fires onPullUpToRefresh
        // and appends the next page.
        listPl.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
//        去掉滚动时的缓存背景色
        listPl.getRefreshableView().setCacheColorHint(0);
        // 上拉加载的提示文字
        listPl.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_label));
        listPl.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_label));
        listPl.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.refreshing_label));
        //初始化监听下拉加载的事件
        listPl.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            // Reachable only in a mode that allows pulling from the start; it reloads through
            // loadData, whose setData resets the page counter.
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //下拉刷新执行
                loadData();
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {//上拉刷新执行

                loadPagerData();
            }
        });
        listPl.setOnItemClickListener (new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In edit mode a tap does nothing here; rows are ticked through their check area
                // instead.
                if (!isEditMode) {
                    Bundle bundle = new Bundle();
                    // The click position is one more than the item index, so the first item
                    // arrives as position 1 and reads getItems().get(0).
                    bundle.putString ("scenic_id",
                            mCollectionNavBean.getItems().get(position -1).getTravelScenic().getId());
                    goToOthers (HotScenicDetailActivity.class, bundle);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        App.getInstance().sharedPreferencesFactory.getCity();
        //网络不可用
        if(!Tools.isConnectNet(getContext())){
            doToast(R.string.not_net_work);
            showErrorMessage();
        }else{
            showLoading();
            String token = App.getInstance().sharedPreferencesFactory.getToken();
            // Same endpoint, token and type as loadPagerData, but with no page query, so this
            // returns the server's default first page.
            OkGo.post(HttpConstant.BASE_URL + HttpConstant.MINE_COLLECTION)
                    .tag(this)
                    .params ("token", token)
                    .params ("type", 1)
                    .execute (new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            // An empty body is treated as having no collections, and the empty
                            // view is shown.
                            if (TextUtils.isEmpty(s)) {
                                showEmptyView();
                            } else {
                                listPl.onRefreshComplete();
                                showContent ();
                                // Stored before setData because item clicks and paging read this
                                // response later.
                                mCollectionNavBean = JSON.parseObject(s, CollectionNavBean.class);
                                setData(mCollectionNavBean);

                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            // A failed full load shows the empty view, not the error view.
                            super.onError ( call, response, e );
                            listPl.onRefreshComplete();
                            showEmptyView ();
                        }
                    });
        }

    }

    @Override
    protected View getContentView() {
        return listPl;
    }

    @Override
    protected void onRetryLoadData() {
        loadData ();
    }

//    得到的数据
    private  void setData(CollectionNavBean collectionNavBean){
        // When the bean or its items are null, nothing changes and the list keeps its previous
        // rows and page counter.
        if (collectionNavBean != null) {
            items = collectionNavBean.getItems();
            if (items != null ) {
                //更新适配器的数据
                navAdapter.setData(items);
                //通知刷新
                navAdapter.notifyDataSetChanged();
                pagerListNum = ConstantUtil.initPagerCount;

            }
        }
    }

    //在collectionActivity中进行的回调
    @Override
    public void setEditMode(boolean isEditMode) {
        // Pulling is turned off while editing, so no page can be appended while rows are being
        // ticked; leaving edit mode restores pull-up paging.
        if (isEditMode) {
            listPl.setMode(PullToRefreshBase.Mode.DISABLED);
            delTv.setVisibility(View.VISIBLE);
        } else {
            listPl.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            delTv.setVisibility(View.GONE);
        }
        // The fragment flag guards item clicks, while the adapter keeps its own flag for drawing
        // the check boxes.
        this.isEditMode = isEditMode;
        navAdapter.setEditMode(isEditMode);
    }
    //加载下一页数据
    private void loadPagerData() {
        String token = App.getInstance().sharedPreferencesFactory.getToken();
        // Nothing is requested until loadData has stored a response that has _meta.
        if(mCollectionNavBean != null && mCollectionNavBean.get_meta() != null){
            //如果超过了最大的界限就不去请求接口
            if (pagerListNum>Integer.valueOf(mCollectionNavBean.get_meta().getPageCount())) {
                listPl.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.set_pull_label));
                listPl.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.set_pull_label));
                listPl.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.refreshing_label));
                listPl.onRefreshComplete();
                doToast(R.string.set_pull_label);
            }else {
                if (!Tools.isConnectNet (baseActivity)) {
                    doToast(R.string.not_net_work);
                    listPl.onRefreshComplete();
                } else {
                    // The page number and a page size of 5 go in the query string, while token and
                    // type go as form parameters; for example pagerListNum 2 gives
                    // "...?page=2&per-page=5".
                    String str_post = HttpConstant.BASE_URL + HttpConstant.MINE_COLLECTION +
                            "?page=" + (pagerListNum) + "&per-page=5";

                    OkGo.post (str_post)
                            .tag(this)
                            .params ("token", token)
                            .params ("type", 1)
                            .execute (new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    LogUtils.i (s);
                                    // The counter advances only after a non-empty response, so a
                                    // failed request leaves the same page to be asked for again.
                                    if (!TextUtils.isEmpty(s)) {

                                        CollectionNavBean collectionNavBean = JSON.parseObject (s, CollectionNavBean.class);
                                        // This page's rows are appended to the adapter.
                                        // mCollectionNavBean still holds the first response, so
                                        // its _meta page count is the one checked above.
                                        List<CollectionNavBean.ItemsBean> items = collectionNavBean.getItems ();
                                        navAdapter.addData (items);
                                        navAdapter.notifyDataSetChanged ();
                                        listPl.onRefreshComplete ();
                                        pagerListNum = pagerListNum+1;


                                    } else {
                                        listPl.onRefreshComplete();
                                    }
                                }

                                @Override
                                public void onError(Call call, Response response, Exception e) {
                                    super.onError ( call, response, e );
                                    listPl.onRefreshComplete();
                                    // pagerListNum is unchanged on failure, so the next pull-up
                                    // asks for the same page.
                                    doToast(R.string.not_net_work);
                                }
                            });
                }

            }
        }

    }

//    删除选中的收藏
    @OnClick(R.id.del_tv)
    public void onClick(){
        // Deletion runs only after the user confirms in the dialog.
        showDialog("确定删除收藏？",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                delCllection();
            }
        });
    }
//    删除选项
    private  void delCllection(){
        //网络不可用
        if(!Tools.isConnectNet(getContext())){
            doToast(R.string.not_net_work);
            showEmptyView();
        }else{
            // rids becomes an array of the ticked ids, for example "[12,15]" when ids 12 and 15
            // are ticked, or "[]" when none are ticked or items is null.
            StringBuilder rids = new StringBuilder();
            showLoading();
            rids.append("[");
            // copyList holds the ticked beans as they are when the request is sent, so a row
            // ticked later is not removed by this reply.
            final List<CollectionNavBean.ItemsBean> copyList = new ArrayList<>();
            for (int i = 0; items != null && i < items.size(); i++) {
                CollectionNavBean.ItemsBean itemsBean = items.get (i);
                boolean selected = itemsBean.isSelected();
                if (selected) {
                    copyList.add(itemsBean);
                    String id = itemsBean.getId();
                    rids.append(id+",");
                }
            }
            //去掉末尾的逗号
            if (rids.charAt(rids.length() - 1) == ',') {
                rids.deleteCharAt(rids.length() - 1);
            }
            rids.append("]");
            String s = rids.toString();
            String token = App.getInstance().sharedPreferencesFactory.getToken();
            OkGo.post(HttpConstant.BASE_URL + HttpConstant.TRAVEL_COLLECT_DEL)
                    .tag(this)
                    .params ("token", token)
                    .params ("type", 2)
                    .params ("rids",s)
                    .execute (new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                                // showContent runs first so the loading view is cleared even when
                                // the server refuses the delete.
                                showContent ();
                                // Rows are removed only on success; on error or a refusal (status
                                // other than "1") items is left as it was. removeAll matches by equals.
                                ResponseBase responseBase = JSON.parseObject(s, ResponseBase.class);
                                if (responseBase == null || !"1".equals(responseBase.getStatus())) {
                                    doToast(responseBase == null ? getString(R.string.service_data_error) : responseBase.getMsg());
                                    return;
                                }
                                items.removeAll(copyList);
                                navAdapter.notifyDataSetChanged();
                                doToast(R.string.del_success);
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError ( call, response, e );
                            // A failed delete request replaces the list with the empty view.
                            showEmptyView ();
                        }
                    });
        }

    }

    /**
     * Draws the collection rows. It starts with no data (super(null)), and each Item caches its
     * row's ViewHolder and the item whose thumbnail it last loaded.
     */
    class NavAdapter extends CommonAdapter {
        /**
         * The adapter's own edit flag; the check area is visible only while it is true.
         */
        private boolean isEidtMode;
        /**
         * Set when the edit mode switches and cleared when the last row is bound; while it is set,
         * rows that still show the same item are redrawn without reloading thumbnails.
         */
        private boolean isFrshData = false;

        protected NavAdapter() {
            super(null);
        }
        @Override
        @NonNull
        public AdapterItem onCreateItem(Object type) {
            // Each call returns a new Item, whose onBindViews stores the row's ViewHolder for
            // onUpdateViews to use.
            return new Item();
        }
        class Item implements AdapterItem {

        private ViewHolder viewHolder;
        /** The item whose thumbnail this row view was last given. */
        private Object thumbModel;
        @Override
        public int getLayoutResId() {
            return R.layout.item_collection_nav;
        }

        @Override
        public void onBindViews(View root) {
            // The row's views are bound once here, so onUpdateViews only reads the cached holder.
            viewHolder = new ViewHolder(root);
        }

        @Override
        public void onSetViews() {

        }

            @Override
            public void onUpdateViews(Object model, final int position) {
                //编辑模式下显示选择框
                if (isEidtMode) {
                    viewHolder.checkDelRl.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.checkDelRl.setVisibility(View.GONE);
                }
                // The cast requires every model in this adapter to be a
                // CollectionNavBean.ItemsBean.
                final CollectionNavBean.ItemsBean itemsBeans = (CollectionNavBean.ItemsBean) model;
                //得到内部的bean
                CollectionNavBean.ItemsBean.TravelScenicBean travelScenic = itemsBeans.getTravelScenic();
                // The icon follows the bean's selected flag, which persists across redraws and is
                // the flag delCllection reads.
                boolean isSelected = itemsBeans.isSelected();
                if (isSelected) {
                    viewHolder.checkDelIv.setImageResource(R.drawable.icon_my_collection);
                } else {
                    viewHolder.checkDelIv.setImageResource(R.drawable.icon_not_select);
                }
                // When the bean has no travelScenic, only the check area is updated.
                if(travelScenic != null) {
                    //标题
                    String title = travelScenic.getTitle();
                    //地址
                    String address = travelScenic.getAddress();
//                    距离
                    String scenicDistance = travelScenic.getDistance();
                    //价格
                    String scenicPrice = travelScenic.getPrice();
                    // A level of "0" clears the badge text and background; level 5 shows "5A景区" on
                    // the badge background.
                    String level = String.valueOf(travelScenic.getLevel());
                    if (level.equals("0")) {
                        viewHolder.levelTv.setText("");
                        viewHolder.levelTv.setBackground(null);
                    } else {
                        viewHolder.levelTv.setText(level + "A景区");
                        viewHolder.levelTv.setBackgroundResource(R.drawable.bg_scenic_ticket_level);
                    }
                    if (!TextUtils.isEmpty(scenicPrice)) {
                        // Example: price "80" gives "￥80 元起". The last "元" is at index 4, so "￥80
                        // " (indices 0 to 3) is drawn at 12sp in color and bold, and "元起" at 10sp.
                        String infoPrice = String.format("%1$s %2$s", "￥" + scenicPrice, "元起");
                        int index = infoPrice.lastIndexOf("元");

                        SpannableStringBuilder builder = new SpannableStringBuilder(infoPrice);
                        //设置字号
                        builder.setSpan(new AbsoluteSizeSpan(DensityUtil.sp2px(App.getInstance(), 12)),
                                0, index,
                                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        //设置颜色
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#ff7362"));
                        builder.setSpan(colorSpan, 0, index,
                                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        //设置粗体
                        StyleSpan what = new StyleSpan(Typeface.BOLD);
                        builder.setSpan(what, 0, index,
                                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        //"元起"使用小字号
                        builder.setSpan(new AbsoluteSizeSpan(DensityUtil.sp2px(App.getInstance(), 10)),
                                index, infoPrice.length(),
                                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        viewHolder.scenicPrice.setText(builder);
                    } else {
                        // An empty or null price is set as it is, leaving the field blank.
                        viewHolder.scenicPrice.setText(scenicPrice);
                    }
                    if (!TextUtils.isEmpty(scenicDistance)) {
                        //                对距离进行处理
                        Float aFloat = Float.valueOf(scenicDistance);
                        Float distance = (float) Math.round(aFloat) / 1000F;
                        String str = String.format("%.2f", distance);
                        viewHolder.scenicDistanceTv.setText(str + "km");
                    } else {
                        viewHolder.scenicDistanceTv.setText("");
                    }
                    viewHolder.addressTv.setText(address);
                    viewHolder.nameTv.setText(title);
                    // Picasso.load rejects an empty path, so a missing thumb is replaced by a
                    // non-empty string and the placeholder remains on the row.
                    String newThumb;
                    if (TextUtils.isEmpty(travelScenic.getThumb())) {
                        newThumb="empty";
                    } else {
                        newThumb = travelScenic.getThumb();
                    }


                    // isEditMode here is the fragment's field, not the adapter's isEidtMode. A
                    // thumbnail loads when the row shows a different item than before, or when no
                    // mode-switch redraw is pending and the fragment is not editing. Toggling the
                    // mode or ticking rows in edit mode keeps the image already shown.
                    if((!isFrshData&&!isEditMode) || model != thumbModel){//非刷新且非编辑模式时，或行换了数据时加载图片
                        thumbModel = model;
                        Picasso.with(getContext())
                                .load(newThumb)
                                .placeholder(R.drawable.default_list_image)
                                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                                .noFade()
                                .into(viewHolder.imageIv);
                    }
                }

                //点击事件
                viewHolder.checkDelRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemsBeans.setSelected(!itemsBeans.isSelected());
                        notifyDataSetChanged();
                    }
                });
                //如果刷新了，则改成原始状态
                if (position == getCount()-1) {
                    isFrshData = false;
                }
            }
            class ViewHolder {
                @BindView (R.id.image_iv)
                ImageView imageIv;
                @BindView (R.id.level_tv)
                TextView levelTv;
                @BindView (R.id.name_tv)
                TextView nameTv;
                @BindView (R.id.address_tv)
                TextView addressTv;
                @BindView (R.id.check_del_rl)
                RelativeLayout checkDelRl;
                @BindView (R.id.check_del_iv)
                ImageView checkDelIv;
                @BindView (R.id.scenic_ticket_price_tv)
                TextView scenicPrice;
                @BindView (R.id.scenic_distance_tv)
                TextView scenicDistanceTv;
                /**
                 * ButterKnife.bind fills the fields above from the row view by their ids.
                 */
                ViewHolder(View view) { ButterKnife.bind(this, view);}
            }
    }
        /**
         * Called from the fragment's setEditMode. isFrshData is set before notifyDataSetChanged so
         * the redraw that shows or hides the check boxes keeps the thumbnails in place.
         */
        public void setEditMode(boolean eidtMode) {
            isEidtMode = eidtMode;
            isFrshData = true;
            notifyDataSetChanged();
        }
    }

}
