/*
 * Lets the user pick a range of days on a paged month calendar and returns it to the caller as the
 * startTime and endTime extras. MonthPagerAdapter draws the months, reports taps through
 * onDayClick and asks isDaySelected while drawing. The activity keeps the whole selection in
 * startDay and endDay and calls refresh after each change so the highlight follows. The commit
 * button returns a result only when a start day has been chosen.
 */
package ec.mrjtools.ui.calendar.range;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import ec.mrjtools.R;
import ec.mrjtools.base.EcBaseActivity;
import ec.mrjtools.ui.calendar.MonthPagerAdapter;
import ec.mrjtools.utils.AppLifeManager;

import java.util.Calendar;

/**
 * <p/>
 * Function: 时间段选择 - 按天
 * 第一次点选为开始日，第二次点选为结束日（先后颠倒时自动交换），再点一次清空；只点了开始日时按单天处理。
 * 返回 startTime = 开始日 00:00:00.000、endTime = 结束日 23:59:59.999（long 毫秒）。
 * 调用方可带 int 型 dim（时间维度），不影响选择。
 */
public class RangeWeekActivity extends EcBaseActivity implements MonthPagerAdapter.DayCallback {

    /**
     * These view fields are assigned by RangeWeekActivity_ViewBinding from the layout ids, and are
     * null again after unbind.
     */
    TextView base_title_tv;
    TextView month_title_tv;
    ViewPager month_vp;

    private MonthPagerAdapter monthAdapter;

    /**
     * 开始日、结束日 00:00 的时间戳，0 为未选
     */
    private long startDay, endDay;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_week_range;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        base_title_tv.setText(getResources().getString(R.string.select_calendar));
        startDay = 0;
        endDay = 0;

        monthAdapter = new MonthPagerAdapter(this, this);
        month_vp.setAdapter(monthAdapter);
        // The pager opens on the adapter's last page. The title is set directly here; after that,
        // the page listener keeps it in step with swipes.
        month_vp.setCurrentItem(monthAdapter.getCount() - 1);
        setMonthTitle(monthAdapter.getCount() - 1);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        month_vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setMonthTitle(position);
            }
        });
    }

    private void setMonthTitle(int position) {
        month_title_tv.setText(getResources().getString(R.string.calendar_year_month,
                monthAdapter.getYear(position), monthAdapter.getMonth(position)));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_left_rl:
                AppLifeManager.getAppManager().finishActivity();
                break;
            case R.id.tv_commit:
                // A commit with no start day does nothing and keeps the screen open. A start with
                // no end is returned as one day: a start at 00:00 of the 5th gives an endTime of
                // 23:59:59.999 on the 5th.
                if (startDay <= 0)
                    return;
                long end = endDay > 0 ? endDay : startDay;

                Intent intent = new Intent();
                intent.putExtra("startTime", startDay);
                intent.putExtra("endTime", getEndTime(end));
                setResult(RESULT_OK, intent);

                AppLifeManager.getAppManager().finishActivity();
                break;
        }
    }

    /**
     * Works as a cycle of taps. The first tap sets the start. The second tap either clears the
     * start, if the same day is tapped, or sets the end. A third tap clears both. For example,
     * tapping the 10th and then the 7th leaves startDay on the 7th and endDay on the 10th.
     */
    @Override
    public void onDayClick(long dayStart) {
        //当开始点未定位
        if (startDay == 0) {
            startDay = dayStart;
        }
        //当结束点未定位 && 点中 开始点 => 清空此项选择
        else if (endDay == 0 && startDay == dayStart) {
            startDay = 0;
        }
        //当结束点未定位 && 点中 非开始点 => 设置结束点
        else if (endDay == 0) {
            // Swapping keeps startDay at or before endDay, which the range test in isDaySelected
            // depends on.
            if (dayStart < startDay) {
                endDay = startDay;
                startDay = dayStart;
            } else {
                endDay = dayStart;
            }
        }
        //当开始点、结束点 已定位 => 清空
        else {
            startDay = 0;
            endDay = 0;
        }
        monthAdapter.refresh();
    }

    @Override
    public boolean isDaySelected(long dayStart) {
        if (startDay == 0)
            return false;
        if (endDay == 0)
            return dayStart == startDay;
        // Both ends are inclusive: with a start on the 7th and an end on the 10th, the 7th, 8th,
        // 9th and 10th are all highlighted.
        return dayStart >= startDay && dayStart <= endDay;
    }

    /**
     * 获取结束时间（当天 23:59:59.999）的时间戳
     */
    private long getEndTime(long dayStart) {
        // Calendar.getInstance uses the default time zone, so the result is the last millisecond
        // of the same local date as dayStart.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dayStart);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTimeInMillis();
    }
}
