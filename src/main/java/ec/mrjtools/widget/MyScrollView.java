/*
 * Forwards the three standard View constructors to NestedScrollView and overrides nothing, so
 * every behaviour, including how a nested RecyclerView is measured, is NestedScrollView's own.
 */
package ec.mrjtools.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * 详情页的ScrollView（回复加载后 fullScroll 到底部）。NestedScrollView：里面的 RecyclerView 按全部条目量高，
 * 不止铺满第一屏的那几条
 */
public class MyScrollView extends NestedScrollView {

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
