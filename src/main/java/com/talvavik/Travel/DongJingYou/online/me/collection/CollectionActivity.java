/*
 * Shows the three collection lists as pages of a ViewPager that cannot be swiped, with a tab
 * indicator, and turns the title bar's right-hand text into an edit/done toggle. initView builds
 * the fragment list, the adapter and the indicator once. Each tap on the right text flips
 * isEditMode. setEditMode then locks or unlocks the tabs, swaps the label and passes the new state
 * only to the fragment on the visible page.
 */
package com.talvavik.Travel.DongJingYou.online.me.collection;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;

import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.base.BaseActivity;
import com.talvavik.Travel.DongJingYou.view.NoScrollViewPager;
import com.talvavik.Travel.DongJingYou.view.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

/**
 * 我的收藏
 */
public class CollectionActivity extends BaseActivity implements View.OnClickListener {


    @BindView (R.id.viewpager_vp)
    NoScrollViewPager viewpagerVp;
    @BindView (R.id.indicator_ic)
    TabPageIndicator indicatorIc;
    @BindView (R.id.indicator_line_view)
    View indicatorLineView;

    //各收藏页面
    private ArrayList<Fragment> fragments;
    private CollectionFragmentPagerAdapter collectionFragmentPagerAdapter;

    //编辑模式为true
    private boolean isEditMode = false;

    //当前页面的标识
    private int currentPage = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collection;
    }

    @Override
    protected void initView() {
        setTitle("收藏");
        hideDividerLine(true); //隐藏线
        showRightText("编辑");
        setRightTextOnClickListenner(this);

        //设置要编辑的fragment
        fragments = new ArrayList<>();
        CollectionNavFagment collectionNavFagment = new CollectionNavFagment();
        CollectionVRFragment collectionVRFragment = new CollectionVRFragment();
        CollectionVRVideoFagment collectionVRVideoFagment = new CollectionVRVideoFagment();
        fragments.add(collectionNavFagment);
        fragments.add(collectionVRFragment);
        fragments.add(collectionVRVideoFagment);

        // There are three pages and the limit is 3, so every fragment stays alive; each page keeps
        // its list and edit state when the user switches tabs.
        viewpagerVp.setOffscreenPageLimit(3);//预加载并保留页面
        viewpagerVp.setNoScroll(true);//设置无法滚动对应的viewpage
        //适配器
        collectionFragmentPagerAdapter = new CollectionFragmentPagerAdapter(getSupportFragmentManager(),
                fragments);
        viewpagerVp.setAdapter(collectionFragmentPagerAdapter);
        indicatorIc.setViewPager(viewpagerVp);
        indicatorIc.setLine(indicatorLineView);

        // Starts on index 0, the navigation collection page, which matches currentPage's initial
        // value.
        indicatorIc.setCurrentItem(0);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                // This listener is registered on the right text in initView, and a click with any
                // view id toggles the mode.
                isEditMode = !isEditMode;
                setEditMode();

        }
    }

    /**
     * 设置编辑类型
     */
    private void setEditMode() {
        // Read again at each toggle, so the "done" call goes to whichever page is showing at that
        // moment.
        currentPage = viewpagerVp.getCurrentItem();
        if (isEditMode) {
            indicatorIc.setTabDisable(true);
            showRightText("完成");
        } else {
            indicatorIc.setTabDisable(false);
            showRightText("编辑");
        }
        //    只通知当前页面切换编辑模式
        for (int i = 0; i < fragments.size(); i++) {
            // The cast runs for every fragment, not just the current one, so each page in the list
            // must implement ICanEditMode or this throws ClassCastException.
            ICanEditMode iCanEditMode = (ICanEditMode) fragments.get(i);
            if (i == currentPage) {
                iCanEditMode.setEditMode(isEditMode);
            }
        }
    }

}
