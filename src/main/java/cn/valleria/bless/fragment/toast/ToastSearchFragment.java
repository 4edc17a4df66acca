/*
 * Searches the local toast table by title or title pinyin and lists matching titles; tapping a row
 * opens that toast in a web fragment. onCreateView wires the DAO, adapter and click handler, then
 * calls doLoadMore once. doLoadMore reads the search view's query, resets the lists when the query
 * changed, queries, and refreshes the adapter and empty view. titles and simpleToasts are filled
 * together so a row position maps to its entity.
 */
package cn.valleria.bless.fragment.toast;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import cn.valleria.bless.MainApplication;
import cn.valleria.bless.fragment.TemplateSearchFragment;
import cn.valleria.bless.model.entity.SimpleToast;
import cn.valleria.greendao.gen.DaoSession;
import cn.valleria.greendao.gen.SimpleToastDao;

import java.util.ArrayList;
import java.util.List;

public class ToastSearchFragment extends TemplateSearchFragment {

    /**
     * Query text of the previous doLoadMore run; null before the first run, so that first run
     * always clears the lists.
     */
    private String mSearchText;
    
    /**
     * Row labels shown by the adapter, kept index-aligned with simpleToasts.
     */
    private List<String> titles = new ArrayList<>(50);

    private List<SimpleToast> simpleToasts = new ArrayList<>(50);

    private SimpleToastDao simpleToastDao;

    private ArrayAdapter<String> arrayAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);

        DaoSession daoSession = ((MainApplication)(_mActivity.getApplicationContext())).getDaoSession();
        simpleToastDao = daoSession.getSimpleToastDao();
        // The adapter wraps titles itself, so list changes appear only after notifyDataSetChanged.
        arrayAdapter = new ArrayAdapter<>(_mActivity, android.R.layout.simple_list_item_1, titles);
        getListView().setAdapter(arrayAdapter);
        getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {

                // Valid because addSimpleToasts appends entities and titles in the same order.
                SimpleToast simpleToast = simpleToasts.get(index);
                Bundle b = new Bundle();
                b.putSerializable(ToastWebFragment.ARGUMENT_SIMPLE_TOAST, simpleToast);
                start(ToastWebFragment.newInstance(b));
            }
        });

        getSearchView().setQueryHint("搜索祝酒词关键字或拼音");
        // Paging is off; doLoadMore is invoked directly here to show the initial state.
        getRefreshLayout().setEnableLoadmore(false);
        doLoadMore();
        return view;
    }

    private void clear() {

        simpleToasts.clear();
        titles.clear();
    }

    private void addSimpleToasts(List<SimpleToast> items) {

        simpleToasts.addAll(items);
        for (SimpleToast item : items) {
            titles.add(item.getTitle());
        }
    }

    @Override
    protected void doLoadMore() {
        String updateText =  getSearchView().getQuery().toString();
        // The lists are reset only when the text differs from the last run's query.
        boolean shouldClear = !(updateText.equals(mSearchText));
        if (shouldClear) {
            clear();
        }
        if (updateText.length() > 0) {

            int buttonId = getSegmentedGroup().getCheckedRadioButtonId();
            // Position of the checked segment; only the first segment runs a query, others leave
            // the list empty.
            int index = getSegmentedGroup().indexOfChild(getView().findViewById(buttonId));
            if (index == 0) {

                int limit = 60;
                // Wraps the query in SQL wildcards, e.g. "酒" becomes "%酒%" to match anywhere in
                // the title or pinyin.
                String like = String.format("%%%s%%", updateText);
                List<SimpleToast> items = simpleToastDao.queryBuilder()
                        .whereOr(
                                SimpleToastDao.Properties.Title.like(like),
                                SimpleToastDao.Properties.TitlePinyin.like(like)
                        ).limit(limit).list();
                addSimpleToasts(items);
            }
        }

        // The empty view shows only when a non-empty query produced no rows; an empty query hides
        // it.
        if (updateText.length() > 0 && simpleToasts.size() == 0) {
            getEmptyView().setVisibility(View.VISIBLE);
        } else {
            getEmptyView().setVisibility(View.GONE);
        }
        arrayAdapter.notifyDataSetChanged();
        // Stored after the refresh so the next call can detect a changed query.
        mSearchText = updateText;
    }
}
