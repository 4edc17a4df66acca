// Stand-in for SmartRefreshLayout 1.0 (com.scwang.smartrefresh.layout): a vertical layout holding one
// list (declared in XML) above a footer. While load-more is on and not finished, when the list is
// scrolled to its end (or shows all its content, if allowed) it calls onLoadmore once, then waits for
// finishLoadmore. It has no pull-to-refresh header (the app turns refresh off).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout, AbsListView.OnScrollListener {
    private static final String FOOTER_LOADING = "正在加载...";

    private AbsListView listView;
    private ClassicsFooter footer;
    private OnLoadmoreListener onLoadmoreListener;
    private boolean enableLoadmore = true;
    private boolean enableAutoLoadmore = true;
    private boolean enableLoadmoreWhenContentNotFull;
    private boolean loadmoreFinished;
    private boolean loading;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The cast fails unless the first child is an AbsListView; the real layout takes any
        // content view.
        listView = (AbsListView) getChildAt(0);
        LayoutParams params = (LayoutParams) listView.getLayoutParams();
        params.height = 0;
        params.weight = 1;
        // AbsListView calls this after each layout as well as on scrolling
        listView.setOnScrollListener(this);
    }

    @Override
    public void setRefreshFooter(ClassicsFooter footer) {
        this.footer = footer;
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        updateFooter();
    }

    @Override
    public void setEnableAutoLoadmore(boolean enabled) {
        enableAutoLoadmore = enabled;
    }

    @Override
    public void setEnableRefresh(boolean enabled) {
        // no pull-to-refresh header in this stand-in
    }

    @Override
    public void setEnableLoadmore(boolean enabled) {
        enableLoadmore = enabled;
        updateFooter();
    }

    @Override
    public void setEnableLoadmoreWhenContentNotFull(boolean enabled) {
        enableLoadmoreWhenContentNotFull = enabled;
    }

    @Override
    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        onLoadmoreListener = listener;
    }

    @Override
    public void finishLoadmore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                loading = false;
                updateFooter();
                checkLoadmore();
            }
        }, delayed);
    }

    @Override
    public void setLoadmoreFinished(boolean finished) {
        loadmoreFinished = finished;
        updateFooter();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        checkLoadmore();
    }

    private void checkLoadmore() {
        // With auto load-more off this stub never loads, unlike the real layout, where pulling up
        // still does.
        if (!enableLoadmore || !enableAutoLoadmore || loadmoreFinished || loading || onLoadmoreListener == null) {
            return;
        }
        int childCount = listView.getChildCount();
        boolean atEnd = listView.getLastVisiblePosition() == listView.getCount() - 1 && (childCount == 0
                || listView.getChildAt(childCount - 1).getBottom() <= listView.getHeight() - listView.getPaddingBottom());
        boolean allShown = atEnd && listView.getFirstVisiblePosition() == 0
                && (childCount == 0 || listView.getChildAt(0).getTop() >= listView.getPaddingTop());
        if (atEnd && (!allShown || enableLoadmoreWhenContentNotFull)) {
            loading = true;
            updateFooter();
            // posted: the list may be in the middle of its layout, where it ignores data changes
            post(new Runnable() {
                @Override
                public void run() {
                    onLoadmoreListener.onLoadmore(SmartRefreshLayout.this);
                }
            });
        }
    }

    private void updateFooter() {
        if (footer == null) {
            return;
        }
        String text = loadmoreFinished ? ClassicsFooter.REFRESH_FOOTER_ALLLOADED
                : loading ? FOOTER_LOADING : ClassicsFooter.REFRESH_FOOTER_FINISH;
        footer.setText(text);
        footer.setVisibility(enableLoadmore && text.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
