/*
 * Picks a single day on the same paged month calendar. Tapping a day selects it, tapping it again
 * clears it, and commit returns that day's first and last millisecond as the startTime and endTime
 * extras. selectDay is the only selection state. onDayClick changes it and calls refresh, and the
 * adapter redraws by asking isDaySelected.
 */
package ec.mrjtools.ui.calendar.single;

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
 * Function: 单日选择
 * 点选某一天（再点一次取消），返回 startTime = 当天 00:00:00.000、endTime = 当天 23:59:59.999（long 毫秒）。
 * 调用方可带 int 型 dim（时间维度，按小时查看时为 3），不影响选择。
 */
public class SingleActivity extends EcBaseActivity implements MonthPagerAdapter.DayCallback {

    /**
     * These fields are filled from the layout by the view-binding class before use.
     */
    TextView base_title_tv;
    TextView month_title_tv;
    ViewPager month_vp;

    private MonthPagerAdapter monthAdapter;

    /**
     * 选中日 00:00 的时间戳，0 为未选
     */
    private long selectDay;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_single_day;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        base_title_tv.setText(getResources().getString(R.string.select_calendar));
        selectDay = 0;

        monthAdapter = new MonthPagerAdapter(this, this);
        month_vp.setAdapter(monthAdapter);
        // Opens on the last month page and sets its title directly; after that, the page listener
        // updates the title on each swipe.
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
                // If no day is selected, commit is ignored and the screen stays open.
                if (selectDay <= 0)
                    return;

                // Builds the same local date at 23:59:59.999. For example, a selectDay of midnight
                // on the 5th gives an endTime 86,399,999 ms later, on a day with no clock change.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(selectDay);
                calendar.set(Calendar.HOUR_OF_DAY, 23);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                calendar.set(Calendar.MILLISECOND, 999);

                Intent intent = new Intent();
                intent.putExtra("startTime", selectDay);
                intent.putExtra("endTime", calendar.getTimeInMillis());
                setResult(RESULT_OK, intent);

                AppLifeManager.getAppManager().finishActivity();
                break;
        }
    }

    @Override
    public void onDayClick(long dayStart) {
        // Tapping a different day moves the selection straight to it; there is no need to clear
        // the old one first.
        selectDay = selectDay == dayStart ? 0 : dayStart;
        monthAdapter.refresh();
    }

    @Override
    public boolean isDaySelected(long dayStart) {
        // The selectDay != 0 check stops a dayStart of 0 from matching the "nothing selected"
        // value.
        return selectDay != 0 && selectDay == dayStart;
    }
}
