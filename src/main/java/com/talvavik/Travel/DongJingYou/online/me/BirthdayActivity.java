/*
 * Shows the user's birthday and lets them change it with a date picker. The starting value comes
 * as epoch milliseconds under "birthday_key" in the "intentData" bundle. Pressing "完成" parses the
 * shown text as yyyy-MM-dd and posts it, in seconds, with the stored token to the user-update
 * endpoint. On status "1" the screen returns to MyInfoActivity with the milliseconds value and
 * result code 30. The back icon asks for confirmation before closing.
 */
package com.talvavik.Travel.DongJingYou.online.me;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.base.App;
import com.talvavik.Travel.DongJingYou.base.BaseActivity;
import com.talvavik.Travel.DongJingYou.entity.ResponseBase;
import com.talvavik.Travel.DongJingYou.net.HttpConstant;
import com.talvavik.Travel.DongJingYou.online.scenicticket.utils.TimeUtils;
import com.talvavik.Travel.DongJingYou.utils.LogUtils;
import com.talvavik.Travel.DongJingYou.utils.Tools;

import okhttp3.Call;
import okhttp3.Response;

/*生日 */
public class BirthdayActivity extends BaseActivity {

    /**
     * The result code handed to backForResult, which lets MyInfoActivity tell this reply apart
     * from the other edit screens.
     */
    public static final int RESULT_MODIFY_BIRTHDAY = 30;
    /**
     * The key under which the new birthday, in milliseconds, is returned.
     */
    public static final String MODIFY_BIRTHDAY_KEY = "birthday";


    @BindView(R.id.birthday_tv)
    TextView mBirthdayTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_birthday;
    }

    @Override
    protected void initView() {
        setTitle("修改生日");
        showRightText("完成");
        showLeftImg(R.drawable.icon_setting_back);
        // Replaces the default back action with a confirm dialog. The positive button closes the
        // screen, the negative button only dismisses, and cancelling does nothing.
        setleftImgOnClickListenner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog("确定取消吗？", "确定退出吗？", "确定", "取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                                BirthdayActivity.this.finish();
                            }
                        }
                        ,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }, new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialogInterface) {
                            }
                        }
                );
            }
        });

        setRightTextOnClickListenner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitData();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {


        Bundle mBundle = getIntent().getBundleExtra("intentData");
        // Bundle.getLong returns 0 when the key is absent, so a missing value and a stored 0 look
        // the same here.
        long birthday = mBundle.getLong("birthday_key");
        // A non-zero value is formatted as a date, such as "2000-11-11". Zero is shown as the
        // literal text "0".
        if (birthday != 0) {
            String pattern = "yyyy-MM-dd";
            String birthday_str = TimeUtils.millis2String(birthday, pattern);
            mBirthdayTv.setText(birthday_str);

        } else {
            mBirthdayTv.setText(birthday + "");

        }


    }

    @Override
    protected void loadData() {

    }

    private void submitData() {
        String birthdayStr = getStringByUI(mBirthdayTv);
        String pattern = "yyyy-MM-dd";
        // Parses whatever text the view holds. The picked text and the formatted saved value both
        // use this same pattern.
        final long birthdayLong = TimeUtils.string2Millis(birthdayStr, pattern);
        // The "0" shown for no saved birthday is no date: nothing is sent until one is picked.
        if (birthdayLong == -1) {
            doToast("请选择生日");
            return;
        }
        String token = App.getInstance().sharedPreferencesFactory.getToken();
        // Without a saved token, nothing is sent and no message is shown.
        if (token == null) {
            return;
        }
        if (!Tools.isConnectNet(BirthdayActivity.this)) {
            doToast(R.string.not_net_work);
            return;
        }

        PostRequest request = OkGo.post(HttpConstant.BASE_URL + HttpConstant.UPDATE_USER_INFO).tag(this);
        // The server is sent seconds. For example, 946684800000 ms is posted as 946684800.
        request.params("token", token, true)
                .params("birthday", birthdayLong / 1000, true);

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

                LogUtils.i(s);

                // An empty reply ends the callback with no message.
                if (s == null) {
                    return;
                }
                ResponseBase backBean = JSON.parseObject(s, ResponseBase.class);

                if (backBean != null && "1".equals(backBean.getStatus())) {

                    doToast(R.string.modify_small_name);
                    Bundle bindle = new Bundle();
                    // The caller gets milliseconds, the same unit this screen received, not the
                    // seconds that were posted.
                    bindle.putLong(MODIFY_BIRTHDAY_KEY, birthdayLong);
                    backForResult(MyInfoActivity.class, bindle, RESULT_MODIFY_BIRTHDAY);

                } else {
                    // Covers both a parse that yields null and a status other than "1".
                    doToast(backBean != null ? backBean.getMsg() : getString(R.string.service_data_error));
                }
            }

        });


    }

    @OnClick(R.id.birthday_tv)
    public void onClick() {

        // The picker allows 1970-10-10 to 2088-1-1 and always opens on 2000-11-11, whatever the
        // view currently shows.
        DatePicker picker = new DatePicker(this, DatePicker.YEAR_MONTH_DAY);
        picker.setRangeStart(1970, 10, 10);
        picker.setRangeEnd(2088, 1, 1);
        picker.setSelectedItem(2000, 11, 11);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {


                // The joined text must match the yyyy-MM-dd pattern that submitData parses. For
                // example, "2000", "11", "11" gives "2000-11-11".
                mBirthdayTv.setText(year + "-" + month + "-" + day);

            }
        });
        picker.show();

    }

}
