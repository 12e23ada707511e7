/*
 * Applies common SmartRefreshLayout settings: a bounce-only mode with tinted over-scroll, and
 * ending any refresh or load-more in progress.
 */
package ec.mrjtools.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * SmartRefreshLayout 的常用设置
 */
public class ScrollDragUtils {

    /**
     * 只作越界回弹（纯滚动模式，不刷新不加载），拖出的区域用 colorRes 着色
     */
    public static void SetEnableOverScrollDrag(Context context, SmartRefreshLayout refreshLayout, int colorRes) {
        // Pure scroll mode turns off refresh and load-more, leaving only the drag past the edges.
        refreshLayout.setEnablePureScrollMode(true);
        refreshLayout.setEnableOverScrollDrag(true);
        // colorRes must be a color resource id, not a color value; ContextCompat resolves it.
        refreshLayout.setPrimaryColors(ContextCompat.getColor(context, colorRes));
    }

    /**
     * 结束刷新和加载更多
     */
    public static void cancleRefush(SmartRefreshLayout refreshLayout) {
        // A null layout is ignored.
        if (refreshLayout == null) {
            return;
        }
        // Both are ended on every call, whichever one was running.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
