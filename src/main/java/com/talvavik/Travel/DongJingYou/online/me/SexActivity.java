/*
 * Edits the user's gender and sends it to the server. initData checks the radio button whose child
 * position equals the incoming sex value, and submitData reads the checked button's position back
 * as the value sent. The order of buttons inside sex_rg is therefore the value mapping. A status
 * "1" reply hands the new value back to MyInfoActivity.
 */
package com.talvavik.Travel.DongJingYou.online.me;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.base.App;
import com.talvavik.Travel.DongJingYou.base.BaseActivity;
import com.talvavik.Travel.DongJingYou.entity.ResponseBase;
import com.talvavik.Travel.DongJingYou.net.HttpConstant;
import com.talvavik.Travel.DongJingYou.utils.LogUtils;
import com.talvavik.Travel.DongJingYou.utils.Tools;

import okhttp3.Call;
import okhttp3.Response;

/*
 * 修改性别：0 未知 / 1 男 / 2 女，按钮顺序即取值
 * */
public class SexActivity extends BaseActivity {

    /**
     * Key for the chosen position in the bundle returned to MyInfoActivity.
     */
    public static final String MODIFY_SEX_KEY = "modify_sex_key";
    /**
     * Result code that marks the returned bundle as a gender change.
     */
    public static final int RESULT_MODIFY_SEX = 20;

    private RadioGroup mSexRg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sex;
    }

    @Override
    protected void initView() {
        setTitle("修改性别");
        showRightText("完成");
        mSexRg = (RadioGroup) findViewById(R.id.sex_rg);
        setRightTextOnClickListenner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitData();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getBundleExtra("intentData");
        String sex = bundle == null ? null : bundle.getString(MyInfoActivity.SEX_KEY);
        // Only "0", "1" or "2" reach parseInt, so it never throws; "2" checks the child at
        // position 2. A missing bundle or any other value leaves nothing checked.
        if ("0".equals(sex) || "1".equals(sex) || "2".equals(sex)) {
            mSexRg.check(mSexRg.getChildAt(Integer.parseInt(sex)).getId());
        }
    }

    @Override
    protected void loadData() {
    }

    private void submitData() {
        // With nothing checked the id is -1, findViewById returns null and indexOfChild gives -1.
        // The value is final so the callback can reuse it.
        final int sex = mSexRg.indexOfChild(mSexRg.findViewById(mSexRg.getCheckedRadioButtonId()));
        String token = App.getInstance().sharedPreferencesFactory.getToken();
        // Returns with no request and no message when nothing is chosen or no token is stored.
        if (sex < 0 || token == null) {
            return;
        }
        if (!Tools.isConnectNet(this)) {
            doToast(R.string.not_net_work);
            return;
        }
        // The request is tagged with this activity and sends the position as the gender string,
        // e.g. the second button sends "1".
        OkGo.post(HttpConstant.BASE_URL + HttpConstant.UPDATE_USER_INFO)
                .tag(this)
                .params("token", token)
                .params("gender", String.valueOf(sex))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.i(s);
                        ResponseBase backBean = JSON.parseObject(s, ResponseBase.class);
                        // Only status "1" counts as success; otherwise the server's msg is shown
                        // and the screen stays open.
                        if ("1".equals(backBean.getStatus())) {
                            doToast(R.string.modify_small_name);
                            Bundle bundle = new Bundle();
                            bundle.putInt(MODIFY_SEX_KEY, sex);
                            backForResult(MyInfoActivity.class, bundle, RESULT_MODIFY_SEX);
                        } else {
                            doToast(backBean.getMsg());
                        }
                    }
                });
    }
}
