// Stand-in for Umeng online config (com.umeng.onlineconfig): the app's online parameters. There is
// no Umeng server here, so there are none, unless a test sets one with setConfigParam.
package com.umeng.onlineconfig;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class OnlineConfigAgent {
    private static final OnlineConfigAgent INSTANCE = new OnlineConfigAgent();
    private final Map<String, String> params = new HashMap<>();

    public static OnlineConfigAgent getInstance() {
        return INSTANCE;
    }

    public String getConfigParams(Context context, String key) {
        return params.get(key);
    }

    // for tests only: stands in for a parameter set on the Umeng server (null removes it)
    public void setConfigParam(String key, String value) {
        params.put(key, value);
    }
}
