/*
 * Searches blessings by content text, using the search view, segmented group, list, empty view and
 * refresh layout from TemplateSearchFragment. doLoadMore serves both a new query and a further
 * page: it compares the current query with mSearchText, the last one handled, to choose offset 0
 * or the current list size. It then clears old results when the query changed, marks favorites,
 * appends the page and updates the empty view and load-more state.
 */
package cn.valleria.bless.fragment.bless;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.valleria.bless.MainApplication;
import cn.valleria.bless.fragment.TemplateSearchFragment;
import cn.valleria.bless.model.entity.Blessing;
import cn.valleria.bless.model.entity.FavoriteRecord;
import cn.valleria.bless.model.handler.BlessItemAdapter;
import cn.valleria.greendao.gen.BlessingDao;
import cn.valleria.greendao.gen.DaoSession;
import cn.valleria.greendao.gen.FavoriteRecordDao;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class BlessSearchFragment extends TemplateSearchFragment {
    private BlessingDao blessingDao;
    private FavoriteRecordDao favoriteRecordDao;

    private List<Blessing> blessingItems = new ArrayList<>(50);
    private BlessItemAdapter blessItemAdapter;

    private String mSearchText;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        DaoSession daoSession = ((MainApplication)_mActivity.getApplicationContext()).getDaoSession();
        blessingDao = daoSession.getBlessingDao();
        favoriteRecordDao = daoSession.getFavoriteRecordDao();

        blessItemAdapter = new BlessItemAdapter(_mActivity, this, blessingItems);
        this.getListView().setAdapter(blessItemAdapter);

        this.getSearchView().setQueryHint("搜索祝福语关键字");
        // Runs once with the initially empty query, which fetches nothing, hides the empty view
        // and disables load-more.
        doLoadMore();

        return view;
    }

    @Override
    protected void doLoadMore() {
        String queryText = this.getSearchView().getQuery().toString();

        List<Blessing> list = null;
        if (queryText.length()>0) {
            int checkedRadioButtonId = this.getSegmentedGroup().getCheckedRadioButtonId();
            // The checked button's position in the segmented group picks the search mode; only
            // index 0, content search, runs a query, so other positions leave list null and show
            // no results.
            int selectedIndex = this.getSegmentedGroup().indexOfChild(this.getView().findViewById(checkedRadioButtonId));

            if (selectedIndex == 0) {
                // %% yields a literal percent, so "abc" becomes "%abc%" and LIKE matches it
                // anywhere in the content.
                String likeText = String.format("%%%s%%", queryText);
                // a new query starts from the first row
                int offset = queryText.equals(mSearchText) ? blessingItems.size() : 0;

                list = blessingDao.queryBuilder()
                        .where(BlessingDao.Properties.Content.like(likeText))
                        .limit(30)
                        .offset(offset).list();

                List<Long> keyIds = new ArrayList<>(list.size());
                for (Blessing item : list) {
                    keyIds.add(item.getPoemId());
                }
                HashSet<Long> favoriteIds = new HashSet<>();
                for (FavoriteRecord record : favoriteRecordDao.queryBuilder()
                        .where(FavoriteRecordDao.Properties.TypeKeyId.in(keyIds)).list()) {
                    favoriteIds.add(record.getTypeKeyId());
                }
                for (Blessing item : list) {
                    if (favoriteIds.contains(item.getPoemId())) {
                        item.setFavorite(true);
                    }
                }
            }
        }

        // This comes after the offset was chosen from the old list, so a changed query drops the
        // previous results and re-enables load-more before the new page is added.
        if (!queryText.equals(mSearchText)) {
            blessingItems.clear();
            this.getRefreshLayout().setLoadmoreFinished(false);
        }

        if (list != null) {
            this.getRefreshLayout().finishLoadmore(1);
            if (list.size()<30) {
                this.getRefreshLayout().setLoadmoreFinished(true);
            }
            blessingItems.addAll(list);
        }

        // The empty view shows only for a non-empty query with no results, not before anything is
        // typed.
        if (queryText.length()>0 && blessingItems.size()==0) {
            this.getEmptyView().setVisibility(View.VISIBLE);
        } else {
            this.getEmptyView().setVisibility(View.GONE);
        }
        this.getRefreshLayout().setEnableLoadmore(queryText.length() > 0);
        blessItemAdapter.notifyDataSetChanged();
        // Recorded last so the next call can tell a further page of this query from a new query.
        mSearchText = queryText;
    }
}
