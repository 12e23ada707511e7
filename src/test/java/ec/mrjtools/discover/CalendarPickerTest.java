/*
 * Tests the three ways the data query's "自定义" period is picked: by month range, by day range and
 * as a single day. Each test calls custom(), which logs in, opens the data query, sets the
 * granularity and opens the calendar, keeping the query screen in a field. previous() moves the
 * calendar one page back and works out, from the clock, the start of that page. After the taps and
 * commit, the test checks the period filter text. It then uses assertPeriod to check the last
 * selectData request's time span and the table that came back.
 */
package ec.mrjtools.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.google.gson.JsonObject;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import ec.mrjtools.R;
import ec.mrjtools.ui.calendar.range.RangeWeekActivity;
import ec.mrjtools.ui.calendar.range.RangeYearActivity;
import ec.mrjtools.ui.calendar.single.SingleActivity;

/** The data query's "自定义" period: a month range, a day range or one day, picked on a calendar */
public class CalendarPickerTest extends OnDriver {

    /**
     * Set only by custom(); filters() and assertPeriod read it, so every test must call custom()
     * first.
     */
    private Activity query;

    @Test
    public void pickMonthRange() throws Exception {
        Activity picker = custom("月");
        assertTrue(picker instanceof RangeYearActivity);
        // previous() keeps the current month for a YEAR step, so the month is set to January here;
        // from becomes 1 January of last year at 00:00.
        Calendar from = previous(picker, Calendar.YEAR);
        from.set(Calendar.MONTH, Calendar.JANUARY);
        Steps.tap(driver, "1月");
        Steps.tap(driver, "3月");
        driver.click(R.id.tv_commit);

        // With months January to March picked, the filter reads like "2025/01-2025/03". The period
        // ends at 1 April, so there should be three monthly rows.
        int year = from.get(Calendar.YEAR);
        assertEquals(year + "/01-" + year + "/03", DataQueryTest.filters(query).get(3));
        Calendar to = (Calendar) from.clone();
        to.set(Calendar.MONTH, Calendar.APRIL);
        assertPeriod(from, to, year + "-01", 3);
    }

    @Test
    public void pickDayRange() throws Exception {
        Activity picker = custom("天");
        assertTrue(picker instanceof RangeWeekActivity);
        // The picker receives the same dim value, 4, that the query sends for "天".
        assertEquals(4, picker.getIntent().getIntExtra("dim", 0));
        Calendar from = previous(picker, Calendar.MONTH);
        from.set(Calendar.DAY_OF_MONTH, 3);
        Steps.tap(driver, "3");
        Steps.tap(driver, "9");
        driver.click(R.id.tv_commit);

        // The day range covers the 3rd through the 9th, which is 7 days. The end is therefore the
        // 10th at 00:00 and the filter reads "MM/03-MM/09".
        String month = new SimpleDateFormat("MM").format(from.getTime());
        assertEquals(month + "/03-" + month + "/09", DataQueryTest.filters(query).get(3));
        Calendar to = (Calendar) from.clone();
        to.set(Calendar.DAY_OF_MONTH, 10);
        assertPeriod(from, to, month + "-03", 7);
    }

    @Test
    public void pickOneDay() throws Exception {
        Activity picker = custom("小时");
        assertTrue(picker instanceof SingleActivity);
        // The picker receives dim 3, the value the query sends for "小时".
        assertEquals(3, picker.getIntent().getIntExtra("dim", 0));
        Calendar day = previous(picker, Calendar.MONTH);
        day.set(Calendar.DAY_OF_MONTH, 15);
        Steps.tap(driver, "15");
        driver.click(R.id.tv_commit);

        // A single day is shown as "MM-15" and runs until 00:00 on the 16th, giving 24 hourly rows
        // that start at "00:00".
        assertEquals(new SimpleDateFormat("MM").format(day.getTime()) + "-15", DataQueryTest.filters(query).get(3));
        Calendar next = (Calendar) day.clone();
        next.add(Calendar.DAY_OF_MONTH, 1);
        assertPeriod(day, next, "00:00", 24);
    }

    /** Logs in, opens the data query, chooses the granularity and "自定义": the calendar it opens */
    private Activity custom(String dim) throws Exception {
        Steps.discover(driver);
        query = Steps.tap(driver, "数据查询");
        driver.click(R.id.filter_date_dim_ll);
        Steps.pick(driver, dim);
        driver.click(R.id.filter_date_ll);
        return Steps.pick(driver, "自定义");
    }

    /** Swipes the calendar one page back (last year / last month): the start of that page */
    private Calendar previous(Activity picker, int field) throws Exception {
        ViewPager pager = picker.findViewById(R.id.month_vp);
        // Jumps with no animation to the second-to-last page, the page before the last one.
        pager.setCurrentItem(pager.getAdapter().getCount() - 2, false);
        driver.settle();
        // The expected start is worked out from the test's own clock: the 1st at midnight, one
        // field unit back.
        Calendar c = Calendar.getInstance();
        c.add(field, -1);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /** The query asked for [from, to) and the table shows one row per step from the first label */
    private void assertPeriod(Calendar from, Calendar to, String firstLabel, int steps) {
        JsonObject sent = DataQueryTest.lastRequest(driver, "passengerFlow/selectData");
        assertEquals(from.getTimeInMillis(), sent.get("startTime").getAsLong());
        // The request's end is inclusive, so it is one millisecond before the exclusive `to`.
        assertEquals(to.getTimeInMillis() - 1, sent.get("endTime").getAsLong());
        List<List<String>> rows = Steps.rows(query, R.id.data_rv);
        // Row 0 is the header, so there is one more row than there are steps, and the first data
        // row is at index 1.
        assertEquals(steps + 1, rows.size());
        assertEquals(firstLabel, rows.get(1).get(0));
    }
}
