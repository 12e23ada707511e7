/*
 * Shows a dialog with no title and a transparent window whose only content is a centred spinning
 * ProgressBar, and a touch outside does not close it. Callers use showProgress and dismissProgress
 * instead of show and dismiss, so a page that is finishing or gone makes them skip or print the
 * error rather than crash.
 */
package ec.mrjtools.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 网络请求时的加载框：屏幕中间一个转圈的进度条
 */
public class MyProgressDialog extends Dialog {
    private Context mContext;

    public MyProgressDialog(Context context) {
        super(context);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout root = new FrameLayout(context);
        ProgressBar progressBar = new ProgressBar(context);
        root.addView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * 显示加载框（所在页面已关闭时不显示）
     */
    public void showProgress() {
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        // A window whose token is no longer valid makes show throw BadTokenException, which is
        // only printed, so the dialog just stays hidden.
        try {
            show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭加载框
     */
    public void dismissProgress() {
        // A dialog that is not showing is skipped, so repeated calls do nothing.
        if (!isShowing()) {
            return;
        }
        try {
            dismiss();
        } catch (IllegalArgumentException e) {
            //页面已销毁，窗口已不在
            e.printStackTrace();
        }
    }
}
