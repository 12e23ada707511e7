/*
 * Draws up to three filled circles that grow outward from the view's centre and fade, each
 * restarting on a fixed cycle while running. startWave records a start time and asks for a draw.
 * Each onDraw works out every wave's phase from the elapsed time and schedules the next frame, so
 * the animation keeps itself going without an animator. stopWave or detaching clears the flag,
 * after which onDraw paints nothing and stops scheduling frames.
 */
package ec.mrjtools.ui.devicenetwork.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import ec.mrjtools.ui.devicenetwork.conf.Common;

/**
 * 查找设备时的波纹动画：从中心不断向外扩散、逐渐变淡的圆
 */
public class WaveView extends View {

    /** 同时显示的波纹数 */
    private static final int WAVE_COUNT = 3;
    /** 一个波纹从中心扩散到边缘的时长(毫秒) */
    private static final long WAVE_DURATION = 2400;
    /** 刷新间隔(毫秒) */
    private static final long FRAME_TIME = 16;

    /**
     * One paint is shared by every circle; only its alpha changes from wave to wave.
     */
    private Paint mPaint;
    private boolean mRunning;
    /**
     * Uptime base from which every wave's phase is computed; it is set only when starting from the
     * stopped state.
     */
    private long mStartTime;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Common.BASE_COLOR);
    }

    public void startWave() {
        // A repeat call while running keeps the original start time, so the waves don't jump back
        // to the centre.
        if (!mRunning) {
            mRunning = true;
            mStartTime = SystemClock.uptimeMillis();
            invalidate();
        }
    }

    public void stopWave() {
        mRunning = false;
        // Forces one more draw so the circles already on screen are cleared.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mRunning) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float maxRadius = Math.min(cx, cy);
        long elapsed = SystemClock.uptimeMillis() - mStartTime;
        for (int i = 0; i < WAVE_COUNT; i++) {
            // Waves are staggered by a third of the cycle, at 0, 800 and 1600 ms. At elapsed 1000
            // the first has offset 1000 (fraction about 0.42, alpha 70), the second has offset 200
            // (fraction about 0.08, alpha 110), and the third is skipped until 1600 ms have
            // passed.
            long offset = elapsed - i * WAVE_DURATION / WAVE_COUNT;
            if (offset < 0) {
                continue;
            }
            float fraction = (offset % WAVE_DURATION) / (float) WAVE_DURATION;
            mPaint.setAlpha((int) (120 * (1 - fraction)));
            canvas.drawCircle(cx, cy, maxRadius * fraction, mPaint);
        }
        // Reached only while running, so clearing mRunning ends the frame loop.
        postInvalidateDelayed(FRAME_TIME);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops scheduling frames once the view is off screen.
        mRunning = false;
        super.onDetachedFromWindow();
    }
}
