/*
 * Builds a bottom-anchored dialog in code, with cancel and confirm buttons and five NumberPickers
 * for year, month, day, hour and minute. The chosen time lives in selectedCalendar. Each wheel
 * change goes through setField, which changes one field and then calls refreshPickers to clamp the
 * time to the start and end bounds and recompute every wheel's range. Confirm formats
 * selectedCalendar and passes the text to the ResultHandler. If a bound fails to parse or start is
 * after end, no dialog is built and every public method does nothing.
 */
package ec.mrjtools.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import ec.mrjtools.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 底部弹出的日期时间选择框：在开始、结束时间之间选 年/月/日（/时/分），
 * 点确定回调 ResultHandler.handle("yyyy-MM-dd HH:mm")
 */
public class CustomDatePicker {
    /**
     * The same pattern parses the bounds and the initial time and formats the result, always with
     * Locale.CHINA.
     */
    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    private Context context;
    private ResultHandler handler;
    private Calendar startCalendar;
    private Calendar endCalendar;
    private Calendar selectedCalendar;
    /**
     * True only when both bounds parsed and start is not after end; the dialog and the wheels stay
     * null otherwise, so every use of them checks this first.
     */
    private boolean canAccess = false;
    /**
     * Stored so that setRange applies it again after every range change.
     */
    private boolean isLoop = true;

    private Dialog datePickerDialog;
    private NumberPicker yearPv;
    private NumberPicker monthPv;
    private NumberPicker dayPv;
    private NumberPicker hourPv;
    private NumberPicker minutePv;

    /**
     * 选好时间后的回调
     */
    public interface ResultHandler {
        void handle(String time);
    }

    /**
     * @param startDate 可选的最早时间 yyyy-MM-dd HH:mm
     * @param endDate   可选的最晚时间 yyyy-MM-dd HH:mm
     */
    public CustomDatePicker(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        this.context = context;
        this.handler = resultHandler;
        startCalendar = parse(startDate);
        endCalendar = parse(endDate);
        // Equal bounds are accepted; every wheel then offers a single value.
        if (startCalendar != null && endCalendar != null && !startCalendar.after(endCalendar)) {
            canAccess = true;
            selectedCalendar = (Calendar) startCalendar.clone();
            initDialog();
        }
    }

    /**
     * Returns null for null or unparsable text. SimpleDateFormat is lenient by default, so an
     * out-of-range field such as month 13 rolls into the next year instead of failing.
     */
    private Calendar parse(String time) {
        if (time == null) {
            return null;
        }
        try {
            Date date = new SimpleDateFormat(FORMAT, Locale.CHINA).parse(time);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Seconds and milliseconds are cleared so that comparisons with the bounds work at
            // minute precision.
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }

    private void initDialog() {
        datePickerDialog = new Dialog(context);
        datePickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        datePickerDialog.setCancelable(true);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        //顶部：取消 / 确定
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancelTv = createButton(R.string.widget_date_cancel, 0xFF999999);
        TextView sureTv = createButton(R.string.widget_date_sure, 0xFF2E8CF0);
        View space = new View(context);
        bar.addView(cancelTv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(48)));
        // A zero width with weight 1 takes all leftover space, which pushes the confirm button to
        // the right edge.
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(sureTv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(48)));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        //年 月 日 时 分
        LinearLayout pickers = new LinearLayout(context);
        pickers.setOrientation(LinearLayout.HORIZONTAL);
        pickers.setGravity(Gravity.CENTER);
        // The order of creation is the left-to-right order of the wheels.
        yearPv = createPicker(pickers);
        monthPv = createPicker(pickers);
        dayPv = createPicker(pickers);
        hourPv = createPicker(pickers);
        minutePv = createPicker(pickers);
        root.addView(pickers, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The wheels have no range or value yet; refreshPickers sets them when show is called.
        datePickerDialog.setContentView(root);
        Window window = datePickerDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerDialog.dismiss();
            }
        });
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wheels the user never touched still carry the initial or start values, so the
                // result is always a full yyyy-MM-dd HH:mm.
                String time = new SimpleDateFormat(FORMAT, Locale.CHINA).format(selectedCalendar.getTime());
                handler.handle(time);
                datePickerDialog.dismiss();
            }
        });

        yearPv.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                setField(Calendar.YEAR, newVal);
            }
        });
        monthPv.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // NumberPicker months run from 1 to 12, while Calendar months run from 0 to 11.
                setField(Calendar.MONTH, newVal - 1);
            }
        });
        dayPv.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                setField(Calendar.DAY_OF_MONTH, newVal);
            }
        });
        hourPv.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                setField(Calendar.HOUR_OF_DAY, newVal);
            }
        });
        minutePv.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                setField(Calendar.MINUTE, newVal);
            }
        });
    }

    private TextView createButton(int textRes, int color) {
        TextView textView = new TextView(context);
        textView.setText(textRes);
        textView.setTextColor(color);
        textView.setTextSize(16);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(dp(16), 0, dp(16), 0);
        return textView;
    }

    private NumberPicker createPicker(LinearLayout parent) {
        NumberPicker picker = new NumberPicker(context);
        // Blocking descendant focus keeps the picker's inner text field from taking focus for
        // typing.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Zero width with equal weights gives every visible wheel the same width; a wheel set to
        // GONE gives its share to the others.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        params.leftMargin = dp(4);
        params.rightMargin = dp(4);
        parent.addView(picker, params);
        return picker;
    }

    /**
     * 改年/月时日数超出当月天数就取当月最后一天，再限制在开始、结束时间之间
     */
    private void setField(int field, int value) {
        // Works on a clone, so selectedCalendar only changes once the new value is complete.
        Calendar calendar = (Calendar) selectedCalendar.clone();
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // The day is set to 1 before the field changes so the change cannot spill into the next
        // month. E.g. from 31 Jan, choosing month 2 gives 1 Feb, then day min(31, 28) = 28, so 28
        // Feb; without this step the lenient Calendar turns 31 Feb into early March.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(field, value);
        // When the day itself is the field, the value is used as given; the day wheel's range
        // already keeps it within the month.
        if (field != Calendar.DAY_OF_MONTH) {
            calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        selectedCalendar = calendar;
        // refreshPickers may move the selection further, onto a bound.
        refreshPickers();
    }

    /**
     * 按当前选中时间重新设置各列的范围和值
     */
    private void refreshPickers() {
        // The time is clamped before any field is read, so the wheels never show a time outside
        // the bounds: with start 2020-03-15 10:30, a selection of 2020-03-15 09:00 becomes 10:30.
        if (selectedCalendar.before(startCalendar)) {
            selectedCalendar = (Calendar) startCalendar.clone();
        } else if (selectedCalendar.after(endCalendar)) {
            selectedCalendar = (Calendar) endCalendar.clone();
        }
        int year = selectedCalendar.get(Calendar.YEAR);
        int month = selectedCalendar.get(Calendar.MONTH) + 1;
        int day = selectedCalendar.get(Calendar.DAY_OF_MONTH);
        int hour = selectedCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = selectedCalendar.get(Calendar.MINUTE);

        int startYear = startCalendar.get(Calendar.YEAR);
        int startMonth = startCalendar.get(Calendar.MONTH) + 1;
        int startDay = startCalendar.get(Calendar.DAY_OF_MONTH);
        int startHour = startCalendar.get(Calendar.HOUR_OF_DAY);
        int startMinute = startCalendar.get(Calendar.MINUTE);
        int endYear = endCalendar.get(Calendar.YEAR);
        int endMonth = endCalendar.get(Calendar.MONTH) + 1;
        int endDay = endCalendar.get(Calendar.DAY_OF_MONTH);
        int endHour = endCalendar.get(Calendar.HOUR_OF_DAY);
        int endMinute = endCalendar.get(Calendar.MINUTE);

        // A wheel is narrowed by a bound only while every wheel above it equals that bound. E.g.
        // with start 2020-03-15 10:30 and end 2021-06-01: year 2020 allows months 3 to 12, month 3
        // allows days 15 to 31, and month 4 allows days 1 to 30.
        boolean atStart = year == startYear;
        boolean atEnd = year == endYear;
        setRange(yearPv, startYear, endYear, year);
        setRange(monthPv, atStart ? startMonth : 1, atEnd ? endMonth : 12, month);
        atStart = atStart && month == startMonth;
        atEnd = atEnd && month == endMonth;
        // The upper day limit comes from the selected month, e.g. 29 for February of a leap year.
        setRange(dayPv, atStart ? startDay : 1, atEnd ? endDay : selectedCalendar.getActualMaximum(Calendar.DAY_OF_MONTH), day);
        atStart = atStart && day == startDay;
        atEnd = atEnd && day == endDay;
        setRange(hourPv, atStart ? startHour : 0, atEnd ? endHour : 23, hour);
        atStart = atStart && hour == startHour;
        atEnd = atEnd && hour == endHour;
        setRange(minutePv, atStart ? startMinute : 0, atEnd ? endMinute : 59, minute);
    }

    /**
     * The range is set before the value, so the value lands inside the new range.
     */
    private void setRange(NumberPicker picker, int min, int max, int value) {
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setWrapSelectorWheel(isLoop);
    }

    /**
     * 是否显示时和分
     */
    public void showSpecificTime(boolean show) {
        // This only changes visibility: hidden hour and minute wheels keep their values, and those
        // values still appear in the result.
        if (canAccess) {
            hourPv.setVisibility(show ? View.VISIBLE : View.GONE);
            minutePv.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 是否允许循环滚动
     */
    public void setIsLoop(boolean isLoop) {
        // Stored even when no dialog exists; when the wheels exist it is applied to them at once,
        // and again on every refresh.
        this.isLoop = isLoop;
        if (canAccess) {
            yearPv.setWrapSelectorWheel(isLoop);
            monthPv.setWrapSelectorWheel(isLoop);
            dayPv.setWrapSelectorWheel(isLoop);
            hourPv.setWrapSelectorWheel(isLoop);
            minutePv.setWrapSelectorWheel(isLoop);
        }
    }

    /**
     * 弹出选择框，time（yyyy-MM-dd HH:mm）为初始选中的时间
     */
    public void show(String time) {
        if (!canAccess) {
            return;
        }
        Calendar calendar = parse(time);
        // A null or unparsable initial time falls back to the start bound; a parsed time outside
        // the bounds is clamped by refreshPickers.
        selectedCalendar = calendar != null ? calendar : (Calendar) startCalendar.clone();
        refreshPickers();
        datePickerDialog.show();
    }

    private int dp(float value) {
        // The cast drops the fraction, e.g. 48dp at density 1.5 is 72px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
