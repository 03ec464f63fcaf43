/*
 * Shows my comments under two tabs, panorama and video, each a fragment inside fragment_container.
 * Both fragments are built in initView but only the first is added. OnItemClick hides the visible
 * one, adds the chosen one on its first selection and shows it, so each keeps its state across
 * switches. currentTabIndex tracks the visible fragment.
 */
package com.talvavik.Travel.DongJingYou.online.me.comment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;

import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.base.BaseActivity;
import com.talvavik.Travel.DongJingYou.view.MyTabLayout;

/**
 * des:  我的评论
 */
public class MyCommentActivity extends BaseActivity implements MyTabLayout.OnItemClickListenner {
    @BindView(R.id.my_tab_tb)
    MyTabLayout myTabTb;
    /**
     * Starts at 0, matching the fragment added in initView; tab positions index fragments
     * directly.
     */
    private int currentTabIndex;
    private Fragment[] fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initView() {
        setTitle("我的评论");
        myTabTb.setShowLine(false);
        myTabTb.setTitles(new String[]{"全景", "视频"});
        myTabTb.setOnItemClickListenner(this);
        fragments = new Fragment[]{ScenicFragment.newInstance(), VideoFragment.newInstance()};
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

    @Override
    public void OnItemClick(View view, int position) {
        if (currentTabIndex != position) {
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            trx.hide(fragments[currentTabIndex]);
            // Adding a fragment that is already added throws, so each is added only on its first
            // selection.
            if (!fragments[position].isAdded()) {
                trx.add(R.id.fragment_container, fragments[position]);
            }
            trx.show(fragments[position]).commit();
        }
        currentTabIndex = position;
    }
}
