/*
 * Supplies one grid cell per CalendarDate for a month view. Each cell shows the day number, which
 * a solar term or festival name can replace, and a price underneath when the price map has an
 * entry keyed by that day's date string. The cell at clickPosition gets a filled circle. Days with
 * no price entry, disabled days and days outside the month have their click listener cleared. Days
 * outside the month are hidden but keep their slot. None of the setters call notifyDataSetChanged,
 * so callers must refresh the grid after changing the list, the price map or the selection.
 */
package com.talvavik.Travel.DongJingYou.online.scenicticket.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.entity.CheckDataBean;
import com.talvavik.Travel.DongJingYou.online.scenicticket.data.CalendarDate;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CalendarGridViewAdapter extends BaseAdapter {
    /**
     * Stores the caller's list reference as given, without copying it.
     */
    public void setmListData(List<CalendarDate> mListData) {
        this.mListData = mListData;
    }

    private List<CalendarDate> mListData = new ArrayList();
    /**
     * -1 means nothing is selected, since no adapter position equals it.
     */
    private int clickPosition = -1;


    public CalendarGridViewAdapter() {

    }

    public CalendarGridViewAdapter(List<CalendarDate> mListData) {
        this.mListData = mListData;
    }

    public int getClickPosition() {
        return clickPosition;
    }

    public void setClickPosition(int clickPosition) {
        this.clickPosition = clickPosition;
    }

    /**
     * Raw map from date string to price entry. getView casts each value it reads to
     * DataProviderBean, so a value of any other type fails there with ClassCastException.
     */
    private Map priceData;

    public Map getPriceData() {
        return priceData;
    }

    public void setPriceData(Map priceData) {
        this.priceData = priceData;

    }

    public List<CalendarDate> getListData() {
        return mListData;
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public Object getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CalendarDate day = mListData.get(position);
        ViewHolder holder;
        // Inflates and caches a holder only for a new cell. Recycled cells reuse their holder, so
        // every view property set below must be reset for each day.
        if (convertView == null) {
            final LayoutInflater layoutInflater = (LayoutInflater) parent
                    .getContext().getSystemService(
                            Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.item_calendar, parent,
                    false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A recycled cell may still be blocked by the previous day's null listener below.
        holder.calendar_main_ll.setClickable(false);

        holder.tv_day.setText(day.getSolar().solarDay+"");

        // This string is the lookup key into priceData, so its format must match the keys the
        // caller put in the map.
        String dateString = day.getSolar().getDay();

        // Selection style is applied first, so the price branch below can still override it.
        if (clickPosition==position) {
            holder.tv_day.setBackgroundResource(R.drawable.shape_circle_ff6862_fit);
            holder.tv_day.setTextColor(Color.parseColor("#FFFFFF"));

        } else {
            holder.tv_day.setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.tv_day.setTextColor(Color.parseColor("#898989"));
        }

        // With no price map, every cell keeps whatever selection style was set above and shows no
        // price; a recycled cell's old price is cleared first.
        holder.tv_lunar_day.setText("");
        if (priceData!=null) {
            boolean containsKey = priceData.containsKey(dateString);
            if (containsKey) {
                CheckDataBean.DataBean.DataProviderBean dataProviderBean = (CheckDataBean.DataBean.DataProviderBean) priceData.get(dateString);
                String sell_price = dataProviderBean.getSell_price();
                holder.tv_lunar_day.setText("￥"+sell_price);

            } else {
                // A date missing from a non-null map is forced back to the unselected look, even
                // when it is at clickPosition.
                holder.tv_day.setBackgroundColor(Color.parseColor("#FFFFFF"));
                holder.tv_day.setTextColor(Color.parseColor("#898989"));
                holder.calendar_main_ll.setOnClickListener(null);
            }
        }

        String solar24festival;

        //优先显示节气
        if (!TextUtils.isEmpty(day.getSolar().solar24Term)){
            // A solar term takes priority over a festival name, and either one replaces the day
            // number set above. A festival day therefore shows its name instead of its digit.
            solar24festival = day.getSolar().solar24Term;
            holder.tv_day.setText(solar24festival);
        }else if (!TextUtils.isEmpty(day.getSolar().solarFestivalName)) {
            //再显示阳历节日
            solar24festival = day.getSolar().solarFestivalName;
            holder.tv_day.setText(solar24festival);
        }

        //判断是否可以点击
        boolean enable = mListData.get(position).isEnable();
        // Disabled days lose their click listener whether or not they have a price.
        if (!enable) {
            holder.calendar_main_ll.setOnClickListener(null);
        }

        if(mListData.get(position).isInThisMonth()){
            holder.tv_day.setVisibility(View.VISIBLE);
            holder.tv_lunar_day.setVisibility(View.VISIBLE);

        }else{
            // INVISIBLE, unlike GONE, keeps the cell's space, so in-month days stay in their grid
            // columns.
            holder.tv_day.setVisibility(View.INVISIBLE);
            holder.tv_lunar_day.setVisibility(View.INVISIBLE);
            holder.calendar_main_ll.setOnClickListener(null);
        }

        return convertView;
    }

    /**
     * Caches the three child views so findViewById runs only once per inflated cell.
     */
    public static class ViewHolder {

        private final RelativeLayout calendar_main_ll;

        private TextView tv_day;
        private TextView tv_lunar_day;

        public ViewHolder(View itemView) {

            tv_day = (TextView) itemView.findViewById(R.id.tv_day);
            tv_lunar_day = (TextView) itemView.findViewById(R.id.tv_lunar_day);
            calendar_main_ll = (RelativeLayout) itemView.findViewById(R.id.calendar_main_ll);
        }

    }
}
