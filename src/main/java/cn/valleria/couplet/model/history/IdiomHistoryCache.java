/*
 * Keeps an in-memory, most-recent-first list of visited Couplets, capped at 80, and mirrors it
 * into one DiskLruCache entry as a single serialized object. Visits arrive through a local
 * broadcast: recordVisitHistory sends the intent, and the receiver registered in the constructor
 * passes its Couplet to addHistoryItem. addHistoryItem reorders, trims, saves and notifies the
 * single listener. The constructor loads the saved list, and release must be called to unregister
 * the receiver.
 */
package cn.valleria.couplet.model.history;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.support.v4.content.LocalBroadcastManager;

import cn.valleria.couplet.R;
import cn.valleria.couplet.model.entity.Couplet;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.LinkedList;
import java.util.List;

public class IdiomHistoryCache
{
	public static final int MAX_HISTORY_ITEM_COUNT = 80;
	public static final String CACHE_KEY_HISTORY_ITEMS = "history-items";
	private List<Couplet> historyItems = new LinkedList<Couplet>();
	
	private Context context;
	private DiskLruCache diskLruCache;
	private ViewIdiomDetailReceiver detailReceiver;

	private OnItemChangedListener onItemChangedListener;
	public interface OnItemChangedListener
	{
		public void onNewItemAdded(Couplet coupletItem);
		public void onAllItemsRemoved();
	}
	
	public IdiomHistoryCache(Context context)
	{
		this.context = context;
		File cacheDir = context.getCacheDir();
		
		try
		{
			// Uses app version 0, one value per entry and a 2 MiB limit. If opening fails,
			// diskLruCache stays null and load and save do nothing, so history lives only in
			// memory.
			diskLruCache = DiskLruCache.open(cacheDir, 0, 1, 2 * 1024 * 1024);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		
		detailReceiver = new ViewIdiomDetailReceiver();
		IntentFilter filter = new IntentFilter();
		String action = context.getResources().getString(R.string.intent_action_view_idiom_detail);
		filter.addAction(action);
		LocalBroadcastManager.getInstance(context).registerReceiver(detailReceiver, filter);
		
		load();
	}
	
	public void release()
	{
		LocalBroadcastManager.getInstance(context).unregisterReceiver(detailReceiver);
	}
	
	public void setOnItemChangedListener(OnItemChangedListener listener)
	{
		onItemChangedListener = listener;
	}
	
	/**
	 * Returns the live list, not a copy; callers that keep it see every later change made here.
	 */
	public List<Couplet> getHistoryItems()
	{
		return historyItems;
	}

    public static void recordVisitHistory(Context context, Couplet visitedCoupletItem)
    {
        Intent viewIntent = new Intent();
        Resources resources = context.getResources();
        viewIntent.setAction(resources.getString(R.string.intent_action_view_idiom_detail));

        String idiomKey = resources.getString(R.string.intent_extra_idiom);
        viewIntent.putExtra(idiomKey, visitedCoupletItem);
        LocalBroadcastManager.getInstance(context).sendBroadcast(viewIntent);
    }

	private class ViewIdiomDetailReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			Resources resources = context.getResources();
			String idiomKey = resources.getString(R.string.intent_extra_idiom);
			Couplet coupletItem = (Couplet) intent.getSerializableExtra(idiomKey);
			
			addHistoryItem(coupletItem);
		}
	}
	
	public void addHistoryItem(Couplet coupletItem)
	{
        // A repeat visit to the current newest item, compared by itemId, returns early without
        // saving or notifying.
        if (historyItems.size() > 0)
        {
            Couplet first = historyItems.get(0);
            if (first.getItemId() == coupletItem.getItemId())
                return;
        }

        // indexOf relies on Couplet's equals, so a matching earlier entry is moved to the front
        // instead of duplicated.
        int existIndex = historyItems.indexOf(coupletItem);
        if (existIndex != -1)
        {
            historyItems.remove(existIndex);
        }

        historyItems.add(0, coupletItem);
		
		// Example: with 80 items and a new Couplet, the list grows to 81 and the oldest entry is
		// dropped. A Couplet moved from further back leaves the count unchanged.
		while (historyItems.size() > MAX_HISTORY_ITEM_COUNT)
		{
			historyItems.remove(historyItems.size() - 1);
		}
		
		save();
		
		if (onItemChangedListener != null)
			onItemChangedListener.onNewItemAdded(coupletItem);
	}
	
	private void load()
	{
		if (diskLruCache == null)
			return;
		DiskLruCache.Snapshot snapshot = null;
		try
		{
			// A null snapshot means nothing has been saved yet, and the list stays empty. The
			// snapshot is closed in finally on every path.
			snapshot = diskLruCache.get(CACHE_KEY_HISTORY_ITEMS);
			
			if (snapshot != null)
			{
				ObjectInputStream ois = new ObjectInputStream(new BufferedInputStream(snapshot.getInputStream(0)));
				
				// Warning: ObjectInputStream.readObject can only read a serialized object, 
				// which includes the declaring class name and field names. Obfuscating your classes 
				// will change these names, resulting in serialized objects incompatible with Android's serialization.
				historyItems = (List<Couplet>)ois.readObject();
				ois.close();
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		catch (ClassNotFoundException e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (snapshot != null)
				snapshot.close();
		}
		
	}
	
	private void save()
	{

		if (diskLruCache == null)
			return;
		DiskLruCache.Editor editor = null;
		try
		{
			// Value index 0 is the only value, matching the valueCount of 1 given to open.
			editor = diskLruCache.edit(CACHE_KEY_HISTORY_ITEMS);
			ObjectOutputStream oos = new ObjectOutputStream(new BufferedOutputStream(editor.newOutputStream(0)));
			oos.writeObject(historyItems);
			oos.close();
            
			editor.commit();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			// If writing throws before commit, the edit is aborted, so the entry is released and
			// keeps its previous value.
			if (editor != null)
				editor.abortUnlessCommitted();
		}
	}
	
	public void clearAll()
	{
		historyItems.clear();
		// Persists the empty list, then tells the listener so its view can reload.
		save();

		if (onItemChangedListener != null)
			onItemChangedListener.onAllItemsRemoved();
	}
	
	public void removeHistoryItemAtIndex(int index)
	{
		// No listener call here; the caller updates its own rows, as the history screen does.
		historyItems.remove(index);
		save();
	}
}
