// Stand-in for SmartRefreshLayout 1.0's ClassicsFooter (com.scwang.smartrefresh.layout.footer): a line
// of text under the list; SmartRefreshLayout sets its text and shows or hides it.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Only text here; the real footer adds an arrow and spinner.
 */
public class ClassicsFooter extends TextView {
    public static String REFRESH_FOOTER_FINISH = "加载完成";
    public static String REFRESH_FOOTER_ALLLOADED = "全部加载完成";

    public ClassicsFooter(Context context) {
        super(context);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setGravity(Gravity.CENTER);
        setTextColor(Color.GRAY);
    }
}
