/*
 * Hosts the three order tabs (all, awaiting payment, awaiting use), each backed by its own
 * fragment in one container. initView creates all three fragments but adds only the first. Tab
 * clicks reach changeFragment through OnItemClick, which hides the current fragment, adds the
 * chosen one on first use and then shows it, so the fragments are hidden rather than removed.
 */
package com.talvavik.Travel.DongJingYou.online.me.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.base.BaseActivity;
import com.talvavik.Travel.DongJingYou.view.MyTabLayout;

/**
 * des:  我的订单
 */
public class MyOrderActivity extends BaseActivity implements MyTabLayout.OnItemClickListenner {
    @BindView(R.id.my_tab_tb)
    MyTabLayout myTabTb;
    @BindView(R.id.fragment_container)
    FrameLayout containerFl;
    /**
     * Index into fragments of the one currently shown; its default of 0 matches fragments[0],
     * which initView adds.
     */
    private int currentTabIndex;
    private Fragment[] fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initView() {
        setTitle("我的订单");
        String[] titles = new String[]{"全部", "待付款", "待使用"};
        myTabTb.setTitles(titles);
        myTabTb.setShowLine(false);
        myTabTb.setTitles(titles);
        myTabTb.setOnItemClickListenner(this);
        //创建Fragment
        AllOrderFragment allOrderFragment = AllOrderFragment.newInstance();
        ForPayFragment forPayFragment = ForPayFragment.newInstance();
        ForUseFragment forUseFragment = ForUseFragment.newInstance();

        // The order must match the titles array, since a tab position is used directly as an index
        // here.
        fragments = new Fragment[]{allOrderFragment, forPayFragment, forUseFragment};

        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, fragments[0])
                .show(fragments[0]).commit();

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void loadData() {

    }

    public void setTitle(int postion, String tilte) {
        myTabTb.setTitle(postion, tilte);
    }

    public void changeFragment(int index) {
        FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
        // Re-selecting the current tab commits nothing. Example: from tab 0, choosing tab 2 hides
        // fragments[0], adds fragments[2] only the first time, then shows it.
        if (currentTabIndex != index) {
            trx.hide(fragments[currentTabIndex]);
            if (!fragments[index].isAdded()) {
                trx.add(R.id.fragment_container, fragments[index]);
            }
            trx.show(fragments[index]).commit();
        }
        currentTabIndex = index;

    }

    @Override
    public void OnItemClick(View view, int position) {
        changeFragment(position);
    }
}
