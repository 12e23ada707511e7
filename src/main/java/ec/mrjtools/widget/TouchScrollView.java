/*
 * A ScrollView that records where each gesture goes down. It declines to intercept once a move has
 * gone further sideways than the touch slop and further sideways than vertically, so horizontal
 * drags reach child views. Everything else is left to ScrollView's own interception.
 */
package ec.mrjtools.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * 只拦截竖向滑动的ScrollView：横向滑动留给里面的图表/横向列表
 */
public class TouchScrollView extends ScrollView {
    private float downX;
    private float downY;
    private int touchSlop;

    public TouchScrollView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public TouchScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public TouchScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // Example with an 8 px slop: a move of 20 px across and 5 px down is passed to the
                // child, while 20 across and 30 down goes to ScrollView's own test.
                if (dx > touchSlop && dx > dy) {
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
