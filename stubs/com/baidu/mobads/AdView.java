// Stand-in for Baidu Mobads SDK (com.baidu.mobads): a banner view. No ad network here, so it
// answers asynchronously, on the main looper, that no ad is available.
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {
    private AdViewListener listener;

    public static void setAppSid(Context context, String appSid) {
    }

    public AdView(Context context, String placeId) {
        super(context);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdFailed("no ad");
            }
        });
    }

    public void setListener(AdViewListener listener) {
        this.listener = listener;
    }

    // after destroy the view answers nothing more
    public void destroy() {
        listener = null;
    }
}
