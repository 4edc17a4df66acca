/*
 * Keeps a most-recent-first list of viewed blessings, at most 80 long, in memory and mirrors it to
 * one DiskLruCache entry in the app cache directory as a single serialized list. Visits arrive as
 * local broadcasts sent by recordVisitHistory. The receiver registered in the constructor hands
 * each one to addHistoryItem, which reorders, trims, saves and notifies the optional listener. The
 * constructor loads any saved list before returning, and release unregisters the receiver. If the
 * disk cache cannot be opened, history is kept in memory only.
 */
package cn.valleria.bless.model.history;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.support.v4.content.LocalBroadcastManager;

import cn.valleria.bless.R;
import cn.valleria.bless.model.entity.Blessing;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.LinkedList;
import java.util.List;

public class IdiomHistoryCache {
    /**
     * The whole list is stored under this one key as value index 0.
     */
    public static final String CACHE_KEY_HISTORY_ITEMS = "history-items";
    /**
     * Cap enforced after each add; the oldest entries fall off the tail.
     */
    public static final int MAX_HISTORY_ITEM_COUNT = 80;

    /**
     * Starts empty and is replaced outright by load when a saved list exists.
     */
    private List<Blessing> historyItems;
    private Context context;
    private DiskLruCache diskLruCache;
    private ViewIdiomDetailReceiver detailReceiver;
    private OnItemChangedListener onItemChangedListener;

    public interface OnItemChangedListener {
        void onNewItemAdded(Blessing blessingItem);

        void onAllItemsRemoved();
    }

    public IdiomHistoryCache(Context context) {
        this.historyItems = new LinkedList<>();
        this.context = context;

        File cacheDir = context.getCacheDir();
        try {
            // Opens with app version 0, one value per entry and a 2 MiB (2 × 1024 × 1024 = 2097152
            // bytes) size limit; on failure the field stays null, and load and save then return at
            // once.
            this.diskLruCache = DiskLruCache.open(cacheDir, 0, 1, 1024 * 1024 * 2);
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.detailReceiver = new ViewIdiomDetailReceiver();
        IntentFilter filter = new IntentFilter();
        String action = context.getResources().getString(R.string.intent_action_view_idiom_detail);
        filter.addAction(action);
        // From here until release, this instance receives every visit broadcast sent through
        // recordVisitHistory in this process.
        LocalBroadcastManager.getInstance(context).registerReceiver(detailReceiver, filter);

        // 加载数据
        load();
    }

    /**
     * While registered, the LocalBroadcastManager holds this receiver and, through it, this cache,
     * which keeps adding visited items.
     */
    public void release() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(detailReceiver);
    }

    public void setOnItemChangedListener(OnItemChangedListener onItemChangedListener) {
        this.onItemChangedListener = onItemChangedListener;
    }

    /**
     * 返回历史记录
     */
    public List<Blessing> getHistoryItems() {
        // Returns the live list, not a copy, so callers see later adds, removals and clears.
        return historyItems;
    }

    /**
     * 添加历史记录
     */
    public void addHistoryItem(Blessing blessingItem) {
        // 当前内存中存在最新的数据
        if (historyItems.size() > 0) {
            Blessing lastItem = historyItems.get(0);
            // A repeat of the newest item, compared by poem id, is dropped without saving or
            // notifying.
            if (lastItem.getPoemId() == blessingItem.getPoemId())
                return;
        }

        // Older duplicates are found with equals rather than poem id. Example: with [A, B, C],
        // adding B gives [B, A, C]; adding a new D to a full list of 80 makes 81 entries, then the
        // last one is removed.
        int i = historyItems.indexOf(blessingItem);
        // 当前内存中已存在该数据则移除
        if (i != -1)
            historyItems.remove(i);

        // 在表头添加最新数据
        historyItems.add(0, blessingItem);
        // 删除表尾过期数据
        while (historyItems.size() > MAX_HISTORY_ITEM_COUNT)
            historyItems.remove(historyItems.size() - 1);

        // 保存数据
        save();
        // Notified after the save attempt, whether or not it reached disk.
        if (onItemChangedListener != null)
            onItemChangedListener.onNewItemAdded(blessingItem);
    }

    /**
     * 加载缓存数据
     */
    private void load() {
        if (diskLruCache == null)   // 缓存未能打开
            return;
        DiskLruCache.Snapshot snapshot = null;
        try {
            snapshot = diskLruCache.get(CACHE_KEY_HISTORY_ITEMS);
            if (snapshot != null) {
                // An unreadable or incompatible entry only prints the error and leaves the empty
                // list in place.
                ObjectInputStream ois = new ObjectInputStream(new BufferedInputStream(snapshot.getInputStream(0)));
                historyItems = (List<Blessing>)ois.readObject();
                ois.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            // Closing the snapshot releases the entry's input streams even when reading failed.
            if (snapshot != null)
                snapshot.close();
        }
    }

    private void save() {
        if (diskLruCache == null)
            return;
        DiskLruCache.Editor editor = null;
        try {
            editor = diskLruCache.edit(CACHE_KEY_HISTORY_ITEMS);
            // Every save rewrites the full list into the single entry rather than appending.
            ObjectOutputStream oos = new ObjectOutputStream(new BufferedOutputStream(editor.newOutputStream(0)));
            oos.writeObject(historyItems);
            oos.close();
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (editor != null)
                editor.abortUnlessCommitted();   // 写入失败时放开该键
        }
    }

    /**
     * 清空数据
     */
    public void clearAll() {
        // Clears in place, so lists already returned by getHistoryItems become empty too; an empty
        // list is saved rather than the key being removed.
        historyItems.clear();
        save();
        if (onItemChangedListener != null)
            onItemChangedListener.onAllItemsRemoved();
    }

    /**
     * 移除某项历史记录
     */
    public void removeHistoryItemAtIndex(int position) {
        // An out-of-range position throws IndexOutOfBoundsException; unlike adding and clearing,
        // no listener is called.
        historyItems.remove(position);
        save();
    }

    /**
     * Static, so any screen can log a visit without holding a cache instance; only receivers
     * registered with this process's LocalBroadcastManager get it.
     */
    public static void recordVisitHistory(Context context, Blessing visitedIdiom) {
        Intent viewIntent = new Intent();
        Resources resources = context.getResources();
        viewIntent.setAction(resources.getString(R.string.intent_action_view_idiom_detail));
        String idiomExtra = resources.getString(R.string.intent_extra_idiom);
        viewIntent.putExtra(idiomExtra, visitedIdiom);
        LocalBroadcastManager.getInstance(context).sendBroadcast(viewIntent);
    }

    private class ViewIdiomDetailReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String idiomExtra = context.getResources().getString(R.string.intent_extra_idiom);
            // Uses the same extra key that recordVisitHistory writes, so the cast recovers the
            // Blessing that was sent.
            Blessing blessingItem = (Blessing)intent.getSerializableExtra(idiomExtra);
            addHistoryItem(blessingItem);
        }
    }
}
