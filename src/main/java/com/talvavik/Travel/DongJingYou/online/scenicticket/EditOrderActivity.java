/*
 * Builds and submits a scenic ticket order. initData reads the goods and id from the "intentData"
 * bundle, shows the name and unit price, sets the visit date to today and asynchronously fetches
 * the credential types. loadData fetches the purchase rules, which scheduleData applies: it sets
 * the quantity cap, stores the traveller rule strings and hides credential rows. The NumberView
 * plus and minus listeners keep buyNum, the shown total and a list of extra traveller forms in
 * step. submitOrder then gathers the main form and every extra form into booker and traveller
 * JSON, posts them, and on success opens ConfirmPayActivity with the returned order id.
 */
package com.talvavik.Travel.DongJingYou.online.scenicticket;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.base.App;
import com.talvavik.Travel.DongJingYou.base.BaseActivity;
import com.talvavik.Travel.DongJingYou.entity.OrderTicketUserBean;
import com.talvavik.Travel.DongJingYou.entity.TicketScheduleBean;
import com.talvavik.Travel.DongJingYou.net.HttpConstant;
import com.talvavik.Travel.DongJingYou.online.me.order.bean.TravallerBean;
import com.talvavik.Travel.DongJingYou.online.scenicticket.bean.CredentialsType;
import com.talvavik.Travel.DongJingYou.online.scenicticket.bean.EditOrderBean;
import com.talvavik.Travel.DongJingYou.online.scenicticket.bean.ScheduleKnowBean;
import com.talvavik.Travel.DongJingYou.online.scenicticket.utils.TimeUtils;
import com.talvavik.Travel.DongJingYou.online.scenicticket.view.CredentialPopWindow;
import com.talvavik.Travel.DongJingYou.online.scenicticket.view.MyPopWindow;
import com.talvavik.Travel.DongJingYou.online.scenicticket.view.NumberView;
import com.talvavik.Travel.DongJingYou.utils.LogUtils;
import com.talvavik.Travel.DongJingYou.utils.ProgressUtil;
import com.talvavik.Travel.DongJingYou.utils.Tools;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 门票订单填补页面
 */
public class EditOrderActivity extends BaseActivity {

    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.edit_order_title_info_tv)
    TextView editOrderTitleInfoTv;
    @BindView(R.id.edit_order_title_constraint_tv)
    TextView editOrderTitleConstraintTv;
    @BindView(R.id.edit_order_title_rl)
    RelativeLayout editOrderTitleRl;
    @BindView(R.id.edit_order_play_data_tag)
    TextView editOrderPlayDataTag;
    @BindView(R.id.edit_order_play_data_tv)
    TextView editOrderPlayDataTv;
    @BindView(R.id.edit_order_play_data_rl)
    RelativeLayout editOrderPlayDataRl;
    @BindView(R.id.edit_order_notice_tag)
    TextView editOrderNoticeTag;
    @BindView(R.id.edit_order_notice_rl)
    RelativeLayout editOrderNoticeRl;
    @BindView(R.id.edit_order_ticket_price_tv)
    TextView editOrderTicketPriceTv;
    @BindView(R.id.edit_order_ticket_number_tag)
    TextView editOrderTicketNumberTag;
    @BindView(R.id.num_plus_nv)
    NumberView numPlusNv;
    @BindView(R.id.edit_order_ticket_number_rl)
    RelativeLayout editOrderTicketNumberRl;
    @BindView(R.id.edit_order_user_info_name_tag)
    TextView editOrderUserInfoNameTag;
    @BindView(R.id.edit_order_user_info_name_et)
    EditText editOrderUserInfoNameEt;
    @BindView(R.id.edit_order_user_name_rl)
    RelativeLayout editOrderUserNameRl;
    @BindView(R.id.edit_order_user_certifacate_type_tag)
    TextView editOrderUserCertifacateTypeTag;
    @BindView(R.id.edit_order_user_certifacate_type_tv)
    TextView editOrderUserCertifacateTypeTv;
    @BindView(R.id.edit_order_user_certifacate_type_rl)
    RelativeLayout editOrderUserCertifacateTypeRl;
    @BindView(R.id.edit_order_user_certifacate_number_tag)
    TextView editOrderUserCertifacateNumberTag;
    @BindView(R.id.edit_order_user_certifacate_number_et)
    EditText editOrderUserCertifacateNumberEt;
    @BindView(R.id.edit_order_user_certifacate_number_rl)
    RelativeLayout editOrderUserCertifacateNumberRl;
    @BindView(R.id.edit_order_user_phone_tag)
    TextView editOrderUserPhoneTag;
    @BindView(R.id.edit_order_user_phone_et)
    EditText editOrderUserPhoneEt;
    @BindView(R.id.edit_order_user_phone_rl)
    RelativeLayout editOrderUserPhoneRl;
    @BindView(R.id.edit_order_contact_service_tag)
    TextView editOrderContactServiceTag;
    @BindView(R.id.edit_order_contact_service_number_tv)
    TextView editOrderContactServiceNumberTv;
    @BindView(R.id.edit_order_contact_service_rl)
    RelativeLayout editOrderContactServiceRl;
    @BindView(R.id.edit_order_invoice_tag)
    TextView editOrderInvoiceTag;
    @BindView(R.id.edit_order_invoice_tv)
    TextView editOrderInvoiceTv;
    @BindView(R.id.edit_order_invoice_rl)
    RelativeLayout editOrderInvoiceRl;
    @BindView(R.id.pay_submit_price_tv)
    TextView paySubmitPriceTv;
    @BindView(R.id.pay_submit_button_tv)
    TextView paySubmitButtonTv;
    /**
     * Request code for the calendar screen; onActivityResult accepts a date only when the request
     * code equals this value.
     */
    private static int CANLEDAR = 1001;
    /**
     * Read from the intent bundle; sent as goods_id in every request here and as pano_id to the
     * calendar screen.
     */
    private String mPano_id;

    private int maximum;//购买数量最大值
    private int minimum;//购买的数量最小值
    /**
     * Traveller credential rule from scheduleData; the value "TRAV_NUM_NO" hides the credential
     * rows on the main form and on each added traveller form.
     */
    private String credentials;
    private String email;//申报里云旅行帐号
    private String enName;//申报里云旅行的英文名称
    private String mobile;//申报里云旅行的手机号
    /**
     * Despite its name, this holds a rule value that the plus listener compares with
     * "TRAV_NUM_ALL", not a person's name; submitOrder and getTravaller declare locals that shadow
     * it.
     */
    private String name;//申报里云旅行的名称

    @BindView(R.id.user_container_ll)
    LinearLayout userContainerLl;
    /**
     * Extra traveller forms in the order they were added, matching the children added to
     * userContainerLl; minus removes the last one first.
     */
    private List<View> userViews = new ArrayList<>();
    /**
     * Replaced in getTravaller by the code mapped from the main form's type label, which is the
     * value the booker JSON sends.
     */
    private String bookCredentialType = "ID_CARD";//默认证件类型
    /**
     * Null until getCredentialType's response arrives; showCredentialsPop does nothing while it is
     * null.
     */
    private CredentialsType.DataBean credentialsTypeData;
    private CredentialPopWindow credentialPopWindow;
    private TicketScheduleBean.DataBean.TravelLvmamaProductGoodsBean.GoodsBean goods;
    /**
     * Boxed unit price, set in initData only when goods is present.
     */
    private Float price;
    /**
     * Starts at 1, which matches the single unit price initData shows as the first total.
     */
    private int buyNum = 1;//购买票数
    private MyPopWindow myPopWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_order;
    }

    @Override
    protected void initView() {
        setTitle("填写订单");
        // Opens the calendar with the date currently shown; the chosen day comes back through
        // onActivityResult.
        editOrderPlayDataRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String playDate = editOrderPlayDataTv.getText() == null ? null : editOrderPlayDataTv.getText().toString();

                Bundle bundle = new Bundle();
                bundle.putString("pano_id", mPano_id);
                bundle.putString("date", playDate);
                goToOthersForResult(CalendarActivity.class, bundle, CANLEDAR);

            }
        });

        // Temporary cap until scheduleData replaces it with the server maximum.
        numPlusNv.setMaxNum(5);//默认最大值为5
        numPlusNv.setOnMinusClickListtener(new NumberView.OnMinusClickListtener() {
            @Override
            public void onMinusClick() {
                // buyNum never drops below 1. Example: a price of 50 with buyNum 3 drops to 2 and
                // shows "￥100.0", because Float times int concatenates as a float.
                if (buyNum > 1) {
                    buyNum--;
                    paySubmitPriceTv.setText("￥" + buyNum * price);

                }
                // The newest extra traveller form is detached from both the list and the
                // container, so the two stay the same size.
                if (userViews.size() >= 1) {

                    int position = userViews.size() - 1;

                    View view = userViews.get(position);
                    userViews.remove(position);
                    userContainerLl.removeView(view);
                }

            }
        });
        numPlusNv.setOnPlusClickListtener(new NumberView.OnPlusClickListtener() {
            @Override
            public void onPlusClick() {
                // Example: a price of 50 with buyNum going from 1 to 2 shows "￥100.0".
                buyNum++;
                paySubmitPriceTv.setText("￥" + buyNum * price);

                // Extra traveller forms are added only under the "TRAV_NUM_ALL" rule; under any
                // other rule the main form alone describes the order. Each inflated form reuses
                // the main form's row ids, so its fields are always looked up through that view.
                if ("TRAV_NUM_ALL".equals(name)) {
                    final View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_edit_order_user, null);
                    View disType = view.findViewById(R.id.edit_order_user_certifacate_type_rl);
                    View disnum = view.findViewById(R.id.edit_order_user_certifacate_number_rl);
                    // Each form's type row opens the shared popup and writes the chosen label into
                    // that form's own type text.
                    disType.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showCredentialsPop(credentialsTypeData, (TextView) view.findViewById(R.id.edit_order_user_certifacate_type_tv));
                        }
                    });
                    if ("TRAV_NUM_NO".equals(credentials)) {
                        disType.setVisibility(View.GONE);
                        disnum.setVisibility(View.GONE);
                    }

                    userViews.add(view);
                    userContainerLl.addView(view);
                }

            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Expects an "intentData" bundle holding a "pano_id" string and a Serializable "goods".
        Bundle bundle = getIntent().getBundleExtra("intentData");
        if (bundle != null) {
            mPano_id = (String) bundle.get("pano_id");
            goods = (TicketScheduleBean.DataBean.TravelLvmamaProductGoodsBean.GoodsBean) bundle.getSerializable("goods");
        }
        //显示订单信息
        if (goods != null) {
            String product_name = goods.getGoods_name();
            // The price string is parsed here; Float.valueOf throws NumberFormatException if the
            // text is not a number.
            price = Float.valueOf(goods.getPrice());
            editOrderTitleInfoTv.setText(product_name);
            editOrderTicketPriceTv.setText("￥" + price + "/张");
            paySubmitPriceTv.setText("￥" + price);
        }
        //默认参观日期为当前时间
        Calendar calendar = Calendar.getInstance();

        // Uses the yyyy-MM-dd pattern that submitOrder later parses back into a timestamp.
        String dateString = TimeUtils.date2String(calendar.getTime(), "yyyy-MM-dd");

        editOrderPlayDataTv.setText(dateString);
        // Runs after mPano_id is set, so the request carries the goods id; its response arrives
        // independently of loadData's.
        getCredentialType();
    }

    @Override
    protected void loadData() {

        // Offline, this shows the error view and stops; onRetryLoadData calls loadData again.
        if (!Tools.isConnectNet(this)) {
            showErrorMessage();
            return;
        } else {
            showLoading();
        }

        //加载数据
        String token = App.getInstance().sharedPreferencesFactory.getToken();
        OkGo.<String>post(HttpConstant.BASE_URL + HttpConstant.EDIT_ORDER)
                .tag(this)
                .params("token", token)
                .params("goods_id", mPano_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // An empty body shows the empty view; any other body is parsed as purchase
                        // rules and applied through scheduleData.
                        if (TextUtils.isEmpty(s)) {
                            showEmptyView();
                        } else {
                            showContent();
                            LogUtils.i(s);
                            ScheduleKnowBean scheduleKnowBean = JSON.parseObject(s, ScheduleKnowBean.class);
                            EditOrderActivity.this.scheduleData(scheduleKnowBean);

                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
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
        return contentFl;
    }

    /**
     * The price label and the submit button both submit the order.
     */
    @OnClick({R.id.pay_submit_price_tv, R.id.pay_submit_button_tv, R.id.edit_order_notice_rl, R.id.edit_order_user_certifacate_type_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pay_submit_price_tv:
            case R.id.pay_submit_button_tv:
                submitOrder();
                break;
            case R.id.edit_order_notice_rl:
                Bundle bundle = new Bundle();
                // Concatenating with "" turns the goods id into the string extra that
                // ScheduleActivity receives.
                bundle.putString("goods_id", "" + goods.getGoods_id());
                goToOthers(ScheduleActivity.class, bundle);
                break;
            case R.id.edit_order_user_certifacate_type_rl:
                // Opens the credential popup for the main form's type label.
                showCredentialsPop(credentialsTypeData, editOrderUserCertifacateTypeTv);
                break;
        }
    }

    /**
     * 提交订单
     */
    private void submitOrder() {
        if (!Tools.isConnectNet(this)) {
            doToast(R.string.not_net_work);
            showEmptyView();
            return;
        }
        String token = App.getInstance().sharedPreferencesFactory.getToken();

        // Quantity comes from NumberView's own count, not from buyNum.
        int num = numPlusNv.getNum();
        String data = editOrderPlayDataTv.getText() == null ? null : editOrderPlayDataTv.getText().toString();
        // Converts the shown date to whole seconds since the epoch by integer division, so the
        // milliseconds of the parsed midnight are dropped.
        long order_date = TimeUtils.string2Millis(data, "yyyy-MM-dd") / 1000;

        // These locals shadow the name and mobile fields, which hold server rule values rather
        // than form input.
        String name = editOrderUserInfoNameEt.getText() == null ? null : editOrderUserInfoNameEt.getText().toString();

        String mobile = editOrderUserPhoneEt.getText() == null ? null : editOrderUserPhoneEt.getText().toString();

        String credentaial = editOrderUserCertifacateNumberEt.getText() == null ? null : editOrderUserCertifacateNumberEt.getText().toString();

        // getTravaller maps bookCredentialType from the picker label, so it runs before the booker
        // JSON below is serialized with that code.
        String travaller = getTravaller();

        OrderTicketUserBean orderTicketUserBean = new OrderTicketUserBean(name, mobile, credentaial, bookCredentialType);

        String booker = JSON.toJSONString(orderTicketUserBean);

        // Both callbacks below hide this progress dialog.
        ProgressUtil.show(this, R.string.loading);
        OkGo.<String>post(HttpConstant.BASE_URL + HttpConstant.SUBMIT_ORDER)
                .tag(this)
                .params("token", token)
                .params("goods_id", mPano_id)
                .params("num", num)
                .params("order_date", order_date)
                .params("booker", booker)
                .params("traveller", travaller)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ProgressUtil.hide();
                        EditOrderBean editOrderBean = JSON.parseObject(s, EditOrderBean.class);
                        // Non-null data means the order was created. Its id goes to
                        // ConfirmPayActivity, and this screen finishes so Back skips the form.
                        // Otherwise the server message is toasted. A null bean only hides the
                        // progress.
                        if (editOrderBean != null) {
                            if (editOrderBean.getData() != null) {

                                String id = editOrderBean.getData().getId();
                                Bundle mbundle = new Bundle();
                                mbundle.putString("id", id);
                                goToOthers(ConfirmPayActivity.class, mbundle);
                                finish();
                            } else {
                                String msg = editOrderBean.getMsg();
                                doToast(msg);
                            }

                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On a network or server error the progress is hidden and the empty view
                        // replaces the form.
                        super.onError(call, response, e);
                        ProgressUtil.hide();
                        showEmptyView();
                    }
                });

    }


    /**
     * 提交订单-旅客(多旅客)
     * Travaller-以下均为sting数组
     * email:申报里云旅行账号
     * enName:申报里云旅行预定人，英文名称
     * mobile:申报里云旅行预定人,联系人手机号码
     * name:申报里云旅行预定人，联系人名称
     * credentials:旅客证件号
     * credentialsType:旅客证件类型
     */
    private String getTravaller() {
        // Six parallel lists. Index 0 holds the main form and index i+1 holds extra form i, so all
        // six always have the same length.
        List<String> name1 = new ArrayList<>();
        List<String> enName1 = new ArrayList<>();
        List<String> mobile1 = new ArrayList<>();
        List<String> email1 = new ArrayList<>();
        List<String> credentials1 = new ArrayList<>();
        List<String> credentialsType1 = new ArrayList<>();

        String name = editOrderUserInfoNameEt.getText() == null ? null : editOrderUserInfoNameEt.getText().toString();
        String mobile = editOrderUserPhoneEt.getText() == null ? null : editOrderUserPhoneEt.getText().toString();
        String credentials = editOrderUserCertifacateNumberEt.getText() == null ? null : editOrderUserCertifacateNumberEt.getText().toString();
        // The label picked in the popup is mapped to a server code, for example "护照" becomes
        // "HUZHAO". A label outside the four cases is sent unchanged.
        bookCredentialType = editOrderUserCertifacateTypeTv.getText() == null ? null : editOrderUserCertifacateTypeTv.getText().toString();

        switch (bookCredentialType) {
            case "身份证":
                bookCredentialType = "ID_CARD";
                break;
            case "护照":
                bookCredentialType = "HUZHAO";
                break;
            case "港澳":
                bookCredentialType = "GANGAO";
                break;
            case "台胞":
                bookCredentialType = "TAIBAO";
                break;
        }

        name1.add(name);
        mobile1.add(mobile);
        credentials1.add(credentials);
        credentialsType1.add(bookCredentialType);
        // Every entry, main or extra, gets the same fixed email and English name constants rather
        // than user input.
        email1.add("service@shop.example");
        enName1.add("lucy");

        // Reads each extra form in the order it was added, using the same label-to-code mapping as
        // the main form.
        for (int i = 0; i < userViews.size(); i++) {


            View view = userViews.get(i);
            TextView edit_order_user_info_name_et = view.findViewById(R.id.edit_order_user_info_name_et);
            TextView edit_order_user_certifacate_number_et = view.findViewById(R.id.edit_order_user_certifacate_number_et);
            TextView edit_order_user_phone_et = view.findViewById(R.id.edit_order_user_phone_et);
            TextView edit_order_user_certifacate_type_tv = view.findViewById(R.id.edit_order_user_certifacate_type_tv);

            name = edit_order_user_info_name_et.getText() == null ? null : edit_order_user_info_name_et.getText().toString();
            credentials = edit_order_user_certifacate_number_et.getText() == null ? null : edit_order_user_certifacate_number_et.getText().toString();
            mobile = edit_order_user_phone_et.getText() == null ? null : edit_order_user_phone_et.getText().toString();
            String credentialType = edit_order_user_certifacate_type_tv.getText() == null ? null : edit_order_user_certifacate_type_tv.getText().toString();

            name1.add(name);
            mobile1.add(mobile);
            credentials1.add(credentials);

            switch (credentialType) {
                case "身份证":
                    credentialType = "ID_CARD";
                    break;
                case "护照":
                    credentialType = "HUZHAO";
                    break;
                case "港澳":
                    credentialType = "GANGAO";
                    break;
                case "台胞":
                    credentialType = "TAIBAO";
                    break;
            }

            credentialsType1.add(credentialType);
            email1.add("service@shop.example");
            enName1.add("lucy");
        }

        // Serialized as one object of string arrays. For example, the main form plus one extra
        // form gives two-element arrays for every field.
        TravallerBean travellerBean = new TravallerBean();
        travellerBean.setCredentials(credentials1);
        travellerBean.setEmail(email1);
        travellerBean.setEnName(enName1);
        travellerBean.setMobile(mobile1);
        travellerBean.setName(name1);
        travellerBean.setCredentialsType(credentialsType1);


        return JSON.toJSONString(travellerBean);
    }


    /**
     * Offline, this toasts and shows the empty view without requesting. Online, it stores the
     * server's credential options for showCredentialsPop.
     */
    public void getCredentialType() {
        if (!Tools.isConnectNet(this)) {
            doToast(R.string.not_net_work);
            showEmptyView();
            return;
        }
        ProgressUtil.show(this, R.string.loading);
        String token = App.getInstance().sharedPreferencesFactory.getToken();
        OkGo.<String>post(HttpConstant.BASE_URL + HttpConstant.CHOOSE_CREDENTIAL)
                .tag(this)
                .params("token", token)
                .params("goods_id", mPano_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        ProgressUtil.hide();

                        // Only the data part is kept; if parsing gives null, credentialsTypeData
                        // stays null and the type rows do nothing when tapped.
                        CredentialsType credentialsType = JSON.parseObject(s, CredentialsType.class);
                        if (credentialsType != null) {
                            credentialsTypeData = credentialsType.getData();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ProgressUtil.hide();
                        showEmptyView();
                    }
                });

    }

    /**
     * Shows the allowed traveller credential labels and writes the chosen one into tv; it returns
     * without showing anything if data or its traveller list is null.
     */
    private void showCredentialsPop(CredentialsType.DataBean data, final TextView tv) {
        //证件类型尚未加载
        if (data == null) {
            return;
        }
        List<String> traveller = data.getTraveller();
        //弹出窗口
        if (traveller != null) {
            // The popup is created once and reused. Its listener is replaced on every call, so a
            // selection always goes to the TextView of the latest tap.
            if (credentialPopWindow == null) {
                credentialPopWindow = new CredentialPopWindow(this);
            }
            credentialPopWindow.setOnItemClickListenner(new CredentialPopWindow.OnItemClickListenner() {
                @Override
                public void onClick(String type) {
                    tv.setText(type);
                }
            });
            credentialPopWindow.setmData(traveller);
            // Anchored at the bottom of the window through a view on this screen.
            credentialPopWindow.showAtLocation(editOrderContactServiceNumberTv, Gravity.BOTTOM, 0, 0);
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 200 from the calendar is accepted. The returned "day" is shown as it
        // is, and submitOrder later parses it with yyyy-MM-dd.
        if (requestCode == CANLEDAR && resultCode == 200) {

            if (data != null) {
                String day = data.getStringExtra("day");
                editOrderPlayDataTv.setText(day);
            }

        }


    }

    /**
     * Posts to the schedule endpoint and applies the response through scheduleData; when offline
     * it does nothing and shows no message.
     */
    private void loadSchedule(String goods_id) {

        if (Tools.isConnectNet(this)) {
            String token = App.getInstance().sharedPreferencesFactory.getToken();
            OkGo.<String>post(HttpConstant.BASE_URL + HttpConstant.SCHEDULE_KNOW)
                    .tag(this)
                    .params("token", token)
                    .params("goods_id", goods_id)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            // Hides any progress dialog before applying the rules.
                            ProgressUtil.hide();

                            LogUtils.i(s);

                            ScheduleKnowBean scheduleKnowBean = JSON.parseObject(s, ScheduleKnowBean.class);
                            scheduleData(scheduleKnowBean);
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                        }
                    });
        }
    }

    /**
     * Applies purchase rules. It sets the quantity cap, stores the traveller rule strings that the
     * plus listener and form visibility read, and skips everything when the bean or its data is
     * null.
     */
    private void scheduleData(ScheduleKnowBean scheduleKnowBean) {

        if (scheduleKnowBean != null) {
            ScheduleKnowBean.DataBean data = scheduleKnowBean.getData();
            if (data != null) {
                // minimum is stored but not applied to NumberView; only maximum changes the cap.
                maximum = data.getMaximum();
                minimum = data.getMinimum();
                ScheduleKnowBean.DataBean.TravellerBean traveller = data.getTraveller();
                data.getBooker();
                // These traveller rule values overwrite the fields; name and credentials decide
                // how later plus clicks build extra forms.
                credentials = traveller.getCredentials();
                email = traveller.getEmail();
                enName = traveller.getEnName();
                mobile = traveller.getMobile();
                name = traveller.getName();


                //根据购买数量上限设置界面
                numPlusNv.setMaxNum(maximum);

                // Hides the main form's credential rows under "TRAV_NUM_NO"; extra forms check the
                // same value when they are inflated.
                if ("TRAV_NUM_NO".equals(credentials)) {
                    editOrderUserCertifacateTypeRl.setVisibility(View.GONE);
                    editOrderUserCertifacateNumberRl.setVisibility(View.GONE);
                }

            }
        }
    }

}
