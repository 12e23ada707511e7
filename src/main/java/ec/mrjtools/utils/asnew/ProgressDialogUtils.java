/*
 * Keeps at most one progress dialog at a time in static fields shared by all callers. The
 * showDialog overloads funnel into show, which reuses the showing dialog when the context is the
 * same one and otherwise dismisses it and opens a new one through ProgressDialog.show. hideDialog
 * dismisses it and clears both fields.
 */
package ec.mrjtools.utils.asnew;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * 提示框工具类
 */

public class ProgressDialogUtils extends Activity {

    private static ProgressDialog dialog;
    /**
     * Context the current dialog was opened with, compared by reference to decide whether to reuse
     * it.
     */
    private static Context dialogContext;

    public static void showDialog(Context context, CharSequence message) {
        // The short forms open an indeterminate, non-cancelable dialog.
        show(context , null, message, true, false);
    }

    public static void showDialog(Context context, CharSequence title, CharSequence message) {
        show(context,title, message, true, false);
    }

    public static void showDialog(Context context, CharSequence title, CharSequence message, boolean indeterminate, boolean cancelable) {
        show(context,title, message, indeterminate, cancelable);
    }

    private static void show(Context context , CharSequence title, CharSequence message, boolean indeterminate, boolean cancelable) {
        // 为了防止重复创建dialog，所以进行判断
        if (dialog != null && dialog.isShowing() && dialogContext == context) {
            dialog.setTitle(title);
            dialog.setMessage(message);
        } else {
            if (dialog != null && dialog.isShowing()) {
                try {
                    // An IllegalArgumentException from dismissing is ignored so the new dialog is
                    // still created.
                    dialog.dismiss();
                } catch (IllegalArgumentException ignored) {
                }
            }
            dialog = ProgressDialog.show(context, title, message, indeterminate, cancelable);
            dialogContext = context;
        }
        dialog.show();
    }

    public static void hideDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();// 无则创建有则释放
            dialog = null;
            dialogContext = null;
        }
    }


}
