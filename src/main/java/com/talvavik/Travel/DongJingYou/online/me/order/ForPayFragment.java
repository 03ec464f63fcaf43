/*
 * Lists the user's orders requested with status 1 in a pull-to-refresh list, paging through next
 * links returned by the server. initView wires the adapter and listeners: pulling down calls
 * loadData, which replaces the rows with the first page, and pulling up calls loadMore, which
 * appends the page at loadMoreUrl. Both loads share currentPage, pageCount and loadMoreUrl, which
 * each response's meta and links overwrite. Row buttons depend on each order's status and call
 * orderAction, which posts to the chosen endpoint and then reloads through loadData. Tapping a row
 * opens OrderDetailActivity for a result, and result code 201 also reloads.
 */
package com.talvavik.Travel.DongJingYou.online.me.order;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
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

/**
 * @class ForPayFragment
 * @description 订单 待支付 订单fragment
 */

public class ForPayFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    /**
     * Both are copied from the last response's meta; starting at 1 and 1 means a pull-up before
     * any load stops with the no-more-data toast.
     */
    private int currentPage = 1;
    private int pageCount = 1;
    @BindView(R.id.list_pl)
    PullToRefreshListView listPl;
    private MyOrderAdapter myOrderAdapter;
    /**
     * Absolute href of the next page taken from the response links; loadMore posts to it as is,
     * without prefixing BASE_URL.
     */
    private String loadMoreUrl;

    static public ForPayFragment newInstance() {
        ForPayFragment forPayFragment = new ForPayFragment();
        return forPayFragment;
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
        // BOTH enables pull-down and pull-up gestures, which arrive as the two callbacks of the
        // OnRefreshListener2 below.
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

                // Example: after page 2 of 2, currentPage is 2 and pageCount is 2, so no request
                // is sent; onRefreshComplete is still needed or the pull-up indicator keeps
                // spinning.
                if (currentPage >= pageCount) {
                    doToast("没有更多数据了");
                    listPl.onRefreshComplete();
                    return;
                }
                loadMore();
            }
        });

        // The click listener goes on the inner ListView returned by getRefreshableView, so
        // onItemClick receives that list as parent.
        listPl.getRefreshableView().
                setOnItemClickListener(this);
    }

    @Override
    protected void loadData() {
        // Without a connection the refresh is ended, the error view is shown and no request is
        // made.
        if (Tools.isConnectNet(getContext())) {

        } else {
            doToast(R.string.not_net_work);
            listPl.onRefreshComplete();
            showErrorMessage();
            return;
        }
        showLoading();

        String token_ = App.getInstance().sharedPreferencesFactory.getToken();

        // tag(this) groups the request under this fragment so OkGo can cancel it by tag; status 1
        // is sent to the server as the list filter.
        PostRequest stringPostRequest = OkGo
                .post(HttpConstant.BASE_URL + HttpConstant.MY_ORDER_LIST)
                .tag(this)
                .params("token", token_).params("status", 1);

        stringPostRequest
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Ending the refresh and showing content come first, so the spinner stops
                        // even when the body does not parse into a bean.
                        listPl.onRefreshComplete();
                        showContent();
                        OrderListBean orderListBean = JSON.parseObject(s, OrderListBean.class);
                        if (orderListBean != null) {
                            OrderListBean.MetaBean _metaBean = orderListBean
                                    .get_meta();
                            if (_metaBean != null) {
                                // The meta from the server replaces the local paging state, so
                                // pull-up checks use the page just received.
                                currentPage = _metaBean.getCurrentPage();
                                pageCount = _metaBean.getPageCount();

                            }
                            // With a single page, loadMoreUrl is not touched, and the pull-up
                            // check on currentPage stops loadMore from using it.
                            if (pageCount > 1) {

                                loadMoreUrl = orderListBean.get_links().getNext().getHref();
                            }
                            List<OrderListBean.ItemsBean> items = orderListBean.getItems();
                            // setData replaces the adapter's rows with this first page, so a
                            // pull-down drops previously appended pages.
                            myOrderAdapter.setData(items);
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

    @Override
    protected void onRetryLoadData() {
        loadData();
    }

    @Override
    protected View getContentView() {
        return listPl;
    }

    /**
     * Same request shape as loadData, but posted to loadMoreUrl and appended; without a connection
     * it only toasts and ends the refresh, leaving the rows shown.
     */
    protected void loadMore() {
        if (Tools.isConnectNet(getContext())) {

        } else {
            doToast(R.string.not_net_work);
            listPl.onRefreshComplete();
            return;
        }
        showLoading();

        String token_ = App.getInstance().sharedPreferencesFactory.getToken();
        PostRequest stringPostRequest = OkGo
                .post(loadMoreUrl)
                .tag(this)
                .params("token", token_).params("status", 1);

        stringPostRequest
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        listPl.onRefreshComplete();
                        showContent();
                        OrderListBean orderListBean = JSON.parseObject(s, OrderListBean.class);
                        if (orderListBean != null) {
                            OrderListBean.MetaBean _metaBean = orderListBean
                                    .get_meta();
                            if (_metaBean != null) {
                                currentPage = _metaBean.getCurrentPage();
                                pageCount = _metaBean.getPageCount();
                                // The next href is read only while another page exists. Example:
                                // with pageCount 3, the response for page 3 sets currentPage to 3,
                                // the link is skipped, and the next pull-up stops at the check in
                                // onPullUpToRefresh.
                                if (pageCount > 1) {
                                    if (currentPage < pageCount) {
                                        loadMoreUrl = orderListBean.get_links().getNext().getHref();
                                    }
                                }
                            }
                            List<OrderListBean.ItemsBean> items = orderListBean
                                    .getItems();
                            // addData appends this page after the rows already shown.
                            myOrderAdapter.addData(items);
                            myOrderAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A failed page replaces the whole content with the empty view, including
                        // rows loaded earlier.
                        listPl.onRefreshComplete();
                        super.onError(call, response, e);
                        showEmptyView();

                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row model comes from the adapter through parent; its order number is passed under
        // the key "oder_id".
        OrderListBean.ItemsBean itemsBean = (OrderListBean.ItemsBean) parent
                .getItemAtPosition(position);


        String order_num = itemsBean.getOrder_num();

        Bundle bundle = new Bundle();
        bundle.putString("oder_id", order_num);
        // Request code 2000 is not checked on return; onActivityResult reloads on result code 201
        // alone.
        goToOthersForResult(OrderDetailActivity.class, bundle, 2000);
    }

    /**
     * A single row type: onCreateItem ignores type and always builds an Item, so every model must
     * be an OrderListBean.ItemsBean.
     */
    class MyOrderAdapter
            extends CommonAdapter {


        @NonNull
        @Override
        public AdapterItem onCreateItem(Object type) {

            return new Item();
        }

        /**
         * Each Item keeps the ViewHolder made in onBindViews and refills it in onUpdateViews for
         * whichever model the row currently shows.
         */
        class Item implements AdapterItem {
            private ViewHolder viewHolder;

            @Override
            public int getLayoutResId() {
                return R.layout.item_myorder;
            }

            @Override
            public void onBindViews(View root) {
                // Binding happens once per inflated row; onUpdateViews relies on this having run
                // first.
                viewHolder = new ViewHolder(root);

            }

            @Override
            public void onSetViews() {

            }


            @Override
            public void onUpdateViews(Object model, int position) {
                // The model is cast without a check; a model of any other type throws
                // ClassCastException.
                OrderListBean.ItemsBean itemsBean = (OrderListBean.ItemsBean) model;
                String goods_name = itemsBean.getGoods_name();
                // order_num and id are final so the click listeners created below can capture
                // them.
                final String order_num = itemsBean.getOrder_num();
                String product_name = itemsBean.getProduct_name();
                int sell_price = itemsBean.getSell_price();
                int status = itemsBean.getStatus();
                final int id = itemsBean.getId();
                String visit_date = itemsBean.getVisit_date();
                int quantity = itemsBean.getQuantity();
                viewHolder.titleTv.setText(product_name);
                viewHolder.dateTv.setText(visit_date);
                viewHolder.orderNmberTv.setText(order_num);
                // The total is an int product with no decimal formatting. Example: sell_price 120
                // and quantity 3 give "￥360".
                viewHolder.orderPriceTv.setText("￥" + sell_price * quantity);
                String statusS = "";

                // Each status sets the status label and configures the two action buttons; for a
                // status outside 1 to 7 the label is empty and the buttons are not touched.
                switch (status) {

                    case 1:
                        statusS = "待支付";
                        viewHolder.statusActionLeftTv.setText("取消订单");
                        viewHolder.statusActionRightTv.setText("继续支付");
                        viewHolder.statusActionRightTv.setBackgroundResource(R.drawable.shape_button_ff6862_fit);
                        viewHolder.statusActionRightTv.setTextColor(Color.parseColor("#ffffff"));

                        // Listeners are replaced on every update, so a reused row always acts on
                        // the order it currently shows.
                        viewHolder.statusActionLeftTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Action 1 maps to the cancel endpoint in orderAction.
                                orderAction(1, order_num);
                            }
                        });
                        viewHolder.statusActionRightTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Bundle bundle = new Bundle();


                                // The numeric id, not the order number, goes to ConfirmPayActivity
                                // as a string under "id", and no result is awaited.
                                bundle.putString("id", "" + id);

                                goToOthers(ConfirmPayActivity.class, bundle);
                            }
                        });

                        break;
                    case 2:
                        // Only the right button stays in use; it takes the outlined drawable and
                        // the matching text colour.
                        viewHolder.statusActionLeftTv.setVisibility(View.GONE);
                        statusS = "已取消";
                        viewHolder.statusActionRightTv.setText("删除订单");

                        viewHolder.statusActionRightTv.setBackgroundResource(R.drawable.shape_button_ff6862);
                        viewHolder.statusActionRightTv.setTextColor(Color.parseColor("#ff6862"));
                        viewHolder.statusActionRightTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Action 2 maps to the delete endpoint.
                                orderAction(2, order_num);
                            }
                        });
                        break;
                    case 3:
                        statusS = "待使用";
                        viewHolder.statusActionLeftTv.setText("申请退款");
                        viewHolder.statusActionRightTv.setText("重收短信凭证");

                        viewHolder.statusActionRightTv.setBackgroundResource(R.drawable.shape_button_ff6862);
                        viewHolder.statusActionRightTv.setTextColor(Color.parseColor("#ff6862"));

                        viewHolder.statusActionLeftTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                                // The refund screen gets the order number under the same "oder_id"
                                // key that the detail screen uses.
                                Bundle bundle = new Bundle();
                                bundle.putString("oder_id", order_num);
                                goToOthers(ApplyRefundActivity.class, bundle);
                            }
                        });
                        viewHolder.statusActionRightTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Action 3 maps to the resend-code endpoint.
                                orderAction(3, order_num);
                            }
                        });

                        break;
                    case 4:
                        // Statuses 4 to 7 hide both buttons and differ only in the label.
                        viewHolder.statusActionLeftTv.setVisibility(View.GONE);
                        viewHolder.statusActionRightTv.setVisibility(View.GONE);
                        statusS = "已完成";
                        break;
                    case 5:
                        statusS = "退款审核中";
                        viewHolder.statusActionLeftTv.setVisibility(View.GONE);
                        viewHolder.statusActionRightTv.setVisibility(View.GONE);

                        break;
                    case 6:
                        statusS = "已退款";
                        viewHolder.statusActionLeftTv.setVisibility(View.GONE);
                        viewHolder.statusActionRightTv.setVisibility(View.GONE);
                        break;
                    case 7:
                        statusS = "已过期";
                        viewHolder.statusActionLeftTv.setVisibility(View.GONE);
                        viewHolder.statusActionRightTv.setVisibility(View.GONE);
                        break;
                }

                viewHolder.statusTv.setText(statusS);
            }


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
                 * ButterKnife.bind fills the annotated fields from view through the matching
                 * ViewBinding class.
                 */
                ViewHolder(View view) {
                    ButterKnife.bind(this, view);
                }
            }
        }
    }

    /**
     * action selects the endpoint: 1 cancel, 2 delete, 3 resend code, 4 apply refund. Any other value
     * leaves url empty, so the post goes to BASE_URL alone.
     */
    public void orderAction(int action, final String order_num) {
        // The endpoint is chosen before the network check, so the switch runs even when no request
        // is sent.
        String url = "";

        switch (action) {

            case 1:
                url = HttpConstant.CANCEL_ORDER;
                break;
            case 2:
                url = HttpConstant.DEL_ORDER;

                break;
            case 3:
                url = HttpConstant.RESEND_CODE;
                break;
            case 4:
                url = HttpConstant.APPLY_REFUND;
                break;
        }

        // Without a connection the method toasts, shows the empty view and returns before any
        // request.
        if (Tools.isConnectNet(getContext())) {

        } else {
            doToast(R.string.not_net_work);
            showEmptyView();
            return;
        }
        showLoading();

        String token_ = App.getInstance().sharedPreferencesFactory.getToken();
        // The path is appended to BASE_URL, and the order is identified by order_num along with
        // the stored token.
        PostRequest stringPostRequest = OkGo.post(
                HttpConstant.BASE_URL + url)
                .tag(this).params("token", token_)
                .params("order_num", order_num);

        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                showContent();
                OrderDetailBean orderDetailBean = JSON.parseObject(s,
                        OrderDetailBean.class);

                // After any successful action the first page is fetched again, so the rows reflect
                // the server's state after the action.
                loadData();
            }

            @Override
            public void onError(Call call, Response response,
                                Exception e) {
                // A failed action shows the empty view and does not reload the list.
                super.onError(call, response, e);
                showEmptyView();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent
            data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 201 triggers a reload; requestCode is not examined, so any child
        // activity returning 201 refreshes the list.
        if (resultCode == 201) {
            loadData();
        }
    }
}
