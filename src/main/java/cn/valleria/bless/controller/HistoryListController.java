/*
 * Shows the visit history and lets a long press delete one entry after confirmation. The cache
 * must be given through setHistoryCache before the view is created, since onCreateView reads it.
 * The controller registers itself as the cache's listener and rebuilds the list whenever an item
 * is added or all items are removed.
 */
package cn.valleria.bless.controller;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.valleria.bless.model.entity.Poem;
import cn.valleria.bless.model.history.IdiomHistoryCache;

import java.util.HashMap;
import java.util.List;

public class HistoryListController extends IdiomListController implements IdiomHistoryCache.OnItemChangedListener {

    private IdiomHistoryCache historyCache;

    public void setHistoryCache(IdiomHistoryCache idiomHistoryCache) {
        historyCache = idiomHistoryCache;
        // Registering here is what makes onNewItemAdded and onAllItemsRemoved fire for this
        // controller.
        historyCache.setOnItemChangedListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = super.onCreateView(inflater, container, savedInstanceState);

        getListView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int index, long id) {
                AlertDialog.Builder adb = new AlertDialog.Builder(getActivity());
                adb.setTitle("删除");
                adb.setMessage("是否删除该条历史记录？");
                adb.setNegativeButton("取消", null);
                adb.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Removes the same index from the cache and from the displayed rows,
                        // keeping the two in the same order; for example, deleting row 2 drops the
                        // third entry from each.
                        historyCache.removeHistoryItemAtIndex(index);
                        List<HashMap<String,String>> dataList = getDataList();
                        dataList.remove(index);
                        getSimpleAdapter().notifyDataSetChanged();
                        // The top info text shows once the last row is deleted.
                        getTopInfoTextView().setVisibility(dataList.size() == 0 ? View.VISIBLE : View.GONE);
                    }
                });
                adb.show();
                // Returning true consumes the long press, so no normal click follows it.
                return true;
            }
        });

        updateListView();

        return rootView;
    }

    private void updateListView() {
        List<Poem> poemItems= historyCache.getHistoryItems();
        updateListViewWithIdiom(poemItems);
    }

    @Override
    public void onNewItemAdded(Poem poemItem) {
        updateListView();
    }

    @Override
    public void onAllItemsRemoved() {
        updateListView();
    }
}
