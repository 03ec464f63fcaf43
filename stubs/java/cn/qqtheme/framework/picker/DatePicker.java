// Small working replacement of the picker library's date picker: a dialog with year, month and day
// wheels kept inside the range; OK reports the choice as zero-padded strings, Cancel reports nothing.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class DatePicker {
    public static final int YEAR_MONTH_DAY = 0;

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    private final Activity activity;
    private int[] start = {1970, 1, 1}, end = {2100, 12, 31}, selected;
    private OnYearMonthDayPickListener listener;
    private NumberPicker year, month, day;

    /**
     * The mode argument is ignored, so year, month and day wheels always show, unlike the library,
     * whose YEAR_MONTH and MONTH_DAY modes drop one of the wheels.
     */
    public DatePicker(Activity activity, int mode) {
        this.activity = activity;
    }

    public void setRangeStart(int y, int m, int d) {
        start = new int[]{y, m, d};
    }

    public void setRangeEnd(int y, int m, int d) {
        end = new int[]{y, m, d};
    }

    public void setSelectedItem(int y, int m, int d) {
        selected = new int[]{y, m, d};
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        LinearLayout row = new LinearLayout(activity);
        year = new NumberPicker(activity);
        month = new NumberPicker(activity);
        day = new NumberPicker(activity);
        NumberPicker.OnValueChangeListener limit = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                limit();
            }
        };
        for (NumberPicker p : new NumberPicker[]{year, month, day}) {
            p.setWrapSelectorWheel(false);
            p.setOnValueChangedListener(limit);
            row.addView(p, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        int[] s = selected != null ? selected : start;
        year.setMinValue(start[0]);
        year.setMaxValue(end[0]);
        year.setValue(s[0]);
        month.setMaxValue(12);
        month.setValue(s[1]);
        day.setMaxValue(31);
        day.setValue(s[2]);
        limit();
        new AlertDialog.Builder(activity)
                .setView(row)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) listener.onDatePicked(String.valueOf(year.getValue()),
                                pad(month.getValue()), pad(day.getValue()));
                    }
                })
                .show();
    }

    private void limit() {
        int y = year.getValue();
        setRange(month, y == start[0] ? start[1] : 1, y == end[0] ? end[1] : 12);
        int m = month.getValue();
        int days = new GregorianCalendar(y, m - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        setRange(day, y == start[0] && m == start[1] ? start[2] : 1, y == end[0] && m == end[1] ? Math.min(end[2], days) : days);
    }

    private static void setRange(NumberPicker p, int min, int max) {
        int v = Math.max(min, Math.min(max, p.getValue()));
        p.setMinValue(min);
        p.setMaxValue(max);
        p.setValue(v);
    }

    private static String pad(int v) {
        return String.format(Locale.US, "%02d", v);
    }
}
