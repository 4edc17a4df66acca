/*
 * Lists the blessings the user has favorited, newest first, loading them 30 at a time from the
 * local database and letting each row remove its favorite. onCreateView wires the list, the
 * load-more footer and the data access objects, then loads the first page. doLoadMore appends each
 * later page to the blessings list, which the inner adapter shares and renders. When a row's
 * button is tapped, the adapter drops that blessing from the list and deletes its favorite record.
 */
package cn.valleria.bless.fragment.bless;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.valleria.bless.MainApplication;
import cn.valleria.bless.R;
import cn.valleria.bless.model.entity.Blessing;
import cn.valleria.bless.model.entity.FavoriteRecord;
import cn.valleria.bless.model.entity.RecordPageType;
import cn.valleria.bless.model.handler.BlessItemAdapter;
import cn.valleria.greendao.gen.BlessingDao;
import cn.valleria.greendao.gen.DaoSession;
import cn.valleria.greendao.gen.FavoriteRecordDao;
import cn.valleria.kkcore.app.KKBaseFragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class BlessFavoriteFragment extends KKBaseFragment {
    private BlessingDao blessingDao;
    private FavoriteRecordDao favoriteRecordDao;

    private ListView listView;
    private RefreshLayout refreshLayout;

    /**
     * Shared with the adapter, which renders it directly; its size also serves as the query offset
     * for the next page.
     */
    private List<Blessing> blessings = new ArrayList<>(50);
    private BlessItemAdapter blessItemAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_item_list, container, false);
        ButterKnife.bind(this, view);
        setupToolbar(view, R.id.toolbar);
        mToolbar.setTitle("我的收藏");

        refreshLayout = view.findViewById(R.id.bless_list_refreshLayout);
        refreshLayout.setRefreshFooter(new ClassicsFooter(_mActivity));
        refreshLayout.setEnableAutoLoadmore(true);
        // Only load-more is used: pull-to-refresh is off. Because load-more may fire when the
        // content doesn't fill the screen, a short first page can still trigger the footer.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                doLoadMore();
            }
        });

        listView = view.findViewById(R.id.group_item_list);
        View emptyView = view.findViewById(R.id.list_empty_textView);
        listView.setEmptyView(emptyView);
        blessItemAdapter = new FavoriteBlessAdapter(getActivity(), this, blessings);
        listView.setAdapter(blessItemAdapter);

        // The data access objects must be set before the first doLoadMore call below, since that
        // call queries through blessingDao.
        DaoSession daoSession = ((MainApplication)_mActivity.getApplicationContext()).getDaoSession();
        blessingDao = daoSession.getBlessingDao();
        favoriteRecordDao = daoSession.getFavoriteRecordDao();

        doLoadMore();

        return attachToSwipeBack(view);
    }

    private void doLoadMore() {
        // The raw clause follows greenDAO's own select from the Blessing table, aliased T, and
        // joins each blessing to its favorite record so rows sort by favorite time.
        String sql = " join FavoriteRecord F on T.poemId=F.typeKeyId order by F.createTime desc limit ? offset ?";
        // Each page holds 30 rows, offset by the rows already shown. Unfavoriting removes both the
        // list entry and its record, so after loading 30 and removing one, offset 29 still lands
        // on the first unseen row.
        List<Blessing> items = blessingDao.queryRawCreate(sql, 30, blessings.size()).list();

        refreshLayout.finishLoadmore(1);
        // A page shorter than 30 means no rows are left, so load-more is switched off and no more
        // empty queries run.
        if (items.size()<30) {
            refreshLayout.setLoadmoreFinished(true);
        }
        blessings.addAll(items);
        blessItemAdapter.notifyDataSetChanged();
    }

    private class FavoriteBlessAdapter extends BlessItemAdapter {
        public FavoriteBlessAdapter(Context context, SupportFragment f, List<Blessing> blessings) {
            super(context, f, blessings);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            final Blessing blessing = (Blessing) getItem(position);

            // Every bind resets the button to an enabled remove-favorite action with the default
            // color, overriding whatever the base adapter set for this row.
            Button favoriteButton = view.findViewById(R.id.bless_list_item_favorite_button);
            favoriteButton.setEnabled(true);
            favoriteButton.setTextColor(BlessFavoriteFragment.this.getContext().getResources().getColor(R.color.button_default));
            favoriteButton.setText("取消收藏");

            favoriteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    blessing.setFavorite(false);
                    // position was captured when the row was bound; the notifyDataSetChanged call
                    // below rebinds the rows, so later clicks get fresh positions.
                    blessings.remove(position);

                    FavoriteRecord favoriteRecord = favoriteRecordDao.queryBuilder()
                            .where(FavoriteRecordDao.Properties.PageType.eq(RecordPageType.PAGE_TYPE_BLESSING),
                                    FavoriteRecordDao.Properties.TypeKeyId.eq(blessing.getPoemId()))
                            .unique();
                    // A null result means no record matched this blessing on the blessing page
                    // type, and the list entry is still removed.
                    if (favoriteRecord!=null) {
                        favoriteRecordDao.delete(favoriteRecord);
                    }

                    notifyDataSetChanged();
                }
            });

            return view;
        }
    }
}
