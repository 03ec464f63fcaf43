/*
 * Shows the user's collected VR panoramas in a list that loads more on pull-up, and lets the user
 * select and delete entries. loadData fetches the first page and hands its items to the adapter.
 * loadPagerData appends later pages, with pagerListNum counting which page to ask for next.
 * delCllection posts the ids of the selected items and removes them from the shared items list.
 * setEditMode switches the fragment and the adapter together between browsing, where tapping a row
 * opens the panorama detail screen, and selecting, where a row's check area toggles that item's
 * selected flag.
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
import com.squareup.picasso.Picasso;
import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.base.App;
import com.talvavik.Travel.DongJingYou.base.BaseFragment;
import com.talvavik.Travel.DongJingYou.base.ConstantUtil;
import com.talvavik.Travel.DongJingYou.base.adapter.CommonAdapter;
import com.talvavik.Travel.DongJingYou.base.adapter.item.AdapterItem;
import com.talvavik.Travel.DongJingYou.entity.CollectionVrBean;
import com.talvavik.Travel.DongJingYou.net.HttpConstant;
import com.talvavik.Travel.DongJingYou.online.vr.ScenicPanoramaDetailActivity;
import com.talvavik.Travel.DongJingYou.utils.LogUtils;
import com.talvavik.Travel.DongJingYou.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CollectionVRFragment extends BaseFragment implements ICanEditMode {

    @BindView(R.id.list_pl)
    PullToRefreshListView listPl;
    @BindView(R.id.del_tv)
    TextView delTv;

    /**
     * Starts at ConstantUtil.initPagerCount (again when the first page loads anew) and goes up by
     * one only after a page arrives, so a failed page request retries the same page.
     */
    private int pagerListNum = ConstantUtil.initPagerCount;//下一次要加载的页码

    private CollectionVrBean mCollectionVrBean;//首次加载数据的的bean
    private VRAdapter vrAdapter;
    /**
     * Mirrors the adapter's own flag; the item click listener reads it to block navigation while
     * selecting.
     */
    private boolean isEditMode;
    /**
     * The list passed to vrAdapter.setData; selection scans and post-delete removals work on it
     * before the adapter is notified.
     */
    private List<CollectionVrBean.ItemsBean> items;//列表数据

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collection_vr;
    }

    @Override
    protected void initView() {
        vrAdapter = new VRAdapter();
        listPl.setAdapter(vrAdapter);
        //设置只可以上拉加载
        listPl.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        //滑动的时候item设置透明背景
        listPl.getRefreshableView().setCacheColorHint(0);
        // Only the footer labels are set (start false, end true); loadPagerData swaps them to the
        // no-more text once the last page is passed.
        listPl.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_label));
        listPl.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_label));
        listPl.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.refreshing_label));
        // Pull-down repeats the full first-page load and pull-up fetches the next page; the
        // PULL_FROM_END mode above offers only the pull-up gesture.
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
                if (!isEditMode) {
                    Bundle bundle = new Bundle();
                    // Subtracts one from the list position before indexing the first-page bean's
                    // items, so position 1 opens item 0.
                    bundle.putString("pano_id", mCollectionVrBean.getItems().get(position - 1).getTravelPano().getId());
                    bundle.putString("pano_type_id", "vr_pano_dynamic_comment");
                    goToOthers(ScenicPanoramaDetailActivity.class, bundle);
                }

            }
        });
    }

    @Override
    protected void loadData() {
        // Without a network connection no request is made and the error view is shown instead.
        if (!Tools.isConnectNet(getContext())) {
            doToast(R.string.not_net_work);
            showErrorMessage();
        } else {
            showLoading();
            String token = App.getInstance().sharedPreferencesFactory.getToken();
            // Fetches the first page with the stored token and type 2, the same type used for
            // paging and deleting; tag(this) groups these requests under this fragment.
            OkGo.post(HttpConstant.BASE_URL + HttpConstant.MINE_COLLECTION)
                    .tag(this)
                    .params("token", token)
                    .params("type", 2)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            // An empty body shows the empty view and leaves the refresh indicator
                            // and current rows as they were. Otherwise the body is parsed and kept
                            // in mCollectionVrBean, whose _meta page count loadPagerData checks
                            // later.
                            if (TextUtils.isEmpty(s)) {
                                showEmptyView();
                            } else {
                                listPl.onRefreshComplete();
                                showContent();
                                mCollectionVrBean = JSON.parseObject(s, CollectionVrBean.class);
                                setData(mCollectionVrBean);
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            // The footer spinner is stopped before the base handler runs and the
                            // empty view replaces the list.
                            listPl.onRefreshComplete();
                            super.onError(call, response, e);
                            showEmptyView();
                        }
                    });
        }
    }

    @Override
    protected void onRetryLoadData() {
        // Retrying from the error view repeats the full first-page load.
        loadData();
    }

    @Override
    protected View getContentView() {
        return listPl;
    }

    /**
     * Replaces the adapter's rows with the bean's items and resets paging; a null bean or a null
     * item list leaves the current rows and the page number unchanged.
     */
    private void setData(CollectionVrBean collectionVrBean) {
        if (collectionVrBean != null) {
            items = collectionVrBean.getItems();
            if (items != null) {
                vrAdapter.setData(items);
                vrAdapter.notifyDataSetChanged();
                // The page counter returns to its start value only when a first page actually
                // arrives.
                pagerListNum = ConstantUtil.initPagerCount;
            }
        }
    }

    @Override
    public void setEditMode(boolean isEditMode) {
        // Editing disables the pull gesture and shows the delete button; leaving edit mode
        // restores pull-up-only loading and hides the button.
        if (isEditMode) {
            listPl.setMode(PullToRefreshBase.Mode.DISABLED);
            delTv.setVisibility(View.VISIBLE);
        } else {
            listPl.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            delTv.setVisibility(View.GONE);
        }
        this.isEditMode = isEditMode;
        // The adapter then redraws every row for the new mode without reloading images (see
        // isFrshData).
        vrAdapter.setEditMode(isEditMode);
    }

    /**
     * Requests page pagerListNum and appends it to the rows. Nothing happens until a first load
     * has stored a bean that carries _meta.
     */
    private void loadPagerData() {
        String token = App.getInstance().sharedPreferencesFactory.getToken();
        if (mCollectionVrBean != null && mCollectionVrBean.get_meta() != null) {
            // Past the last page the footer labels change to the end text, the spinner stops and a
            // toast appears. For example, with a page count of 3 and pagerListNum at 4, no request
            // is sent.
            if (pagerListNum > mCollectionVrBean.get_meta().getPageCount()) {
                listPl.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.set_pull_label));
                listPl.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.set_pull_label));
                listPl.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.refreshing_label));
                listPl.onRefreshComplete();
                doToast(R.string.set_pull_label);
            } else {
                if (!Tools.isConnectNet(baseActivity)) {
                    doToast(R.string.not_net_work);
                    listPl.onRefreshComplete();
                } else {
                    // Page number and page size go in the query string, for example
                    // page=2&per-page=5, while token and type are sent as form parameters.
                    String str_post = HttpConstant.BASE_URL + HttpConstant.MINE_COLLECTION
                            + "?" + "page=" + pagerListNum + "&per-page=5";
                    OkGo.post(str_post)
                            .tag(this)
                            .params("token", token)
                            .params("type", 2)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    LogUtils.i(s);
                                    // A parsed page is appended and only then is the counter
                                    // advanced, so loading page 2 moves it to 3. An empty body
                                    // just stops the spinner, and the next pull asks for the same
                                    // page again.
                                    if (!TextUtils.isEmpty(s)) {
                                        CollectionVrBean collectionVrBean = JSON.parseObject(s, CollectionVrBean.class);
                                        List<CollectionVrBean.ItemsBean> items = collectionVrBean.getItems();
                                        vrAdapter.addData(items);
                                        vrAdapter.notifyDataSetChanged();
                                        listPl.onRefreshComplete();
                                        pagerListNum = pagerListNum + 1;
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
            }
        }
    }

    @OnClick(R.id.del_tv)
    public void onClick() {
        delCllection();
    }

    /**
     * Sends the ids of every selected item in one request and, on success, drops those items from
     * the list.
     */
    private void delCllection() {
        if (!Tools.isConnectNet(getContext())) {
            doToast(R.string.not_net_work);
            showEmptyView();
        } else {
            // Builds an id array. getDelData appends each selected id followed by a comma, then
            // the trailing comma is removed and the bracket closed, so ids 7 and 12 give [7,12].
            StringBuilder rids = new StringBuilder();
            rids.append("[");
            ArrayList<Object> copyList = getDelData(rids);
            // With nothing selected, no request is sent and the builder is simply discarded.
            if (copyList.size() == 0) {
            } else {
                rids.deleteCharAt(rids.length() - 1);
                rids.append("]");
                String s = rids.toString();
                String token = App.getInstance().sharedPreferencesFactory.getToken();
                showLoading();
                OkGo.post(HttpConstant.BASE_URL + HttpConstant.TRAVEL_COLLECT_DEL)
                        .tag(this)
                        .params("token", token)
                        .params("type", 2)
                        .params("rids", s)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                showContent();
                                // Removes the selected bean objects gathered before the request,
                                // then resets the button label to the text without a count.
                                items.removeAll(copyList);
                                vrAdapter.notifyDataSetChanged();
                                delTv.setText("删除");
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                showEmptyView();
                            }
                        });
            }
        }
    }

    @NonNull
    private ArrayList<Object> getDelData(StringBuilder rids) {
        ArrayList<Object> copyList = new ArrayList<>();//用于存放待删除的数据
        for (int i = 0; items != null && i < items.size(); i++) {
            CollectionVrBean.ItemsBean itemsBean = items.get(i);
            boolean selected = itemsBean.isSelected();
            if (selected) {
                copyList.add(itemsBean);
                String id = "" + itemsBean.getId();
                if (rids != null) {
                    rids.append(id + ",");
                }
            }
        }
        return copyList;
    }

    @SuppressWarnings("ConstantConditions")
    class VRAdapter extends CommonAdapter {

        private boolean isEditMode;
        /**
         * True from an edit-mode switch until the last row is bound. While it is set, images of
         * rows that still show the same item are not reloaded.
         */
        private boolean isFrshData = false;

        protected VRAdapter() {
            // Starts with no data; the fragment supplies rows later through setData and addData.
            super(null);
        }

        @NonNull
        @Override
        public AdapterItem onCreateItem(Object type) {
            // Every row gets the same Item type, whatever the type argument is.
            return new Item();
        }

        public void setEditMode(boolean isEditMode) {
            this.isEditMode = isEditMode;
            this.isFrshData = true;//打开编辑模式时，只需要刷新布局即可，无需重新加载数据
            // Redraws the rows so each one is bound again with the new mode.
            notifyDataSetChanged();
        }

        /**
         * Per-row-view state: the holder, the margins saved from the layout, and the last model
         * whose image was loaded into this view.
         */
        class Item implements AdapterItem {

            private ViewHolder viewHolder;
            /** The item whose image this row view was last given. */
            private Object thumbModel;
            /**
             * Margins read from the layout in onBindViews, so browsing mode can restore them after
             * editing sets them to zero.
             */
            private int mLeftMargin;
            private int mRightMargin;
            /**
             * The row's own LayoutParams object; onUpdateViews edits it and applies it again with
             * setLayoutParams.
             */
            private LinearLayout.LayoutParams mParams;

            @Override
            public int getLayoutResId() {
                return R.layout.item_collection_vr;
            }

            @Override
            public void onBindViews(View root) {
                viewHolder = new ViewHolder(root);
                mParams = (LinearLayout.LayoutParams) viewHolder.leftContentLl.getLayoutParams();
                mLeftMargin = mParams.leftMargin;
                mRightMargin = mParams.rightMargin;
            }

            @Override
            public void onSetViews() {
            }

            @Override
            public void onUpdateViews(final Object model, int position) {
                // Editing shows the check area and removes the side margins; browsing hides it and
                // restores the saved margins.
                if (isEditMode) {
                    viewHolder.checkDelRl.setVisibility(View.VISIBLE);
                    mParams.leftMargin = 0;
                    mParams.rightMargin = 0;
                } else {
                    viewHolder.checkDelRl.setVisibility(View.GONE);
                    mParams.leftMargin = mLeftMargin;
                    mParams.rightMargin = mRightMargin;
                }
                // The spacer appears only under the last row while editing; with 6 rows, only
                // position 5 shows it.
                viewHolder.emptyWhiteView.setVisibility(isEditMode && position == getCount() - 1 ? View.VISIBLE : View.GONE);
                // Applying the edited params again is what makes the margin change take effect.
                viewHolder.leftContentLl.setLayoutParams(mParams);


                final CollectionVrBean.ItemsBean itemsBeans = (CollectionVrBean.ItemsBean) model;
                CollectionVrBean.ItemsBean.TravelPanoBean travelPano = itemsBeans.getTravelPano();
                boolean selected = itemsBeans.isSelected();

                // The check icon is set from the bean's selected flag on every bind, so a recycled
                // view shows the state of its current item.
                if (selected) {
                    viewHolder.checkDelIv.setImageResource(R.drawable.icon_my_collection);
                } else {
                    viewHolder.checkDelIv.setImageResource(R.drawable.icon_not_select);
                }

                // When the panorama is null, the texts and image are left as the view last showed
                // them.
                if (travelPano != null) {
                    String image_url = "";
                    String title = travelPano.getTitle();
                    String address = travelPano.getAddress();
                    String category = travelPano.getCategory();
                    int comment_num = travelPano.getComment_num();
                    int praise_num = travelPano.getPraise_num();
                    int view_num = travelPano.getView_num();
                    String level = "" + travelPano.getLevel();

                    viewHolder.mBrowserNumTv.setText("" + view_num);
                    viewHolder.mCollectionNumTv.setText("" + comment_num);
                    viewHolder.mGoodNumTv.setText("" + praise_num);
                    viewHolder.mAddressTv.setText(address);
                    viewHolder.mNameTv.setText(title);
                    // Level 0 clears both the badge text and its background; any other level, for
                    // example 5, reads "5A景区" on the level background.
                    if (level.equals("0")) {
                        viewHolder.mLevelTv.setText("");
                        viewHolder.mLevelTv.setBackground(null);
                    } else {
                        viewHolder.mLevelTv.setText(level + "A景区");
                        viewHolder.mLevelTv.setBackgroundResource(R.drawable.bg_scenic_level);
                    }
                    // An empty thumb is replaced by a fixed non-empty string, so Picasso always
                    // receives a non-empty path.
                    if (TextUtils.isEmpty(travelPano.getThumb())) {
                        image_url = "empty";
                    } else {
                        image_url = travelPano.getThumb();
                    }
                    // Skipped while toggling or in edit mode, so images are not reloaded when only
                    // the layout changes; a row view given another item loads that item's image.
                    if ((!isFrshData && !isEditMode) || model != thumbModel) {
                        thumbModel = model;
                        Picasso.with(getContext()).load(image_url)
                                .placeholder(R.drawable.default_big_image).noFade().into(viewHolder.mImageIv);
                    }
                }
                // The listener captures this row's bean, so it toggles that item even after the
                // view is bound to other rows.
                viewHolder.checkDelRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemsBeans.setSelected(!itemsBeans.isSelected());
                        // Counts the selections without building ids, labels the delete button
                        // with the count, for example "删除(2)", and redraws the rows so the check
                        // icon flips.
                        ArrayList<Object> data = getDelData(null);
                        delTv.setText("删除" + "(" + data.size() + ")");
                        notifyDataSetChanged();
                    }
                });
                if (position == getCount() - 1) {
                    isFrshData = false;
                }
            }

            /**
             * ButterKnife.bind fills these fields through the generated ViewHolder_ViewBinding
             * class, which throws when any of these ids is absent from the row layout.
             */
            class ViewHolder {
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
                @BindView(R.id.check_del_rl)
                RelativeLayout checkDelRl;
                @BindView(R.id.check_del_iv)
                ImageView checkDelIv;
                @BindView(R.id.left_content_ll)
                LinearLayout leftContentLl;
                @BindView(R.id.empty_white_view)
                View emptyWhiteView;

                ViewHolder(View view) {
                    ButterKnife.bind(this, view);
                }
            }
        }

    }
}
