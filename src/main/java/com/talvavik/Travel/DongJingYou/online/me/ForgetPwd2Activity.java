/*
 * Shows a screen with a phone text, a code field and two buttons. Only the next button acts: it
 * opens BindPhoneActivity. The setup hooks required by BaseActivity are all left empty.
 */
package com.talvavik.Travel.DongJingYou.online.me;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.base.BaseActivity;

public class ForgetPwd2Activity extends BaseActivity {


    @BindView(R.id.tv_phone_forget2_substr)
    TextView mTvPhoneForget2Substr;
    @BindView(R.id.edt_verification_code_forget2)
    EditText mEdtVerificationCodeForget2;
    @BindView(R.id.btn_get_verification_code_forget2)
    Button mBtnGetVerificationCodeForget2;
    @BindView(R.id.btn_next_forget2)
    Button mBtnNextForget2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Does nothing beyond the superclass call.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd2;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.btn_get_verification_code_forget2, R.id.btn_next_forget2})
    public void onClick(View view) {
        // The get-code button is routed to this method too, but it has no case and ends up in the
        // default branch, so it does nothing.
        switch (view.getId()) {
            case R.id.btn_next_forget2:

                // Passes no data in this call, so no "intentData" bundle is supplied from here.
                goToOthers(BindPhoneActivity.class);

                break;
            default:
                break;
        }
    }

}
