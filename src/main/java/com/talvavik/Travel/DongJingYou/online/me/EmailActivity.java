/*
 * Edits the user's email address. The current value comes under "email_key" in the "intentData"
 * bundle and is placed in an editable field. Pressing "完成" checks the text with RegexTool, then
 * posts it with the stored token to the user-update endpoint. On status "1" the screen returns to
 * MyInfoActivity with the new address and result code 60. The back icon opens a confirm dialog,
 * and only its positive button closes the screen.
 */
package com.talvavik.Travel.DongJingYou.online.me;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.base.App;
import com.talvavik.Travel.DongJingYou.base.BaseActivity;
import com.talvavik.Travel.DongJingYou.entity.ResponseBase;
import com.talvavik.Travel.DongJingYou.net.HttpConstant;
import com.talvavik.Travel.DongJingYou.utils.LogUtils;
import com.talvavik.Travel.DongJingYou.utils.RegexTool;
import com.talvavik.Travel.DongJingYou.utils.Tools;

import okhttp3.Call;
import okhttp3.Response;

/*
 * 修改邮箱
 * */

public class EmailActivity extends BaseActivity {
    /**
     * The key under which the new address is returned to MyInfoActivity.
     */
    public static final String MODIFY_EMAIL_KEY = "modify_email_key";
    /**
     * The result code that identifies an email change to the caller.
     */
    public static final int RESULT_MODIFY_EMAIL = 60;

    @BindView(R.id.email_edt)
    EditText mEmailEdt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_email;
    }

    @Override
    protected void initView() {
        setTitle("修改邮箱");
        showRightText("完成");
        showLeftImg(R.drawable.icon_setting_back);
        // The confirm button finishes the screen, the cancel button only dismisses, and the cancel
        // listener does nothing.
        setleftImgOnClickListenner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog("确定取消吗？", "确定退出吗？", "确定", "取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                                EmailActivity.this.finish();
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
        String email = mBundle.getString("email_key");
        // Null or empty input shows the placeholder "空" inside the editable field itself, so
        // submitting it untouched still goes through the email check.
        if (TextUtils.isEmpty(email)) {
            mEmailEdt.setText("空");
        } else {
            mEmailEdt.setText(email);
        }

    }

    @Override
    protected void loadData() {

    }

    private void submitData() {

        final String emailStr = getStringByUI(mEmailEdt);
        // Format is checked first, so an invalid address is reported even when offline or without
        // a token.
        if (!RegexTool.regexEmailAddress(emailStr)) {

            doToast(R.string.email_format_rror);
            return;

        }

        String token = App.getInstance().sharedPreferencesFactory.getToken();
        // No token means no request and no message.
        if (token == null) {
            return;
        }
        if (!Tools.isConnectNet(this)) {

            doToast(R.string.not_net_work);
            return;
        }

        PostRequest request = OkGo.post(HttpConstant.BASE_URL + HttpConstant.UPDATE_USER_INFO).tag(this);
        // Only the token and the email are sent. Other profile fields are left out of this update.
        request.params("token", token, true)
                .params("email", emailStr, true);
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
                    // emailStr is final so the callback can return the exact text that was posted.
                    bindle.putString(MODIFY_EMAIL_KEY, emailStr);

                    backForResult(MyInfoActivity.class, bindle, RESULT_MODIFY_EMAIL);

                } else {
                    // Falls back to a generic service-error string when the reply could not be
                    // parsed.
                    doToast(backBean != null ? backBean.getMsg() : getString(R.string.service_data_error));
                }
            }

        });
    }
}
