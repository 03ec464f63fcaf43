/*
 * Lets the user pick a city from a list loaded from the server and narrowed by typed text.
 * initData picks the endpoint from the caller's bundle, and loadData posts to it and stores the
 * answer in mCities. filter rebuilds mShown and the adapter from mCities each time the text
 * changes or data arrives. A tap returns the city at that position in mShown and closes the
 * screen.
 */
package com.talvavik.Travel.DongJingYou.online.navigation;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.base.BaseActivity;
import com.talvavik.Travel.DongJingYou.net.HttpConstant;
import com.talvavik.Travel.DongJingYou.utils.Tools;
import com.talvavik.Travel.DongJingYou.view.cityselect.ClearEditText;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * City picker for the map tab, the hot scenic list and both VR lists. switch_city_id picks the city
 * list; the chosen city goes back with result code 61 as {city_name, city_id}.
 */
public class CitySelectActiviy extends BaseActivity {
    private ClearEditText mFilterEdit;
    private ArrayAdapter<String> mAdapter;
    /**
     * Full list from the last successful load; each load replaces it rather than appending to it.
     * It is empty until then, so filtering before data arrives shows nothing.
     */
    private List<CityNameBean> mCities = new ArrayList<>();
    /**
     * Mirrors the adapter row for row, so a tapped position indexes the same city here; filter
     * must clear and fill both together.
     */
    private final List<CityNameBean> mShown = new ArrayList<>();
    /**
     * Default endpoint. loadData reads this field, so initData has to run before loadData for the
     * VR choices to take effect.
     */
    private String mUrl = HttpConstant.CITY_SELECT;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_select;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.city_select_title));
        mFilterEdit = (ClearEditText) findViewById(R.id.filter_edit);
        ListView cityLv = (ListView) findViewById(R.id.city_lv);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        cityLv.setAdapter(mAdapter);
        cityLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // position is valid for mShown because the adapter holds exactly the names that
                // were added alongside it.
                bundle.putString("city_name", mShown.get(position).getName());
                bundle.putString("city_id", mShown.get(position).getId());
                setResult(61, new Intent().putExtra(PARAM_INTENT, bundle));
                finish();
            }
        });
        mFilterEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The hot scenic list passes no bundle and, like the map tab, lists the scenic cities.
        Bundle bundle = getIntent().getBundleExtra(PARAM_INTENT);
        // A missing bundle, or a switch_city_id that is absent or matches neither VR value, keeps
        // the default endpoint.
        String from = bundle == null ? null : bundle.getString("switch_city_id");
        if ("from_vr_panorama_id".equals(from)) {
            mUrl = HttpConstant.CITY_SELECT_VR_PANORAMA;
        } else if ("from_vr_video_id".equals(from)) {
            mUrl = HttpConstant.CITY_SELECT_VR_VIDEO;
        }
    }

    @Override
    protected void loadData() {
        if (!Tools.isConnectNet(this)) {
            showErrorMessage();
            doToast(R.string.not_net_work);
            return;
        }
        showLoading();
        OkGo.post(HttpConstant.BASE_URL + mUrl)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        CityResponse cityResponse = JSON.parseObject(s, CityResponse.class);
                        // A null answer, or a null or empty items list, shows the empty view and
                        // leaves the previous mCities in place.
                        if (cityResponse == null || cityResponse.getItems() == null || cityResponse.getItems().isEmpty()) {
                            showEmptyView();
                            return;
                        }
                        showContent();
                        mCities = cityResponse.getItems();
                        // Applies the current text at once, so text typed before the list arrived
                        // still narrows it.
                        filter();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        showErrorMessage();
                    }
                });
    }

    /**
     * Shows the cities whose name contains the typed text.
     */
    private void filter() {
        String key = getStringByUI(mFilterEdit);
        mShown.clear();
        mAdapter.clear();
        // Matching is a case-sensitive substring test. An empty key matches every city, and a
        // one-character key keeps each city whose name contains that character anywhere. Cities
        // with a null name are never shown.
        for (CityNameBean city : mCities) {
            if (city.getName() != null && city.getName().contains(key)) {
                mShown.add(city);
                mAdapter.add(city.getName());
            }
        }
    }
}
