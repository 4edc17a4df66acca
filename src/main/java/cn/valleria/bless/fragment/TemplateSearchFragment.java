package cn.valleria.bless.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.SearchView;

import butterknife.ButterKnife;

import cn.valleria.bless.R;
import cn.valleria.kkcore.app.KKBaseFragment;
import cn.valleria.kkcore.utils.ActivityUtils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Abstract base for search screens. It inflates a shared layout with a search box, a hidden
 * fuzzy/exact selector, a list that only loads more, and an empty-state view, and exposes these
 * widgets through getters. Subclasses supply doLoadMore, which runs both on every query text
 * change and when the list footer asks for more rows. It must therefore handle a fresh query as
 * well as the next page. Touching the list or leaving the screen hides the soft keyboard.
 */
public abstract class TemplateSearchFragment extends KKBaseFragment {

    private SearchView searchView;
    private SegmentedGroup segmentedGroup;
    private RefreshLayout refreshLayout;
    private View emptyView;
    private ListView listView;

    /**
     * Root view inflated in onCreateView; the widget fields below are looked up from it.
     */
    private View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_bless_search, container, false);
        ButterKnife.bind(this, view);

        setupToolbar(view, R.id.toolbar);
        mToolbar.setTitle("搜索");

        // ************************* 搜索栏 *************************
        searchView = (SearchView) view.findViewById(R.id.idiom_search_searchView);
        // Every keystroke calls doLoadMore. Both callbacks return false, so SearchView keeps its
        // default handling, including on submit.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                doLoadMore();
                return false;
            }
        });

        // ************************* 模糊或精确匹配 *************************
        segmentedGroup = (SegmentedGroup) view.findViewById(R.id.idiom_search_segmented);
        // Fuzzy is preselected, but the group is hidden just below. A subclass that wants the
        // fuzzy/exact choice must make it visible through getSegmentedGroup.
        segmentedGroup.check(R.id.idiom_search_segmented_fuzzy);
        segmentedGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

            }
        });
        segmentedGroup.setVisibility(View.GONE);

        // ************************* 列表 *************************
        refreshLayout = (RefreshLayout) view.findViewById(R.id.bless_search_refreshLayout);
        refreshLayout.setRefreshFooter(new ClassicsFooter(_mActivity));
        // Auto load-more fires doLoadMore as the list nears its end. Together with the not-full
        // setting, a short result list can still request more.
        refreshLayout.setEnableAutoLoadmore(true);
        // 只允许加载更多
        refreshLayout.setEnableRefresh(false);
        // 内容不满一页时是否可以上拉加载更多
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                doLoadMore();
            }
        });

        emptyView = view.findViewById(R.id.list_empty_textView);

        listView = (ListView) view.findViewById(R.id.idiom_search_listView);
        listView.setPadding(0,0,0,0);
        // Returning false hides the keyboard without consuming the touch, so the list still
        // scrolls and receives clicks.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                ActivityUtils.hideKeyboard(_mActivity);
                return false;
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        // The swipe-back wrapper is what the fragment actually returns as its view.
        return attachToSwipeBack(view);
    }

    /**
     * Called for both a changed query and a footer load-more request. It is expected to fill the
     * list and end the footer's loading state through getRefreshLayout.
     */
    protected abstract void doLoadMore();

    /**
     * These getters return null until onCreateView has run.
     */
    public ListView getListView() {
        return listView;
    }

    public SearchView getSearchView() {
        return searchView;
    }

    public SegmentedGroup getSegmentedGroup() {
        return segmentedGroup;
    }

    public RefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public View getEmptyView() {
        return emptyView;
    }

    @Override
    public void onDestroyView() {
        // The keyboard is hidden before the view is torn down so it does not stay open over the
        // previous screen.
        ActivityUtils.hideKeyboard(_mActivity);
        super.onDestroyView();
    }
}
