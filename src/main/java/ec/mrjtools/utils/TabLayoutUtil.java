/*
 * Adjusts the tab widths of a TabLayout after it has been laid out. It posts one task to the view,
 * which walks every tab view under the layout's first child. For each tab it reads the private
 * text view by reflection, removes the tab's padding, sizes the tab from that text's width and
 * gives it a 10dp margin on each side. It keeps no state between calls.
 */
package ec.mrjtools.utils;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;

/**
 * TabLayout 指示线宽度设置
 */
public class TabLayoutUtil {

    /**
     * 让指示线与文字同宽（文字宽度的 1.3 倍），tab 左右间距 10dp
     */
    public static void setIndicatorWidth(final TabLayout tabLayout) {
        // Posting runs the work later on the UI thread instead of at call time; a text view that
        // has still not been laid out reports width 0, which is handled below.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的SlidingTabStrip
                    LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    int dp10 = DisplayUtil.dip2px(tabLayout.getContext(), 10);
                    for (int i = 0; i < tabStrip.getChildCount(); i++) {
                        View tabView = tabStrip.getChildAt(i);
                        //拿到tabView的mTextView字段
                        Field textViewField = tabView.getClass().getDeclaredField("mTextView");
                        textViewField.setAccessible(true);
                        TextView textView = (TextView) textViewField.get(tabView);
                        tabView.setPadding(0, 0, 0, 0);
                        //测量mTextView的宽度
                        int width = textView.getWidth();
                        // Only an unmeasured text gets the 1.3 factor: a text that measures 100px
                        // becomes 130px, while an already laid-out 100px text keeps 100px.
                        if (width == 0) {
                            textView.measure(0, 0);
                            width = (int) (textView.getMeasuredWidth() * 1.3);
                        }
                        //设置tabView的宽度和左右边距
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width;
                        params.leftMargin = dp10;
                        params.rightMargin = dp10;
                        tabView.setLayoutParams(params);
                        tabView.invalidate();
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
