/*
 * Draws a grey full ring and a coloured arc for currentProgress out of 100, starting at 12 o'clock
 * and running clockwise. Inside the ring it draws the number followed by a smaller suffix. onDraw
 * recomputes all geometry from the padded size on each pass, and every setter stores one value and
 * invalidates, so setters can be called in any order.
 */
package ec.mrjtools.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 圆环进度：灰色底环 + 按百分比画的进度弧，中间是数字和后面的小号单位文字（默认“%”）
 */
public class RingProgressView extends View {
    private int currentProgress = 0;
    /**
     * Text sizes are held in sp and converted in onDraw, so setTextSize and setSubTextSize take sp
     * values, not pixels.
     */
    private float textSize = 16;//sp
    private float subTextSize = 12;//sp
    private int textColor = 0xFF333333;
    private int textColorSub = 0xFF2E8CF0;
    private String textSub = "%";
    private int ringBgColor = 0xFFE8E8E8;
    private int ringProgressColor = 0xFF2E8CF0;
    //没单独设置进度环颜色时，进度环跟单位文字同色
    private boolean isRingColorSet = false;

    private Paint ringPaint;
    private Paint textPaint;
    private RectF ringRect = new RectF();

    public RingProgressView(Context context) {
        super(context);
        init();
    }

    public RingProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RingProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.LEFT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 64dp is used when the parent leaves the size open; resolveSize keeps an EXACTLY size and
        // caps the default at an AT_MOST size.
        int defaultSize = (int) dp(64);
        int width = resolveSize(defaultSize, widthMeasureSpec);
        int height = resolveSize(defaultSize, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) {
            return;
        }
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        // The stroke is a fourteenth of the shorter side but at least 3dp, and the radius is
        // pulled in by half a stroke so the band stays inside. A 140 px square at density 2 gives
        // a 10 px stroke and a radius of 65.
        float ringWidth = Math.max(dp(3), Math.min(w, h) / 14f);
        float radius = Math.min(w, h) / 2f - ringWidth / 2f;
        ringRect.set(cx - radius, cy - radius, cx + radius, cy + radius);

        //底环
        ringPaint.setStrokeWidth(ringWidth);
        ringPaint.setColor(ringBgColor);
        canvas.drawCircle(cx, cy, radius, ringPaint);
        //进度弧，从12点方向顺时针
        int progress = Math.max(0, Math.min(100, currentProgress));
        if (progress > 0) {
            ringPaint.setColor(isRingColorSet ? ringProgressColor : textColorSub);
            // The sweep is 3.6 degrees per percent: 25 gives a 90 degree sweep that ends at 3
            // o'clock.
            canvas.drawArc(ringRect, -90, 360f * progress / 100f, false, ringPaint);
        }

        //数字 + 单位，整体居中，底线对齐
        String text = String.valueOf(currentProgress);
        String sub = textSub == null ? "" : textSub;
        // Both widths are measured first so the pair can be centred as one run. The baseline comes
        // from the larger size, which centres the number vertically, and the suffix shares it.
        textPaint.setTextSize(sp(textSize));
        float textWidth = textPaint.measureText(text);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = cy - (fm.ascent + fm.descent) / 2f;
        textPaint.setTextSize(sp(subTextSize));
        float subWidth = textPaint.measureText(sub);
        float x = cx - (textWidth + subWidth) / 2f;

        // Size and colour are set again here because measuring left the paint at the suffix size.
        textPaint.setTextSize(sp(textSize));
        textPaint.setColor(textColor);
        canvas.drawText(text, x, baseline, textPaint);
        textPaint.setTextSize(sp(subTextSize));
        textPaint.setColor(textColorSub);
        canvas.drawText(sub, x + textWidth, baseline, textPaint);
    }

    public void setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
        invalidate();
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        invalidate();
    }

    public void setSubTextSize(float subTextSize) {
        this.subTextSize = subTextSize;
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public void setTextColorSub(int textColorSub) {
        this.textColorSub = textColorSub;
        invalidate();
    }

    public void setTextSub(String textSub) {
        this.textSub = textSub;
        invalidate();
    }

    public void setRingProgressColor(int ringProgressColor) {
        this.ringProgressColor = ringProgressColor;
        this.isRingColorSet = true;
        invalidate();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
