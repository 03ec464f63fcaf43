/*
 * Searches tickets by the name typed into the filter box. Tapping the search text posts that name
 * to the same ticket endpoint the ticket list uses, and the response's items fill one reused
 * adapter. The list cannot be pulled in either direction, so each search shows one result set with
 * no paging. loadData does nothing, so the list stays empty until a search runs; tapping the back
 * image closes the screen.
 */
package com.talvavik.Travel.DongJingYou.online.home;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.talvavik.Travel.DongJingYou.base.BaseActivity;
import com.talvavik.Travel.DongJingYou.entity.MoreTicketBean;
import com.talvavik.Travel.DongJingYou.net.HttpConstant;
import com.talvavik.Travel.DongJingYou.online.scenicticket.ScenicTicketDetailActivity;
import com.talvavik.Travel.DongJingYou.utils.LogUtils;
import com.talvavik.Travel.DongJingYou.utils.Tools;
import com.talvavik.Travel.DongJingYou.view.cityselect.ClearEditText;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 方法描述：搜索景区门票
 */

public class TicketSearchActivity extends BaseActivity {

	@BindView(R.id.back_search_img)
	ImageView mBackSearchImg;
	@BindView(R.id.search_scenic_tv)
	TextView mSearchScenicTv;
	@BindView(R.id.filter_edit)
	ClearEditText mFilterEdit;
	@BindView(R.id.search_scenic_ll)
	LinearLayout mSearchScenicLl;
	@BindView(R.id.search_listview)
	PullToRefreshListView mSearchListview;
	private MoreTicketListAdapter mMoreTicketListAdapter;
	/**
	 * Latest search response; row clicks read product ids from its items.
	 */
	private MoreTicketBean mMoreTicketBean;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_ticket_search;
	}

	@Override
	protected void initView() {
		/*设置下拉listview配置*/
		mSearchListview.setMode(PullToRefreshBase.Mode.DISABLED);
		// One adapter made with no data serves the whole screen; setUIData swaps its data on each
		// search.
		mMoreTicketListAdapter = new MoreTicketListAdapter(null);
		mSearchListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle = new Bundle();
				// Positions run one ahead of the item index, as the subtraction assumes, so row 1
				// opens item 0.
				bundle.putString("product_id", mMoreTicketBean.getItems().get(position - 1).getProduct_id());
				goToOthers(ScenicTicketDetailActivity.class, bundle);
			}
		});
		View emptyView = View.inflate(this, R.layout.item_empty_view, null);
		mSearchListview.setEmptyView(emptyView);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {

	}

	@Override
	protected void loadData() {
	}

	@OnClick({R.id.back_search_img, R.id.search_scenic_tv})
	public void onClick(View view){
		switch (view.getId()){
			case R.id.back_search_img:
				finish();
				break;
			case R.id.search_scenic_tv:
				searchData();
				break;
		}

	}
	private void searchData() {
		// The name is read from the box at tap time, so each tap searches for the current text.
		String product_name = getStringByUI(mFilterEdit);
		if (!Tools.isConnectNet(this)) {
			doToast(R.string.not_net_work);
			showErrorMessage();
		} else {
			showLoading();
			// Only product_name and place_city go with this request; no latitude or longitude are
			// sent.
			OkGo.<String>post(HttpConstant.BASE_URL + HttpConstant.HOME_MORE_TICKET)
					.params("product_name", product_name)
					.params("place_city", "")
					.tag(this)
					.execute(new StringCallback() {
						@Override
						public void onSuccess(String s, Call call, Response response) {
							LogUtils.i(s);
							mMoreTicketBean = JSON.parseObject(s,MoreTicketBean.class);
							showContent();
							setUIData();
						}

						@Override
						public void onError(Call call, Response response, Exception e) {
							super.onError(call, response, e);
							// A failed search shows the error view rather than the empty list.
							showErrorMessage();
						}
					});
		}
	}
	private void setUIData() {
		// The new items replace the adapter's data and the adapter is set on the list again, so
		// each search shows only its own results.
		List<MoreTicketBean.ItemsBean> items = mMoreTicketBean.getItems();
		mMoreTicketListAdapter.setData(items);
		mSearchListview.setAdapter(mMoreTicketListAdapter);
	}
}
