/*
 * Shows a paged list of nearby scenic spots around the stored city, fetched by POST with that
 * city's latitude and longitude and, after the user picks one, a scenic city id. loadData fetches
 * the first response and refills the shared list. It then hands the list to a fresh adapter
 * through setUIData, which also resets the page counter. Pulling up at the list end runs
 * loadPagerData, which asks for the next page by number and appends its items until the counter
 * passes the page count of the last first-page response. Picking a city stores its id and reloads
 * from the start.
 */
package com.talvavik.Travel.DongJingYou.online.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.adapter.MoreHotScenicAdapter;
import com.talvavik.Travel.DongJingYou.base.App;
import com.talvavik.Travel.DongJingYou.base.BaseActivity;
import com.talvavik.Travel.DongJingYou.base.ConstantUtil;
import com.talvavik.Travel.DongJingYou.entity.City;
import com.talvavik.Travel.DongJingYou.entity.MoreHotScenic;
import com.talvavik.Travel.DongJingYou.net.HttpConstant;
import com.talvavik.Travel.DongJingYou.online.navigation.CitySelectActiviy;
import com.talvavik.Travel.DongJingYou.online.navigation.ScenicSearchActivity;
import com.talvavik.Travel.DongJingYou.utils.LogUtils;
import com.talvavik.Travel.DongJingYou.utils.Tools;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 更多热门周边
 */
public class MoreHotScenicActivity extends BaseActivity {

	@BindView(R.id.select_city_tv)
	TextView mSelectCityTv;
	@BindView(R.id.search_scenic_ll)
	LinearLayout mSearchScenicLl;
	@BindView(R.id.list_lv)
	PullToRefreshListView mListLv;
	/**
	 * Last first-page response; loadPagerData compares the page counter against its page count to
	 * decide whether more pages exist.
	 */
	private MoreHotScenic mMoreHotScenic;
	private MoreHotScenicAdapter mMoreHotScenicAdapter;
	/**
	 * Backing list shared by every adapter setUIData builds; loadData clears and refills it in
	 * place, and row clicks index into it.
	 */
	private ArrayList<MoreHotScenic.ItemsBean> mMoreHotScenicData = new ArrayList<MoreHotScenic.ItemsBean>();
	/**
	 * Scenic city id returned by the city picker, unset until a pick comes back; it is sent as
	 * scenic_city_id on first-page and later-page requests alike.
	 */
	private  String city_id;
	/**
	 * The stored city as the last loadData read it; later pages send the same lat and lng.
	 */
	private City city;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_more_hot_scenic_acitivity;
	}

	@Override
	protected void initView() {
		setTitle("附近景区");
		hideDividerLine(true);
		/**
		 * 初始化ListView控件
		 */
		mListLv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		View emptyView = View.inflate(getApplicationContext(),
				R.layout.item_empty_view, null);
		mListLv.setEmptyView(emptyView);
		mListLv.getLoadingLayoutProxy(false, true).setReleaseLabel(
				getString(R.string.release_label));
		mListLv.getLoadingLayoutProxy(false, true).setPullLabel(
				getString(R.string.pull_label));
		mListLv.getLoadingLayoutProxy(false, true).setRefreshingLabel(
				getString(R.string.refreshing_label));
		// Pull-down just closes the indicator at once; pull-up fetches the next page.
		mListLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				mListLv.onRefreshComplete();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				loadPagerData();
			}
		});
		mListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle = new Bundle();
				// List positions run one ahead of the data index, as the subtraction assumes, so
				// row 1 opens item 0; that item's id goes to the detail screen as scenic_id.
				bundle.putString("scenic_id",mMoreHotScenicData.get(position-1).getId());
				LogUtils.i(position+"------");
				goToOthers(HotScenicDetailActivity.class,bundle);
			}
		});

	}

	@Override
	protected void initData(Bundle savedInstanceState) {

	}

	@Override
	protected void loadData() {
		// The stored city is read again on each load, so this request and every later page request
		// use its current coordinates.
		city = App.getInstance().sharedPreferencesFactory.getCity();
		LogUtils.i("city.latitude" + city.latitude);
		LogUtils.i("city.longitude" + city.longitude);
		// Offline, the error view shows and no request is sent; onRetryLoadData calls back into
		// this method.
		if (!Tools.isConnectNet(this)) {
			showErrorMessage();
			doToast(R.string.not_net_work);
		}else{
			showLoading();
			OkGo.<String>post(HttpConstant.BASE_URL + HttpConstant.HOME_MORE_HOT_SCENIC)
					.params("lat", city.latitude)
					.params("lng", city.longitude)
					.params("scenic_city_id", city_id)
					.tag(this)
					.execute(new StringCallback() {
						@Override
						public void onSuccess(String s, Call call, Response response) {
							// An empty body shows the empty view and leaves the earlier list,
							// adapter and page counter as they were.
							if (TextUtils.isEmpty(s)) {
								showEmptyView();
							} else {
								LogUtils.i(s);
								showContent();
								mMoreHotScenic = JSON.parseObject(s,MoreHotScenic.class);
								// The same list is refilled, so a reload (e.g. after a city pick)
								// replaces what is shown.
								mMoreHotScenicData.clear();
								mMoreHotScenicData.addAll(mMoreHotScenic.getItems());
								setUIData();
							}
						}

						@Override
						public void onError(Call call, Response response, Exception e) {
							super.onError(call, response, e);
							showEmptyView();
						}
					});
		}

	}

	@Override
	protected void onRetryLoadData() {
		loadData();
	}

	@Override
	protected View getContentView() {
		return contentFl;
	}


	private void setUIData() {
		// A new adapter wraps the shared list each time; pages pulled up later are added to it,
		// counted again from the first page.
		mMoreHotScenicAdapter = new MoreHotScenicAdapter(mMoreHotScenicData);
		mListLv.setAdapter(mMoreHotScenicAdapter);
		pagerListNum = ConstantUtil.initPagerCount;
	}


	@OnClick({R.id.select_city_tv, R.id.search_scenic_ll})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.select_city_tv:
				// Request code 60 pairs with result code 61 in onActivityResult; any other result
				// is ignored there.
				goToOthersForResult(CitySelectActiviy.class,null,60);
				break;
			case R.id.search_scenic_ll:
				goToOthers(ScenicSearchActivity.class);
				break;
		}
	}

	/**
	 * Number of the next page to request; each successful page adds one, and setUIData puts it
	 * back to the starting count.
	 */
	private int pagerListNum = ConstantUtil.initPagerCount;

	private void loadPagerData() {
		// Example: with the counter at 4 and a page count of 3, no request goes out, and the
		// labels and a toast show the end text; at 3 of 3 the page is still fetched.
		if (pagerListNum > mMoreHotScenic.get_meta().getPageCount()) {
			mListLv.getLoadingLayoutProxy(false, true).setReleaseLabel(
					getString(R.string.set_pull_label));
			mListLv.getLoadingLayoutProxy(false, true).setPullLabel(
					getString(R.string.set_pull_label));
			mListLv.getLoadingLayoutProxy(false, true).setRefreshingLabel(
					getString(R.string.refreshing_label));
			mListLv.onRefreshComplete();
			doToast(R.string.set_pull_label);
		} else {
			if (!Tools.isConnectNet(this)) {
				doToast(R.string.not_net_work);
				mListLv.onRefreshComplete();
			} else {
				// Page and per-page (5 items) go in the query string; the first page's lat and
				// lng and the picked city go as form params.
				String str_post = HttpConstant.BASE_URL + HttpConstant.HOME_MORE_HOT_SCENIC
						+ "?page=" + pagerListNum + "&per-page="
						+ 5;
				// Tagging with this activity groups its requests under one tag in OkGo.
				OkGo.<String>post(str_post)
						.tag(this)
						.params("lat", city.latitude)
						.params("lng", city.longitude)
						.params("scenic_city_id", city_id)
						.execute(new StringCallback() {
							@Override
							public void onSuccess(String s, Call call, Response response) {
								LogUtils.i(s);
								// Only a non-null body appends items through the adapter, closes
								// the indicator and moves the counter on, so the counter tracks
								// pages actually received.
								if (s != null) {
									MoreHotScenic moreHotScenic = JSON.parseObject(s,MoreHotScenic.class);
									mMoreHotScenicAdapter.addData(moreHotScenic.getItems());
									mMoreHotScenicAdapter.notifyDataSetChanged();
									mListLv.onRefreshComplete();

									pagerListNum++;
								}
							}

							@Override
							public void onError(Call call, Response response, Exception e) {
								super.onError(call, response, e);
								// Failure only closes the indicator; the next pull retries the same page.
								mListLv.onRefreshComplete();
							}
						});
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result 61 for request 60 is handled; the picked name labels the selector and the id
		// filters a reload that starts paging over.
		if (requestCode == 60&&resultCode==61){
			Bundle bundle = data.getBundleExtra("intentData");
			String city_name = (String) bundle.get("city_name");
			String cityId = (String) bundle.get("city_id");
			city_id = cityId;
			mSelectCityTv.setText(city_name);
			loadData();
		}
	}
}
