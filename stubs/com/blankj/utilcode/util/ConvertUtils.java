// Stand-in for AndroidUtilCode 1.x (com.blankj.utilcode.util): dp to pixels on this screen.
package com.blankj.utilcode.util;

import android.content.res.Resources;

public class ConvertUtils {

    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
