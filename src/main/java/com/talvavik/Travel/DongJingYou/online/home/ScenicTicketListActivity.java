/*
 * Lists scenic-spot tickets near the stored city, fetched by POST with its latitude and longitude
 * and, after the user picks one, a place_city name. loadData fetches the first response, and
 * setData wraps its items in a new adapter and resets the page counter. Pulling up at the list end
 * runs loadPagerData, which appends later pages until the counter passes the page count of the
 * last first-page response. Tapping a row opens the ticket detail by product id. The ticket city
 * picker's result stores the chosen name and reloads from the start.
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
import com.talvavik.Travel.DongJingYou.adapter.MoreTicketListAdapter;
import com.talvavik.Travel.DongJingYou.base.App;
import com.talvavik.Travel.DongJingYou.base.BaseActivity;
import com.talvavik.Travel.DongJingYou.base.ConstantUtil;
import com.talvavik.Travel.DongJingYou.entity.City;
import com.talvavik.Travel.DongJingYou.entity.MoreTicketBean;
import com.talvavik.Travel.DongJingYou.net.HttpConstant;
import com.talvavik.Travel.DongJingYou.online.scenicticket.ScenicTicketDetailActivity;
import com.talvavik.Travel.DongJingYou.utils.LogUtils;
import com.talvavik.Travel.DongJingYou.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 景区门票
 */

public class ScenicTicketListActivity extends BaseActivity {

	@BindView(R.id.select_city_tv)
	TextView mSelectCityTv;
	@BindView(R.id.search_scenic_ll)
	LinearLayout mSearchScenicLl;
	@BindView(R.id.list_lv)
	PullToRefreshListView mListLv;
	/**
	 * Last first-page response; its page count bounds paging, and row clicks read product ids from
	 * its items.
	 */
	private MoreTicketBean mMoreTicketBean;
	private MoreTicketListAdapter mMoreTicketListAdapter;
	/**
	 * City name from the ticket city picker, unset until one returns; sent as place_city with
	 * first and later pages.
	 */
	private String cityName;
	/**
	 * Stored city as read by the latest loadData; later pages reuse its coordinates.
	 */
	private City mCity;
	private List<MoreTicketBean.ItemsBean> mMoreTicketList = new ArrayList<>();

	@Override
	protected int getLayoutId() {
		return R.layout.activity_scenic_ticket_list;
	}

	@Override
	protected void initView() {
		setTitle("景区门票");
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
		// Pull-down closes the indicator immediately; pull-up loads the next page.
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
				// Positions run one ahead of the item index, as the subtraction assumes, so row 1
				// maps to item 0 of the first-page items.
				bundle.putString("product_id", mMoreTicketBean.getItems().get(position - 1).getProduct_id());
				goToOthers(ScenicTicketDetailActivity.class, bundle);
			}
		});
	}

	@Override
	protected void initData(Bundle savedInstanceState) {

	}

	@Override
	protected void loadData() {
		mCity = App.getInstance().sharedPreferencesFactory.getCity();
		// Offline, a toast and the error view show and nothing is sent; onRetryLoadData calls back
		// here.
		if (!Tools.isConnectNet(this)) {
			doToast(R.string.not_net_work);
			showErrorMessage();
		} else {
			showLoading();
			OkGo.<String>post(HttpConstant.BASE_URL + HttpConstant.HOME_MORE_TICKET)
					.tag(this)
					.params("lat", mCity.latitude)
					.params("lng", mCity.longitude)
					.params("place_city", cityName)
			.execute(new StringCallback() {
						@Override
						public void onSuccess(String s, Call call, Response response) {
							// An empty body shows the empty view and keeps the old adapter and
							// page counter.
							if (TextUtils.isEmpty(s)) {
								showEmptyView();
							} else {
								LogUtils.i(s);
								if (s != null) {
									mMoreTicketBean = JSON.parseObject(s,MoreTicketBean.class);
									showContent();
									setData(mMoreTicketBean);
								} else {
									showEmptyView();
								}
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


	/**
	 * A new adapter over this response's items replaces the old one, so a city change clears the
	 * earlier rows and paging starts again after the first page.
	 */
	private void setData(MoreTicketBean mMoreTicketBean) {
		List<MoreTicketBean.ItemsBean> items = mMoreTicketBean.getItems();
		mMoreTicketListAdapter = new MoreTicketListAdapter(items);
		mListLv.setAdapter(mMoreTicketListAdapter);
		pagerListNum = ConstantUtil.initPagerCount;
	}
	/**
	 * Number of the next page to request; setData resets it and each successful page adds one.
	 */
	private int pagerListNum = ConstantUtil.initPagerCount;

	private void loadPagerData() {
		// The page count is turned into an int before comparing; with the counter at 4 and a count
		// of 3, no request goes out and the end text shows in the labels and a toast.
		if (pagerListNum > Integer.valueOf(mMoreTicketBean.get_meta().getPageCount())) {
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
				// Page and per-page (5) go in the query string, while lat, lng and place_city go
				// as form params.
				String str_post = HttpConstant.BASE_URL + HttpConstant.HOME_MORE_TICKET + "?page=" + pagerListNum + "&per-page=" + 5;
				OkGo.<String>post(str_post)
						.tag(this)
						.params("lat", mCity.latitude)
						.params("lng", mCity.longitude)
						.params("place_city", cityName)
						.execute(new StringCallback() {
							@Override
							public void onSuccess(String s, Call call, Response response) {
								LogUtils.i(s);
								if (s != null) {
									// Each page's items are appended through the adapter, and the
									// counter moves on only after a non-null body has been added.
									MoreTicketBean moreTicketBean = JSON.parseObject(s,MoreTicketBean.class);
									List<MoreTicketBean.ItemsBean> items = moreTicketBean.getItems();
									mMoreTicketListAdapter.addData(items);
									mMoreTicketListAdapter.notifyDataSetChanged();
									mListLv.onRefreshComplete();
									pagerListNum++;
								}
							}
							// A failed page only closes the indicator, so the next pull asks for
							// the same page number.
							@Override
							public void onError(Call call, Response response, Exception e) {
								super.onError(call, response, e);
								mListLv.onRefreshComplete();
							}
						});
			}
		}
	}
	@OnClick({R.id.select_city_tv, R.id.search_scenic_ll})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.select_city_tv:
				// Request code 50 pairs with result code 51 in onActivityResult.
				goToOthersForResult(TicketCitySelectActiviy.class,null,50);
				break;
			case R.id.search_scenic_ll:
				goToOthers(TicketSearchActivity.class);
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result 51 for request 50 is handled; the name labels the selector and becomes
		// place_city for a reload that restarts paging.
		if (requestCode == 50&&resultCode==51){
			Bundle bundle = data.getBundleExtra("intentData");
			String city_name = (String) bundle.get("city_name");
			mSelectCityTv.setText(city_name);
			cityName = city_name;
			loadData();
		}
	}
}
