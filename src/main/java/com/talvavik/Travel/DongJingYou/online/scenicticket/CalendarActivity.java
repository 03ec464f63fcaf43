/*
 * Shows a date picker made of three month grids, starting with the current month, and returns the
 * tapped day to the caller. `initData` reads the goods id and a preselected date and draws the
 * grids once without prices. `loadData` then posts the token and goods id to the server. On
 * success, `formatData` keys the reply's entries by their date string and redraws every grid with
 * that price map. Tapping any cell sets result code 200 with the cell's day string and closes the
 * screen.
 */
package com.talvavik.Travel.DongJingYou.online.scenicticket;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.base.App;
import com.talvavik.Travel.DongJingYou.base.BaseActivity;
import com.talvavik.Travel.DongJingYou.base.adapter.CommonAdapter;
import com.talvavik.Travel.DongJingYou.base.adapter.item.AdapterItem;
import com.talvavik.Travel.DongJingYou.entity.CheckDataBean;
import com.talvavik.Travel.DongJingYou.net.HttpConstant;
import com.talvavik.Travel.DongJingYou.online.scenicticket.adapter.CalendarGridViewAdapter;
import com.talvavik.Travel.DongJingYou.online.scenicticket.controller.CalendarDateController;
import com.talvavik.Travel.DongJingYou.online.scenicticket.data.CalendarDate;
import com.talvavik.Travel.DongJingYou.online.scenicticket.utils.TimeUtils;
import com.talvavik.Travel.DongJingYou.utils.Tools;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class CalendarActivity extends BaseActivity {
    /**
     * Each month's inflated item view is added here, and `setData` empties it first so that a
     * redraw replaces the grids instead of appending to them.
     */
    @BindView(R.id.container_ll)
    LinearLayout containerLl;
    /**
     * Sent as `goods_id` with the price request; it comes from the `pano_id` entry of the intent
     * bundle.
     */
    private String mPano_id;
    /**
     * Preselected date in yyyy-MM-dd form; while it is null, today's cell is the one marked.
     */
    private String mDate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_calendar;
    }
    @Override
    protected void initView() {
        setTitle("选择日期");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //初始化数据
        Intent intent = getIntent();
        // The caller's values arrive in a nested Bundle under "intentData"; without it, both
        // fields stay null.
        Bundle intentData = intent.getBundleExtra("intentData");
        if (intentData!=null) {
            mPano_id = (String) intentData.get("pano_id");
            mDate = intentData.getString("date");
        }
        // Draws the calendar with no price map so that it appears before the network reply;
        // `formatData` draws it again once prices arrive.
        setData(null);

    }
    /**
     * Rebuilds all month grids from scratch; `map` holds price entries keyed by date string and
     * goes to every grid adapter, and null means no prices.
     */
    private void setData(Map map){
        //启动刷新，清除所有的
        containerLl.removeAllViews();

        // 显示当前日期
        Calendar cal=Calendar.getInstance();
        // `DAY`, `YEAR` and `MONTH` describe the cell to mark; `MONTH` gets 1 added because
        // `Calendar.MONTH` counts from 0, so March reads as 2 and becomes 3.
        int DAY = cal.get(Calendar.DATE);
        int YEAR = cal.get(Calendar.YEAR);
        int MONTH = cal.get(Calendar.MONTH) + 1;
        if (mDate!=null) {
            Date date = TimeUtils.string2Date(mDate, "yyyy-MM-dd");
            Calendar instance = Calendar.getInstance();
            instance.setTime(date);
            DAY = instance.get(Calendar.DATE);
            YEAR = instance.get(Calendar.YEAR);
            MONTH = instance.get(Calendar.MONTH) + 1;
        }


        List<List<CalendarDate>> datas = new ArrayList<>();
        //循环设置3个月
        for(int i = 0; i < 3; i++) {
            // `cal` always starts at today whatever `mDate` says, so the grids cover the current
            // month and the next two; a preselected date outside them marks no cell.
            List<CalendarDate> mListDataCalendar = CalendarDateController.getCalendarDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1);
            datas.add(mListDataCalendar);
            //拿到对应的item布局
            View view= LayoutInflater.from(this).inflate(R.layout.item_gridview,null);
            TextView current_data_tv = (TextView) view.findViewById(R.id.current_data_tv);
            GridView gv_calendar = (GridView) view.findViewById(R.id.gv_calendar);
            //设置布局标题
            current_data_tv.setText(cal.get(Calendar.YEAR)+"年"+(cal.get(Calendar.MONTH)+1)+"月");
            final CalendarGridViewAdapter calendarGridViewAdapter =new CalendarGridViewAdapter(mListDataCalendar);
            calendarGridViewAdapter.setPriceData(map);
            calendarGridViewAdapter.notifyDataSetChanged();
            gv_calendar.setAdapter(calendarGridViewAdapter);
            containerLl.addView(view);

            //设置初始位置
            for (int j = 0; j < mListDataCalendar.size(); j++) {
                int solarYear = mListDataCalendar.get(j).getSolar().solarYear;
                int solarMonth = mListDataCalendar.get(j).getSolar().solarMonth;
                int solarDay = mListDataCalendar.get(j).getSolar().solarDay;
                if (solarYear==YEAR&&solarMonth==MONTH&&solarDay==DAY) {
                    calendarGridViewAdapter.setClickPosition(j);
                }
            }
            //月份切换
            cal.add(Calendar.MONTH,+1);
            //监听事件
            gv_calendar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The cell's `CalendarDate` is read back from the adapter by position.
                    CalendarDate date = (CalendarDate) parent.getItemAtPosition(position);

                    String day = date.getSolar().getDay();
                    Intent i = new Intent();
                    i.putExtra("day", day);
                    // Code 200 is a custom result, not `RESULT_OK` (-1), so the caller has to test
                    // for 200 to read the "day" extra.
                    setResult(200, i);
                    finish();

                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // `containerLl` stays null until `ButterKnife.bind` runs after `super.onCreate`.
        super.onCreate(savedInstanceState);
        //注入ButterKnife
        ButterKnife.bind(this);
    }
    @Override
    protected void loadData() {
        //联网
        if (!Tools.isConnectNet(CalendarActivity.this)){
            doToast(R.string.not_net_work);
            showErrorMessage();
        }else{
            showLoading();
            // The stored token and the goods id go out as form parameters of a POST.
            String token = App.getInstance().sharedPreferencesFactory.getToken();
            //开始请求联网
            OkGo
                    .post(HttpConstant.BASE_URL + HttpConstant.CHOOSE_DATE)
                    .tag(this)
                    .params("token", token)
                    .params("goods_id",mPano_id)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            // An unparseable reply shows the empty view. A reply without data
                            // or without a provider list keeps the unpriced calendar on screen.
                            CheckDataBean data = JSON.parseObject(s, CheckDataBean.class);
                            if (data!=null){
                                // The content view is shown as soon as the reply parses, before
                                // the inner data is checked.
                                showContent();
                                CheckDataBean.DataBean dataBean = data.getData();
                                if (dataBean !=null){
                                    List<CheckDataBean.DataBean.DataProviderBean> dataProvider = dataBean.getDataProvider();
                                    if (dataProvider != null) {
                                        // The returned map is ignored here; `formatData` already
                                        // redraws the grids itself.
                                        formatData(dataProvider);
                                    }
                                }
                            }else{
                                showEmptyView();
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            // Any request error replaces the content with the empty view.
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
        // Hands the base class the `contentFl` container it inherits, as this screen's content
        // view.
        return contentFl;
    }
    //处理数据
    private Map formatData(List<CheckDataBean.DataBean.DataProviderBean> dataProvider) {
        Map<String,Object> map = new HashMap<>();
        for (int i = 0; i < dataProvider.size(); i++) {
            String date_format = dataProvider.get(i).getDate_format();
            map.put(date_format,dataProvider.get(i));
        }
        setData(map);
        return map;
    }

    class CalendarAdapter extends CommonAdapter {

        protected CalendarAdapter() {
            // Passes null to `CommonAdapter` in place of a data list.
            super(null);
        }

        @NonNull
        @Override
        public AdapterItem onCreateItem(Object type) {
            return new Item();
        }

        /**
         * Item that inflates `item_gridview` and builds its view holder when the views are bound.
         */
        class Item implements AdapterItem {
            private ViewHolder viewHolder;
            private CalendarGridViewAdapter calendarGridViewAdapter;

            public Item() {
            }

            @Override
            public int getLayoutResId() {
                return R.layout.item_gridview;
            }

            @Override
            public void onBindViews(View root) {
                // The holder binds the title and grid views from `root`, and a fresh grid adapter
                // is created with no date list.
                viewHolder = new ViewHolder(root);
                calendarGridViewAdapter = new CalendarGridViewAdapter();
            }

            @Override
            public void onSetViews() {

            }

            @Override
            public void onUpdateViews(Object model, int position) {

            }

            class ViewHolder {
                @BindView(R.id.current_data_tv)
                TextView currentDataTv;
                @BindView(R.id.gv_calendar)
                GridView gvCalendar;

                ViewHolder(View view) {
                    // Fills `currentDataTv` and `gvCalendar` from `view` through the matching
                    // ViewBinding class.
                    ButterKnife.bind(this, view);
                }
            }
        }
    }
}
