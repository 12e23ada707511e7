/*
 * Rejects repeated clicks that come within one second of each other and hides the soft keyboard
 * for an activity.
 */
package ec.mrjtools.utils;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 系统相关：防重复点击、软键盘
 */
public class SystemUtils {

    // 两次点击的最小间隔
    private static final long MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Starting one interval in the past makes even a call right after boot count as not fast,
     * because now + 1000 >= 1000.
     */
    private static long lastClickTime = -MIN_CLICK_DELAY_TIME;

    /**
     * 距上次点击不足 1 秒时返回 true（视为重复点击）
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < MIN_CLICK_DELAY_TIME;
        // Updated even when the click is rejected; for example, with clicks at 0, 600 and 1200 ms
        // every click after the first is rejected, because each comes less than 1000 ms after the
        // previous one.
        lastClickTime = now;
        return fast;
    }

    /**
     * 收起软键盘
     */
    public static void closeKeyBoard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // No input method service means there is no keyboard to hide.
        if (imm == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused, the decor view's window token still points the hide request at
            // this activity's window.
            view = activity.getWindow().getDecorView();
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
