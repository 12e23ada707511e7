package ec.mrjtools.ui.calendar;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import ec.mrjtools.R;
import ec.mrjtools.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * <p/>
 * Function: 按月翻页的日历（2000年1月 至 本月，每页一个月，7 列 × 6 行）
 * 供 RangeWeekActivity（选日期段）与 SingleActivity（选某一天）使用，选中状态由调用方决定
 */
public class MonthPagerAdapter extends PagerAdapter {

    private static final int START_YEAR = 2000;

    public interface DayCallback {
        /**
         * 点击某天
         *
         * @param dayStart 当天 00:00:00.000 的时间戳
         */
        void onDayClick(long dayStart);

        /**
         * 某天是否为选中状态
         */
        boolean isDaySelected(long dayStart);
    }

    private Context mContext;
    private DayCallback callback;
    private int count;
    private List<View> livePages = new ArrayList<>();

    public MonthPagerAdapter(Context context, DayCallback callback) {
        this.mContext = context;
        this.callback = callback;
        Calendar now = Calendar.getInstance();
        count = (now.get(Calendar.YEAR) - START_YEAR) * 12 + now.get(Calendar.MONTH) + 1;
    }

    /**
     * 页码对应的年
     */
    public int getYear(int position) {
        return START_YEAR + position / 12;
    }

    /**
     * 页码对应的月（1-12）
     */
    public int getMonth(int position) {
        return position % 12 + 1;
    }

    /**
     * 重新绘制已生成页面的选中状态
     */
    public void refresh() {
        for (View page : livePages) {
            paintPage(page);
        }
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = createMonthView(getYear(position), getMonth(position));
        container.addView(page);
        livePages.add(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        livePages.remove(object);
    }

    private View createMonthView(int year, int month) {
        LinearLayout page = new LinearLayout(mContext);
        page.setOrientation(LinearLayout.VERTICAL);
        int cellHeight = DisplayUtil.dip2px(mContext, 44);

        //星期标题：日 一 二 三 四 五 六
        String weekNames = mContext.getResources().getString(R.string.calendar_week_names);
        LinearLayout weekRow = newRow(cellHeight);
        for (int i = 0; i < 7; i++) {
            TextView tv = newCell();
            tv.setText(String.valueOf(weekNames.charAt(i)));
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.base_lable));
            weekRow.addView(tv);
        }
        page.addView(weekRow);

        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int firstWeekDay = calendar.get(Calendar.DAY_OF_WEEK) - 1;//本月1号前的空格数
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        int day = 1 - firstWeekDay;
        for (int row = 0; row < 6; row++) {
            LinearLayout weekLine = newRow(cellHeight);
            for (int col = 0; col < 7; col++, day++) {
                TextView tv = newCell();
                if (day >= 1 && day <= maxDay) {
                    calendar.set(Calendar.DAY_OF_MONTH, day);
                    final long dayStart = calendar.getTimeInMillis();
                    tv.setText(String.valueOf(day));
                    tv.setTag(dayStart);
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (callback != null) {
                                callback.onDayClick(dayStart);
                            }
                        }
                    });
                }
                weekLine.addView(tv);
            }
            page.addView(weekLine);
        }
        paintPage(page);
        return page;
    }

    private LinearLayout newRow(int height) {
        LinearLayout row = new LinearLayout(mContext);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return row;
    }

    private TextView newCell() {
        TextView tv = new TextView(mContext);
        tv.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(15);
        return tv;
    }

    private void paintPage(View page) {
        LinearLayout pageLayout = (LinearLayout) page;
        //第 0 行是星期标题
        for (int row = 1; row < pageLayout.getChildCount(); row++) {
            LinearLayout weekLine = (LinearLayout) pageLayout.getChildAt(row);
            for (int col = 0; col < weekLine.getChildCount(); col++) {
                TextView tv = (TextView) weekLine.getChildAt(col);
                if (tv.getTag() == null) continue;
                boolean selected = callback != null && callback.isDaySelected((long) tv.getTag());
                tv.setBackgroundColor(ContextCompat.getColor(mContext, selected ? R.color.base_blue : R.color.base_white));
                tv.setTextColor(ContextCompat.getColor(mContext, selected ? R.color.base_white : R.color.base_black));
            }
        }
    }
}
