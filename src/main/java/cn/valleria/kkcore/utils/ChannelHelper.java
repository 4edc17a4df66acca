/*
 * Reads an optional app bool resource by name at run time.
 */
package cn.valleria.kkcore.utils;

import android.content.Context;

public class ChannelHelper {

    /**
     * 软键盘弹出时是否不调整窗口布局：由应用的 bool 资源 kk_soft_input_adjust_nothing 决定，默认 false
     */
    public static boolean useSoftInputAdjustNothing(Context context) {
        // getIdentifier gives 0 when the app defines no such resource, which short-circuits to
        // false.
        int id = context.getResources().getIdentifier("kk_soft_input_adjust_nothing", "bool", context.getPackageName());
        return id != 0 && context.getResources().getBoolean(id);
    }
}
