// Stand-in for GDT / Tencent ads SDK (com.qq.e): the banner's listener.
package com.qq.e.ads.banner;

import com.qq.e.comm.util.AdError;

public abstract class AbstractBannerADListener {
    public abstract void onNoAD(AdError adError);

    public abstract void onADReceiv();

    public void onADClosed() {
    }
}
