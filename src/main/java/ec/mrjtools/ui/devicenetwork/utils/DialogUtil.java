/*
 * Holds one shared loading dialog and dismisses it on request, dropping the reference in either
 * case.
 */
package ec.mrjtools.ui.devicenetwork.utils;

import android.app.Dialog;

/**
 * 配网模块的加载框
 */
public class DialogUtil {

    private static Dialog mLoadingDialog;

    /**
     * 关闭正在显示的加载框
     */
    public static void dimissLoadingDialog() {
        // Errors during dismiss are printed and ignored, and the field is cleared anyway.
        if (mLoadingDialog != null) {
            try {
                if (mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            mLoadingDialog = null;
        }
    }
}
