/*
 * Supplies the quick date choices for a chosen time dimension, each as a FilterMode that pairs a
 * label with a numeric code. Dimensions 3, 4 and 6 are the hour, day and month codes offered by
 * the filter-mode lists. Each of these lists ends with a custom entry coded -1. With no default
 * branch, any other dimension returns an empty list.
 */
package ec.mrjtools.ui.discover.dataquery.mode;

import java.util.ArrayList;
import java.util.List;

public class DateFilterMode {

    public static List<FilterMode> getDatePopList(int dim) {
        List<FilterMode> dateList = new ArrayList<>();
        switch (dim) {
            case 3:
                FilterMode toDay = new FilterMode("今日", 4);
                FilterMode yesterday = new FilterMode("昨日", 5);
                FilterMode customize = new FilterMode("自定义", -1);

                dateList.add(toDay);
                dateList.add(yesterday);
                dateList.add(customize);
                break;
            case 4:
                FilterMode curWeek = new FilterMode("本周", 6);
                // The previous-week entry uses a negative code (-2), as does the previous-year
                // entry (-3), unlike their positive-coded neighbours. Callers therefore cannot
                // treat every negative code as the custom choice.
                FilterMode lastWeek = new FilterMode("上周", -2);
                FilterMode curMonth = new FilterMode("本月", 7);
                FilterMode lastMonth = new FilterMode("上月", 10);
                FilterMode customize1 = new FilterMode("自定义", -1);

                dateList.add(curWeek);
                dateList.add(lastWeek);
                dateList.add(curMonth);
                dateList.add(lastMonth);
                dateList.add(customize1);
                break;
            case 6:
                FilterMode curYear = new FilterMode("今年", 9);
                FilterMode lastYear = new FilterMode("去年", -3);
                FilterMode customize2 = new FilterMode("自定义", -1);

                dateList.add(curYear);
                dateList.add(lastYear);
                dateList.add(customize2);
                break;
        }
        return dateList;
    }
}
