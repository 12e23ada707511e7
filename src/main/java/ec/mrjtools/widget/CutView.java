/*
 * Draws a crop box over whatever lies behind the view, darkening the four areas around it. On
 * touch down it decides between resizing, when the touch is near an edge, and moving, when it is
 * inside the box. Each move event then shifts the edges by the step, clamped to the view bounds
 * and a minimum size. The edges are floats in view pixels, written by setParams and the touch code
 * and read by onDraw and getCutArr.
 */
package ec.mrjtools.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 设备画面上的裁剪框：框外半透明遮罩，拖框的边/角改大小，拖框内部整体移动。
 * 坐标都是本控件内的像素（左上角为原点）。
 */
public class CutView extends View {
    private static final int NONE = 0;
    private static final int MOVE = 1;
    private static final int RESIZE = 2;

    /**
     * All four edges are 0 until setParams is called.
     */
    private float left, top, right, bottom;
    private Paint maskPaint;
    private Paint borderPaint;
    private float touchRange;
    /**
     * Resizing keeps the width and height at least this size; setParams does not enforce it.
     */
    private float minSize;

    private int touchMode = NONE;
    /**
     * Several flags can be set at once: near a corner both adjacent edges move, and on a box
     * narrower than twice touchRange both left and right can match.
     */
    private boolean dragLeft, dragTop, dragRight, dragBottom;
    private float lastX, lastY;

    public CutView(Context context) {
        super(context);
        init();
    }

    public CutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        maskPaint = new Paint();
        maskPaint.setColor(0x88000000);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(0xFF2E8CF0);
        borderPaint.setStrokeWidth(dp(2));
        touchRange = dp(20);
        minSize = dp(40);
    }

    /**
     * 设置裁剪框的上、下、左、右边位置
     */
    public void setParams(int top, int bottom, int left, int right) {
        this.top = top;
        this.bottom = bottom;
        this.left = left;
        this.right = right;
        invalidate();
    }

    /**
     * @return 裁剪框 {左, 上, 右, 下}
     */
    public float[] getCutArr() {
        return new float[]{left, top, right, bottom};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        //框外遮罩
        canvas.drawRect(0, 0, w, top, maskPaint);
        canvas.drawRect(0, bottom, w, h, maskPaint);
        canvas.drawRect(0, top, left, bottom, maskPaint);
        canvas.drawRect(right, top, w, bottom, maskPaint);
        //框线
        float half = borderPaint.getStrokeWidth() / 2;
        canvas.drawRect(left + half, top + half, right - half, bottom - half, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // An edge is grabbed when the touch lies within touchRange of it and within its
                // span extended by touchRange; edges are tested before the interior, so a touch
                // just inside an edge resizes rather than moves.
                dragLeft = Math.abs(x - left) < touchRange && y > top - touchRange && y < bottom + touchRange;
                dragRight = Math.abs(x - right) < touchRange && y > top - touchRange && y < bottom + touchRange;
                dragTop = Math.abs(y - top) < touchRange && x > left - touchRange && x < right + touchRange;
                dragBottom = Math.abs(y - bottom) < touchRange && x > left - touchRange && x < right + touchRange;
                if (dragLeft || dragRight || dragTop || dragBottom) {
                    touchMode = RESIZE;
                } else if (x > left && x < right && y > top && y < bottom) {
                    touchMode = MOVE;
                } else {
                    touchMode = NONE;
                    // Returning false on down means the rest of this gesture is not delivered
                    // here, so touches outside the box reach the views behind.
                    return false;
                }
                lastX = x;
                lastY = y;
                if (getParent() != null) {
                    // Keeps a parent, such as a scroll container, from taking over the gesture
                    // during the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // The delta is measured from the previous event, not from the down position, so a
                // step that was clamped is not made up later.
                float dx = x - lastX;
                float dy = y - lastY;
                lastX = x;
                lastY = y;
                if (touchMode == MOVE) {
                    // The delta is clamped so the whole box stays inside the view while its size
                    // stays the same: with left at 10 and dx at -30, dx becomes -10.
                    dx = Math.max(-left, Math.min(getWidth() - right, dx));
                    dy = Math.max(-top, Math.min(getHeight() - bottom, dy));
                    left += dx;
                    right += dx;
                    top += dy;
                    bottom += dy;
                } else if (touchMode == RESIZE) {
                    if (dragLeft) {
                        // The left edge stays between 0 and right - minSize: with right at 200 and
                        // minSize 120px, dragging left to 150 stops it at 80.
                        left = Math.max(0, Math.min(right - minSize, left + dx));
                    }
                    if (dragRight) {
                        right = Math.min(getWidth(), Math.max(left + minSize, right + dx));
                    }
                    if (dragTop) {
                        top = Math.max(0, Math.min(bottom - minSize, top + dy));
                    }
                    if (dragBottom) {
                        bottom = Math.min(getHeight(), Math.max(top + minSize, bottom + dy));
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchMode = NONE;
                return true;
            default:
                // Other actions, such as a second pointer, are consumed only while a drag is
                // active.
                return touchMode != NONE;
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
