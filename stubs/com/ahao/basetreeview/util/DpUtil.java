// Stand-in for com.ahao.basetreeview.util.DpUtil (BaseTreeView): dp to px.
package com.ahao.basetreeview.util;

import android.content.Context;

public class DpUtil {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
