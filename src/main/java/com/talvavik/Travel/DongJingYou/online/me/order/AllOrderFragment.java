/*
 * Shows the user's orders in a pull-to-refresh list, fetching the first page on pull-down and
 * following the server's next-page link on pull-up. loadData hands page one to the adapter and
 * records currentPage, pageCount and loadMoreUrl; loadMore appends the next page and moves those
 * same fields forward, so pulling up depends on an earlier successful loadData. Each row's status
 * chooses its label and action buttons, which either call orderAction or open the payment, detail
 * or refund screens. orderAction posts the order number and then reloads page one, as does any
 * screen returning result code 201.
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

/**
 * Implements the item-click listener itself so that initView can register the fragment on the
 * list's inner ListView.
 */
public class AllOrderFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    @BindView(R.id.list_pl)
    PullToRefreshListView listPl;
    /**
     * Page number of the last page loaded and the total page count, both read from the response's
     * _meta block; starting both at 1 means a pull-up before any response only shows the no-more
     * toast.
     */
    private int currentPage = 1;
    private int pageCount = 1;
    private MyOrderAdapter myOrderAdapter;
    /**
     * Next-page link from the last response; it is set only when there is more than one page, so
     * it stays null until such a response arrives.
     */
    private String loadMoreUrl;

    public static AllOrderFragment newInstance() {
        AllOrderFragment allOrderFragment = new AllOrderFragment();
        return allOrderFragment;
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
        // BOTH lets the list be pulled from the top, which reloads page one, and from the bottom,
        // which asks for the next page.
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
                // Once the last known page is shown no request is made; onRefreshComplete ends the
                // pull animation, which would otherwise stay on screen.
                if (currentPage >= pageCount) {
                    doToast(R.string.set_release_label);
                    listPl.onRefreshComplete();
                } else {
                    loadMore();
                }
            }
        });
        // parent.getItemAtPosition in onItemClick then reads the row model from this ListView's
        // adapter.
        listPl.getRefreshableView().setOnItemClickListener(this);
    }

    /**
     * Fetches page one; it runs on pull-down, on retry, after each successful order action and
     * after a 201 result.
     */
    @Override
    protected void loadData() {
        // Offline: the pull animation is ended and the error view shown, and no request is sent.
        if (!Tools.isConnectNet(getContext())) {
            doToast(R.string.not_net_work);
            listPl.onRefreshComplete();
            showErrorMessage();
        } else {
            showLoading();
            String token = App.getInstance().sharedPreferencesFactory.getToken();

            // Posts the stored token to the order-list endpoint.
            OkGo.<String>post(HttpConstant.BASE_URL + HttpConstant.MY_ORDER_LIST) // 请求方式和请求url
                    .tag(this) // 请求的 tag, 主要用于取消对应的请求
                    .params("token", token)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            // An empty body shows the empty view; this branch does not call
                            // onRefreshComplete.
                            if (TextUtils.isEmpty(s)){
                                showEmptyView();
                            }else {
                                listPl.onRefreshComplete();
                                showContent();
                                // fastjson maps the body onto OrderListBean; a null result or a
                                // missing _meta leaves the rows unchanged.
                                OrderListBean orderListBean = JSON.parseObject(s, OrderListBean.class);
                                if (orderListBean != null) {
                                    OrderListBean.MetaBean meta = orderListBean.get_meta();
                                    if (meta != null) {
                                        currentPage = meta.getCurrentPage();
                                        pageCount = meta.getPageCount();
                                        // The next link is read only when there is more than one
                                        // page, and _links and its next entry must then be
                                        // present.
                                        if (pageCount > 1) {
                                            loadMoreUrl = orderListBean.get_links().getNext().getHref();
                                        }
                                        List<OrderListBean.ItemsBean> items = orderListBean.getItems();
                                        // This page's items go to the adapter through setData,
                                        // while loadMore uses addData to add to the rows already
                                        // shown.
                                        myOrderAdapter.setData(items);
                                        myOrderAdapter.notifyDataSetChanged();
                                    }
                                }
                            }

                        }

                        // On failure the pull animation is ended before the base callback runs,
                        // then the empty view is shown.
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
    protected void onRetryLoadData() {
        loadData();
    }

    @Override
    protected View getContentView() {
        return listPl;
    }

    /**
     * Requests the page at loadMoreUrl and adds its items to the list; pull-up calls it only while
     * currentPage is below pageCount.
     */
    protected void loadMore() {
        if (!Tools.isConnectNet(getContext())) {
            doToast(R.string.not_net_work);
            listPl.onRefreshComplete();
        } else {
            showLoading();
            String token = App.getInstance().sharedPreferencesFactory.getToken();
            // loadMoreUrl is posted as it stands, without BASE_URL, because it is the href the
            // server returned.
            OkGo.<String>post(loadMoreUrl)
                    .tag(this)
                    .params("token", token)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            listPl.onRefreshComplete();
                            showContent();

                            OrderListBean orderListBean = JSON.parseObject(s, OrderListBean.class);
                            if (orderListBean != null) {
                                OrderListBean.MetaBean meta = orderListBean.get_meta();
                                if (meta != null) {
                                    currentPage = meta.getCurrentPage();
                                    pageCount = meta.getPageCount();
                                    // The link moves on only while pages remain: with pageCount 3,
                                    // page 2 stores the link to page 3, page 3 keeps the old link,
                                    // and the next pull-up stops at the currentPage check.
                                    if (pageCount > 1 && currentPage < pageCount) {
                                        loadMoreUrl = orderListBean.get_links().getNext().getHref();
                                    }
                                }
                                // The items are added whenever the body parsed, even if _meta was
                                // missing.
                                List<OrderListBean.ItemsBean> items = orderListBean.getItems();
                                myOrderAdapter.addData(items);
                                myOrderAdapter.notifyDataSetChanged();
                            }
                        }

                        // A failed next-page request also replaces the list with the empty view.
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
        // The row model comes from the adapter through the ListView, and its order number is sent
        // as oder_id to the detail screen with request code 200.
        OrderListBean.ItemsBean itemsBean = (OrderListBean.ItemsBean) parent.getItemAtPosition(position);
        String order_num = itemsBean.getOrder_num();

        Bundle bundle1 = new Bundle();
        bundle1.putString("oder_id", order_num);
        goToOthersForResult(OrderDetailActivity.class, bundle1, 200);
    }

    /**
     * Adapter whose onCreateItem returns a new Item whatever the type, so every row uses the same
     * item layout.
     */
    class MyOrderAdapter extends CommonAdapter {

        @NonNull
        @Override
        public AdapterItem onCreateItem(Object type) {
            return new Item();
        }

        /**
         * onBindViews creates the holder from the row view and onUpdateViews fills it from a
         * model, so onBindViews must run first or viewHolder is null.
         */
        class Item implements AdapterItem {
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

                /**
                 * ButterKnife.bind fills the annotated fields through the generated
                 * ViewHolder_ViewBinding class, which throws if the layout lacks a required id.
                 */
                ViewHolder(View view) {
                    ButterKnife.bind(this, view);
                }
            }

            private ViewHolder viewHolder;

            @Override
            public int getLayoutResId() {
                return R.layout.item_myorder;
            }

            @Override
            public void onBindViews(View view) {
                viewHolder = new ViewHolder(view);
            }

            @Override
            public void onSetViews() {

            }

            /**
             * Fills the row from an ItemsBean; for each handled status the visible buttons get new
             * listeners, so a click acts on this model's order.
             */
            @Override
            public void onUpdateViews(Object model, int position) {

                final OrderListBean.ItemsBean itemsBean = (OrderListBean.ItemsBean) model;
                itemsBean.getGoods_name();
                final String order_num = itemsBean.getOrder_num();
                String product_name = itemsBean.getProduct_name();
                int sell_price = itemsBean.getSell_price();
                int status = itemsBean.getStatus();
                final int id1 = itemsBean.getId();
                String visit_date = itemsBean.getVisit_date();
                int quantity = itemsBean.getQuantity();
                viewHolder.titleTv.setText(product_name);
                viewHolder.dateTv.setText(visit_date);
                viewHolder.orderNmberTv.setText(order_num);
                // The total is unit price times quantity in integer arithmetic, e.g. sell_price 50
                // and quantity 3 show ￥150.
                viewHolder.orderPriceTv.setText("￥" + sell_price * quantity);
                String statusS = "";
                // Status picks the label, the buttons and their actions; a value outside 1 to 7
                // leaves the label empty and changes no button.
                switch (status) {
                    case 1: //待支付
                        statusS = "待支付";
                        // Awaiting payment: the left button cancels through orderAction(1); the
                        // right one, filled with white text, opens ConfirmPayActivity.
                        viewHolder.statusActionLeftTv.setVisibility(View.VISIBLE);
                        viewHolder.statusActionRightTv.setVisibility(View.VISIBLE);
                        viewHolder.statusActionLeftTv.setText("取消订单");
                        viewHolder.statusActionRightTv.setText("继续支付");
                        viewHolder.statusActionRightTv.setBackgroundResource(R.drawable.shape_button_ff6862_fit);
                        viewHolder.statusActionRightTv.setTextColor(Color.parseColor("#ffffff"));

                        viewHolder.statusActionLeftTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderAction(1,order_num);
                            }
                        });
                        viewHolder.statusActionRightTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Bundle bundle1 = new Bundle();
                                // The payment screen gets the order's numeric id as text, e.g. id
                                // 42 becomes "42", not its order number.
                                bundle1.putString("id", id1 + "");
                                goToOthers(ConfirmPayActivity.class, bundle1);
                            }
                        });
                        break;
                    case 2://已取消
                        statusS = "已取消";
                        // Cancelled: only the right button shows, and it asks orderAction(2) to
                        // delete the order.
                        viewHolder.statusActionLeftTv.setVisibility(View.GONE);
                        viewHolder.statusActionRightTv.setVisibility(View.VISIBLE);
                        viewHolder.statusActionRightTv.setText("删除订单");
                        viewHolder.statusActionRightTv.setBackgroundResource(R.drawable.shape_button_ff6862);
                        viewHolder.statusActionRightTv.setTextColor(Color.parseColor("#ff6862"));
                        viewHolder.statusActionRightTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderAction(2,order_num);
                            }
                        });
                        break;
                    case 3://待使用
                        statusS = "待使用";
                        // Awaiting use: the left button opens the order detail for result code
                        // 200, and the right one asks orderAction(3) to resend the SMS voucher.
                        viewHolder.statusActionLeftTv.setVisibility(View.VISIBLE);
                        viewHolder.statusActionRightTv.setVisibility(View.VISIBLE);
                        viewHolder.statusActionLeftTv.setText("申请退款");
                        viewHolder.statusActionRightTv.setText("重收短信凭证");
                        viewHolder.statusActionRightTv.setBackgroundResource(R.drawable.shape_button_ff6862);
                        viewHolder.statusActionRightTv.setTextColor(Color.parseColor("#ff6862"));

                        viewHolder.statusActionLeftTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle1 = new Bundle();
                                bundle1.putString("oder_id", order_num);
                                // This compiles only because ItemsBean is Serializable; the detail
                                // screen gets the whole bean as well as oder_id.
                                bundle1.putSerializable("itembean", itemsBean);
                                goToOthersForResult(OrderDetailActivity.class, bundle1, 200);
                            }
                        });
                        viewHolder.statusActionRightTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderAction(3,order_num);
                            }
                        });
                        break;
                    case 4://已完成
                        statusS = "已完成";
                        // Completed orders, like expired ones in case 7, hide both buttons.
                        viewHolder.statusActionLeftTv.setVisibility(View.GONE);
                        viewHolder.statusActionRightTv.setVisibility(View.GONE);
                        break;
                    case 5://申请退款
                        statusS = "退款审核中";
                        // Refund under review, like refunded in case 6, shows one refund-details
                        // button that opens RefundDetailActivity with the order number and bean,
                        // not for a result.
                        viewHolder.statusActionLeftTv.setVisibility(View.GONE);
                        viewHolder.statusActionRightTv.setVisibility(View.VISIBLE);
                        viewHolder.statusActionRightTv.setBackgroundResource(R.drawable.shape_button_ff6862);
                        viewHolder.statusActionRightTv.setText("退款详情");
                        viewHolder.statusActionRightTv.setTextColor(Color.parseColor("#ff6862"));
                        viewHolder.statusActionRightTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle1 = new Bundle();
                                bundle1.putString("oder_id", order_num);
                                bundle1.putSerializable("itembean", itemsBean);
                                goToOthers(RefundDetailActivity.class, bundle1);
                            }
                        });
                        break;
                    case 6: //已退款
                        statusS = "已退款";
                        viewHolder.statusActionLeftTv.setVisibility(View.GONE);
                        viewHolder.statusActionRightTv.setVisibility(View.VISIBLE);
                        viewHolder.statusActionRightTv.setBackgroundResource(R.drawable.shape_button_ff6862);
                        viewHolder.statusActionRightTv.setText("退款详情");
                        viewHolder.statusActionRightTv.setTextColor(Color.parseColor("#ff6862"));
                        viewHolder.statusActionRightTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle1 = new Bundle();
                                bundle1.putString("oder_id", order_num);
                                bundle1.putSerializable("itembean", itemsBean);
                                goToOthers(RefundDetailActivity.class, bundle1);
                            }
                        });
                        break;
                    case 7://已过期
                        statusS = "已过期";
                        viewHolder.statusActionLeftTv.setVisibility(View.GONE);
                        viewHolder.statusActionRightTv.setVisibility(View.GONE);
                        break;
                }
                // Set after the switch so that every path, including an unknown status, writes the
                // label.
                viewHolder.statusTv.setText(statusS);

            }
        }
    }

    /**
     * Passes a count and title to the host activity, which must be a MyOrderActivity or the cast
     * throws ClassCastException.
     */
    public void setParentTile(int count, String title) {
        MyOrderActivity activity = (MyOrderActivity) getActivity();
        activity.setTitle(count, title);
    }
    /**
     * 订单操作
     *
     */
    public void orderAction(final int action,final String order_num) {
        // Action 1 to 4 chooses the endpoint path; any other action leaves url empty, so the post
        // goes to BASE_URL alone.
        String url = "";
        switch (action) {
            case 1: //取消订单
                url = HttpConstant.CANCEL_ORDER;
                break;
            case 2://删除订单
                url = HttpConstant.DEL_ORDER;
                break;
            case 3://重发短信凭证

                url = HttpConstant.RESEND_CODE;
                break;
            case 4://申请退款
                url = HttpConstant.APPLY_REFUND;
                break;
        }
        // Offline: a toast and the empty view, and no request is sent.
        if (!Tools.isConnectNet(getContext())) {
            doToast(R.string.not_net_work);
            showEmptyView();
        } else {
            showLoading();
            String token = App.getInstance().sharedPreferencesFactory.getToken();

            // Sends the token along with the order number of the row whose button was tapped.
            OkGo.<String>post(HttpConstant.BASE_URL + url) // 请求方式和请求url
                    .tag(this) // 请求的 tag, 主要用于取消对应的请求
                    .params("token", token)
                    .params("order_num", order_num)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {

                            showContent();
                            OrderDetailBean orderDetailBean;
                            orderDetailBean = JSON.parseObject(s, OrderDetailBean.class);
                            // The toast depends only on the action, not on the parsed body.
                            switch (action) {
                                case 1: //取消订单
                                    doToast("取消成功");
                                    break;
                                case 2://删除订单
                                    doToast("删除成功");
                                    break;
                                case 3://重发短信凭证
                                    doToast("请求成功");
                                    break;
                                case 4://申请退款
                                    doToast("请求成功");
                                    break;
                            }
                            // Reloads page one so the row shows the order's new status and the
                            // paging fields start over.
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

    /**
     * The request code is not checked: any screen that returns result code 201, such as the order
     * detail started with code 200, reloads the list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 201) {
            loadData();
        }
    }

}
