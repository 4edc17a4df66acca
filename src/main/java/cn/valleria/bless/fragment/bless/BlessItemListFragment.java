/*
 * Lists the blessings of one BlessGroup page by page from the greenDAO database, marking those
 * that have a favorite record. onCreateView reads the group from the arguments, takes both DAOs
 * from the application's DaoSession, wires a load-more-only refresh layout and the adapter to the
 * shared blessingItems list, then loads the first page. Each doLoadMore call fetches the next 30
 * rows, flags favorites, appends them and refreshes the adapter. The toolbar search item opens
 * BlessSearchFragment.
 */
package cn.valleria.bless.fragment.bless;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.valleria.bless.MainApplication;
import cn.valleria.bless.R;
import cn.valleria.bless.model.base.BlessGroup;
import cn.valleria.bless.model.entity.Blessing;
import cn.valleria.bless.model.entity.FavoriteRecord;
import cn.valleria.bless.model.handler.BlessItemAdapter;
import cn.valleria.greendao.gen.BlessingDao;
import cn.valleria.greendao.gen.DaoSession;
import cn.valleria.greendao.gen.FavoriteRecordDao;
import cn.valleria.kkcore.app.KKBaseFragment;

import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.IIcon;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class BlessItemListFragment extends KKBaseFragment implements Toolbar.OnMenuItemClickListener {

    private BlessGroup blessGroup;
    private BlessingDao blessingDao;
    private FavoriteRecordDao favoriteRecordDao;

    private ListView listView;
    private RefreshLayout refreshLayout;

    /**
     * Backing list shared with the adapter; its size is the offset of the next page, so rows added
     * anywhere else would shift the paging.
     */
    private List<Blessing> blessingItems = new ArrayList<>(50);
    private BlessItemAdapter blessItemAdapter;

    public BlessItemListFragment() {
    }

    public static BlessItemListFragment newInstance(Bundle b) {
        BlessItemListFragment fragment = new BlessItemListFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_item_list, container, false);
        ButterKnife.bind(this, view);
        setupToolbar(view, R.id.toolbar);
        mToolbar.inflateMenu(R.menu.kk_menu_search);
        setupMenu(mToolbar.getMenu());
        mToolbar.setOnMenuItemClickListener(this);

        String key = getResources().getString(R.string.intent_extra_group);
        blessGroup = (BlessGroup) getArguments().getSerializable(key);
        mToolbar.setTitle(blessGroup.getName());

        // The application context is cast to MainApplication to reach the shared DaoSession.
        DaoSession daoSession = ((MainApplication)_mActivity.getApplicationContext()).getDaoSession();
        blessingDao = daoSession.getBlessingDao();
        favoriteRecordDao = daoSession.getFavoriteRecordDao();

        refreshLayout = view.findViewById(R.id.bless_list_refreshLayout);
        refreshLayout.setRefreshFooter(new ClassicsFooter(_mActivity));
        refreshLayout.setEnableAutoLoadmore(true);
        // Pull-to-refresh is off and only the footer load-more is used, which may fire even when
        // the first page does not fill the screen.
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
        blessItemAdapter = new BlessItemAdapter(_mActivity, this, blessingItems);
        listView.setAdapter(blessItemAdapter);
        listView.setDividerHeight(0);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            }
        });

        // Loads the first page at offset 0; it must come after refreshLayout and blessItemAdapter
        // are set, since doLoadMore uses both.
        doLoadMore();

        return attachToSwipeBack(view);
    }

    /**
     * Pairs each menu item id with the icon at the same index, tinted with toolbar_text, so the
     * two arrays must stay the same length and order.
     */
    private void setupMenu(Menu menu) {
        int[] itemIds = new int[] {R.id.action_menu_search};
        IIcon[] icons = new IIcon[] {GoogleMaterial.Icon.gmd_search};

        for(int i=0; i<itemIds.length; i++) {
            menu.findItem(itemIds[i]).setIcon(new IconicsDrawable(_mActivity, icons[i]).actionBar().color(ContextCompat.getColor(_mActivity, R.color.toolbar_text)));
        }
    }

    private void doLoadMore() {
        // Pages by offset within this group: with 30 rows already shown, this reads the group's
        // rows 30 to 59.
        List<Blessing> items = blessingDao.queryBuilder()
                .where(BlessingDao.Properties.GroupId.eq(blessGroup.getGroupId()))
                .limit(30)
                .offset(blessingItems.size()).list();

        // Collects the page's getPoemId values so favorites are looked up in one IN query rather
        // than one query per row.
        List<Long> keyIds = new ArrayList<>(items.size());

        for (Blessing item : items) {
            keyIds.add(item.getPoemId());
        }

        List<FavoriteRecord> favoriteRecords = favoriteRecordDao.queryBuilder()
                .where(FavoriteRecordDao.Properties.TypeKeyId.in(keyIds))
                .list();

        // Only items whose getPoemId appears as some record's TypeKeyId get setFavorite(true); the
        // rest keep the value the entity already holds.
        if (favoriteRecords.size()>0) {
            HashSet<Long> favoriteIds = new HashSet<>(favoriteRecords.size());

            for (FavoriteRecord record : favoriteRecords) {
                favoriteIds.add(record.getTypeKeyId());
            }

            for (Blessing item : items) {
                if (favoriteIds.contains(item.getPoemId())) {
                    item.setFavorite(true);
                }
            }
        }

        refreshLayout.finishLoadmore(1);
        // A short page means the group is exhausted: 12 rows returned stops further load-more,
        // while a full 30 leaves it on, so a group of exactly 60 rows takes one more empty query
        // to stop.
        if (items.size()<30) {
            refreshLayout.setLoadmoreFinished(true);
        }
        // Items are appended only after favorite marking, so the adapter never shows an unflagged
        // page; notifyDataSetChanged redraws the list.
        blessingItems.addAll(items);
        blessItemAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        boolean result = false;

        // Returns true only for the search item, leaving any other item unhandled.
        if (menuItem.getItemId() == R.id.action_menu_search) {
            start(new BlessSearchFragment());
            result = true;
        }

        return result;
    }
}
