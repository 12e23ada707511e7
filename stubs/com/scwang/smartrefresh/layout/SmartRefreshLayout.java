// Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout (SmartRefreshLayout 1.x): a ViewGroup holding
// its content view (the first child, usually a RecyclerView or a scroll view). Pulling the content down at its
// top past the trigger distance calls OnRefreshListener.onRefresh, pulling it up at its end calls
// OnLoadMoreListener.onLoadMore; the state stays Refreshing/Loading until finishRefresh()/finishLoadMore().
// autoRefresh()/autoLoadMore() do the same from code. No header/footer views are drawn: while dragging the content
// is moved and the layout's background (the primary colour) shows. In pure-scroll mode, or when refresh/load-more
// is off but over-scroll drag is on, the content can be dragged and springs back without calling anyone.
// Written from the callers in this tree (and ScrollDragUtils); only the members they use.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final float DRAG_RATE = 0.5f;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private boolean mManualLoadMore = false;
    private boolean mEnableOverScrollDrag = false;
    private boolean mEnablePureScrollMode = false;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private RefreshState mState = RefreshState.None;

    private final int mTouchSlop;
    private final int mTriggerDistance;
    private float mDownY;
    private boolean mDragging;
    private int mDragDirection;   // 1 向下拉（刷新），-1 向上拉（加载更多）
    private float mSpinner;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    // ---------------------------------------------------------------- 布局：子视图铺满（内容视图是第一个子视图）

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        maxWidth += getPaddingLeft() + getPaddingRight();
        maxHeight += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(maxWidth, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(maxHeight, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }

    private View getContentView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    // ---------------------------------------------------------------- 手势

    private boolean canRefreshByPull() {
        return mEnableRefresh && !mEnablePureScrollMode;
    }

    private boolean canLoadMoreByPull() {
        return mEnableLoadMore && !mEnablePureScrollMode;
    }

    /**
     * 按下后移动了 dy，是否开始拖动内容
     */
    private boolean shouldStartDrag(float dy) {
        if (Math.abs(dy) <= mTouchSlop) return false;
        if (mState == RefreshState.Refreshing || mState == RefreshState.Loading) return false;
        View content = getContentView();
        if (dy > 0) {
            boolean atTop = content == null || !content.canScrollVertically(-1);
            return atTop && (canRefreshByPull() || mEnableOverScrollDrag || mEnablePureScrollMode);
        } else {
            boolean atBottom = content == null || !content.canScrollVertically(1);
            return atBottom && (canLoadMoreByPull() || mEnableOverScrollDrag || mEnablePureScrollMode);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!isEnabled()) return super.dispatchTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                super.dispatchTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    float dy = ev.getY() - mDownY;
                    if (!shouldStartDrag(dy)) return super.dispatchTouchEvent(ev);
                    mDragging = true;
                    mDragDirection = dy > 0 ? 1 : -1;
                    mDownY = ev.getY() - (dy > 0 ? mTouchSlop : -mTouchSlop);
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                float spinner = (ev.getY() - mDownY) * DRAG_RATE;
                spinner = mDragDirection > 0 ? Math.max(0, spinner) : Math.min(0, spinner);
                // Movement is linear at half the finger's travel and simply stops at three trigger
                // distances, whereas the library damps a pull that goes past the header with a
                // resistance curve.
                spinner = Math.max(-3 * mTriggerDistance, Math.min(3 * mTriggerDistance, spinner));
                moveSpinner(spinner);
                if (spinner > 0 && canRefreshByPull()) {
                    mState = RefreshState.PullDownToRefresh;
                } else if (spinner < 0 && canLoadMoreByPull()) {
                    mState = RefreshState.PullUpToLoad;
                } else {
                    mState = RefreshState.None;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mDragging) return super.dispatchTouchEvent(ev);
                mDragging = false;
                boolean release = ev.getActionMasked() == MotionEvent.ACTION_UP;
                float last = mSpinner;
                moveSpinner(0);
                mState = RefreshState.None;
                if (release && last >= mTriggerDistance && canRefreshByPull()) {
                    startRefresh();
                } else if (release && last <= -mTriggerDistance && canLoadMoreByPull()) {
                    startLoadMore();
                }
                return true;
            default:
                return super.dispatchTouchEvent(ev);
        }
    }

    private void moveSpinner(float spinner) {
        mSpinner = spinner;
        View content = getContentView();
        if (content != null) content.setTranslationY(spinner);
    }

    private void startRefresh() {
        mState = RefreshState.Refreshing;
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        } else {
            mState = RefreshState.None;
        }
    }

    private void startLoadMore() {
        mState = RefreshState.Loading;
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        } else {
            mState = RefreshState.None;
        }
    }

    // ---------------------------------------------------------------- RefreshLayout

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        setOnLoadMoreListener(listener);
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    /**
     * 是否可以越界拖动（内容到顶/到底后仍可拖动，松手回弹，不触发刷新/加载）
     */
    @Override
    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        mEnableOverScrollDrag = enabled;
        return this;
    }

    /**
     * 纯滚动模式：只越界拖动回弹，不刷新也不加载
     */
    @Override
    public RefreshLayout setEnablePureScrollMode(boolean enabled) {
        mEnablePureScrollMode = enabled;
        return this;
    }

    /**
     * 主题色（颜色资源 id）：拖动时内容后面露出的颜色
     */
    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorId) {
        int[] colors = new int[primaryColorId.length];
        for (int i = 0; i < primaryColorId.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        }
        return setPrimaryColors(colors);
    }

    @Override
    public RefreshLayout setPrimaryColors(int... primaryColors) {
        // Only the first colour is used, and only as this layout's own background, whereas the
        // library hands the colours to its header and footer and leaves the layout background
        // alone.
        if (primaryColors.length > 0) setBackgroundColor(primaryColors[0]);
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // The state resets and the content snaps back at once, whereas the library's
        // finishRefresh() waits a moment and animates the header closed, so its state changes
        // later.
        if (mState == RefreshState.Refreshing) {
            mState = RefreshState.None;
            moveSpinner(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (mState == RefreshState.Loading) {
            mState = RefreshState.None;
            moveSpinner(0);
        }
        return this;
    }

    /**
     * 代码触发刷新（同步调用 OnRefreshListener）
     */
    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh) return false;
        // The listener runs right away with no header shown, whereas the library first animates
        // the header open and only then calls onRefresh.
        startRefresh();
        return true;
    }

    /**
     * 代码触发加载更多（同步调用 OnLoadMoreListener）
     */
    @Override
    public boolean autoLoadMore() {
        if (mState != RefreshState.None || !mEnableLoadMore) return false;
        startLoadMore();
        return true;
    }

    @Override
    public RefreshState getState() {
        return mState;
    }

    @Override
    public boolean isRefreshing() {
        return mState == RefreshState.Refreshing;
    }

    @Override
    public boolean isLoading() {
        return mState == RefreshState.Loading;
    }
}
