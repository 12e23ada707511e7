/*
 * Turns a comma-separated list of day numbers from 1 to 7 into localized day names joined by "、",
 * or into the every-day string when all seven days appear.
 */
package ec.mrjtools.utils;

import android.content.Context;
import android.text.TextUtils;

import ec.mrjtools.R;

/**
 * 文字拼装
 */
public class TextUtil {

    /**
     * 巡检重复周期 "1,3,5"（1=周一 ... 7=周日）转为 "周一、周三、周五"；七天全选为 "每天"
     */
    public static String getWeekDayText(Context context, String interval) {
        if (TextUtils.isEmpty(interval)) {
            return "";
        }
        String[] weekDays = context.getResources().getStringArray(R.array.week_day_names);
        boolean[] selected = new boolean[7];
        int count = 0;
        // Entries that cannot be parsed become 0 through the default, and out-of-range or repeated
        // days are skipped; e.g. "5,1,5,9" marks days 1 and 5 and leaves count at 2.
        for (String s : interval.split(",")) {
            int day = ConvertUtil.convertToInt(s, 0);
            if (day >= 1 && day <= 7 && !selected[day - 1]) {
                selected[day - 1] = true;
                count++;
            }
        }
        if (count == 7) {
            return context.getResources().getString(R.string.every_day);
        }
        StringBuilder sb = new StringBuilder();
        // Output follows array order, not input order, so "5,1" yields the name at index 0 and
        // then the name at index 4; the resource array needs at least seven entries.
        for (int i = 0; i < 7; i++) {
            if (selected[i]) {
                if (sb.length() > 0) {
                    sb.append("、");
                }
                sb.append(weekDays[i]);
            }
        }
        return sb.toString();
    }
}
