// Stand-in for GDT / Tencent ads SDK (com.qq.e): banner sizes.
package com.qq.e.ads.banner;

public enum ADSize {
    BANNER
}
