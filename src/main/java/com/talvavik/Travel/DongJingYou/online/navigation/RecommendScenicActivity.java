/*
 * Screen that receives a list of recommended scenic items from the intent that started it, and
 * logs that list. Its view setup and data-loading hooks do nothing. The list arrives as a
 * serializable extra inside the bundle stored under the intentData key.
 */
package com.talvavik.Travel.DongJingYou.online.navigation;

import android.content.Intent;
import android.os.Bundle;

import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.base.BaseActivity;
import com.talvavik.Travel.DongJingYou.entity.NavigationScenic;
import com.talvavik.Travel.DongJingYou.utils.LogUtils;

import java.util.List;

/**
 *  推荐景点
 */
public class RecommendScenicActivity extends BaseActivity {

    private List<NavigationScenic.ItemsBean> mItems;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend_scenic;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("intentData");
        // This is an unchecked cast, so the bundle must hold a List of NavigationScenic.ItemsBean
        // under recommend_scenic_list.
        mItems = (List<NavigationScenic.ItemsBean>) bundle.getSerializable("recommend_scenic_list");
        LogUtils.i(mItems.toString());
    }

    @Override
    protected void loadData() {

    }
}
