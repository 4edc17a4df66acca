/*
 * Lists recently browsed records stored in a greenDAO table, newest first, in pages of 30 loaded
 * by a pull-up footer. onCreateView wires the toolbar clear-all menu, the refresh footer, the
 * swipe-to-delete list and the dao, then calls doLoadMore for the first page. recentRecordList is
 * the single in-memory copy that the adapter and the click, long-click and swipe handlers all
 * index into, and its size doubles as the query offset for the next page. Deletions remove the row
 * from both the database and the list so that offset stays aligned. Tapping a record reopens a
 * couplet or toast page.
 */
package cn.valleria.bless.fragment.more;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;

import cn.valleria.bless.MainApplication;
import cn.valleria.bless.R;
import cn.valleria.bless.fragment.couplet.CoupletWebFragment;
import cn.valleria.bless.fragment.toast.ToastWebFragment;
import cn.valleria.bless.model.entity.RecentRecord;
import cn.valleria.bless.model.entity.RecordPageType;
import cn.valleria.bless.model.entity.SimpleCouplet;
import cn.valleria.bless.model.entity.SimpleToast;
import cn.valleria.greendao.gen.RecentRecordDao;
import cn.valleria.kkcore.app.KKBaseFragment;
import cn.valleria.kkcore.view.KKListViewCell;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.blankj.utilcode.util.ConvertUtils;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalListDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class RecentBrowseFragment extends KKBaseFragment implements Toolbar.OnMenuItemClickListener {

    private SwipeMenuListView listView;
    private RefreshLayout refreshLayout;
    private RecentAdapter recentAdapter;
    private RecentRecordDao recentRecordDao;

    /**
     * Holds the records shown so far, in the same newest-first order as the query; positions in
     * the list view are positions in this list.
     */
    private List<RecentRecord> recentRecordList;

    public RecentBrowseFragment() {
        recentRecordList = new ArrayList<>(50);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.fragment_recent_browse, container, false);
        ButterKnife.bind(this, parentView);
        setupToolbar(parentView, R.id.toolbar);
        mToolbar.setTitle("最近浏览");
        mToolbar.inflateMenu(R.menu.menu_recent_browse);
        mToolbar.setOnMenuItemClickListener(this);

        refreshLayout = (RefreshLayout) parentView.findViewById(R.id.recent_list_refreshLayout);
        refreshLayout.setRefreshFooter(new ClassicsFooter(_mActivity));
        refreshLayout.setEnableAutoLoadmore(true);
        // Pull-down refresh is off, so only the load-more footer is used, and it may trigger even
        // when the loaded rows do not fill the screen.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                doLoadMore();
            }
        });

        listView = (SwipeMenuListView) parentView.findViewById(R.id.recent_item_list);
        View emptyView = parentView.findViewById(R.id.list_empty_textView);
        // When the adapter count is zero, the list view shows this empty text view instead.
        listView.setEmptyView(emptyView);
        recentAdapter = new RecentAdapter(_mActivity);
        listView.setAdapter(recentAdapter);
        listView.setDividerHeight(1);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RecentRecord record = recentRecordList.get(position);
                showPage(record);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int index, long id) {
                showActionMenusAtIndex(index);
                // Returning true consumes the long click, so the item click listener above does
                // not also open the page.
                return true;
            }
        });

        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(_mActivity.getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // set item width
                deleteItem.setWidth(ConvertUtils.dp2px(90));
                // set item title
                deleteItem.setTitle("删除");
                // set item title fontsize
                deleteItem.setTitleSize(18);
                // set item title font color
                deleteItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(deleteItem);

            }
        };
        // set creator
        listView.setMenuCreator(creator);
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    // The creator adds exactly one menu item, so index 0 is the delete button.
                    case 0:
                        doDeleteRecordAtIndex(position);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        MainApplication app = (MainApplication) _mActivity.getApplicationContext();
        recentRecordDao = app.getDaoSession().getRecentRecordDao();

        // Must come after refreshLayout, recentAdapter and recentRecordDao are assigned above,
        // because doLoadMore uses all three.
        doLoadMore();

        return attachToSwipeBack(parentView);
    }

    /**
     * Shows a two-item dialog titled with the record's title; item 0 opens the record, item 1
     * deletes it, and the dialog is dismissed either way.
     */
    private void showActionMenusAtIndex(int index) {
        final int idIndex = index;
        final RecentRecord record = recentRecordList.get(idIndex);
        String[] menus = new String[]{"查看", "删除"};
        final NormalListDialog dialog = new NormalListDialog(_mActivity, menus);
        dialog.title(record.getTitle())
                .titleBgColor(Color.parseColor("#409ED7"))
                .layoutAnimation(null)
                .show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    showPage(record);
                } else if (position == 1) {
                    doDeleteRecordAtIndex(idIndex);
                }
                dialog.dismiss();
            }
        });
    }

    private void confirmDeleteAtIndex(int index) {
        final int idIndex = index;
        final RecentRecord record = recentRecordList.get(index);
        String msg = String.format("%s\n是否删除该条浏览记录？", record.getTitle());

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(_mActivity);
        builder.setTitle("删除");
        builder.setMessage(msg);
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                doDeleteRecordAtIndex(idIndex);
            }
        });
        builder.show();
    }

    private void doDeleteRecordAtIndex(int index) {
        RecentRecord record = recentRecordList.get(index);
        // Deleting from both the table and the list keeps the next offset correct: with 45 stored
        // rows and 30 shown, deleting one leaves 44 rows and 29 shown, so offset 29 next returns
        // the 15 rows not yet displayed.
        recentRecordDao.delete(record);
        recentRecordList.remove(index);
        recentAdapter.notifyDataSetChanged();

        if (0 == recentRecordList.size()) {
            doLoadMore();   // 已显示的都删了：接着读库中余下的记录，没有了再关闭加载更多
        }
    }

    private void showPage(RecentRecord record) {
        // Only the couplet and toast page types open a page; any other value leaves fragment null
        // and nothing is started.
        long pageType = record.getPageType();
        SupportFragment fragment = null;
        Bundle args = new Bundle();
        if (RecordPageType.PAGE_TYPE_COUPLET == pageType) {
            SimpleCouplet couplet = new SimpleCouplet();
            // The page is built from a bare entity carrying only the stored key id, and the
            // disable-recent argument is set to true.
            couplet.setItemId(record.getTypeKeyId());
            args.putSerializable(CoupletWebFragment.ARGUMENT_SIMPLE_COUPLET, couplet);
            args.putBoolean(CoupletWebFragment.ARGUMENT_DISABLE_RECENT, true);
            fragment = CoupletWebFragment.newInstance(args);
        } else if (RecordPageType.PAGE_TYPE_TOAST == pageType) {
            SimpleToast toast = new SimpleToast();
            toast.setPoemId(record.getTypeKeyId());
            args.putSerializable(ToastWebFragment.ARGUMENT_SIMPLE_TOAST, toast);
            args.putBoolean(ToastWebFragment.ARGUMENT_DISABLE_RECENT, true);
            fragment = ToastWebFragment.newInstance(args);
        }
        if (null != fragment) {
            start(fragment);
        }
    }

    private void doLoadMore() {
        // Fetches the next page: rows ordered by CreateTime descending, at most 30, skipping as
        // many rows as are already in the list. For example, after 30 are shown the offset is 30,
        // so the call returns rows 31 to 60.
        List<RecentRecord> recordList = recentRecordDao
                .queryBuilder()
                .orderDesc(RecentRecordDao.Properties.CreateTime)
                .limit(30)
                .offset(recentRecordList.size())
                .list();
        // Ends the footer's loading state for this request before the result is applied.
        refreshLayout.finishLoadmore(1);
        // fewer than a full page means there is nothing more to load
        if (30 > recordList.size()) {
            // With 45 stored rows, the first call returns 30 and leaves the footer open; the
            // second returns 15, which is below 30, so the footer is marked as finished. An exact
            // multiple of 30 needs one more, empty, call before this triggers.
            refreshLayout.setLoadmoreFinished(true);
        }
        recentRecordList.addAll(recordList);
        recentAdapter.notifyDataSetChanged();

        // An empty list after loading means the table has no rows left, so load-more is switched
        // off entirely and the empty view shows.
        if (0 == recentRecordList.size()) {
            refreshLayout.setEnableLoadmore(false);
        }
    }

    /**
     * Handles the toolbar menu; only the clear-all item is consumed, and it returns true as soon
     * as the confirm dialog is shown, before the user answers.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        boolean handled = false;
        if (item.getItemId() == R.id.menu_action_clear_all) {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(_mActivity);
            builder.setTitle("浏览记录");
            builder.setMessage("是否清空全部最近浏览记录？");
            builder.setNegativeButton("取消", null);
            builder.setPositiveButton("清空", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Empties the table and the list together, so the offset returns to zero;
                    // load-more is disabled because nothing can remain to fetch.
                    recentRecordDao.deleteAll();
                    recentRecordList.clear();

                    recentAdapter.notifyDataSetChanged();
                    refreshLayout.setEnableLoadmore(false);
                }
            });
            builder.show();
            handled = true;
        }

        return handled;
    }

    /**
     * Reads straight from recentRecordList, so every change to that list must be followed by
     * notifyDataSetChanged, as the delete, load and clear paths do.
     */
    class RecentAdapter extends BaseAdapter {
        private LayoutInflater layoutInflater;

        RecentAdapter(Context context) {
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return recentRecordList.size();
        }

        @Override
        public Object getItem(int position) {
            return recentRecordList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the record's database id as the row id.
            return recentRecordList.get(position).getRecordId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a cell only when the list view offers no recycled row; recycled rows are
            // refilled below.
            if (null == convertView) {
                convertView = layoutInflater.inflate(R.layout.common_list_cell, null);
            }

            RecentRecord record = recentRecordList.get(position);
            KKListViewCell cell = (KKListViewCell) convertView.findViewById(R.id.common_list_cell_content);
            cell.getTextView().setText(record.getTitle());
            String iconName = "gmd_brush";
            // Toast records get the bar icon in blue; every other page type falls back to the
            // brush icon in dark yellow.
            if (RecordPageType.PAGE_TYPE_TOAST == record.getPageType()) {
                iconName = "gmd_local_bar";
            }
            int iconColor = ContextCompat.getColor(_mActivity, R.color.iconDarkYellow);
            if (RecordPageType.PAGE_TYPE_TOAST == record.getPageType()) {
                iconColor = ContextCompat.getColor(_mActivity, R.color.iconBlue);
            }
            cell.setImageViewByFontAwesomeIconName(iconName, iconColor);
            // A non-clickable cell lets the touch reach the list view, so its item click and
            // long-click listeners receive it.
            cell.setClickable(false);

            return convertView;
        }
    }
}
