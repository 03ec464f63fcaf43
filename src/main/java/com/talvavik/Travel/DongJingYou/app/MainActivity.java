/*
 * Hosts four tab fragments (home, navigation, VR, my) in one container and switches between them
 * by hiding the current one and showing the chosen one, adding it on first use. fragments and
 * currentTabIndex are the shared state: initView must run first to fill the array, and
 * changeFragment keeps currentTabIndex pointing at the visible entry. The back key exits only on a
 * second press within two seconds.
 */
package com.talvavik.Travel.DongJingYou.app;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.base.App;
import com.talvavik.Travel.DongJingYou.base.BaseActivity;
import com.talvavik.Travel.DongJingYou.base.BaseFragment;
import com.talvavik.Travel.DongJingYou.utils.LogUtils;
import com.talvavik.Travel.DongJingYou.utils.MyToast;

public class MainActivity extends BaseActivity {
    @BindView(R.id.fragment_container)
    RelativeLayout mFragmentContainer;

    @BindView(R.id.ll_main_home)
    RadioButton mLlMainHome;

    @BindView(R.id.ll_main_navigation)
    public RadioButton mLlMainNavigation;

    @BindView(R.id.ll_main_vr)
    public RadioButton mLlMainVr;

    @BindView(R.id.ll_main_my)
    RadioButton mLlMainMy;
    /**
     * Last tab picked in onClick; left unchanged when the clicked id matches no case.
     */
    private int index = 0;
    public BaseFragment[] fragments;
    private HomeFragment fragment_Home;

    private NavigationFragment fragment_Navigation;
    public VrFragment fragment_Vr;
    private MyFragment fragment_My;
    public int currentTabIndex = 0; // 当前fragment的Index

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        fragment_Home = new HomeFragment();
        fragment_Navigation = new NavigationFragment();
        fragment_Vr = new VrFragment();
        fragment_My = new MyFragment();
        fragments = new BaseFragment[]{
                fragment_Home,
                fragment_Navigation,
                fragment_Vr,
                fragment_My
        };
        // Only the home fragment is added here; the others are added lazily the first time
        // changeFragment selects them, and currentTabIndex starting at 0 matches this.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragments[0]).show(fragments[0]).commit();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.main_tab_group, R.id.ll_main_home, R.id.ll_main_navigation, R.id.ll_main_vr, R.id.ll_main_my})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_main_home:
                setMiuiStatusBarDarkMode(false);
                index = 0;
                break;
            case R.id.ll_main_navigation:
                setMiuiStatusBarDarkMode(true);
                index = 1;
                break;
            case R.id.ll_main_vr:
                setMiuiStatusBarDarkMode(true);
                index = 2;
                break;
            case R.id.ll_main_my:
                setMiuiStatusBarDarkMode(false);
                index = 3;
                LogUtils.i("我的页面");
                break;

        }
        // For the tab group id no case matches, so the previous index is reused and changeFragment
        // does nothing if that tab is already current.
        changeFragment(index, false);
    }

    /**
     * Indexes 0 to 3 follow the order of fragments. With isHotIn true the target is cast to
     * NavigationFragment, so callers must then pass index 1, and the scenic list is switched on
     * only when that fragment was already added.
     */
    public void changeFragment(int index, boolean isHotIn) {
        FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
        if (currentTabIndex != index) {
            trx.hide(fragments[currentTabIndex]);
            if (!fragments[index].isAdded()) {
                trx.add(R.id.fragment_container, fragments[index]);
            } else {
                // 显示伸缩，导航页面
                if (isHotIn) {
                    ((NavigationFragment) fragments[index]).switchShowScenicList(true);
                }
            }
            trx.show(fragments[index]).commit();
        }
        currentTabIndex = index;
    }

    private long preTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bool;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Acting only on the first down event keeps a held key or its up event from counting
            // as a second press; returning true for every back event stops the default back
            // handling.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                exitApp();
            }
            bool = true;
        } else {
            bool = super.onKeyDown(keyCode, event);
        }
        return bool;
    }

    private void exitApp() {
        // Example: with preTime 5000, a press at 6500 gives 1500, not over 2000, so the app exits;
        // a press at 8000 gives 3000, so the toast shows again and preTime becomes 8000.
        if (System.currentTimeMillis() - preTime > 2000) {
            MyToast.instance().show("再按一次返回键退出");
            preTime = System.currentTimeMillis();
        } else {
            App.getInstance().exit();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
