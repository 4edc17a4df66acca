/*
 * Looks up a string resource from a name known only at run time, through getIdentifier, whose 0
 * result marks a missing one.
 */
package cn.valleria.kkcore.utils;

import android.content.Context;

public class ResourceHelper {

    /**
     * 按名称读取应用的字符串资源，没有时返回 null
     */
    public static String getStringResourceByName(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }
}
