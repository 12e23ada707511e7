/*
 * Finds an image resource id by name at runtime, trying drawable and then mipmap.
 */
package ec.mrjtools.utils;

import android.content.Context;

/**
 * 按名称查找资源 id
 */
public class ResourceUtil {

    /**
     * 按名称取图片资源 id（先找 drawable，再找 mipmap），找不到返回 0
     */
    public static int getDrawableId(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        // An id of 0 means not found, so mipmap is tried; a name present in both resolves to the
        // drawable.
        if (id == 0) {
            id = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
        }
        return id;
    }
}
