/*
 * Shows an inflated layout as a full-width, focusable pop-up whose height the caller chooses.
 * Focus, outside touch and a transparent background let the back key and taps beyond the window
 * dismiss it. A touch listener on the content view also dismisses it on a press inside the window
 * but outside the rootId view.
 */
package ec.mrjtools.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 通用弹出窗：加载给定布局，宽度默认铺满，高度由调用者给出（之后可再 setWidth/setHeight）；
 * 点返回键、窗外或布局里 rootId 那块内容以外的地方都会关闭
 */
public class UploadPopupwindow extends PopupWindow {
    private View mContentView;
    private int mRootId;

    /**
     * @param layoutId 弹窗布局
     * @param rootId   布局里内容区的id，点到它外面关闭弹窗
     * @param height   弹窗高度（px，或 ViewGroup.LayoutParams.WRAP_CONTENT/MATCH_PARENT）
     */
    public UploadPopupwindow(Context context, int layoutId, int rootId, int height) {
        super(context);
        mRootId = rootId;
        mContentView = LayoutInflater.from(context).inflate(layoutId, null);
        setContentView(mContentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(height);
        setFocusable(true);
        setOutsideTouchable(true);
        //有背景才能响应返回键和窗外点击
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mContentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN is checked. The event's coordinates are relative to the content
                // view, the same frame isOutsideRoot computes in. Other events return false so the
                // view still handles them.
                if (event.getAction() == MotionEvent.ACTION_DOWN && isOutsideRoot(event.getX(), event.getY())) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 点击位置（内容布局坐标）是否在 rootId 内容区外
     */
    private boolean isOutsideRoot(float x, float y) {
        View root = mContentView.findViewById(mRootId);
        // A rootId that is missing, or that names the content view itself, never dismisses the
        // pop-up.
        if (root == null || root == mContentView) {
            return false;
        }
        int left = 0;
        int top = 0;
        View view = root;
        // Walks up to the content view, adding each view's offset minus its parent's scroll. A
        // root at left 20 inside a child at left 10 of an unscrolled content view gives left 30.
        while (view != null && view != mContentView) {
            View parent = view.getParent() instanceof View ? (View) view.getParent() : null;
            left += view.getLeft() - (parent != null ? parent.getScrollX() : 0);
            top += view.getTop() - (parent != null ? parent.getScrollY() : 0);
            view = parent;
        }
        return x < left || x > left + root.getWidth() || y < top || y > top + root.getHeight();
    }
}
