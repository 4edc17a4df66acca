/*
 * Builds a feedback mail intent and app store page links from the running package name.
 */
package cn.valleria.kkcore.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.Utils;

public class KKHelper {
    private static final String FEEDBACK_EMAIL = "support@mail.example";

    /**
     * 发邮件反馈
     */
    public static void showFeedback(Activity activity) {
        // SENDTO with a mailto URI limits the chooser to mail apps, and the subject is filled in
        // beforehand.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + FEEDBACK_EMAIL));
        intent.putExtra(Intent.EXTRA_SUBJECT, "意见反馈");
        activity.startActivity(Intent.createChooser(intent, "意见反馈"));
    }

    /**
     * 应用宝中本应用的页面
     */
    public static String getYybStoreURLString() {
        // Needs Utils.init, run in KKBaseApplication.onCreate, to have been called already.
        return "http://a.app.qq.com/o/simple.jsp?pkgname=" + Utils.getApp().getPackageName();
    }

    /**
     * 小米应用商店中本应用的页面
     */
    public static String getXmStoreURLString() {
        return "http://app.mi.com/details?id=" + Utils.getApp().getPackageName();
    }
}
