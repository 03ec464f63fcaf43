/*
 * Shows the user's collected VR videos in a pull-to-refresh list, loads more pages from the server
 * and lets the user tick entries and delete them. loadData fetches the first page, and setData
 * hands its items to the adapter and resets the page counter. A pull from the end calls
 * loadPagerData, which appends the next page until the server's page count is passed. setEditMode,
 * the ICanEditMode method, turns off pulling, shows the delete button and tells the adapter to
 * draw check boxes. Ticks live on the item beans themselves. delCllection gathers the ticked beans
 * through getDelData, posts their ids and removes them from the shared items list.
 */
package com.talvavik.Travel.DongJingYou.online.me.collection;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.base.App;
import com.talvavik.Travel.DongJingYou.base.BaseFragment;
import com.talvavik.Travel.DongJingYou.base.ConstantUtil;
import com.talvavik.Travel.DongJingYou.base.adapter.CommonAdapter;
import com.talvavik.Travel.DongJingYou.base.adapter.item.AdapterItem;
import com.talvavik.Travel.DongJingYou.entity.CollectionVrVideoBean;
import com.talvavik.Travel.DongJingYou.net.HttpConstant;
import com.talvavik.Travel.DongJingYou.online.vr.VRVideoDetailActivity;
import com.talvavik.Travel.DongJingYou.utils.LogUtils;
import com.talvavik.Travel.DongJingYou.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CollectionVRVideoFagment extends BaseFragment implements ICanEditMode{

	/**
	 * Created in initView and null until then. Every data path (setData, addData, edit mode) goes
	 * through it.
	 */
	private VrVideoAdapter vrVideoAdapter;
	/**
	 * Next page number to request; it advances only after a page has been appended, and starts
	 * again when the first page loads anew.
	 */
	private int pagerListNum = ConstantUtil.initPagerCount;

	@BindView(R.id.list_pl)
	PullToRefreshListView listPl;
	/**
	 * The last parsed first-page response. loadPagerData reads its page count, and item clicks
	 * index into its item list.
	 */
	private CollectionVrVideoBean mCollectionVrVideoBean;
	/**
	 * Mirrors the adapter's flag. Row clicks open the detail screen only while it is false.
	 */
	private boolean isEditMode;
	@BindView(R.id.del_tv)
	TextView delTv;
	/**
	 * The first page's item list, the same list passed to the adapter. Ticked entries are searched
	 * for and removed here.
	 */
	private List<CollectionVrVideoBean.ItemsBean> items;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_collection_vr_video;
	}

	@Override
	protected void initView() {
		vrVideoAdapter = new VrVideoAdapter();
		listPl.setAdapter(vrVideoAdapter);
		// Pulling from the start is not enabled, so a user gesture reaches only onPullUpToRefresh,
		// which does the paging.
		listPl.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		// A zero (transparent) cache colour hint stops the list from painting a solid background
		// behind rows while scrolling.
		listPl.getRefreshableView().setCacheColorHint(0);
		// 这个是，底部初始化显示的文字
		listPl.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_label));
		listPl.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_label));
		// refreshing_label
		listPl.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.refreshing_label));
		listPl.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadPagerData();
			}
		});

		listPl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(!isEditMode){
					Bundle bundle = new Bundle();
					// The clicked position runs one ahead of the item index in this list, so one
					// is subtracted. The item's video id goes to the detail screen as pano_id.
					bundle.putString("pano_id", mCollectionVrVideoBean.getItems().get(position-1).getTravelVideo().getId());
					bundle.putString("pano_type_id", "vr_pano_dynamic_comment");
					goToOthers(VRVideoDetailActivity.class, bundle);
				}
			}
		});
	}

	private void initData() {
		ArrayList<Object> objects = new ArrayList<>();
		for (int i = 0; i < 7; i++) {
			objects.add("1");
		}
		vrVideoAdapter.setData(objects);
		vrVideoAdapter.notifyDataSetChanged();
	}

	@Override
	protected void loadData() {
		App.getInstance().sharedPreferencesFactory.getCity();
		// Without a connection the method returns before showLoading, leaving the error state
		// shown.
		if(!Tools.isConnectNet(getContext())){
			doToast(R.string.not_net_work);
			showErrorMessage();
			return;
		}

		showLoading();
		String token = App.getInstance().sharedPreferencesFactory.getToken();
		PostRequest post = OkGo.post(HttpConstant.BASE_URL + HttpConstant.MINE_COLLECTION);
		post.tag(this)
				.params("token", token)
				.params("type", 3)
				.execute(new StringCallback() {
					@Override
					public void onSuccess(String s, Call call, Response response) {
						if(TextUtils.isEmpty(s)){
							showEmptyView();
						}else {
							listPl.onRefreshComplete();
							showContent();
							// The parsed result replaces the saved response, so later paging uses
							// this response's page count.
							mCollectionVrVideoBean = JSON.parseObject(s, CollectionVrVideoBean.class);
							setData(mCollectionVrVideoBean);
						}
					}

					@Override
					public void onError(Call call, Response response, Exception e) {
						listPl.onRefreshComplete();
						super.onError(call, response, e);
						showEmptyView();
					}
				});
	}

	@Override
	protected void onRetryLoadData() {
		loadData();
	}

	@Override
	protected View getContentView() {
		return listPl;
	}
	//上拉刷新加载
	private void loadPagerData() {
		String token = App.getInstance().sharedPreferencesFactory.getToken();
		// Paging needs the first page's meta to know the page count. Before a successful loadData,
		// a pull is ignored here.
		if(mCollectionVrVideoBean==null || mCollectionVrVideoBean.get_meta() == null){
			return;
		}
		// Example: with a page count of 3, pages are appended until pagerListNum reaches 4. The
		// next pull lands here, relabels the footer with the end message, stops the spinner and
		// shows the same message as a toast instead of sending a request.
		if (pagerListNum > mCollectionVrVideoBean.get_meta().getPageCount()) {
			listPl.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.set_pull_label));
			listPl.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.set_pull_label));
			listPl.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.refreshing_label));
			listPl.onRefreshComplete();
			doToast(R.string.set_pull_label);
			return;
		}
		if(!Tools.isConnectNet(baseActivity)){
			doToast(R.string.not_net_work);
			listPl.onRefreshComplete();
			return;
		}
		// The page number and a fixed page size of 5 go in the query string, while token and type
		// go as form parameters.
		String str_post = HttpConstant.BASE_URL + HttpConstant.MINE_COLLECTION + "?page=" + pagerListNum + "&per-page=" + 5;
		PostRequest post = OkGo.post(str_post);
		post.tag(this)
				.params("token", token)
				.params("type", 3)
				.execute(new StringCallback() {
					@Override
					public void onSuccess(String s, Call call, Response response) {
                LogUtils.i(s);
						if (!TextUtils.isEmpty(s)) {

							CollectionVrVideoBean collectionVrVideoBean = JSON.parseObject(s, CollectionVrVideoBean.class);
							List<CollectionVrVideoBean.ItemsBean> items = collectionVrVideoBean.getItems();
							// The new page's items are appended after the rows already shown, not
							// swapped in.
							vrVideoAdapter.addData(items);
							vrVideoAdapter.notifyDataSetChanged();
							listPl.onRefreshComplete();
							// Incremented only on a non-empty response, so a failed pull asks for
							// the same page again.
							pagerListNum++;
						} else {
							listPl.onRefreshComplete();
						}
					}

					@Override
					public void onError(Call call, Response response, Exception e) {
						super.onError(call, response, e);
						listPl.onRefreshComplete();
						doToast(R.string.not_net_work);
					}
				});
	}

	/**
	 * A null response leaves the list and the counter untouched. Resetting pagerListNum here means
	 * a fresh first page restarts paging from the beginning.
	 */
	private void setData(CollectionVrVideoBean collectionVrVideoBean) {
		if(collectionVrVideoBean != null){
			items = collectionVrVideoBean.getItems();
			vrVideoAdapter.setData(items);
			vrVideoAdapter.notifyDataSetChanged();
			pagerListNum = ConstantUtil.initPagerCount;
		}
	}

	@Override
	public void setEditMode(boolean isEditMode) {
		// While editing, pulling is switched off and the delete button is shown. Leaving edit mode
		// restores pull-from-end paging and hides the button.
		if(isEditMode){
			listPl.setMode(PullToRefreshBase.Mode.DISABLED);
			delTv.setVisibility(View.VISIBLE);
		}else {
			listPl.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
			delTv.setVisibility(View.GONE);
		}
		this.isEditMode = isEditMode;
		// The adapter's copy of the flag decides whether rows draw the check box, and setting it
		// also starts a full redraw.
		vrVideoAdapter.setEditMode(isEditMode);
	}

	class VrVideoAdapter extends CommonAdapter {
		/**
		 * Read on every row bind to show or hide the check box and to strip or restore the side
		 * margins.
		 */
		private boolean isEditMode;
		/**
		 * True from an edit-mode toggle until the last row is rebound; while set, thumbnails of
		 * rows that still show the same item are not reloaded.
		 */
		private boolean isFrshData = false;

		protected VrVideoAdapter() {
			// Starts with no data; setData supplies the list later.
			super(null);
		}

		@NonNull
		@Override
		public AdapterItem onCreateItem(Object type) {
			return new Item();
		}


		public void setEditMode(boolean isEditMode) {
			this.isEditMode = isEditMode;
			// Marks the redraw that follows as a toggle redraw, so rows already showing an item
			// keep their thumbnail instead of fetching it again.
			isFrshData = true;
			notifyDataSetChanged();
		}

		class Item implements AdapterItem {
			private ViewHolder viewHolder;
			/** The item whose thumbnail this row view was last given. */
			private Object thumbModel;
			private int mLeftMargin;
			private int mRightMargin;
			private LinearLayout.LayoutParams mParams;

			@Override
			public int getLayoutResId() {
				return R.layout.item_collection_vr_video;
			}

			@Override
			public void onBindViews(View root) {
				viewHolder = new ViewHolder(root);
				// The layout's original side margins are saved once per row view. Edit mode can
				// then zero them on this same params object, and normal mode can put them back.
				mParams = (LinearLayout.LayoutParams) viewHolder.leftContentLl.getLayoutParams();
				mLeftMargin = mParams.leftMargin;
				mRightMargin = mParams.rightMargin;
			}

			@Override
			public void onSetViews() {

			}

			@Override
			public void onUpdateViews(Object model, final int position) {
				if (isEditMode) {
					viewHolder.mCheckDelRl.setVisibility(View.VISIBLE);
					mParams.leftMargin =0;
					mParams.rightMargin =0;
				} else {
					viewHolder.mCheckDelRl.setVisibility(View.GONE);
					mParams.leftMargin = mLeftMargin;
					mParams.rightMargin = mRightMargin;
				}
				final CollectionVrVideoBean.ItemsBean itemsBeans = (CollectionVrVideoBean.ItemsBean) model;
				CollectionVrVideoBean.ItemsBean.TravelVideoBean travelVideo = itemsBeans.getTravelVideo();
				// Selection state lives on the bean, so it survives row reuse, and getDelData
				// later reads it from there.
				boolean selected = itemsBeans.isSelected();
					if (selected) {
						viewHolder.mCheckDelIv.setImageResource(R.drawable.icon_my_collection);
					} else {
						viewHolder.mCheckDelIv.setImageResource(R.drawable.icon_not_select);
					}

					if(travelVideo != null){
						String title = travelVideo.getTitle();
						String address = travelVideo.getAddress();
						String level = travelVideo.getLevel()+"";
						int comment_num = travelVideo.getComment_num();
						int praise_num = travelVideo.getPraise_num();
						int view_num = travelVideo.getView_num();
						viewHolder.mNameTv.setText(title);
						viewHolder.mAddressTv.setText(address);
						viewHolder.mBrowserNumTv.setText(view_num+"");
						viewHolder.mGoodNumTv.setText(praise_num+"");
						viewHolder.mCollectionNumTv.setText(comment_num+"");
						viewHolder.mLevelTv.setText(level+"A景区");
						// A level of 0 shows no badge at all. Any other value, such as 5, shows
						// the level followed by the scenic-area suffix on the badge background.
						if(level.equals("0")){
							viewHolder.mLevelTv.setText("");
							viewHolder.mLevelTv.setBackground(null);
						}else {
							viewHolder.mLevelTv.setText(level+"A景区");
							viewHolder.mLevelTv.setBackgroundResource(R.drawable.bg_scenic_level);
						}

						String thumb;
						// Picasso rejects an empty path string, so an empty thumbnail value is
						// replaced by a non-empty one before loading.
						if(TextUtils.isEmpty(travelVideo.getThumb())){
							thumb = "empty";
						}else{
							thumb = travelVideo.getThumb();
						}

						// With memory caching off, every bind would fetch again, so loads are
						// skipped while editing or during the toggle redraw, unless the row view
						// now shows another item.
						if((!isFrshData && !isEditMode) || model != thumbModel){
							// Recorded before the load so the next bind of this view can compare
							// against it. Example: after switching into edit mode, a view still
							// bound to item A skips the load, but if the view is reused for item B
							// the models differ and B's thumbnail loads.
							thumbModel = model;
							Picasso.with(getContext())
									.load(thumb)
									.placeholder(R.drawable.default_big_image)
									.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).noFade()
									.into(viewHolder.mImageIv);
						}
					}


					viewHolder.mCheckDelRl.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							// A tick flips the bean's flag. Then all ticked items are counted
							// without building ids (null builder) to show the count on the delete
							// button; two ticked items give 删除(2). The redraw shows the new tick
							// icon.
							itemsBeans.setSelected(!itemsBeans.isSelected());
							ArrayList<Object> data = getDelData(null);
							delTv.setText("删除("+data.size()+")");
							notifyDataSetChanged();
						}
					});

					// Binding the last position ends the toggle redraw. After that, binds outside
					// edit mode load thumbnails again.
					if(position == getCount()-1){
						isFrshData = false;
					}

			}
			class ViewHolder {
				@BindView(R.id.check_del_iv)
				ImageView mCheckDelIv;
				@BindView(R.id.check_del_rl)
				RelativeLayout mCheckDelRl;
				@BindView(R.id.image_iv)
				RoundedImageView mImageIv;
				@BindView(R.id.name_tv)
				TextView mNameTv;
				@BindView(R.id.address_tv)
				TextView mAddressTv;
				@BindView(R.id.level_tv)
				TextView mLevelTv;
				@BindView(R.id.browser_num_tv)
				TextView mBrowserNumTv;
				@BindView(R.id.good_num_tv)
				TextView mGoodNumTv;
				@BindView(R.id.collection_num_tv)
				TextView mCollectionNumTv;
				@BindView(R.id.left_content_ll)
				LinearLayout leftContentLl;

				ViewHolder(View view) {
					ButterKnife.bind(this, view);
				}

			}
		}
	}

	@OnClick(R.id.del_tv)
	public void onClick() {
		delCllection();
	}

	private void delCllection() {
		// Without a connection nothing is sent and the empty view replaces the list.
		if(!Tools.isConnectNet(getContext())){
			doToast(R.string.not_net_work);
			showEmptyView();
			return;
		}
		// Ids are collected as a bracketed, comma-separated list. For ticked ids 12 and 40 the
		// builder holds "[12,40,", and the trailing comma is removed below to give "[12,40]".
		StringBuilder rids = new StringBuilder();
		rids.append("[");
		final ArrayList<Object> copyList = getDelData(rids);
		// With nothing ticked, the method returns before any request or loading view, and the
		// builder holding only a bracket is discarded.
		if(copyList.size() == 0){
			return;
		}
		rids.deleteCharAt(rids.length()-1);
		rids.append("]");
		String s = rids.toString();
		String token = App.getInstance().sharedPreferencesFactory.getToken();
		showLoading();
		PostRequest post = OkGo.post(HttpConstant.BASE_URL + HttpConstant.TRAVEL_COLLECT_DEL);
		post.tag(this)
				.params("token",token)
				.params("type",2)
				.params("rids",s)
				.execute(new StringCallback() {
					@Override
					public void onSuccess(String s, Call call, Response response) {
						if(!TextUtils.isEmpty(s)){
							showContent();
							// The ticked beans are removed from the same list the adapter shows,
							// and the button label loses its count.
							items.removeAll(copyList);
							delTv.setText("删除");
							vrVideoAdapter.notifyDataSetChanged();
						}else {
							showEmptyView();
						}
					}

					@Override
					public void onError(Call call, Response response, Exception e) {
						super.onError(call, response, e);
						showEmptyView();
					}
				});
	}

	@NonNull
	private ArrayList<Object> getDelData(StringBuilder rids) {
		ArrayList<Object> copyList = new ArrayList<>();
		for (int i = 0; items != null && i < items.size(); i++) {
			CollectionVrVideoBean.ItemsBean itemsBean = items.get(i);
			boolean selected = itemsBean.isSelected();
			if(selected){
				copyList.add(itemsBean);
				String id = itemsBean.getId()+"";
				if(rids!=null){
					rids.append(id+",");
				}
			}
		}
		return copyList;
	}
}
