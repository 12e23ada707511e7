/*
 * Draws the names of a list of MLocale items as 40dp rows around a centre row, which is drawn
 * largest and most opaque. A drag only moves a pixel offset until the offset passes half a row.
 * Then one element is rotated between the head and tail of the list and the offset steps back a
 * row, so the selected index stays fixed while items flow past it and the wheel never ends. On
 * finger lift the offset is zeroed and the listener gets the centre index.
 */
package ec.mrjtools.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import ec.mrjtools.been.MLocale;

import java.util.ArrayList;
import java.util.List;

/**
 * 上下滑动的循环选择器（选中项总在中间）。
 * 滚动时直接在传入的列表上把头尾的项挪动（与调用者共用同一个List），
 * 所以 onSelect(position) 和调用者手里的 list.get(position) 对应；
 * setSelected(i) 后选中项挪到下标 size/2。
 */
public class PickerScrollView extends View {
    private List<MLocale> mDataList = new ArrayList<>();
    /**
     * Index of the row drawn at the centre; touch scrolling never changes it, because the list
     * moves instead.
     */
    private int mCurrentSelected;
    /**
     * Drag offset in pixels from the resting rows, kept within half a row either way and zeroed on
     * lift.
     */
    private float mMoveLen = 0;
    private float mLastDownY;
    private onSelectListener mSelectListener;

    private Paint mPaint;
    private float mItemHeight;
    private float mMaxTextSize;
    private float mMinTextSize;
    private int mTextColor = 0xFF333333;

    public PickerScrollView(Context context) {
        super(context);
        init();
    }

    public PickerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PickerScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(mTextColor);
        mItemHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        mMaxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics());
        mMinTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
    }

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    public void setData(List<MLocale> datas) {
        mDataList = datas == null ? new ArrayList<MLocale>() : datas;
        // With 5 items, index 2, the middle one, starts selected; with 4 items it is also index 2,
        // the lower of the two middle rows.
        mCurrentSelected = mDataList.size() / 2;
        mMoveLen = 0;
        invalidate();
    }

    /**
     * 把第 selected 项挪到中间选中
     */
    public void setSelected(int selected) {
        if (mDataList.isEmpty()) {
            return;
        }
        mCurrentSelected = selected;
        // With 5 items and selected 4, distance is -2: the head moves to the tail twice, so the
        // old item 4 lands at index 2 as mCurrentSelected counts down to 2.
        int distance = mDataList.size() / 2 - mCurrentSelected;
        if (distance < 0) {
            for (int i = 0; i < -distance; i++) {
                moveHeadToTail();
                mCurrentSelected--;
            }
        } else if (distance > 0) {
            for (int i = 0; i < distance; i++) {
                moveTailToHead();
                mCurrentSelected++;
            }
        }
        invalidate();
    }

    private void moveHeadToTail() {
        MLocale head = mDataList.remove(0);
        mDataList.add(head);
    }

    private void moveTailToHead() {
        MLocale tail = mDataList.remove(mDataList.size() - 1);
        mDataList.add(0, tail);
    }

    private void performSelect() {
        if (mSelectListener != null && !mDataList.isEmpty()) {
            mSelectListener.onSelect(mCurrentSelected);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (mItemHeight * 5);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, heightSize);
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDataList.isEmpty()) {
            return;
        }
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        for (int i = 0; i < mDataList.size(); i++) {
            // Rows sit a whole number of row heights from the centre, shifted by the drag offset;
            // rows more than one row beyond the top or bottom are skipped.
            float y = centerY + mMoveLen + (i - mCurrentSelected) * mItemHeight;
            if (y < -mItemHeight || y > getHeight() + mItemHeight) {
                continue;
            }
            //离中间越远字越小越淡
            float scale = Math.min(1f, Math.abs(y - centerY) / (centerY <= 0 ? 1 : centerY));
            // Example in a 400 px tall view: a row 100 px from the centre gets scale 0.5, so its
            // text is 17sp, halfway between 20 and 14, and its alpha is 159. At an edge scale
            // reaches 1, giving 14sp and alpha 63.
            mPaint.setTextSize(mMaxTextSize - (mMaxTextSize - mMinTextSize) * scale);
            mPaint.setAlpha((int) (255 * (1 - 0.75f * scale)));
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            float baseline = y - (fm.ascent + fm.descent) / 2f;
            String name = mDataList.get(i).getName();
            canvas.drawText(name == null ? "" : name, centerX, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDataList.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastDownY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Each flip happens past half a row and takes a full row off the offset: with 40
                // px rows, a 50 px downward drag rotates once and leaves +10.
                mMoveLen += event.getY() - mLastDownY;
                //往下拉：上一项进到中间
                while (mMoveLen > mItemHeight / 2) {
                    moveTailToHead();
                    mMoveLen -= mItemHeight;
                }
                //往上推：下一项进到中间
                while (mMoveLen < -mItemHeight / 2) {
                    moveHeadToTail();
                    mMoveLen += mItemHeight;
                }
                mLastDownY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Zeroing the offset snaps to the centre row without animation. The listener is
                // called even if no row moved.
                mMoveLen = 0;
                invalidate();
                performSelect();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 选中回调，position 为选中项在列表里的下标
     */
    public interface onSelectListener {
        void onSelect(int position);
    }
}
