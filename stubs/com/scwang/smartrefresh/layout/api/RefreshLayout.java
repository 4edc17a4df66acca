// Stand-in for SmartRefreshLayout 1.0 (com.scwang.smartrefresh.layout.api): the calls the app makes on it.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

public interface RefreshLayout {
    void setRefreshFooter(ClassicsFooter footer);

    void setEnableAutoLoadmore(boolean enabled);

    void setEnableRefresh(boolean enabled);

    void setEnableLoadmore(boolean enabled);

    void setEnableLoadmoreWhenContentNotFull(boolean enabled);

    void setOnLoadmoreListener(OnLoadmoreListener listener);

    void finishLoadmore(int delayed);

    void setLoadmoreFinished(boolean finished);
}
