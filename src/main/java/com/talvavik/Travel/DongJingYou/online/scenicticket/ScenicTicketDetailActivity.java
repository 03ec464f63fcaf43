/*
 * Shows one scenic product screen: a header with a big image, name, level badge, opening time,
 * address and an HTML description, followed by a list of ticket goods that can be bought. initData
 * takes product_id from the launching intent, and loadData posts it to the ticket schedule
 * endpoint. A status of "1" fills the header through setHeaderData and the list through
 * setItemData, while any other status or a request error shows the empty view. The description
 * HTML is turned into text on a worker thread, with imageGetter downloading the embedded images.
 * Header clicks and the phone row are routed through onClick, and each row adds its own listeners
 * for a goods popup and for moving on to order editing.
 */
package com.talvavik.Travel.DongJingYou.online.scenicticket;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.qqtheme.framework.util.ScreenUtils;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.app.UmengShareUtils;
import com.talvavik.Travel.DongJingYou.base.App;
import com.talvavik.Travel.DongJingYou.base.BaseActivity;
import com.talvavik.Travel.DongJingYou.base.adapter.CommonAdapter;
import com.talvavik.Travel.DongJingYou.base.adapter.item.AdapterItem;
import com.talvavik.Travel.DongJingYou.entity.TicketScheduleBean;
import com.talvavik.Travel.DongJingYou.net.HttpConstant;
import com.talvavik.Travel.DongJingYou.online.scenicticket.adapter.ScenicTicketPageAdapter;
import com.talvavik.Travel.DongJingYou.online.scenicticket.view.MyPopWindow;
import com.talvavik.Travel.DongJingYou.utils.DensityUtil;
import com.talvavik.Travel.DongJingYou.utils.LogUtils;
import com.talvavik.Travel.DongJingYou.utils.Tools;
import com.umeng.socialize.UMShareAPI;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ScenicTicketDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.call_phone_rl)
    RelativeLayout callPhoneRl;
    @BindView(R.id.list_lv)
    ListView listLv;

    /**
     * Stays null when the intent carries no intentData bundle, and loadData passes it on as is.
     */
    private String product_id;
    private ScenicTicketAdapter scenicTicketAdapter;
    private View headerView;
    private ViewHolder headerViewHolder;
    /**
     * Assigned from every parsed response, whatever its status. The share click reads look_url
     * from it and checks it for null first.
     */
    private TicketScheduleBean ticketScheduleBean;
    private ScenicTicketPageAdapter scenicTicketPageAdapter;
    /**
     * One popup is shared by all rows. It is created in initView, and the row listener creates it
     * again if it is still null.
     */
    private MyPopWindow myPopWindow;
    /**
     * Records whether the description was last expanded. It starts false, so the first toggle
     * removes the line limit.
     */
    private boolean isShowAllDes = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scenic_ticket_detail;
    }

    @Override
    protected void initView() {
        // The header is inflated without a parent, so its root layout params are not resolved
        // against the ListView at inflate time.
        headerView = LayoutInflater.from(this).inflate(R.layout.item_scenic_ticket_header, null);
        headerViewHolder = new ViewHolder(headerView);
        initHeadView();
        // The header is added before setAdapter, an order that older ListView versions require.
        listLv.addHeaderView(headerView);
        scenicTicketAdapter = new ScenicTicketAdapter();
        listLv.setAdapter(scenicTicketAdapter);
        if (myPopWindow == null) {
            myPopWindow = new MyPopWindow(this);
        }
        callPhoneRl.setOnClickListener(this);
        headerViewHolder.mTicketBuyBackImg.setOnClickListener(this);
        headerViewHolder.mLookAllDesRl.setOnClickListener(this);
        headerViewHolder.mTicketBuyDesTv.setOnClickListener(this);
    }

    private void initHeadView() {
        headerViewHolder.mTicketBuyShareImg.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getBundleExtra("intentData");
        if (bundle != null) {
            product_id = bundle.getString("product_id");
        }
    }

    @Override
    protected void loadData() {
        // With no connection, no request is sent. onRetryLoadData simply reruns this method.
        if (!Tools.isConnectNet(this)) {
            doToast(R.string.not_net_work);
            showErrorMessage();
        } else {
            showLoading();
            // tag(this) labels the request with this activity, so OkGo can cancel it by that tag.
            OkGo.post(HttpConstant.BASE_URL + HttpConstant.TICKET_SCHEDULE)
                    .tag(this)
                    .params("product_id", product_id)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String result, Call call, Response response) {
                            LogUtils.i(result);
                            Logger.json(result);
                            ticketScheduleBean = JSON.parseObject(result, TicketScheduleBean.class);
                            // Only an exact "1" counts as success. showContent switches the screen
                            // state before the views are filled.
                            if (ticketScheduleBean.getStatus().equals("1")) {
                                showContent();
                                setHeaderData(ticketScheduleBean);
                                setItemData(ticketScheduleBean);
                            } else {
                                showEmptyView();
                            }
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
    protected void onRetryLoadData() {
        loadData();
    }

    @Override
    protected View getContentView() {
        return contentFl;
    }

    /**
     * Builds the row list from travelLvmamaProductGoods and keeps only entries whose goods is
     * non-null, because onUpdateViews draws nothing without it. For example, three entries whose
     * middle goods is null give a two-row list. A null list is treated as empty, so setData
     * receives an empty list. A null data object leaves the adapter untouched.
     */
    private void setItemData(TicketScheduleBean ticketScheduleBean) {
        if (ticketScheduleBean != null) {
            TicketScheduleBean.DataBean data = ticketScheduleBean.getData();
            if (data != null) {
                List<TicketScheduleBean.DataBean.TravelLvmamaProductGoodsBean> travelLvmamaProductGoods = data.getTravelLvmamaProductGoods();
                if (travelLvmamaProductGoods == null) {
                    travelLvmamaProductGoods = new ArrayList<>();
                }

                List<TicketScheduleBean.DataBean.TravelLvmamaProductGoodsBean> goodsList = new ArrayList<>();
                for (int i = 0; i < travelLvmamaProductGoods.size(); i++) {
                    TicketScheduleBean.DataBean.TravelLvmamaProductGoodsBean bean = travelLvmamaProductGoods.get(i);
                    if (bean.getGoods() != null) {
                        goodsList.add(bean);
                    }
                }
                scenicTicketAdapter.setData(goodsList);
            }
        }
    }

    /**
     * Does nothing when data is null. Opening time, level, address and the description are all set
     * only when travelLvmamaScenic is present, even though the description text itself comes from
     * dataBean.
     */
    private void setHeaderData(TicketScheduleBean ticketScheduleBean) {
        TicketScheduleBean.DataBean dataBean = ticketScheduleBean.getData();
        if (dataBean != null) {
            String images;
            // Picasso rejects an empty path, so a blank image field is replaced with a non-empty
            // string, and the placeholder stays in view.
            if (TextUtils.isEmpty(dataBean.getImages())) {
                images = "empty";
            } else {
                images = dataBean.getImages();
            }
            Picasso.with(App.getInstance()).load(images).placeholder(R.drawable.default_big_image).into(headerViewHolder.mTicketBuyBigImg);
            // Held in a final local so the worker thread below can use it. A null introduction
            // becomes "".
            final String introdution = TextUtils.isEmpty(dataBean.getIntrodution()) ? "" : dataBean.getIntrodution();
            TicketScheduleBean.DataBean.BookingInfoBean booking_info = dataBean.getBooking_info();
            String product_name = dataBean.getProduct_name();
            headerViewHolder.mTicketBuyNameTv.setText(product_name);
            TicketScheduleBean.DataBean.TravelLvmamaScenicBean travelLvmamaScenic = dataBean.getTravelLvmamaScenic();
            if (travelLvmamaScenic != null) {
                String open_time = "开放时间" +
                        ":  " + (TextUtils.isEmpty(travelLvmamaScenic.getOpen_times()) ? "" : travelLvmamaScenic.getOpen_times());
                String text_time = String.format("%1$s", open_time);
                SpannableStringBuilder style_time = new SpannableStringBuilder(text_time);
                // Indices 0 to 5 cover the four-character label and its colon, so only "开放时间:" is
                // bold and the time after it keeps normal weight.
                style_time.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                headerViewHolder.mTicketBuyTimeTv.setText(style_time);
                String place_level = travelLvmamaScenic.getPlace_level();
                // An empty level clears both the text and the background, so no badge is drawn.
                // Otherwise the badge shows the length of the level string, not its content: a
                // four-character level gives "4A景区".
                if (TextUtils.isEmpty(place_level)) {
                    headerViewHolder.mTicketBuyScenicLevelTv.setText(place_level);
                    headerViewHolder.mTicketBuyScenicLevelTv.setBackground(null);
                } else {
                    headerViewHolder.mTicketBuyScenicLevelTv.setText(place_level.length() + "A景区");
                    headerViewHolder.mTicketBuyScenicLevelTv.setBackgroundResource(R.drawable.bg_scenic_level);
                }
                String text_address = String.format("%1$s", "地址" +
                        ":  " + (TextUtils.isEmpty(travelLvmamaScenic.getPlace_to_addr()) ? "" : travelLvmamaScenic.getPlace_to_addr()));
                // lastIndexOf searches the whole text, so with a plain address the bold run ends
                // at the label's colon. A colon inside the address moves that end further right.
                int lastIndexOf = text_address.lastIndexOf(":");
                SpannableStringBuilder style_address = new SpannableStringBuilder(text_address);
                style_address.setSpan(new StyleSpan(Typeface.BOLD), 0, lastIndexOf + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                headerViewHolder.mTicketBuyAddressTv.setText(style_address);

                // The HTML may reference remote images, so it is parsed off the UI thread
                headerViewHolder.mTicketBuyDesTv.post(new Runnable() {
                    @Override
                    public void run() {
                        // Html.fromHtml calls imageGetter synchronously for each img tag, and each
                        // call blocks on a download.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                final Spanned spanned = Html.fromHtml(introdution, imageGetter, null);
                                // The finished Spanned is applied through runOnUiThread, because
                                // the TextView may only be changed on the UI thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        headerViewHolder.mTicketBuyDesTv.setText(spanned);
                                    }
                                });
                            }
                        }).start();
                    }
                });
            }
        }
    }

    private int width;
    /**
     * Runs on the description worker thread once for each img source. It opens the URL, decodes a
     * Drawable, passes each intrinsic dimension through DensityUtil.dip2px and then doubles it for
     * the bounds. For example, a width that dip2px maps to 150 gets a bound width of 300. Any
     * exception is caught and null is returned for that image. This covers a malformed URL, an I/O
     * error, or a stream that createFromStream cannot decode, which then fails on
     * getIntrinsicWidth.
     */
    private Html.ImageGetter imageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            URL url;
            Drawable drawable = null;
            try {
                url = new URL(source);
                // try-with-resources closes the stream once decoding finishes. The sizes are read
                // from the decoded drawable afterwards.
                try (InputStream stream = url.openStream()) {
                    drawable = Drawable.createFromStream(stream, "");
                }
                int intrinsicWidth = drawable.getIntrinsicWidth();
                int intrinsicHeight = drawable.getIntrinsicHeight();
                width = ScreenUtils.widthPixels(ScenicTicketDetailActivity.this);
                intrinsicWidth = DensityUtil.dip2px(intrinsicWidth);
                intrinsicHeight = DensityUtil.dip2px(intrinsicHeight);
                drawable.setBounds(0, 0, intrinsicWidth * 2, intrinsicHeight * 2);
            } catch (Exception e) {
                e.printStackTrace();
                drawable = null;
            }
            return drawable;
        }
    };

    @Override
    public void onClick(View v) {
        // Tapping the description text and tapping the look-all row both call the same toggle, so
        // either one expands or collapses it.
        switch (v.getId()) {
            case R.id.look_all_des_rl:
                toggleShowDesInfo();
                break;
            case R.id.call_phone_rl:
                final String phone = getResources().getString(R.string.custom_service_phone);
                // The ACTION_CALL intent is built only inside the dialog listener, so nothing is
                // dialed until the user picks in the dialog. ACTION_CALL dials directly and needs
                // the CALL_PHONE permission.
                showDialog(phone, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_CALL,
                                Uri.parse("tel:" + phone));
                        startActivity(intent);
                    }
                });
                break;
            case R.id.ticket_buy_back_img:
                finish();
                break;
            case R.id.ticket_buy_share_img:
                // Sharing is skipped until a response with data has arrived. The download flag is
                // appended to look_url joined with "&".
                if (ticketScheduleBean != null && ticketScheduleBean.getData() != null) {
                    String look_url = ticketScheduleBean.getData().getLook_url();
                    new UmengShareUtils(ScenicTicketDetailActivity.this).shareUrl("动景游", "", look_url + "&talvavik_travel_download=1");
                }
                break;
            case R.id.ticket_buy_des_tv:
                toggleShowDesInfo();
                break;
            default:
                break;
        }
    }

    /**
     * Switches between no line limit and three lines, and flips the flag after each change.
     */
    private void toggleShowDesInfo() {
        if (!isShowAllDes) {
            headerViewHolder.mTicketBuyDesTv.setMaxLines(Integer.MAX_VALUE);
        } else {
            headerViewHolder.mTicketBuyDesTv.setMaxLines(3);
        }
        isShowAllDes = !isShowAllDes;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the share SDK, so it gets the outcome of screens it launched
        // during sharing.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Holds the header widgets. They are bound in the constructor, and the returned Unbinder is
     * not kept, so the fields stay set for the life of the header view.
     */
    static class ViewHolder {
        @BindView(R.id.ticket_buy_big_img)
        ImageView mTicketBuyBigImg;
        @BindView(R.id.ticket_buy_back_img)
        ImageView mTicketBuyBackImg;
        @BindView(R.id.ticket_buy_share_img)
        ImageView mTicketBuyShareImg;
        @BindView(R.id.ticket_buy_name_tv)
        TextView mTicketBuyNameTv;
        @BindView(R.id.ticket_buy_scenic_level_tv)
        TextView mTicketBuyScenicLevelTv;
        @BindView(R.id.ticket_buy_des_tv)
        TextView mTicketBuyDesTv;
        @BindView(R.id.ticket_buy_view_all_tv)
        TextView mTicketBuyViewAllTv;
        @BindView(R.id.look_all_des_rl)
        RelativeLayout mLookAllDesRl;
        @BindView(R.id.ticket_buy_time_tv)
        TextView mTicketBuyTimeTv;
        @BindView(R.id.ticket_buy_address_tv)
        TextView mTicketBuyAddressTv;
        @BindView(R.id.ticket_buy_rl)
        RelativeLayout mTicketBuyRl;
        @BindView(R.id.activity_scenic_ticket)
        LinearLayout mActivityScenicTicket;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Starts with null data, so rows appear only after setItemData calls setData. There is one row
     * kind, so onCreateItem ignores type.
     */
    class ScenicTicketAdapter extends CommonAdapter<TicketScheduleBean.DataBean.TravelLvmamaProductGoodsBean> {

        protected ScenicTicketAdapter() {
            super(null);
        }

        @NonNull
        @Override
        public AdapterItem onCreateItem(Object type) {
            return new Item();
        }
    }

    /**
     * itemViewHolder is assigned in onBindViews and read in onUpdateViews, so onBindViews must run
     * first for each row view. Both row listeners are set again on every update, so they capture
     * the goods of the current model.
     */
    class Item implements AdapterItem<TicketScheduleBean.DataBean.TravelLvmamaProductGoodsBean> {
        private ItemViewHolder itemViewHolder;

        @Override
        public int getLayoutResId() {
            return R.layout.item_scenic_ticket;
        }

        @Override
        public void onBindViews(View root) {
            itemViewHolder = new ItemViewHolder(root);
        }

        @Override
        public void onSetViews() {

        }

        @Override
        public void onUpdateViews(TicketScheduleBean.DataBean.TravelLvmamaProductGoodsBean model, int position) {
            final TicketScheduleBean.DataBean.TravelLvmamaProductGoodsBean.GoodsBean goods = model.getGoods();
            if (goods != null) {
                String goods_name = goods.getGoods_name();
                itemViewHolder.mScenicBuyTypeTv.setText(goods_name);
                // Builds "￥" + price + " 元". For a price of "120" that gives "￥120 元", where
                // lastIndexOf finds "元" at 5. The spans then make "￥" (0 to 1) 14sp, "120 " (1 to
                // 5) 16sp and "元" (5 to 6) 12sp, with the first two runs bold and coloured.
                String text = String.format("%1$s %2$s", "￥" + goods.getPrice() , "元");
                int lastIndexOf = text.lastIndexOf("元");
                SpannableStringBuilder style_price = new SpannableStringBuilder(text);
                style_price.setSpan(new AbsoluteSizeSpan(DensityUtil.sp2px(App.getInstance(), 14)), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                style_price.setSpan(new ForegroundColorSpan(Color.parseColor("#ff7362")), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                style_price.setSpan(new StyleSpan(Typeface.BOLD), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                style_price.setSpan(new AbsoluteSizeSpan(DensityUtil.sp2px(App.getInstance(), 16)), 1, lastIndexOf, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                style_price.setSpan(new ForegroundColorSpan(Color.parseColor("#ff7362")), 1, lastIndexOf, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                style_price.setSpan(new StyleSpan(Typeface.BOLD), 1, lastIndexOf, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                style_price.setSpan(new AbsoluteSizeSpan(DensityUtil.sp2px(App.getInstance(), 12)), lastIndexOf, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                itemViewHolder.mScenicBuyPriceTv.setText(style_price);
                String cost_include = goods.getCost_include();
                String refund_rule_notice = goods.getRefund_rule_notice();



                // Parsed on every update, before the listeners are attached. A goods_id that is
                // not integer text throws NumberFormatException here.
                final int goods_id = Integer.valueOf(goods.getGoods_id());

                // Reuses the shared popup, loads it with this row's goods and shows it at the
                // bottom of contentFl.
                itemViewHolder.mScenicBuyIntroductionTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (myPopWindow == null) {
                            myPopWindow = new MyPopWindow(ScenicTicketDetailActivity.this);
                        }
                        myPopWindow.setGoods(goods);
                        myPopWindow.showAtLocation(contentFl, Gravity.BOTTOM, 0, 0);
                    }
                });
                itemViewHolder.mBuyTicketRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The goods id travels under the key "pano_id" together with the
                        // serialized goods. Both go to isLoginGofor with EditOrderActivity as the
                        // target.
                        bundle.putString("pano_id", "" + goods_id);
                        bundle.putSerializable("goods", goods);
                        isLoginGofor(EditOrderActivity.class, bundle);
                    }
                });
            }
        }

        /**
         * Holds one row's widgets, bound when the row view is first handed to onBindViews.
         */
        class ItemViewHolder {
            @BindView(R.id.scenic_buy_type_tv)
            TextView mScenicBuyTypeTv;
            @BindView(R.id.scenic_buy_price_tv)
            TextView mScenicBuyPriceTv;
            @BindView(R.id.scenic_buy_constraint_tv)
            TextView mScenicBuyConstraintTv;
            @BindView(R.id.scenic_buy_introduction_tv)
            TextView mScenicBuyIntroductionTv;
            @BindView(R.id.buy_ticket_btn)
            Button mBuyTicketBtn;
            @BindView(R.id.buy_ticket_rl)
            RelativeLayout mBuyTicketRl;
            @BindView(R.id.ticket_buy_tv)
            TextView mTicketBuyTv;


            ItemViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

    }

}
