/*
 * A ListView that measures with a huge AT_MOST height, so it reports the total height of every row
 * and leaves scrolling to its container.
 */
package ec.mrjtools.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 嵌在ScrollView/列表里的ListView：按全部内容的高度测量，不自己滚动
 */
public class NetstedListView extends ListView {

    public NetstedListView(Context context) {
        super(context);
    }

    public NetstedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetstedListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The value is shifted by 2 because a MeasureSpec keeps its mode in the top two bits,
        // which leaves only 30 bits for the size.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
