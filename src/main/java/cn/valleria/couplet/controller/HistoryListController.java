/*
 * Lists recent visit history from an IdiomHistoryCache and refreshes whenever the cache reports an
 * addition or a full clear. setHistoryCache must run before onCreateView, because building the
 * view reads the cache's items. A long press offers to delete one entry, removing it from the
 * cache, which persists the change, and from the displayed rows.
 */
package cn.valleria.couplet.controller;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.valleria.couplet.model.entity.Couplet;
import cn.valleria.couplet.model.history.IdiomHistoryCache;

import java.util.List;

public class HistoryListController extends IdiomListController implements IdiomHistoryCache.OnItemChangedListener
{
	private IdiomHistoryCache historyCache;
	public void setHistoryCache(IdiomHistoryCache historyCache)
	{
		this.historyCache = historyCache;
		// Registers this controller as the cache's only listener, replacing any earlier one.
		this.historyCache.setOnItemChangedListener(this);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
        View view = super.onCreateView(inflater, container, savedInstanceState);
		
		getListView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int index, long id) {

                AlertDialog.Builder adb = new AlertDialog.Builder(getActivity());
                adb.setTitle("删除");
                adb.setMessage("是否删除该条历史记录？");
                adb.setNegativeButton("取消", null);
                adb.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Only the cache list and dataList are trimmed. The list passed to
                        // updateListViewWithIdiom is the cache's own historyItems object, so it is
                        // already shortened, and removing from getCoupletItems as well would drop
                        // a second entry.
                        historyCache.removeHistoryItemAtIndex(index);
                        getDataList().remove(index);
                        getSimpleAdapter().notifyDataSetChanged();
                        getTopInfoTextView().setVisibility(getDataList().size() == 0 ? View.VISIBLE : View.GONE);
                    }
                });
                adb.show();

                return true;
            }
        });
		
		updateListView();
		
		return view;
	}
	
	private void updateListView()
	{
		// Passes the cache's live list, not a copy, so the displayed Couplets follow later
		// in-place changes made by the cache.
		List<Couplet> coupletItems = historyCache.getHistoryItems();
		updateListViewWithIdiom(coupletItems);
	}

	@Override
	public void onNewItemAdded(Couplet coupletItem)
	{
		updateListView();
	}

	@Override
	public void onAllItemsRemoved()
	{
		updateListView();
	}
	
}
