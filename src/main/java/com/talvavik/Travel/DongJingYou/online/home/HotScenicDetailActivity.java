/*
 * Shows one scenic spot's details. initData takes the spot id from the launching intent, and
 * loadData posts that id with the saved token. When the reply's status is "1", setUIData fills the
 * image, name, level, styled price, phone, address, description, collect icon and buy-button look.
 * The shared click handler closes the screen, collects the spot, toggles the description length,
 * or opens the panorama, self-guide or ticket screen using ids from the loaded detail. Collecting
 * without a token sends the user to login with request code 10, and a successful return reloads
 * the page.
 */
package com.talvavik.Travel.DongJingYou.online.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.base.App;
import com.talvavik.Travel.DongJingYou.base.BaseActivity;
import com.talvavik.Travel.DongJingYou.entity.HotScenicDetail;
import com.talvavik.Travel.DongJingYou.entity.ResponseBase;
import com.talvavik.Travel.DongJingYou.net.HttpConstant;
import com.talvavik.Travel.DongJingYou.online.me.LoginRegisterActivity;
import com.talvavik.Travel.DongJingYou.online.navigation.SelfGuideActivity;
import com.talvavik.Travel.DongJingYou.online.scenicticket.ScenicTicketDetailActivity;
import com.talvavik.Travel.DongJingYou.online.vr.ScenicPanoramaDetailActivity;
import com.talvavik.Travel.DongJingYou.utils.DensityUtil;
import com.talvavik.Travel.DongJingYou.utils.LogUtils;
import com.talvavik.Travel.DongJingYou.utils.Tools;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 热门景点详情页面
 */

public class HotScenicDetailActivity extends BaseActivity {


    @BindView(R.id.hot_scenic_detail_img)
    ImageView mHotScenicDetailImg;
    @BindView(R.id.hot_scenic_detail_back_img)
    ImageView mHotScenicDetailBackImg;
    @BindView(R.id.hot_scenic_detail_collection_img)
    ImageView mHotScenicDetailCollectionImg;
    @BindView(R.id.hot_scenic_detail_share_img)
    ImageView mHotScenicDetailShareImg;
    @BindView(R.id.hot_scenic_detail_name_tv)
    TextView mHotScenicDetailNameTv;
    @BindView(R.id.hot_scenic_detail_level_tv)
    TextView mHotScenicDetailLevelTv;
    @BindView(R.id.hot_scenic_detail_des_tv)
    TextView mHotScenicDetailDesTv;
    @BindView(R.id.hot_scenic_detail_all_des_tv)
    TextView mHotScenicDetailAllDesTv;
    @BindView(R.id.hot_scenic_detail_price_tv)
    TextView mHotScenicDetailPriceTv;
    @BindView(R.id.hot_scenic_detail_phone_tv)
    TextView mHotScenicDetailPhoneTv;
    @BindView(R.id.hot_scenic_detail_address_tv)
    TextView mHotScenicDetailAddressTv;
    @BindView(R.id.hot_scenic_detail_vr_tv)
    TextView mHotScenicDetailVrTv;
    @BindView(R.id.hot_scenic_detail_auto_tourism_tv)
    TextView mHotScenicDetailAutoTourismTv;
    @BindView(R.id.hot_scenic_detail_buy_tv)
    TextView mHotScenicDetailBuyTv;
    @BindView(R.id.look_all_des_rl)
    RelativeLayout mLookAllDesRl;
    /**
     * Last parsed reply. The click branches for VR, self-guide and buying read its data, so they
     * assume a load has succeeded.
     */
    private HotScenicDetail mDetail;


    /**
     * False means the description is collapsed to three lines; toggleShowDes flips it.
     */
    private boolean isShowAllDes = false;
    /**
     * Read again on each load and on each collect click, so a token saved by the login screen is
     * picked up.
     */
    private String mToken;
    /**
     * Stays null when the intent carries no "intentData" bundle, and is then sent as is in both
     * requests.
     */
    private String mScenic_id;//传入的景点id
    /**
     * Holds the last collect reply parsed in this request's onSuccess and is read by onError.
     */
    private ResponseBase responseBase;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_scenic_detail;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {


        //接收景点id
        Bundle bundle = getIntent().getBundleExtra("intentData");
        // The id is read only from the nested bundle, not from the intent's top-level extras.
        if (bundle != null) {
            mScenic_id = bundle.getString("scenic_id");

            LogUtils.i(mScenic_id + "场景id");
        }

    }

    @Override
    protected void loadData() {
        //获取账号对应的Token
        mToken = App.getInstance().sharedPreferencesFactory.getToken();

        // With no network, no request is made; the error view is shown, and onRetryLoadData can
        // call this method again.
        if (!Tools.isConnectNet(this)) {
            showErrorMessage();
            doToast(R.string.not_net_work);

        } else {
            showLoading();
            // The request is tagged with this activity, so OkGo can find or cancel it by that tag.
            PostRequest request = OkGo.post(HttpConstant.BASE_URL + HttpConstant.HOT_SCENIC_DETAIL)
                    .params("id", mScenic_id)
                    .params("token", mToken)
                    .tag(this);

            // Any HTTP or transport failure goes to onError and shows the empty view with a toast.
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    LogUtils.i(s);
                    Logger.json(s);

                    String status = null;
                    mDetail = JSON.parseObject(s, HotScenicDetail.class);
                    // Only status "1" counts as success; any other value, no status or an empty
                    // body shows the empty view and leaves the screen's fields unfilled.
                    status = mDetail == null ? null : mDetail.getStatus();

                    if ("1".equals(status)) {
                        showContent();
                        setUIData();
                    } else {
                        showEmptyView();
                    }

                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    showEmptyView();
                    doToast(R.string.service_data_error);
                }
            });

        }
    }

    /**
     * Retry simply repeats the full load, including re-reading the token and re-checking the
     * network.
     */
    @Override
    protected void onRetryLoadData() {
        loadData();
    }

    /**
     * Gives the base class the content container it switches between the loading, content, empty
     * and error states.
     */
    @Override
    protected View getContentView() {
        return contentFl;
    }

    //界面更新UI
    private void setUIData() {

        // The buy button gets a flat color when the detail is not purchasable and a red selector
        // otherwise; the same flag gates the buy click.
        if (!mDetail.getData().getLvmama_is_buy()) {
            mHotScenicDetailBuyTv.setBackgroundColor(getResources().getColor(R.color.buy_ticket_bg));
        } else {
            mHotScenicDetailBuyTv.setBackgroundResource(R.drawable.common_red_bg_selector);
        }


        // Only "0" and "1" change the icon; any other value keeps whatever drawable the view had.
        String collect = mDetail.getData().getIs_collect();
        switch (collect) {
            case "0":
                mHotScenicDetailCollectionImg.setImageResource(R.drawable.icon_comment_star);
                break;
            case "1":
                mHotScenicDetailCollectionImg.setImageResource(R.drawable.icon_collect);
                break;
        }


        //票价
        //拼接得到 "票价:  ￥价格 元起" 格式的数据
        String text = String.format("%1$s %2$s", "票价:  ￥" + mDetail.getData().getPrice(), "元起");

        //最后一个“元”的位置，作为价格部分的结束
        int index = text.lastIndexOf("元");

        // For price "50", text is "票价:  ￥50 元起" (length 11), and index is 9, the position of the
        // last "元".
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        // Range 3 to index covers the two spaces, "￥" and the number, which are drawn at 15sp in
        // the accent color. In the example this is positions 3 to 8.
        style.setSpan(new AbsoluteSizeSpan(DensityUtil.sp2px(App.getInstance(), 15)), 3, index, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#ff7362")), 3, index, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Bold starts at 0, so the "票价:" label and the price are bold, but "元起" is not.
        style.setSpan(new StyleSpan(Typeface.BOLD), 0, index, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // The trailing "元起" runs from index to the end and is drawn smaller, at 13sp.
        style.setSpan(new AbsoluteSizeSpan(DensityUtil.sp2px(App.getInstance(), 13)), index, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        mHotScenicDetailPriceTv.setText(style);


        // The phone label is bolded up to and including the last colon; if the phone text itself
        // has a colon, the bold runs up to that one.
        String text_phone = String.format("%1$s", "电话:  " + mDetail.getData().getPhone());

        int index_phone = text_phone.lastIndexOf(":");
        SpannableStringBuilder textContext = new SpannableStringBuilder(text_phone);


        textContext.setSpan(new StyleSpan(Typeface.BOLD), 0, index_phone + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mHotScenicDetailPhoneTv.setText(textContext);


        String text_address = String.format("%1$s", "地址:  " + mDetail.getData().getAddress());
        // Same labelling as the phone line: bold covers "地址:" through the last colon in the whole
        // string.
        int index_address = text_address.lastIndexOf(":");
        SpannableStringBuilder text_address_temp = new SpannableStringBuilder(text_address);
        text_address_temp.setSpan(new StyleSpan(Typeface.BOLD), 0, index_address + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mHotScenicDetailAddressTv.setText(text_address_temp);

        mHotScenicDetailDesTv.setText(mDetail.getData().getDetails());
        String level = mDetail.getData().getLevel();

        // Level "0" clears both text and badge background; any other value shows as, for example,
        // "5A景区" for level "5".
        if (level.equals("0")) {
            mHotScenicDetailLevelTv.setText("");
            mHotScenicDetailLevelTv.setBackgroundResource(0);
        } else {
            mHotScenicDetailLevelTv.setText(level + "A景区");
            mHotScenicDetailLevelTv.setBackgroundResource(R.drawable.bg_scenic_level);
        }
        mHotScenicDetailNameTv.setText(mDetail.getData().getTitle());

        // Picasso rejects an empty path, so a fixed non-empty one is passed instead, and the
        // placeholder covers the case where nothing loads.
        String image = TextUtils.isEmpty(mDetail.getData().getThumb()) ? "empty" : mDetail.getData().getThumb();

        Picasso.with(App.getInstance()).load(image).placeholder(R.drawable.default_big_image).into(mHotScenicDetailImg);


    }


    /**
     * The share icon and main image are bound here but have no branch below, so tapping them does
     * nothing.
     */
    @OnClick({R.id.hot_scenic_detail_img, R.id.hot_scenic_detail_back_img, R.id.hot_scenic_detail_collection_img, R.id.hot_scenic_detail_share_img,R.id.hot_scenic_detail_vr_tv,R.id.hot_scenic_detail_auto_tourism_tv,R.id.hot_scenic_detail_buy_tv,R.id.look_all_des_rl,R.id.hot_scenic_detail_des_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.hot_scenic_detail_back_img:
                finish();
                break;

            case R.id.hot_scenic_detail_collection_img:
                //点击收藏景点
                mToken = App.getInstance().sharedPreferencesFactory.getToken();
                // Only a null token counts as logged out; the login screen's result comes back
                // through onActivityResult with code 10.
                if (mToken != null) {
                    collectionHotSpot();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isLoginBack",true);
                    goToOthersForResult(LoginRegisterActivity.class, bundle,10);
                    doToast( R.string.str_not_login);
                }

                break;

            // Tapping either the description itself or the "view all" row toggles the same state.
            case R.id.hot_scenic_detail_des_tv://景区描述
                toggleShowDes();
                break;
            case R.id.look_all_des_rl://查看全部
                toggleShowDes();
                break;
            // The panorama and self-guide screens both receive the detail's own id, not the
            // incoming scenic id.
            case R.id.hot_scenic_detail_vr_tv://vr旅游
                Bundle bundle = new Bundle();
                bundle.putString("pano_id", mDetail.getData().getId());
                goToOthers(ScenicPanoramaDetailActivity.class, bundle);

                break;

            case R.id.hot_scenic_detail_auto_tourism_tv://自助旅游
                Bundle seflBundle = new Bundle();
                seflBundle.putString("self_guide_id", mDetail.getData().getId());
                goToOthers(SelfGuideActivity.class, seflBundle);
                break;

            case R.id.hot_scenic_detail_buy_tv://购票
                // Without the buy flag, only a toast is shown and no screen opens. Otherwise the
                // ticket screen gets the detail's separate scenic id as "product_id".
                if (!mDetail.getData().getLvmama_is_buy()) {
                    doToast(R.string.not_buy_ticket_info);
                    return;
                }
                Bundle bundleBuy = new Bundle();
                bundleBuy.putString("product_id", mDetail.getData().getLvmama_scenic_id());
                goToOthers(ScenicTicketDetailActivity.class, bundleBuy);
                break;
        }

    }

    //切换显示景区全文描述
    private void toggleShowDes() {
        // Expands to unlimited lines or collapses to 3, then flips the flag, so the next tap
        // reverses the change.
        if (!isShowAllDes) {
            mHotScenicDetailDesTv.setMaxLines(Integer.MAX_VALUE);
        } else {
            mHotScenicDetailDesTv.setMaxLines(3);
        }
        isShowAllDes = !isShowAllDes;

    }


    //收藏热门景区
    private void collectionHotSpot() {
        // The collect request sends type "1", the saved token and the incoming scenic id as "rid".
        if (!Tools.isConnectNet(this)) {
            doToast(R.string.not_net_work);

        } else {

            String url = HttpConstant.BASE_URL + HttpConstant.HOT_SCENIC_DETAIL_COLLECTION;
            // Cleared so that onError sees only a reply parsed during this request.
            responseBase = null;
            PostRequest request = OkGo.post(url)
                    .tag(this).params("token", mToken).params("type", "1").params("rid", mScenic_id);
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    LogUtils.i(s);

                    // An empty body or an unparsable reply leaves the icon unchanged and shows no
                    // toast. A status other than "1" shows failure and resets the icon to the
                    // uncollected star.
                    if (!TextUtils.isEmpty(s)) {
                        responseBase = JSON.parseObject(s, ResponseBase.class);
                        if (responseBase != null) {
                            if ("1".equals(responseBase.getStatus())) {
                                doToast(R.string.collection_success);
                                mHotScenicDetailCollectionImg.setImageResource(R.drawable.icon_collect);
                            } else {

                                doToast(R.string.collection_fail);
                                mHotScenicDetailCollectionImg.setImageResource(R.drawable.icon_comment_star);
                            }
                        }
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    // responseBase is cleared before each collect request, so no earlier reply's
                    // message is shown for this failure.
                    if (responseBase != null) {
                        doToast(responseBase.getMsg());
                    } else {
                        doToast(R.string.service_data_error);
                    }
                }
            });


        }

    }
    /**
     * Request code 10 is the one used by the login redirect in the collect click.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful login reloads; cancelling leaves the page and its token as they were.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            loadData();
            LogUtils.i("xxxxxxxxxxxxxxxxxxx");
        }
    }
}
