/*
 * Searches couplets by keyword or pinyin in the database and lists the matching names, and a tap
 * opens that couplet's CoupletWebFragment. The simpleCouplets and titles lists are kept in step,
 * and the ArrayAdapter wraps titles itself, so changes show after notifyDataSetChanged. doLoadMore
 * runs each search; onCreateView calls it once after the DAO and adapter exist, because doLoadMore
 * uses both.
 */
package cn.valleria.bless.fragment.couplet;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import cn.valleria.bless.MainApplication;
import cn.valleria.bless.fragment.TemplateSearchFragment;
import cn.valleria.bless.model.entity.SimpleCouplet;
import cn.valleria.greendao.gen.DaoSession;
import cn.valleria.greendao.gen.SimpleCoupletDao;

import java.util.ArrayList;
import java.util.List;

public class CoupletSearchFragment extends TemplateSearchFragment {


    private ArrayAdapter<String> arrayAdapter;
    private SimpleCoupletDao simpleCoupletDao;
    private List<SimpleCouplet> simpleCouplets;
    private List<String> titles;
    /**
     * Query text of the previous search, compared with the current one to decide whether to drop
     * the old results.
     */
    private String mSearchText;

    {
        // The initializer creates both lists before onCreateView, so the adapter wraps the same
        // lists that clear and addSimpleCouplets change later.
        titles = new ArrayList<>(50);
        simpleCouplets = new ArrayList<>(50);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // init dao
        DaoSession daoSession = ((MainApplication) _mActivity.getApplicationContext()).getDaoSession();
        simpleCoupletDao = daoSession.getSimpleCoupletDao();

        // set adapter
        arrayAdapter = new ArrayAdapter<String>(_mActivity, android.R.layout.simple_list_item_1, titles);
        getListView().setAdapter(arrayAdapter);

        // setup listener
        getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
                SimpleCouplet simpleCouplet = simpleCouplets.get(index);

                Bundle args = new Bundle();
                args.putSerializable(CoupletWebFragment.ARGUMENT_SIMPLE_COUPLET, simpleCouplet);
                start(CoupletWebFragment.newInstance(args));
            }
        });

        getSearchView().setQueryHint("搜索对联关键字或拼音");
        // Load-more is turned off on the refresh layout; one query returns a search's whole
        // result, up to its limit.
        getRefreshLayout().setEnableLoadmore(false);

        doLoadMore();
        return view;
    }

    /**
     * Both parallel lists are cleared together so indexes stay aligned between names and entities.
     */
    private void clear() {
        simpleCouplets.clear();
        titles.clear();
    }

    private void addSimpleCouplets(List<SimpleCouplet> items) {
        simpleCouplets.addAll(items);
        for (SimpleCouplet item :
                items) {
            titles.add(item.getItemName());
        }
    }

    @Override
    protected void doLoadMore() {
        String updateText = getSearchView().getQuery().toString();
        // On the first call mSearchText is null, so equals is false and the lists are cleared.
        if (!updateText.equals(mSearchText)) {
            clear();
        }

        if (updateText.length() > 0) {
            int buttonId = getSegmentedGroup().getCheckedRadioButtonId();
            // The checked segment's position among its siblings picks the search mode; only
            // position 0 runs a query, so any other segment leaves the list empty.
            int index = getSegmentedGroup().indexOfChild(getView().findViewById(buttonId));
            if (index == 0) {
                int limit = 60;
                // %% is a literal percent sign, so the query "ab" becomes "%ab%", a LIKE pattern
                // that matches the text anywhere in the name or the pinyin.
                String like = String.format("%%%s%%", updateText);
                List<SimpleCouplet> items = simpleCoupletDao.queryBuilder()
                        .whereOr(SimpleCoupletDao.Properties.ItemName.like(like), SimpleCoupletDao.Properties.ItemPinyin.like(like))
                        .limit(limit).list();
                addSimpleCouplets(items);
            }
        }

        // The empty view appears only for a non-empty query with no results; an empty query shows
        // neither rows nor the empty view.
        if (updateText.length() > 0 && simpleCouplets.size() == 0) {
            getEmptyView().setVisibility(View.VISIBLE);
        } else {
            getEmptyView().setVisibility(View.GONE);
        }

        arrayAdapter.notifyDataSetChanged();
        // Stored after the search so the next call can tell whether the text changed.
        mSearchText = updateText;
    }
}
