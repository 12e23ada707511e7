/*
 * A ViewPager whose onInterceptTouchEvent catches any IllegalArgumentException from the
 * superclass, prints it and reports no interception, so the touch goes on to the child view.
 */
package ec.mrjtools.widget.zoomImag;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 放大图片用的ViewPager：PhotoView 缩放时多指触摸会让 ViewPager 抛 IllegalArgumentException，这里吞掉
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }
}
