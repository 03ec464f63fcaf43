/*
 * Shows the user's orders requested with status 3 in a pull-to-refresh list, page by page, and
 * lets each row act on its order. initView wires pull-down to loadData, which replaces the
 * adapter's items with the first page, and pull-up to loadMore, which appends the page at
 * loadMoreUrl; both read and update the shared currentPage, pageCount and loadMoreUrl. Row buttons
 * call orderAction or open other screens. Successful actions, and results with code 201, call
 * loadData again, so the list is rebuilt from page one after such a change.
 */
package com.talvavik.Travel.DongJingYou.online.me.order;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.base.App;
import com.talvavik.Travel.DongJingYou.base.BaseFragment;
import com.talvavik.Travel.DongJingYou.base.adapter.CommonAdapter;
import com.talvavik.Travel.DongJingYou.base.adapter.item.AdapterItem;
import com.talvavik.Travel.DongJingYou.net.HttpConstant;
import com.talvavik.Travel.DongJingYou.online.me.order.bean.OrderDetailBean;
import com.talvavik.Travel.DongJingYou.online.me.order.bean.OrderListBean;
import com.talvavik.Travel.DongJingYou.online.scenicticket.ConfirmPayActivity;
import com.talvavik.Travel.DongJingYou.utils.Tools;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ForUseFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    @BindView(R.id.list_pl)
    PullToRefreshListView listPl;
    private MyOrderAdapter myOrderAdapter;
    /**
     * Page number of the last response; it starts at 1 so that, with pageCount also 1, a pull-up
     * before any load reports that there is no more data.
     */
    private int currentPage = 1;
    /**
     * Total pages reported by the server's meta block; a pull-up loads more only while currentPage
     * is below it.
     */
    private int pageCount = 1;
    /**
     * Next-page address taken from the response links; it is null until a response with more than
     * one page arrives.
     */
    private String loadMoreUrl;

    public static ForUseFragment newInstance() {
        ForUseFragment fragment = new ForUseFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_ordedr;
    }

    @Override
    protected void initView() {
        // BOTH enables the pull-down gesture (reload from page one) and the pull-up gesture (next
        // page); the listener below handles each.
        listPl.setMode(PullToRefreshBase.Mode.BOTH);
        myOrderAdapter = new MyOrderAdapter();
        listPl.setAdapter(myOrderAdapter);
        listPl.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: after a response with currentPage 2 and pageCount 3, pull-up calls
                // loadMore; once a response reports page 3 of 3, pull-up only shows the "no more
                // data" toast. onRefreshComplete is needed here because no request will end the
                // pull gesture.
                if (currentPage >= pageCount) {
                    doToast("没有更多数据了");
                    listPl.onRefreshComplete();
                } else {
                    loadMore();
                }

            }
        });
        // The click listener goes on the inner ListView returned by getRefreshableView, and clicks
        // arrive in this fragment's onItemClick.
        listPl.getRefreshableView().setOnItemClickListener(this);

    }

    @Override
    protected void loadData() {
        // Without a network this stops the refresh indicator and shows the error view;
        // onRetryLoadData calls back into this method.
        if (!Tools.isConnectNet(getContext())) {
            doToast(R.string.not_net_work);
            listPl.onRefreshComplete();
            showErrorMessage();
        } else {
            showLoading();
            String token = App.getInstance().sharedPreferencesFactory.getToken();
            // Posts the token and status 3 to the order-list endpoint built from BASE_URL, whereas
            // loadMore posts to the server-supplied next link instead.
            OkGo.post(HttpConstant.BASE_URL + HttpConstant.MY_ORDER_LIST)
                    .tag(this)
                    .params("token", token)
                    .params("status",3)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            // An empty body counts as no orders and shows the empty view.
                            if(TextUtils.isEmpty(s)){
                                showEmptyView();
                            }else {
                                listPl.onRefreshComplete();
                                showContent();
                                OrderListBean orderListBean = JSON.parseObject(s, OrderListBean.class);
                                if (orderListBean != null) {
                                    OrderListBean.MetaBean metaBean = orderListBean.get_meta();
                                    if (metaBean != null) {
                                        // Meta values overwrite the paging state, so each reload
                                        // resets it to the page the server returns.
                                        currentPage = metaBean.getCurrentPage();
                                        pageCount = metaBean.getPageCount();
                                    }

                                    // Only a multi-page result has its next link read here; with
                                    // one page, currentPage equals pageCount, so the pull-up check
                                    // never calls loadMore.
                                    if (pageCount > 1) {
                                        loadMoreUrl = orderListBean.get_links().getNext().getHref();

                                    }
                                    List<OrderListBean.ItemsBean> itemsBeanList = orderListBean.getItems();
                                    // setData replaces the adapter's items rather than appending,
                                    // which is what makes a pull-down or any reload start again
                                    // from the first page.
                                    myOrderAdapter.setData(itemsBeanList);
                                    myOrderAdapter.notifyDataSetChanged();

                                }
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            // Ends the pull gesture before showing the empty view so the list does
                            // not stay in its refreshing state.
                            listPl.onRefreshComplete();
                            super.onError(call, response, e);
                            showEmptyView();
                        }
                    });
        }
    }

    @Override
    protected void onRetryLoadData() {
        loadData();
    }

    @Override
    protected View getContentView() {
        return listPl;
    }

    /**
     * Fetches the page at loadMoreUrl and appends it; a pull-up reaches it only while currentPage
     * is below pageCount.
     */
    protected void loadMore() {
        if (!Tools.isConnectNet(getContext())) {
            doToast(R.string.not_net_work);
            listPl.onRefreshComplete();
        } else {
            showLoading();
            String token = App.getInstance().sharedPreferencesFactory.getToken();
            // The next link is used as the full URL, and the token and status 3 are sent again
            // with this new POST.
            OkGo.post(loadMoreUrl)
                    .tag(this)
                    .params("token", token)
                    .params("status",3)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            listPl.onRefreshComplete();
                            showContent();
                            OrderListBean orderListBean = JSON.parseObject(s, OrderListBean.class);
                            if (orderListBean != null) {
                                OrderListBean.MetaBean metaBean = orderListBean.get_meta();
                                if (metaBean != null) {
                                    currentPage = metaBean.getCurrentPage();
                                    pageCount = metaBean.getPageCount();
                                    // The next link is read only while pages remain; with
                                    // currentPage 3 of 3, loadMoreUrl keeps the earlier link, but
                                    // the pull-up check stops any further call.
                                    if (pageCount > 1 && currentPage < pageCount) {
                                        loadMoreUrl = orderListBean.get_links().getNext().getHref();
                                    }
                                }

                                List<OrderListBean.ItemsBean> itemsBeanList = orderListBean.getItems();
                                // addData appends to the existing items, unlike setData in
                                // loadData.
                                myOrderAdapter.addData(itemsBeanList);
                                myOrderAdapter.notifyDataSetChanged();

                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            listPl.onRefreshComplete();
                            super.onError(call, response, e);
                            showEmptyView();
                        }
                    });
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked row's model comes from the AdapterView, and its order number is passed under
        // the key "oder_id" with request code 2000; onActivityResult reloads the list if that
        // screen returns result code 201.
        OrderListBean.ItemsBean itemsBean = (OrderListBean.ItemsBean) parent.getItemAtPosition(position);
        String order_num = itemsBean.getOrder_num();
        Bundle bundle = new Bundle();
        bundle.putString("oder_id", order_num);
        goToOthersForResult(OrderDetailActivity.class,bundle,2000);
    }

    /**
     * onCreateItem ignores its type argument, so every row is built by Item with the same layout.
     */
    class MyOrderAdapter extends CommonAdapter {
        @NonNull
        @Override
        public AdapterItem onCreateItem(Object type) {
            return new Item();
        }

        /**
         * onBindViews looks up the views once into a ViewHolder, and onUpdateViews fills them and
         * sets up the buttons from one ItemsBean each time a model is shown.
         */
        class Item implements AdapterItem {

            private ViewHolder viewHolder;

            @Override
            public int getLayoutResId() {
                return R.layout.item_myorder;
            }

            @Override
            public void onBindViews(View root) {
                // The holder is created once per row view and reused by every later onUpdateViews
                // call on that row.
                viewHolder = new ViewHolder(root);

            }

            @Override
            public void onSetViews() {

            }

            @Override
            public void onUpdateViews(Object model, int position) {

                // The model is cast to ItemsBean, so the adapter must hold only items from
                // OrderListBean.
                final OrderListBean.ItemsBean itemsBean = (OrderListBean.ItemsBean) model;
                String goodsName = itemsBean.getGoods_name();
                final String order_num = itemsBean.getOrder_num();
                String prodctName = itemsBean.getProduct_name();
                int sell_price = itemsBean.getSell_price();
                int status = itemsBean.getStatus();
                String visit_date = itemsBean.getVisit_date();
                int quantity = itemsBean.getQuantity();//数量
                //渲染视图
                viewHolder.titleTv.setText(prodctName);
                viewHolder.dateTv.setText(visit_date);
                viewHolder.orderNmberTv.setText(order_num);
                // Multiplication binds before string concatenation, so a sell price of 50 and a
                // quantity of 2 shows as "￥100"; both are ints, so the total is a whole number.
                viewHolder.orderPriceTv.setText("￥" + sell_price * quantity);
                //设置相关订单
                String statusS = "";
                // Each status case sets the label and what the two action buttons show and do;
                // statuses 4 to 7 hide both buttons, and a status outside 1 to 7 leaves the label
                // empty and the buttons as they were.
                switch (status) {
                    case 1://待付款
                        statusS = "待支付";
                        viewHolder.statusActionLeftTv.setText("取消订单");
                        viewHolder.statusActionRightTv.setText("继续支付");
                        viewHolder.statusActionRightTv.setBackgroundResource(R.drawable.shape_button_ff6862_fit);
                        viewHolder.statusActionRightTv.setTextColor(Color.parseColor("#ffffff"));
                        // The left button cancels the order through orderAction(1), and the right
                        // one opens ConfirmPayActivity.
                        viewHolder.statusActionLeftTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderAction(1, order_num);
                            }
                        });

                        viewHolder.statusActionRightTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                goToOthers(ConfirmPayActivity.class);

                            }
                        });
                        break;
                    case 2://已取消
                        statusS = "已取消";
                        viewHolder.statusActionLeftTv.setVisibility(View.GONE);
                        viewHolder.statusActionRightTv.setText("删除订单");
                        viewHolder.statusActionRightTv.setBackgroundResource(R.drawable.shape_button_ff6862);
                        viewHolder.statusActionRightTv.setTextColor(Color.parseColor("#ff6862"));
                        // Deletes the order through orderAction(2), which reloads the list on
                        // success.
                        viewHolder.statusActionRightTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderAction(2, order_num);
                            }
                        });

                        break;
                    case 3://待使用
                        statusS = "待使用";
                        viewHolder.statusActionLeftTv.setText("申请退款");
                        viewHolder.statusActionRightTv.setText("重收短信凭证");
                        viewHolder.statusActionRightTv.setBackgroundResource(R.drawable.shape_button_ff6862);
                        viewHolder.statusActionRightTv.setTextColor(Color.parseColor("#ff6862"));
                        // The refund screen gets the order number and the whole ItemsBean as a
                        // Serializable, under request code 2000, so a 201 result reloads the list.
                        viewHolder.statusActionLeftTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //申请退款
                                Bundle bundle = new Bundle();
                                bundle.putString("oder_id", order_num);
                                bundle.putSerializable("itembean",itemsBean);
                                goToOthersForResult(ApplyRefundActivity.class, bundle, 2000);


                            }
                        });

                        // Asks the server to resend the order's code through orderAction(3).
                        viewHolder.statusActionRightTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderAction(3, order_num);

                            }
                        });

                        break;
                    case 4://已结束
                        statusS = "已完成";
                        viewHolder.statusActionLeftTv.setVisibility(View.GONE);
                        viewHolder.statusActionRightTv.setVisibility(View.GONE);

                        break;
                    case 5://退款中
                        statusS = "退款审核中";
                        viewHolder.statusActionLeftTv.setVisibility(View.GONE);
                        viewHolder.statusActionRightTv.setVisibility(View.GONE);

                        break;
                    case 6://已退款
                        statusS = "已退款";
                        viewHolder.statusActionLeftTv.setVisibility(View.GONE);
                        viewHolder.statusActionRightTv.setVisibility(View.GONE);

                        break;
                    case 7://已过期
                        statusS = "已过期";
                        viewHolder.statusActionLeftTv.setVisibility(View.GONE);
                        viewHolder.statusActionRightTv.setVisibility(View.GONE);
                        break;

                }
                viewHolder.statusTv.setText(statusS);


            }

            /**
             * ButterKnife.bind fills these fields through
             * ForUseFragment$MyOrderAdapter$Item$ViewHolder_ViewBinding, which fails if any of
             * these ids is missing from the row view.
             */
            class ViewHolder {
                @BindView(R.id.title_tv)
                TextView titleTv;
                @BindView(R.id.date_tag)
                TextView dateTag;
                @BindView(R.id.date_tv)
                TextView dateTv;
                @BindView(R.id.date_rl)
                RelativeLayout dateRl;
                @BindView(R.id.order_nmber_tag)
                TextView orderNmberTag;
                @BindView(R.id.order_nmber_tv)
                TextView orderNmberTv;
                @BindView(R.id.order_nmber_rl)
                RelativeLayout orderNmberRl;
                @BindView(R.id.order_price_tag)
                TextView orderPriceTag;
                @BindView(R.id.order_price_tv)
                TextView orderPriceTv;
                @BindView(R.id.order_price_rl)
                RelativeLayout orderPriceRl;
                @BindView(R.id.status_tv)
                TextView statusTv;
                @BindView(R.id.status_action_right_tv)
                TextView statusActionRightTv;
                @BindView(R.id.status_action_left_tv)
                TextView statusActionLeftTv;
                @BindView(R.id.status_rl)
                RelativeLayout statusRl;

                ViewHolder(View view) {
                    ButterKnife.bind(this, view);
                }
            }
        }
    }


    /**
     * Maps an action code to an endpoint path (1 cancel, 2 delete, 3 resend code, 4 apply refund)
     * and posts the token and order number to it. On success the whole list is reloaded through
     * loadData, so the row shows the server's new status.
     */
    public void orderAction(int action, final String order_num) {
        String actionUrl = "";
        switch (action) {
            case 1:
                actionUrl = HttpConstant.CANCEL_ORDER;
                break;
            case 2:
                actionUrl = HttpConstant.DEL_ORDER;
                break;
            case 3:
                actionUrl = HttpConstant.RESEND_CODE;
                break;
            case 4:
                actionUrl = HttpConstant.APPLY_REFUND;
                break;
        }

        // Without a network the empty view is shown and no request is sent.
        if (!Tools.isConnectNet(getContext())) {
            doToast(R.string.not_net_work);
            showEmptyView();
        } else {
            showLoading();
            String token = App.getInstance().sharedPreferencesFactory.getToken();
            OkGo.post(HttpConstant.BASE_URL + actionUrl)
                    .tag(this)
                    .params("token", token)
                    .params("order_num", order_num)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            showContent();
                            final OrderDetailBean detailBean = JSON.parseObject(s, OrderDetailBean.class);

                            loadData();

                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            showEmptyView();
                        }
                    });

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any screen returning 201 triggers a reload, whatever
        // its request code.
        if(resultCode == 201){
            //刷新列表
            loadData();
        }
    }
}
