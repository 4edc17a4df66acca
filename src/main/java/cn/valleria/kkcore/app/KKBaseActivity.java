/*
 * Base activity on Fragmentation's SupportActivity, plus a check that an activity exists and is
 * not finishing.
 */
package cn.valleria.kkcore.app;

import android.app.Activity;

import me.yokeyword.fragmentation.SupportActivity;

public class KKBaseActivity extends SupportActivity {

    /**
     * Activity 还能接收数据（没有在结束）
     */
    public static boolean canLoadData(Activity activity) {
        return activity != null && !activity.isFinishing();
    }
}
