/*
 * Shows the signed-in user's nickname, avatar and location on the "my" tab, or a login prompt when
 * no token is stored, and sends taps on its rows to other screens. Token, user info, city and the
 * network flag are all read from App's sharedPreferencesFactory, so the screen reflects whatever
 * another screen last saved there. changeLoginStatus redraws the header and runs on first load, on
 * every resume and after a result with request code 10. Rows needing an account send a logged-out
 * user to the login screen instead.
 */
package com.talvavik.Travel.DongJingYou.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.base.App;
import com.talvavik.Travel.DongJingYou.base.BaseFragment;
import com.talvavik.Travel.DongJingYou.entity.City;
import com.talvavik.Travel.DongJingYou.entity.ResponseLogin;
import com.talvavik.Travel.DongJingYou.online.me.LoginRegisterActivity;
import com.talvavik.Travel.DongJingYou.online.me.MyInfoActivity;
import com.talvavik.Travel.DongJingYou.online.me.SettingActivity;
import com.talvavik.Travel.DongJingYou.online.me.collection.CollectionActivity;
import com.talvavik.Travel.DongJingYou.online.me.comment.MyCommentActivity;
import com.talvavik.Travel.DongJingYou.online.me.order.MyOrderActivity;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFragment extends BaseFragment {
    @BindView(R.id.tv_user_small_name)
    TextView mTvMyLogin;

    @BindView(R.id.tv_location_info)
    TextView mTvLocationInfo;

    @BindView(R.id.iv_login_head)
    CircleImageView mIvLoginHead;

    @BindView(R.id.rl_me_info)
    RelativeLayout mRlMeInfo;

    @BindView(R.id.rl_me_order)
    RelativeLayout mRlMeOrder;

    @BindView(R.id.rl_me_collect)
    RelativeLayout mRlMeCollect;

    @BindView(R.id.rl_me_comment)
    RelativeLayout mRlMeComment;

    @BindView(R.id.rl_me_setting)
    RelativeLayout mRlMeSetting;
    @BindView(R.id.switch_net_work)
    RelativeLayout switchNetWork;

    private boolean isLoginBack = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initView() {
        // The network switch row is shown unconditionally here, whatever the layout sets.
        switchNetWork.setVisibility(View.VISIBLE);
    }

    @Override
    protected void loadData() {
        changeLoginStatus();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs again on resume so the header catches changes saved by other activities, including
        // those started with goToOthers, which return no result.
        changeLoginStatus();
    }

    /**
     * A null or empty token counts as logged out, as in onClick.
     */
    private void changeLoginStatus() {
        String token = App.getInstance().sharedPreferencesFactory.getToken();
        if (!TextUtils.isEmpty(token)) {
            // 已登录
            ResponseLogin userInfo = App.getInstance().sharedPreferencesFactory.getUserInfo();
            City city = App.getInstance().sharedPreferencesFactory.getCity();
            // When getData() is null nothing is changed, so the views keep whatever they showed
            // before.
            if (userInfo.getData() != null) {
                mTvMyLogin.setText(userInfo.getData().getNick_name());
                // The name stops acting as a login button while signed in; the logged-out branch
                // makes it clickable again.
                mTvMyLogin.setClickable(false);
                String path = userInfo.getData().getPhoto_path();
                // Without a photo path the avatar keeps its current image; the placeholder shows
                // only while Picasso loads a given path.
                if (path != null && !TextUtils.isEmpty(path))
                    Picasso.with(getContext()).load(path).placeholder(R.drawable.icon_login).into(mIvLoginHead);
                // Example: with province and district both set the text reads province, two
                // spaces, then district; if either is empty the text is blank but the view is
                // still made visible.
                if (!TextUtils.isEmpty(city.province) && !TextUtils.isEmpty(city.distrct)) {
                    mTvLocationInfo.setText(city.province + "  " + city.distrct);
                } else {
                    mTvLocationInfo.setText("");

                }
                mTvLocationInfo.setVisibility(View.VISIBLE);
            }
        } else {
            // 未登陆
            mTvMyLogin.setText("点击登录");
            mTvMyLogin.setClickable(true);
            mTvLocationInfo.setVisibility(View.GONE);
            // Resets the avatar, since a photo loaded during an earlier login would otherwise
            // stay.
            mIvLoginHead.setImageResource(R.drawable.icon_login);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @OnClick({R.id.iv_login_head, R.id.rl_me_info, R.id.rl_me_order, R.id.rl_me_collect,
            R.id.rl_me_comment, R.id.rl_me_setting, R.id.tv_user_small_name, R.id.switch_net_work})
    public void onClick(View view) {
        // The token is read once per click; an empty or null value means logged out for every
        // gated row.
        String token = App.getInstance().sharedPreferencesFactory.getToken();
        switch (view.getId()) {
            case R.id.iv_login_head:
            case R.id.tv_user_small_name:
                // 判断是否登录了
                if (TextUtils.isEmpty(token)) {
                    doToast(R.string.str_login);
                    // 携带标志过去
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isLoginBack", true);
                    // Request code 10 marks a return that should refresh the header in
                    // onActivityResult; each launch here passes isLoginBack=true in its bundle.
                    goToOthersForResult(LoginRegisterActivity.class, bundle, 10);
                }
                break;
            case R.id.rl_me_info:
                // 判断是否登录了
                if (!TextUtils.isEmpty(token)) {
                    // 携带标志过去
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isLoginBack", true);
                    // MyInfoActivity uses code 123, which onActivityResult ignores, so its changes
                    // show through onResume instead.
                    goToOthersForResult(MyInfoActivity.class, bundle, 123);
                } else {
                    doToast(R.string.str_login);
                    // 携带标志过去
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isLoginBack", true);
                    goToOthersForResult(LoginRegisterActivity.class, bundle, 10);
                }

                break;
            case R.id.rl_me_order:
                // 判断是否登录了
                if (!TextUtils.isEmpty(token)) {
                    goToOthers(MyOrderActivity.class);
                } else {
                    doToast(R.string.str_login);
                    // 携带标志过去
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isLoginBack", true);
                    goToOthersForResult(LoginRegisterActivity.class, bundle, 10);
                }
                break;
            case R.id.rl_me_collect:
                // 判断是否登录了
                if (!TextUtils.isEmpty(token)) {
                    goToOthers(CollectionActivity.class);
                } else {
                    doToast(R.string.str_login);
                    // 携带标志过去
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isLoginBack", true);
                    goToOthersForResult(LoginRegisterActivity.class, bundle, 10);
                }
                break;
            case R.id.rl_me_comment:
                // 判断是否登录了
                if (!TextUtils.isEmpty(token)) {
                    goToOthers(MyCommentActivity.class);
                } else {
                    doToast(R.string.str_login);
                    // 携带标志过去
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isLoginBack", true);
                    goToOthersForResult(LoginRegisterActivity.class, bundle, 10);
                }

                break;
            case R.id.rl_me_setting:
                // 携带标志过去
                Bundle bundleSetting = new Bundle();
                bundleSetting.putBoolean("isLoginBack", true);
                // Settings are open to everyone and also use code 10, so the header is redrawn on
                // return.
                goToOthersForResult(SettingActivity.class, bundleSetting, 10);
                break;
            case R.id.switch_net_work:
                // Flips the stored flag and saves it: false becomes true and the toast names the
                // external network, true becomes false and it names the internal one; the boolean
                // is appended to the message.
                boolean work = App.getInstance().sharedPreferencesFactory.getNetWork();
                if (!work) {
                    work = true;
                } else {
                    work = false;
                }
                App.getInstance().sharedPreferencesFactory.saveNetWork(work);
                if (work) {
                    doToast("网络环境已切换为：外网" + work);
                } else {
                    doToast("网络环境已切换为：内网" + work);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 10 refreshes the header here; the other codes rely on onResume.
        if (requestCode == 10) {
            // 改变头部
            changeLoginStatus();
        }
    }
}
