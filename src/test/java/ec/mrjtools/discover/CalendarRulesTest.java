/*
 * Checks how each calendar picker handles taps, by launching it straight from an Intent without
 * going through the data query. Each step idles the main looper so the tap's effects are done
 * before the next check. A picker that cannot commit stays open, which isFinishing shows. A valid
 * commit sets RESULT_OK with startTime and endTime extras. day() and month() compute the expected
 * times from the current clock.
 */
package ec.mrjtools.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;

import java.util.Calendar;

import ec.mrjtools.R;
import ec.mrjtools.ui.calendar.range.RangeWeekActivity;
import ec.mrjtools.ui.calendar.range.RangeYearActivity;
import ec.mrjtools.ui.calendar.single.SingleActivity;

/** How the three pickers treat taps: nothing chosen, reversed ends, a tap that clears, one end only */
public class CalendarRulesTest extends OnDriver {

    @Test
    public void dayRange() throws Exception {
        Activity picker = open(RangeWeekActivity.class);//as the spot-check report starts it: no dim
        commit(picker);
        assertFalse("nothing chosen: stays open", picker.isFinishing());
        // Tapping 9 and then 3 makes a range, and the third tap, on 20, clears it, so the commit
        // finds nothing.
        tap("9", "3", "20");
        commit(picker);
        assertFalse("a third tap clears the range", picker.isFinishing());
        tap("9", "3");
        commit(picker);
        // The ends were tapped in reverse order but still give 3 to 9. The end is 00:00 on the
        // 10th minus 1 ms.
        assertResult(picker, day(3, 0), day(10, 0) - 1);

        picker = open(RangeWeekActivity.class);
        tap("5");
        commit(picker);
        // With only one end tapped, the range is that single day: from the 5th at 00:00 to the
        // last millisecond of the 5th.
        assertResult(picker, day(5, 0), day(6, 0) - 1);
    }

    @Test
    public void singleDay() throws Exception {
        Activity picker = open(SingleActivity.class);
        tap("15", "15");
        commit(picker);
        assertFalse("the second tap takes the day back", picker.isFinishing());
        tap("16");
        commit(picker);
        assertResult(picker, day(16, 0), day(17, 0) - 1);
    }

    @Test
    public void monthRange() throws Exception {
        Activity picker = open(RangeYearActivity.class);
        commit(picker);
        assertFalse("nothing chosen: stays open", picker.isFinishing());
        tap("3月", "1月");
        commit(picker);
        // 3月 then 1月 gives January to March. month(0) is 1 January, and month(3) minus 1 ms is the
        // last instant of March.
        assertResult(picker, month(0), month(3) - 1);

        picker = open(RangeYearActivity.class);
        tap("5月");
        commit(picker);
        // A single month: month(4) is 1 May, and the range ends just before 1 June.
        assertResult(picker, month(4), month(5) - 1);
    }

    // these screens make no request: each tap is done once the main thread is idle again

    private Activity open(Class<? extends Activity> picker) {
        Activity activity = driver.launch(new Intent(driver.app, picker));
        // Runs the tasks already queued on the main thread so the calendar is ready before the
        // first tap.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void tap(String... texts) {
        for (String text : texts) {
            // driver.current() is taken on each pass, so the taps go to whatever screen is on top.
            Steps.press(driver.current(), text);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void commit(Activity picker) {
        picker.findViewById(R.id.tv_commit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertResult(Activity picker, long start, long end) {
        // The result code and result Intent are the ones the picker passed to setResult before
        // finishing.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        // The default -1 cannot equal a real time, so a missing extra fails the check.
        assertEquals(start, result.getLongExtra("startTime", -1));
        assertEquals(end, result.getLongExtra("endTime", -1));
    }

    /** 00:00 of a day of this month (a day past the end runs into the next month) */
    private static long day(int day, int monthsLater) {
        Calendar c = Calendar.getInstance();
        // The date moves to the 1st before the month is added, so the result does not depend on
        // today's date. day(10, 0) gives the 1st plus 9 days, which is the 10th at 00:00.
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, monthsLater);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, day - 1);
        return c.getTimeInMillis();
    }

    /** 00:00 on the 1st of a month of this year (0 = January, 12 = next January) */
    private static long month(int month) {
        Calendar c = Calendar.getInstance();
        // set(...) leaves the milliseconds untouched, so they are cleared on the next line.
        // month(12) rolls over to 1 January of next year.
        c.set(c.get(Calendar.YEAR), 0, 1, 0, 0, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.MONTH, month);
        return c.getTimeInMillis();
    }
}
