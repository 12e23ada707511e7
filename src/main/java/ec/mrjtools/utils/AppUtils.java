/*
 * Reads this app's version name from the package manager, returning "" when it cannot be read or
 * is not set.
 */
package ec.mrjtools.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用信息
 */
public class AppUtils {

    /**
     * 当前应用的版本名，取不到时返回 ""
     */
    public static String getAppVersionName(Context context) {
        try {
            // Flag 0 requests only basic package information, which includes versionName.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
