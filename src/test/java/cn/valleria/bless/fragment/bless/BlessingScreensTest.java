/*
 * Exercises the blessing screens end to end against the bundled database. It covers the group list
 * opening a paged item list, each row's copy, share, favourite and content actions, the search
 * screen and the favourites list. Expected values are read from the same DAOs the app uses.
 * Favourites are planted as FavoriteRecord rows with chosen times before a screen opens, so each
 * row's favourite state and the list order are known in advance.
 */
package cn.valleria.bless.fragment.bless;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import cn.valleria.bless.AppTestCase;
import cn.valleria.bless.R;
import cn.valleria.bless.model.entity.Blessing;
import cn.valleria.bless.model.entity.FavoriteRecord;
import cn.valleria.greendao.gen.BlessingDao;
import cn.valleria.greendao.gen.FavoriteRecordDao;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BlessingScreensTest extends AppTestCase {

    /** The first group (春节祝福) holds 37 blessings in the bundled data. */
    private ListView openFirstGroup() {
        // Row 0 of the group list on the first pager page opens that group's item list on top.
        ListView groups = find(page(BlessGroupListFragment.class), R.id.bless_group_list);
        clickRow(groups, 0);
        assertSame(BlessItemListFragment.class, top().getClass());
        return find(top(), R.id.group_item_list);
    }

    private List<Blessing> firstGroupBlessings() {
        // Group id 1 is the first group; the tests compare its rows, in this query's order, with
        // the order on screen.
        return daoSession().getBlessingDao().queryBuilder().where(BlessingDao.Properties.GroupId.eq(1)).list();
    }

    private View row(ListView list, int position) {
        // Builds a fresh row from the adapter with no view to reuse, so clicks on it reach the
        // listeners the adapter bound even though the row is not on screen.
        return list.getAdapter().getView(position, null, list);
    }

    private void favorite(long poemId, long time) {
        // A null id lets the DAO assign one; page type 1 is what the favourite button itself
        // writes, and time sets the order in the favourites list.
        daoSession().getFavoriteRecordDao().insert(new FavoriteRecord(null, 1L, poemId, "祝福语", new Date(time)));
    }

    @Test
    public void groupOpensItsBlessingsThirtyAPageWithFavoritesMarked() {
        List<Blessing> all = firstGroupBlessings();
        // Row 1 is favourited before the list opens, so its button must already read as favourited
        // and be disabled.
        favorite(all.get(1).getPoemId(), 1000);

        ListView list = openFirstGroup();
        assertEquals("春节祝福", ((Toolbar) find(top(), R.id.toolbar)).getTitle().toString());
        // The first page holds 30 rows; with 37 in the group, the scroll below loads the other 7,
        // for 37 in all.
        assertEquals(30, list.getAdapter().getCount());
        assertEquals(all.get(0).getContent(), ((Blessing) list.getAdapter().getItem(0)).getContent());
        Button favorite = row(list, 1).findViewById(R.id.bless_list_item_favorite_button);
        assertEquals("已收藏", favorite.getText().toString());
        assertFalse(favorite.isEnabled());

        scrollToEnd(list);
        assertEquals(all.size(), list.getAdapter().getCount());
        // the last page was short: no more loading at the end
        scrollToEnd(list);
        assertEquals(all.size(), list.getAdapter().getCount());
    }

    @Test
    public void rowCopiesSharesFavoritesAndOpensContent() {
        ListView list = openFirstGroup();
        Blessing blessing = (Blessing) list.getAdapter().getItem(0);
        View row = row(list, 0);

        row.findViewById(R.id.bless_list_item_copy_button).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the content on the clipboard as the first item of the primary clip and shows a
        // toast.
        assertEquals(blessing.getContent(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());

        row.findViewById(R.id.bless_list_item_share_button).performClick();
        // Share starts a chooser that wraps a send intent carrying the content as text.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(blessing.getContent(), send.getStringExtra(Intent.EXTRA_TEXT));

        Button favorite = row.findViewById(R.id.bless_list_item_favorite_button);
        favorite.performClick();
        assertEquals("已收藏", favorite.getText().toString());
        // unique() fails if more than one record exists, so this also shows that a single tap
        // wrote a single record.
        FavoriteRecord record = daoSession().getFavoriteRecordDao().queryBuilder().unique();
        assertEquals(blessing.getPoemId(), (long) record.getTypeKeyId());
        assertEquals(1L, (long) record.getPageType());
        String action = activity.getString(R.string.intent_action_idiom_favorite_changed);
        // The change is announced by a broadcast whose action comes from a string resource; it is
        // the first broadcast of the test.
        assertEquals(action, shadowOf(activity.getApplication()).getBroadcastIntents().get(0).getAction());

        row.findViewById(R.id.bless_list_item_content_textView).performClick();
        idle();
        assertSame(BlessContentFragment.class, top().getClass());
        assertEquals(blessing.getContent(), ((TextView) find(top(), R.id.bless_content_textView)).getText().toString());
    }

    private SearchView openSearch() {
        // Page 0 is selected at start, so the search item opens the blessing search.
        mainFragmentToolbar().getMenu().performIdentifierAction(R.id.main_menu_action_search, 0);
        idle();
        assertSame(BlessSearchFragment.class, top().getClass());
        return find(top(), R.id.idiom_search_searchView);
    }

    private Toolbar mainFragmentToolbar() {
        return find(mainFragment(), R.id.toolbar);
    }

    private long countContaining(String text) {
        // Counts with the same substring LIKE that the search is expected to match, giving the row
        // total the screen should show.
        return daoSession().getBlessingDao().queryBuilder()
                .where(BlessingDao.Properties.Content.like("%" + text + "%")).count();
    }

    @Test
    public void searchFindsBlessingsContainingTheText() {
        Blessing match = daoSession().getBlessingDao().queryBuilder()
                .where(BlessingDao.Properties.Content.like("%中秋%")).limit(1).unique();
        // a favourite left by an earlier run of the app
        favorite(match.getPoemId(), 1000);
        SearchView searchView = openSearch();
        Fragment search = top();
        ListView list = find(search, R.id.idiom_search_listView);
        View empty = find(search, R.id.list_empty_textView);

        searchView.setQuery("中秋", false);
        idle();
        assertEquals(countContaining("中秋"), list.getAdapter().getCount());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            assertTrue(((Blessing) list.getAdapter().getItem(i)).getContent().contains("中秋"));
        }
        // Row 0 is expected to be the planted favourite, because the search lists matches in the
        // same order as the limit(1) query above.
        Button favorite = row(list, 0).findViewById(R.id.bless_list_item_favorite_button);
        assertEquals("已收藏", favorite.getText().toString());
        assertFalse(favorite.isEnabled());

        searchView.setQuery("没有这句话", false);
        idle();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, empty.getVisibility());

        // An empty query empties the list and hides the empty view, unlike a query with no match,
        // which shows it.
        searchView.setQuery("", false);
        idle();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void searchPagesAndANewQueryStartsFromTheFirstRow() {
        long total = countContaining("，");
        // Needs more than one page of 30 matches for the paging check to mean anything.
        assertTrue(total > 30);
        SearchView searchView = openSearch();
        ListView list = find(top(), R.id.idiom_search_listView);

        searchView.setQuery("，", false);
        idle();
        scrollToEnd(list);
        // One scroll adds one page: with 45 matches the list holds 45, and with 100 it stops at
        // 60.
        assertEquals(Math.min(total, 60), list.getAdapter().getCount());

        searchView.setQuery("快乐", false);
        idle();
        Blessing first = daoSession().getBlessingDao().queryBuilder()
                .where(BlessingDao.Properties.Content.like("%快乐%")).limit(1).unique();
        assertEquals(first.getContent(), ((Blessing) list.getAdapter().getItem(0)).getContent());
        // A new query restarts from its own first match, with a first page of at most 30 rows,
        // instead of adding to the earlier rows.
        assertEquals(Math.min(countContaining("快乐"), 30), list.getAdapter().getCount());
    }

    @Test
    public void favoritesListNewestFirstAndUnfavoriteRemoves() {
        List<Blessing> all = firstGroupBlessings();
        favorite(all.get(0).getPoemId(), 1000);
        favorite(all.get(5).getPoemId(), 2000);

        mainFragmentToolbar().getMenu().performIdentifierAction(R.id.main_menu_action_favorite, 0);
        idle();
        assertEquals("我的收藏", ((Toolbar) find(top(), R.id.toolbar)).getTitle().toString());
        ListView list = find(top(), R.id.group_item_list);
        assertEquals(2, list.getAdapter().getCount());
        // Item 5 was favourited later (time 2000 against 1000), so it is listed first.
        assertEquals(all.get(5).getContent(), ((Blessing) list.getAdapter().getItem(0)).getContent());

        Button unfavorite = row(list, 0).findViewById(R.id.bless_list_item_favorite_button);
        assertEquals("取消收藏", unfavorite.getText().toString());
        unfavorite.performClick();
        // Unfavouriting drops the row at once and deletes its record, leaving only item 0's
        // record.
        assertEquals(1, list.getAdapter().getCount());
        FavoriteRecordDao dao = daoSession().getFavoriteRecordDao();
        assertEquals(all.get(0).getPoemId(), (long) dao.queryBuilder().unique().getTypeKeyId());
    }
}
