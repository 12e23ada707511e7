/*
 * A Dialog that shows a view supplied by the caller in a window pinned to the bottom of the
 * screen, full width and as tall as its content, with a white background and no title. Separate
 * flags decide whether the back key and a touch outside close it; both flags, like the window
 * layout, are applied in onCreate.
 */
package ec.mrjtools.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 从屏幕底部弹出、宽度铺满的对话框，内容是调用者传入的View
 */
public class ButtomDialogView extends Dialog {
    private View view;
    private boolean isCancelable;//点击对话框外部是否关闭
    private boolean isBackCancelable;//返回键是否关闭

    public ButtomDialogView(Context context, View view, boolean isCancelable, boolean isBackCancelable) {
        // The flags are only stored here and take effect in onCreate, which runs when the dialog
        // is first shown.
        super(context);
        this.view = view;
        this.isCancelable = isCancelable;
        this.isBackCancelable = isBackCancelable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        setCancelable(isBackCancelable);
        // This runs after setCancelable, and passing true here also makes the dialog cancelable,
        // so the back key then closes it even when isBackCancelable is false.
        setCanceledOnTouchOutside(isCancelable);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            // Removing the decor view padding lets the content reach the screen edges instead of
            // keeping the default dialog inset.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }
}
