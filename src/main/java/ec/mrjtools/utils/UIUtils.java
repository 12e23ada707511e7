/*
 * Shortcuts that read resources and strings through the application-wide context from ECApp, so
 * callers need no Context of their own.
 */
package ec.mrjtools.utils;

import android.content.res.Resources;

import ec.mrjtools.app.ECApp;

public class UIUtils {

    public static Resources getResources() {
        return ECApp.getContext().getResources();
    }

    public static String getString(int resId) {
        return getResources().getString(resId);
    }
}
