/*
 * Lets the user pick a month range across the years from 2000 to the current year, and returns it
 * as start and end millisecond timestamps. initViews calls initDataT, which reads the current year
 * and month and resets state, before initPageList, which builds one twelve-cell page per year.
 * Each page's holder is stored in mViewArray under its year, and yearIndexs maps ViewPager
 * positions to years; the adapter and the page listener share both maps. Month taps run a small
 * state machine over the start and end fields, where 0 means unset, and repaint the cells through
 * the two setView overloads. The commit click turns the fields into timestamps and finishes with
 * RESULT_OK.
 */
package ec.mrjtools.ui.calendar.range;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.ArrayMap;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import ec.mrjtools.R;
import ec.mrjtools.base.EcBaseActivity;
import ec.mrjtools.constant.AppAsMode;
import ec.mrjtools.utils.AppLifeManager;
import ec.mrjtools.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * <p/>
 * Function: 时间段选择 - 按年月
 */
public class RangeYearActivity extends EcBaseActivity {


    TextView base_title_tv;
    TextView year_tv;
    TextView mouth_tv;
    ViewPager month_vp;

    /**
     * Maps a year to the holder of that year's page. It is filled once in initPageList, in
     * ascending year order, and the tap handlers read it to repaint cells.
     */
    private ArrayMap<Integer, YearItemView> mViewArray;
    /**
     * Maps a page position to a year. Years are added in ascending order starting at 2000, so
     * position p always holds year 2000 + p, and the last position is the current year.
     */
    private SparseIntArray yearIndexs;

    private Context mContext;
    /**
     * Strings from the current date; the month uses the zero-padded pattern MM, for example "03",
     * and is parsed with Integer.parseInt wherever a number is needed.
     */
    private String nowYear, nowMonth;

    /**
     * 开始日期
     */
    private int startYearTime, startMonthTime;
    /**
     * 结束日期
     */
    private int endYearTime, endMonthTime;

    /**
     * Both stay 0 until commit, when they take the computed range bounds that are sent back in the
     * result Intent.
     */
    private long selectStartTimestamp, selectEndTimestamp;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_year_range;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The order matters: initPageList reads mContext, nowYear and nowMonth, which initDataT
        // sets.
        initDataT();
        initPageList();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    private void initDataT() {
        mContext = this;
        mViewArray = new ArrayMap<>();
        yearIndexs = new SparseIntArray();

        selectStartTimestamp = 0;
        selectEndTimestamp = 0;

        base_title_tv.setText(getResources().getString(R.string.select_calendar));

        Date date = new Date();
        SimpleDateFormat sdfY = new SimpleDateFormat("yyyy");
        SimpleDateFormat sdfM = new SimpleDateFormat("MM");

        // Both formatters use the default time zone and locale, so the header shows the device's
        // local year and month.
        nowYear = sdfY.format(date);
        nowMonth = sdfM.format(date);
        year_tv.setText(nowYear);
        // parseInt drops the zero padding, so a stored "03" is displayed as "3".
        mouth_tv.setText(String.format("%s", Integer.parseInt(nowMonth)));

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_left_rl:
                // Closes without calling setResult, so the caller gets no range extras.
                AppLifeManager.getAppManager().finishActivity();
                break;
            case R.id.tv_commit:

                // When only a start month is chosen, the end copies it, so the range covers that
                // single month, from its first day at 00:00 to its last day at 23:59:59.999.
                if (startYearTime > 0 && endYearTime == 0) {
                    endYearTime = startYearTime;
                    endMonthTime = startMonthTime;
                }
                selectStartTimestamp = getStartTime(startYearTime, startMonthTime);

                selectEndTimestamp = getEndTime(endYearTime, endMonthTime);

                // getEndTime returns 0 when parsing fails, and this guard then keeps the screen
                // open instead of returning a result.
                if (selectStartTimestamp <= 0 || selectEndTimestamp <= 0)
                    return;


                Intent intent = new Intent();
                // Both extras are long millisecond values under the keys "startTime" and
                // "endTime".
                intent.putExtra("startTime", selectStartTimestamp);
                intent.putExtra("endTime", selectEndTimestamp);
                setResult(RESULT_OK, intent);

                AppLifeManager.getAppManager().finishActivity();
                break;

        }
    }

    /**
     * 获取开始时间（begTimeMills）的时间戳
     */
    private long getStartTime(int year, int month) {
        // The month is not zero padded, so year Y and month 4 give the string "Y-4-1
        // 00:00:00:000", which is handed to DateUtils together with its pattern.
        String yearT = "" + year;
        String monthT = "" + month;
        return DateUtils.getTimestampByTime(yearT + "-" + monthT + "-" + 1 + " 00:00:00:000",
                "yyyy-MM-dd HH:mm:ss:SSS");
    }

    /**
     * 获取结束时间（endTimeMills）的时间戳
     */
    private long getEndTime(int year, int month) {
        try {
            Calendar calendar;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // Parses the first day of the month, so the Calendar starts in the right month before
            // being moved to its last day.
            Date date1 = sdf.parse(year + "-" + month + "-" + 1);

            calendar = Calendar.getInstance();
            calendar.setTime(date1);
            // getActualMaximum depends on the month and year, so February gives 28 or 29 and April
            // gives 30.
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            // 使用 HH 时分秒是 24 小时制, 而 hh 时分秒是 12 小时制
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            // Together with hour 23, this makes the bound the last millisecond of the month, so
            // the whole final day is inside the range.
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);
            calendar.set(Calendar.MILLISECOND, 999);
            return calendar.getTime().getTime();
        } catch (Exception e) {
            // Any failure becomes 0, which the commit guard reads as no valid end.
            e.printStackTrace();
            return 0;
        }
    }

    private void initPageList() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        int maxYear = Integer.parseInt(nowYear);
        // One page per year, from 2000 through the current year inclusive.
        for (int i = 2000; i <= maxYear; i++) {
            // Every month of a new page starts unselected; the setView overloads later flip
            // entries to true for months in range.
            SparseBooleanArray sba = new SparseBooleanArray();
            final TextView[] childTvArray = new TextView[12];
            for (int c = 1; c <= 12; c++) {
                sba.put(c, false);
            }

            YearItemView item = new YearItemView();
            // Inflating with a non-null root attaches the layout to that root and returns the
            // root. monthView is therefore this new LinearLayout, which the adapter adds to and
            // removes from the pager.
            LinearLayout layout = new LinearLayout(mContext);
            View monthView = inflater.inflate(R.layout.page_year_of_month_view, layout);
            childTvArray[0] = (TextView) monthView.findViewById(R.id.month_1_tv);
            childTvArray[1] = (TextView) monthView.findViewById(R.id.month_2_tv);
            childTvArray[2] = (TextView) monthView.findViewById(R.id.month_3_tv);
            childTvArray[3] = (TextView) monthView.findViewById(R.id.month_4_tv);
            childTvArray[4] = (TextView) monthView.findViewById(R.id.month_5_tv);
            childTvArray[5] = (TextView) monthView.findViewById(R.id.month_6_tv);
            childTvArray[6] = (TextView) monthView.findViewById(R.id.month_7_tv);
            childTvArray[7] = (TextView) monthView.findViewById(R.id.month_8_tv);
            childTvArray[8] = (TextView) monthView.findViewById(R.id.month_9_tv);
            childTvArray[9] = (TextView) monthView.findViewById(R.id.month_10_tv);
            childTvArray[10] = (TextView) monthView.findViewById(R.id.month_11_tv);
            childTvArray[11] = (TextView) monthView.findViewById(R.id.month_12_tv);
            item.setView(monthView);
            item.setYear(i);
            // This is the month shown in the header when the page is selected: the current month
            // for the current year and 1 for earlier years. Taps later overwrite it with a chosen
            // bound.
            item.setMonth(i == maxYear ? Integer.parseInt(nowMonth) : 1);
            item.setDay(1);
            item.setMonthSelects(sba);
            item.setChildViews(childTvArray);

            mViewArray.put(i, item);
            // Each year is a new key, so size() - 1 is the position of the year just added, which
            // keeps yearIndexs in step with page order.
            yearIndexs.put(mViewArray.size() - 1, i);

            // The tag carries the year so that setViewClick can find this page's holder.
            monthView.setTag(i);
            setViewClick(monthView);
        }

        month_vp.setAdapter(new YearViewAdapter(mViewArray, yearIndexs));
        // Opens on the last page, the current year, which matches the header set in initDataT.
        month_vp.setCurrentItem(mViewArray.size() - 1);
        month_vp.addOnPageChangeListener(new YearViewPageChange(mViewArray, yearIndexs));
    }

    private void setViewClick(final View rootView) {

        // Unboxes the Integer tag set in initPageList; each listener below captures this year.
        final int year = (int) rootView.getTag();
        TextView[] childTvArray = mViewArray.get(year).getChildViews();

        for (final TextView itemTv : childTvArray) {
            itemTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //当开始点未定位
                    if (startYearTime == 0) {
                        startYearTime = year;
                        startMonthTime = getMonthByViewId(view.getId());
                        view.setBackgroundColor(ContextCompat.getColor(mContext, R.color.base_blue));
                    }

                    //当结束点未定位 && 点中 开始点 => 清空此项选择
                    else if (startYearTime > 0 && endYearTime == 0
                            && startYearTime == year && startMonthTime == getMonthByViewId(view.getId())) {
                        startYearTime = 0;
                        startMonthTime = 0;
                        view.setBackgroundColor(ContextCompat.getColor(mContext, R.color.base_white));

                    }
                    //当结束点未定位 && 点中 非开始点 => 设置结束点
                    else if (startYearTime > 0 && endYearTime == 0) {
                        endYearTime = year;
                        endMonthTime = getMonthByViewId(view.getId());

                        // First-of-month stamps are compared only to order the two picks; picks in
                        // different months always differ by at least a day.
                        long start = getStampByTime(startYearTime, startMonthTime);
                        long end = getStampByTime(endYearTime, endMonthTime);
                        if (start > end) {
                            long temp = start;
                            start = end;
                            end = temp;

                            //start和end形参交换了，后面赋值无效。改变 startYearTime、startMonthTime、endYearTime、endMonthTime 需要使用下面拆分方式。
                            String bm = AppAsMode.getTimeByTimestamp(start, "yyyy-MM");
                            // Because the pattern is yyyy-MM, element 0 is the year and element 1
                            // is the month. For example, start Y-9 and end Y-3 become start Y-3
                            // and end Y-9.
                            String bm0[] = bm.split("-");
                            String em = AppAsMode.getTimeByTimestamp(end, "yyyy-MM");
                            String em0[] = em.split("-");
                            startYearTime = Integer.parseInt(bm0[0]);
                            startMonthTime =Integer.parseInt(bm0[1]);
                            endYearTime = Integer.parseInt(em0[0]);
                            endMonthTime = Integer.parseInt(em0[1]);
                        }
                        // Storing the bounds in the holders makes the header show these months
                        // when those pages are selected later.
                        mViewArray.get(startYearTime).setMonth(startMonthTime);
                        mViewArray.get(endYearTime).setMonth(endMonthTime);
                        // A range within one year uses the three-argument overload; a range
                        // spanning years uses the five-argument overload.
                        if (startYearTime == endYearTime) {
                            setView(startYearTime, startMonthTime, endMonthTime, false);
                        } else {
                            setView(startYearTime, endYearTime, startMonthTime, endMonthTime, false);
                        }
                    }

                    //当开始点、结束点 已定位 => 清空
                    else if (startYearTime > 0 && endYearTime > 0) {

                        if (startYearTime == endYearTime) {
                            setView(startYearTime, startMonthTime, endMonthTime, true);
                        } else {
                            setView(startYearTime, endYearTime, startMonthTime, endMonthTime, true);
                        }

                        startYearTime = 0;
                        startMonthTime = 0;
                        endYearTime = 0;
                        endMonthTime = 0;
                    }
                }
            });

        }
    }

    /**
     * 设置同一年中选择月份的颜色
     *
     * @param year  选择年份
     * @param start 开始月份
     * @param end   结束月份
     */
    private void setView(int year, int start, int end, boolean isDrop) {

        // Months from start to end inclusive become selected and blue, and all others become
        // unselected and white. When isDrop is true, all twelve are cleared. For example, start 3
        // and end 5 mark only March to May.
        SparseBooleanArray monthSelects = mViewArray.get(year).getMonthSelects();
        TextView[] childTvArray_T = mViewArray.get(year).getChildViews();
        // i runs over months 1 to 12 while the array is indexed from 0, hence i - 1.
        for (int i = 1; i < childTvArray_T.length + 1; i++) {

            if (i < start) {
                if (isDrop) {
                    monthSelects.put(i, false);
                    childTvArray_T[i - 1].setBackgroundColor(ContextCompat.getColor(mContext, R.color.base_white));
                } else {
                    monthSelects.put(i, false);
                    childTvArray_T[i - 1].setBackgroundColor(ContextCompat.getColor(mContext, R.color.base_white));
                }
            }
            //在开始月份与结束月份中间
            else if (i >= start && i <= end) {
                if (isDrop) {
                    monthSelects.put(i, false);
                    childTvArray_T[i - 1].setBackgroundColor(ContextCompat.getColor(mContext, R.color.base_white));
                } else {
                    monthSelects.put(i, true);
                    childTvArray_T[i - 1].setBackgroundColor(ContextCompat.getColor(mContext, R.color.base_blue));
                }
            }
            //在结束月份的右边
            else {
                if (isDrop) {
                    monthSelects.put(i, false);
                    childTvArray_T[i - 1].setBackgroundColor(ContextCompat.getColor(mContext, R.color.base_white));
                } else {
                    monthSelects.put(i, false);
                    childTvArray_T[i - 1].setBackgroundColor(ContextCompat.getColor(mContext, R.color.base_white));
                }
            }

        }
    }


    /**
     * 设置不同年的时区选择颜色
     *
     * @param startYear  开始年
     * @param endYear    结束年
     * @param startMonth 开始月
     * @param endMonth   结束月
     */
    private void setView(int startYear, int endYear, int startMonth, int endMonth, boolean isDrop) {

        // Walks every year from startYear through endYear, so the years in between are painted
        // fully.
        for (int i = startYear; i <= endYear; i++) {
            SparseBooleanArray monthSelects = mViewArray.get(i).getMonthSelects();
            TextView[] childTvArray_T = mViewArray.get(i).getChildViews();
            for (int j = 1; j < childTvArray_T.length + 1; j++) {
                // For years before the end year, only the months before startMonth in the start
                // year stay clear. For example, start Y-10 and end (Y+1)-2 select months 10 to 12
                // of Y and months 1 to 2 of Y+1.
                if (i < endYear) {
                    if (i == startYear && j < startMonth) {
                        if (isDrop) {
                            monthSelects.put(j, false);
                            childTvArray_T[j - 1].setBackgroundColor(ContextCompat.getColor(mContext, R.color.base_white));
                        } else {
                            monthSelects.put(j, false);
                            childTvArray_T[j - 1].setBackgroundColor(ContextCompat.getColor(mContext, R.color.base_white));
                        }
                    } else {
                        if (isDrop) {
                            monthSelects.put(j, false);
                            childTvArray_T[j - 1].setBackgroundColor(ContextCompat.getColor(mContext, R.color.base_white));
                        } else {
                            monthSelects.put(j, true);
                            childTvArray_T[j - 1].setBackgroundColor(ContextCompat.getColor(mContext, R.color.base_blue));
                        }
                    }
                } else {
                    // In the end year, months up to and including endMonth are selected, and later
                    // months are cleared.
                    if (j <= endMonth) {
                        if (isDrop) {
                            monthSelects.put(j, false);
                            childTvArray_T[j - 1].setBackgroundColor(ContextCompat.getColor(mContext, R.color.base_white));
                        } else {
                            monthSelects.put(j, true);
                            childTvArray_T[j - 1].setBackgroundColor(ContextCompat.getColor(mContext, R.color.base_blue));
                        }
                    } else {
                        if (isDrop) {
                            monthSelects.put(j, false);
                            childTvArray_T[j - 1].setBackgroundColor(ContextCompat.getColor(mContext, R.color.base_white));
                        } else {
                            monthSelects.put(j, false);
                            childTvArray_T[j - 1].setBackgroundColor(ContextCompat.getColor(mContext, R.color.base_white));
                        }
                    }
                }
            }
        }
    }

    private long getStampByTime(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // Calendar months are 0-based, hence month - 1. The time of day is left at the current
        // time, which does not affect the ordering.
        calendar.set(year, month - 1, 1);
        return calendar.getTime().getTime();
    }

    /**
     * Maps a month cell's id to 1..12; any other id gives -1.
     */
    private int getMonthByViewId(int viewId) {
        switch (viewId) {
            case R.id.month_1_tv:
                return 1;
            case R.id.month_2_tv:
                return 2;
            case R.id.month_3_tv:
                return 3;
            case R.id.month_4_tv:
                return 4;
            case R.id.month_5_tv:
                return 5;
            case R.id.month_6_tv:
                return 6;
            case R.id.month_7_tv:
                return 7;
            case R.id.month_8_tv:
                return 8;
            case R.id.month_9_tv:
                return 9;
            case R.id.month_10_tv:
                return 10;
            case R.id.month_11_tv:
                return 11;
            case R.id.month_12_tv:
                return 12;
            default:
                return -1;
        }

    }

    /**
     * Per-year page state: the page root view, its twelve month cells, the selection flags per
     * month, and the month shown in the header.
     */
    private class YearItemView {

        private TextView[] childViews;
        private int month, day, year;
        private SparseBooleanArray monthSelects;
        private View view;

        TextView[] getChildViews() {
            return childViews;
        }

        void setChildViews(TextView[] childViews) {
            this.childViews = childViews;
        }

        public int getMonth() {
            return month;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public View getView() {
            return view;
        }

        public void setView(View view) {
            this.view = view;
        }

        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }

        SparseBooleanArray getMonthSelects() {
            // The fallback array is not stored. initPageList always sets the flags, so the pages
            // built here never reach that branch.
            return monthSelects == null ? new SparseBooleanArray() : monthSelects;
        }

        void setMonthSelects(SparseBooleanArray monthSelects) {
            this.monthSelects = monthSelects;
        }

    }

    /**
     * Pages are the prebuilt year views, looked up as position, then year, then holder; the same
     * View objects are reused each time they are attached.
     */
    private class YearViewAdapter extends PagerAdapter {

        private ArrayMap<Integer, YearItemView> mViewArray;
        private SparseIntArray yearIndexs;

        YearViewAdapter(ArrayMap<Integer, YearItemView> mViewArray, SparseIntArray yearIndexs) {
            this.mViewArray = mViewArray;
            this.yearIndexs = yearIndexs;
        }

        @Override
        public void destroyItem(ViewGroup view, int position, Object object) {
            // Detaches the page's view but keeps it in mViewArray, so its colours survive when it
            // is added again.
            view.removeView(mViewArray.get(yearIndexs.get(position)).getView());
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            // The view itself is returned as the page key, which lets isViewFromObject compare by
            // identity.
            view.addView(mViewArray.get(yearIndexs.get(position)).getView(), 0);
            return mViewArray.get(yearIndexs.get(position)).getView();
        }

        @Override
        public int getCount() {
            // One page per year entry.
            return mViewArray == null ? 0 : mViewArray.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    private class YearViewPageChange implements ViewPager.OnPageChangeListener {

        private ArrayMap<Integer, YearItemView> mViewArray;
        private SparseIntArray yearIndexs;

        YearViewPageChange(ArrayMap<Integer, YearItemView> mViewArray, SparseIntArray yearIndexs) {
            this.mViewArray = mViewArray;
            this.yearIndexs = yearIndexs;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Updates the header to the selected page's year and its stored month. The listener is
            // added after setCurrentItem, so the first header text comes from initDataT.
            year_tv.setText(String.format("%s", mViewArray.get(yearIndexs.get(position)).getYear()));
            mouth_tv.setText(String.format("%s", mViewArray.get(yearIndexs.get(position)).getMonth()));
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }

}
