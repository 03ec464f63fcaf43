/*
 * Lets the user edit their nickname on the "修改昵称" screen. initData fills the text field from the
 * bundle the caller put under "intentData". Tapping the right-hand "完成" text runs submitData,
 * which posts the name with the stored token. When the server answers with status "1", the cached
 * user info gets the new name and the name is handed back to MyInfoActivity through backForResult.
 * The back arrow asks for confirmation before the screen closes.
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
import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.base.App;
import com.talvavik.Travel.DongJingYou.base.BaseActivity;
import com.talvavik.Travel.DongJingYou.entity.ResponseBase;
import com.talvavik.Travel.DongJingYou.entity.ResponseLogin;
import com.talvavik.Travel.DongJingYou.net.HttpConstant;
import com.talvavik.Travel.DongJingYou.utils.LogUtils;
import com.talvavik.Travel.DongJingYou.utils.Tools;

import okhttp3.Call;
import okhttp3.Response;

public class ModifyNameActivity extends BaseActivity {


    /**
     * Filled once in initData from the incoming bundle, then read again by submitData on every
     * submit.
     */
    @BindView(R.id.name_edt)
    EditText mNameEdt;
    /**
     * Holds the most recent parsed server reply; it is assigned only inside onSuccess.
     */
    private ResponseBase mResponseBase;
   /**
    * Key for the new nickname in the bundle sent back on success; initData reads the same literal
    * "nice_name_key" from the incoming bundle.
    */
   public static final String MODIFY_NICE_NAME_KEY="nice_name_key";
    /**
     * Result code given to backForResult so the receiving screen can tell that the nickname
     * changed.
     */
    public static final int RESULT_MODIFY_NICK_NAME=10;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_name;
    }

    @Override
    protected void initView() {
        setTitle("修改昵称");
        showRightText("完成");
        showLeftImg(R.drawable.icon_setting_back);
        // Back arrow: the positive button finishes the activity, the negative button only
        // dismisses the dialog, and cancelling the dialog does nothing, so the edit screen stays
        // open.
        setleftImgOnClickListenner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog("确定取消吗？", "确定退出吗？", "确定", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {

                    }
                });
            }
        });
        // The name is not checked locally, so an empty field is still sent to the server.
        setRightTextOnClickListenner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitData();

            }
        });
    }

    @Override
    protected void loadData() {

    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // Precondition: the launching intent must carry a bundle under "intentData"; getString is
        // called on it with no null check.
        Bundle bundle = getIntent().getBundleExtra("intentData");
        String nickName = bundle.getString("nice_name_key");
        mNameEdt.setText(nickName);
    }

    private void submitData() {
    // Declared final so the anonymous callback can capture it and use the same value it submitted.
    final String nickName = getStringByUI(mNameEdt);
    String token = App.getInstance().sharedPreferencesFactory.getToken();
    // With no stored token the method returns silently, without a toast.
    if (token != null) {
            // Offline only shows a toast; nothing is queued for later.
            if (!Tools.isConnectNet(this)) {
                doToast(R.string.not_net_work);
            } else {
                // tag(this) ties the request to this activity, so OkGo can cancel it by that tag.
                OkGo.post(HttpConstant.BASE_URL + HttpConstant.UPDATE_USER_INFO)
                        .tag(this)
                        .params("token", token)
                        .params("nick_name", nickName)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                LogUtils.i(s);
                                // An empty reply body is ignored and the screen stays open.
                                if (!TextUtils.isEmpty(s)) {
                                    mResponseBase = JSON.parseObject(s, ResponseBase.class);
                                    // Comparing as "1".equals(...) keeps a null status from
                                    // throwing and sends it to the else branch.
                                    if ("1".equals(mResponseBase.getStatus())) {
                                        doToast(R.string.modify_small_name);
                                        // Writes the name into the cached login data, so screens
                                        // that read getUserInfo see it without another request.
                                        ResponseLogin userInfo = App.getInstance().sharedPreferencesFactory.getUserInfo();
                                        userInfo.getData().setNick_name(nickName);
                                        App.getInstance().sharedPreferencesFactory.saveUserInfo(userInfo);
                                        Bundle bundle = new Bundle();
                                        bundle.putString(MODIFY_NICE_NAME_KEY, nickName);
                                        backForResult(MyInfoActivity.class,bundle,RESULT_MODIFY_NICK_NAME);
                                    } else {
                                        // Any status other than "1" shows the server's own
                                        // message.
                                        doToast(mResponseBase.getMsg());
                                    }

                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                // Network or callback errors show a generic toast and leave the
                                // screen open so the user can retry.
                                super.onError(call, response, e);
                                doToast(R.string.service_data_error);
                            }
                        });
            }
    }
}
}
