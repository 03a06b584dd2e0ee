/*
 * Bottom dialog that builds its whole layout in code during onCreate: a button bar, a message line
 * and one WheelView per calendar field. wheels and fields are parallel lists filled in a fixed
 * order (year, month, day, then the optional hour, minute and second), and onWheelChanged relies
 * on indexes 0 to 2 being year, month and day. Every wheel change rebuilds the date from all
 * wheels, updates the message and calls the change listener. The buttons close the dialog and
 * report a date through sure.
 */
package com.obnotia.support.ui.widget.picktime;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnotia.support.ui.widget.picktime.bean.DateBean;
import com.obnotia.support.ui.widget.picktime.bean.DateType;
import com.obnotia.support.ui.widget.picktime.listener.WheelPickerListener;
import com.obnotia.support.ui.widget.picktime.view.OnWheelChangedListener;
import com.obnotia.support.ui.widget.picktime.view.WheelAdapter;
import com.obnotia.support.ui.widget.picktime.view.WheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 底部时间选择框：按 DateType 显示 年/月/日[/时/分[/秒]] 滚轮，标题下方按 messageFormat 显示当前选择。
 * “确定”回调所选时间；supportLong(true) 时另有“长期”，回调 9999-01-01。
 */
public class DatePickDialog extends Dialog {

    /**
     * The year wheel reaches this many years on each side of the start year.
     */
    private int yearLimit = 10;
    private String title = "选择时间";
    private DateType type = DateType.TYPE_ALL;
    /**
     * setType does not change this format, so set both to keep the message matching the wheels.
     */
    private String messageFormat = DateType.TYPE_ALL.getFormat();
    private WheelPickerListener onChangeLisener;
    private OnSureLisener onSureLisener;
    private Date startDate = new Date();
    private boolean supportLong;
    private TextView messageView;
    private TextView sureView;
    private Integer sureTextColor;
    private final List<WheelView> wheels = new ArrayList<>();
    private final List<Integer> fields = new ArrayList<>();
    /**
     * Year value of wheel item 0; it is set in onCreate and used to turn year indexes back into
     * years.
     */
    private int minYear;

    public DatePickDialog(Context context) {
        super(context);
    }

    /**
     * Setters other than setSureTextColor only matter before the dialog is first shown, because
     * onCreate reads their fields once.
     */
    public void setYearLimt(int yearLimit) {
        this.yearLimit = yearLimit;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(DateType type) {
        this.type = type;
    }

    public void setMessageFormat(String messageFormat) {
        this.messageFormat = messageFormat;
    }

    public void setOnChangeLisener(WheelPickerListener onChangeLisener) {
        this.onChangeLisener = onChangeLisener;
    }

    public void setOnSureLisener(OnSureLisener onSureLisener) {
        this.onSureLisener = onSureLisener;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    /** 是否显示“长期”按钮（须在 show 之前调用才能显示；之后调用在下次创建时生效）。 */
    public DatePickDialog supportLong(boolean supportLong) {
        this.supportLong = supportLong;
        return this;
    }

    public void setSureTextColor(int color) {
        sureTextColor = color;
        // The color is stored so that a later onCreate applies it, and it is applied at once if
        // the button already exists.
        if (sureView != null) sureView.setTextColor(color);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = button("取消", pad);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        bar.addView(cancel);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        if (supportLong) {
            TextView longView = button("长期", pad);
            longView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Calendar c = Calendar.getInstance();
                    c.clear();
                    c.set(9999, Calendar.JANUARY, 1);
                    sure(c.getTime());
                }
            });
            bar.addView(longView);
        }
        sureView = button("确定", pad);
        if (sureTextColor != null) sureView.setTextColor(sureTextColor);
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sure(selectedDate());
            }
        });
        bar.addView(sureView);
        root.addView(bar);

        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        root.addView(messageView);

        LinearLayout wheelRow = new LinearLayout(context);
        Calendar start = Calendar.getInstance();
        start.setTime(startDate == null ? new Date() : startDate);
        minYear = start.get(Calendar.YEAR) - yearLimit;
        // With start year Y and yearLimit 10, the year wheel spans Y - 10 to Y + 10, which is 21
        // items, and starts on index 10.
        addWheel(wheelRow, Calendar.YEAR, new NumberAdapter(minYear, start.get(Calendar.YEAR) + yearLimit, "年"), start.get(Calendar.YEAR) - minYear);
        // Items show 1 to 12, but the index equals Calendar's 0-based month, so the current index
        // is the month field as it is.
        addWheel(wheelRow, Calendar.MONTH, new NumberAdapter(1, 12, "月"), start.get(Calendar.MONTH));
        // Days use a 0-based index, so day 15 is item 14; the item count matches the start month's
        // length.
        addWheel(wheelRow, Calendar.DAY_OF_MONTH, new NumberAdapter(1, start.getActualMaximum(Calendar.DAY_OF_MONTH), "日"), start.get(Calendar.DAY_OF_MONTH) - 1);
        // Every type except TYPE_YMD gets hour and minute wheels, and only TYPE_ALL_ALL also gets
        // a seconds wheel.
        if (type != DateType.TYPE_YMD) {
            addWheel(wheelRow, Calendar.HOUR_OF_DAY, new NumberAdapter(0, 23, "时"), start.get(Calendar.HOUR_OF_DAY));
            addWheel(wheelRow, Calendar.MINUTE, new NumberAdapter(0, 59, "分"), start.get(Calendar.MINUTE));
        }
        if (type == DateType.TYPE_ALL_ALL) {
            addWheel(wheelRow, Calendar.SECOND, new NumberAdapter(0, 59, "秒"), start.get(Calendar.SECOND));
        }
        root.addView(wheelRow);
        setContentView(root);

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Fills the message and fires the change listener once with the start date, before the
        // user scrolls anything.
        onWheelChanged();
    }

    private TextView button(String text, int pad) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private void addWheel(LinearLayout row, int field, WheelAdapter adapter, int current) {
        WheelView wheel = new WheelView(getContext());
        wheel.setViewAdapter(adapter);
        wheel.setCurrentItem(current);
        wheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView w, int oldValue, int newValue) {
                onWheelChanged();
            }
        });
        wheels.add(wheel);
        fields.add(field);
        row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
    }

    /** 年月变化后修正“日”的条数，并刷新提示与回调。 */
    private void onWheelChanged() {
        Calendar c = Calendar.getInstance();
        c.clear();
        // Day 1 is used so the month's length is read without rolling into the next month: month
        // index 1 in a leap year gives 29 days.
        c.set(minYear + wheels.get(0).getCurrentItem(), wheels.get(1).getCurrentItem(), 1);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        WheelView dayWheel = wheels.get(2);
        if (dayWheel.getViewAdapter().getItemsCount() != days) {
            // A new adapter is installed only when the day count differs, for example when moving
            // from a 31-day month to a 30-day month.
            dayWheel.setViewAdapter(new NumberAdapter(1, days, "日"));
        }
        Date date = selectedDate();
        messageView.setText(new SimpleDateFormat(messageFormat, Locale.getDefault()).format(date));
        if (onChangeLisener != null) onChangeLisener.onSelect(type, new DateBean(date));
    }

    private Date selectedDate() {
        Calendar c = Calendar.getInstance();
        // clear() zeroes every field first, so fields without a wheel, such as seconds in most
        // types and milliseconds always, are 0 rather than the current time.
        c.clear();
        for (int i = 0; i < wheels.size(); i++) {
            NumberAdapter adapter = (NumberAdapter) wheels.get(i).getViewAdapter();
            // The wheel's own adapter min is added back, so the year wheel gives minYear + index
            // and the day wheel gives 1 + index.
            int value = adapter.min + wheels.get(i).getCurrentItem();
            int field = fields.get(i);
            // Month items run from 1 to 12, so 1 is subtracted for Calendar.
            c.set(field, field == Calendar.MONTH ? value - 1 : value);
        }
        return c.getTime();
    }

    private void sure(Date date) {
        // The dialog is closed before the listener is told the date.
        dismiss();
        if (onSureLisener != null) onSureLisener.onSure(date);
    }

    /**
     * Wheel adapter for a continuous int range with a unit suffix; item i shows min + i.
     */
    private static class NumberAdapter implements WheelAdapter {
        final int min;
        final int max;
        final String suffix;

        NumberAdapter(int min, int max, String suffix) {
            this.min = min;
            this.max = max;
            this.suffix = suffix;
        }

        @Override
        public int getItemsCount() {
            return max - min + 1;
        }

        @Override
        public String getItem(int index) {
            int value = min + index;
            // Values below 10 get a leading zero, so 5 with the suffix 分 reads 05分.
            return (value < 10 ? "0" + value : String.valueOf(value)) + suffix;
        }

        @Override
        public int getMaximumLength() {
            // Widest label, used for sizing: a max of 59 with a one-character suffix gives 3.
            return String.valueOf(max).length() + suffix.length();
        }
    }
}
