/*
 * Lets the user pick one profession from a radio group, with the current one checked first.
 * Tapping the title bar's right text posts the choice together with the stored token. The order of
 * the radio buttons fixes the codes, so initData, submitData and the layout must all keep the same
 * order. On a status of "1", the new code is returned to the caller with RESULT_MODIFY_PROFESSION.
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
 * 修改职业：1 摄影师 / 2 导游 / 3 翻译 / 4 其他，按钮顺序加1即取值
 * */
public class ProfessionActivity extends BaseActivity {

    public static final String MODIFY_PROFESSION_KEY = "modify_profession_key";
    public static final int RESULT_MODIFY_PROFESSION = 40;

    private RadioGroup mProfessionRg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_profession;
    }

    @Override
    protected void initView() {
        setTitle("修改职业");
        showRightText("完成");
        mProfessionRg = (RadioGroup) findViewById(R.id.profession_rg);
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
        // A missing bundle or a missing profession leaves nothing checked.
        String profession = bundle == null ? null : bundle.getString(MyInfoActivity.PROFESSION_KEY);
        // Only the four known codes pass, so parseInt cannot fail; for "3", the child at index 2
        // is checked.
        if ("1".equals(profession) || "2".equals(profession) || "3".equals(profession) || "4".equals(profession)) {
            mProfessionRg.check(mProfessionRg.getChildAt(Integer.parseInt(profession) - 1).getId());
        }
    }

    @Override
    protected void loadData() {
    }

    private void submitData() {
        // With nothing checked the id is -1, so findViewById gives null and indexOfChild gives -1,
        // which stops the submit below.
        final int index = mProfessionRg.indexOfChild(mProfessionRg.findViewById(mProfessionRg.getCheckedRadioButtonId()));
        String token = App.getInstance().sharedPreferencesFactory.getToken();
        // A missing token also ends the submit silently, with no message shown.
        if (index < 0 || token == null) {
            return;
        }
        if (!Tools.isConnectNet(this)) {
            doToast(R.string.not_net_work);
            return;
        }
        // Sends the code as index + 1; for example, the second button (index 1) sends "2".
        OkGo.post(HttpConstant.BASE_URL + HttpConstant.UPDATE_USER_INFO)
                .tag(this)
                .params("token", token)
                .params("profession", String.valueOf(index + 1))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.i(s);
                        ResponseBase backBean = JSON.parseObject(s, ResponseBase.class);
                        // Any status other than "1" shows the server's msg, and the screen stays
                        // open.
                        if ("1".equals(backBean.getStatus())) {
                            doToast(R.string.modify_small_name);
                            Bundle bundle = new Bundle();
                            bundle.putString(MODIFY_PROFESSION_KEY, String.valueOf(index + 1));
                            // The same code that was sent to the server goes back under
                            // MODIFY_PROFESSION_KEY.
                            backForResult(MyInfoActivity.class, bundle, RESULT_MODIFY_PROFESSION);
                        } else {
                            doToast(backBean.getMsg());
                        }
                    }
                });
    }
}
