/*
 * Shows a list of city names fetched from the server and returns the tapped one to the calling
 * activity. loadData posts the request, fills mCityNames from the reply and hands that list to an
 * ArrayAdapter. The item click reads the same list by position, so the list and the adapter must
 * stay in step. Loading, empty and content states are switched through BaseActivity's show
 * methods.
 */
package com.talvavik.Travel.DongJingYou.online.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.base.BaseActivity;
import com.talvavik.Travel.DongJingYou.net.HttpConstant;
import com.talvavik.Travel.DongJingYou.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 门票城市选择: lists the cities that sell tickets (CITY_SELECT_LVMAMA); a pick returns result 51
 * with {city_name}.
 */
public class TicketCitySelectActiviy extends BaseActivity {
    private ListView mCityLv;
    /**
     * Backs the adapter: row p of the list view is mCityNames.get(p).
     */
    private final List<String> mCityNames = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ticket_city_select;
    }

    @Override
    protected void initView() {
        setTitle("选择城市");
        mCityLv = (ListView) findViewById(R.id.city_lv);
        mCityLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("city_name", mCityNames.get(position));
                // The bundle is nested in the intent under PARAM_INTENT, so the caller reads
                // city_name from that bundle, not from the intent's own extras.
                setResult(51, new Intent().putExtra(PARAM_INTENT, bundle));
                finish();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void loadData() {
        // With no network, no request is sent; the error state and a toast are shown instead.
        if (!Tools.isConnectNet(this)) {
            showErrorMessage();
            doToast(R.string.not_net_work);
            return;
        }
        showLoading();
        // The request is tagged with this activity so OkGo can cancel it by that tag.
        OkGo.post(HttpConstant.BASE_URL + HttpConstant.CITY_SELECT_LVMAMA)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // An empty body or a reply without an items array gives null, and an empty
                        // array is handled the same way, so both end in the empty view.
                        JSONArray items = TextUtils.isEmpty(s) ? null : JSON.parseObject(s).getJSONArray("items");
                        if (items == null || items.isEmpty()) {
                            showEmptyView();
                            return;
                        }
                        // Cleared first so a repeated load replaces the names instead of
                        // appending; two loads of 5 cities leave 5 entries, not 10.
                        mCityNames.clear();
                        for (int i = 0; i < items.size(); i++) {
                            mCityNames.add(items.getJSONObject(i).getString("city_name"));
                        }
                        showContent();
                        mCityLv.setAdapter(new ArrayAdapter<>(TicketCitySelectActiviy.this, android.R.layout.simple_list_item_1, mCityNames));
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        showEmptyView();
                    }
                });
    }

    @Override
    protected View getContentView() {
        return mCityLv;
    }
}
