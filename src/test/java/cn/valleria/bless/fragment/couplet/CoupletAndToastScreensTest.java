/*
 * Covers the couplet and toast screens. It tests their lists, the web pages that fill an HTML
 * template from the database, and the recent-visit record each page writes. It also tests the flag
 * that turns that record off and the two searches. Pages are checked through the HTML last given
 * to the WebView, as Robolectric's WebView shadow records it, and visits through the RecentRecord
 * DAO.
 */
package cn.valleria.bless.fragment.couplet;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.SearchView;

import cn.valleria.bless.AppTestCase;
import cn.valleria.bless.R;
import cn.valleria.bless.fragment.toast.ToastListFragment;
import cn.valleria.bless.fragment.toast.ToastSearchFragment;
import cn.valleria.bless.fragment.toast.ToastWebFragment;
import cn.valleria.bless.model.entity.Couplet;
import cn.valleria.bless.model.entity.RecentRecord;
import cn.valleria.bless.model.entity.SimpleCouplet;
import cn.valleria.bless.model.entity.SimpleToast;
import cn.valleria.bless.model.entity.Toast;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CoupletAndToastScreensTest extends AppTestCase {

    private String title() {
        return ((Toolbar) find(top(), R.id.toolbar)).getTitle().toString();
    }

    private ShadowWebView.LoadDataWithBaseURL loadedPage() {
        WebView webView = find(top(), R.id.template_web_webView);
        // Null when loadDataWithBaseURL has never been called on the top fragment's WebView.
        return shadowOf(webView).getLastLoadDataWithBaseURL();
    }

    private List<RecentRecord> recentRecords() {
        return daoSession().getRecentRecordDao().loadAll();
    }

    /**
     * Opens the search for the current pager page and types the query without submitting it.
     */
    private ListView search(String query) {
        ((Toolbar) find(mainFragment(), R.id.toolbar)).getMenu().performIdentifierAction(R.id.main_menu_action_search, 0);
        idle();
        ((SearchView) find(top(), R.id.idiom_search_searchView)).setQuery(query, false);
        idle();
        return find(top(), R.id.idiom_search_listView);
    }

    @Test
    public void coupletGroupListsNumberedCoupletsAndThePageRecordsAVisit() {
        clickRow((ListView) find(page(CoupletGroupListFragment.class), R.id.bless_group_list), 0);
        assertSame(CoupletItemListFragment.class, top().getClass());
        assertEquals("春联", title());
        ListView list = find(top(), R.id.bless_group_list);
        // List rows are plain strings, numbered from 1 ahead of the name.
        assertEquals("1. 春风入户千家暖", list.getAdapter().getItem(0));

        clickRow(list, 0);
        assertSame(CoupletWebFragment.class, top().getClass());
        // The couplet page is titled with the section name, not the group's name.
        assertEquals("精选对联", title());
        Couplet couplet = daoSession().getCoupletDao().load(1L);
        String html = loadedPage().data;
        assertTrue(html.contains("<h2>" + couplet.getItemName() + "</h2>"));
        assertTrue(html.contains(couplet.getContent()));
        // The template's CONTENT_TEXT placeholder must be fully replaced, and the base URL is the
        // template's own asset file.
        assertFalse(html.contains("CONTENT_TEXT"));
        assertEquals("file:///android_asset/html/couplet_detail.htm", loadedPage().baseUrl);

        RecentRecord record = recentRecords().get(0);
        // Page type 2 marks a couplet visit, and the key is couplet id 1, the same couplet loaded
        // above.
        assertEquals(2L, (long) record.getPageType());
        assertEquals(1L, (long) record.getTypeKeyId());
        assertEquals(couplet.getItemName(), record.getTitle());
    }

    @Test
    public void toastListOpensTheFilledTemplateAndRecordsAVisit() {
        ListView list = find(page(ToastListFragment.class), R.id.bless_group_list);
        assertEquals("1. 春节家宴祝酒词", list.getAdapter().getItem(0));
        clickRow(list, 0);
        assertSame(ToastWebFragment.class, top().getClass());
        assertEquals("祝酒词", title());
        Toast toast = daoSession().getToastDao().load(1L);
        String html = loadedPage().data;
        assertTrue(html.contains(toast.getTitle()));
        assertTrue(html.contains(toast.getContent()));
        // Both the __TITLE__ and __POEM__ placeholders must be gone from the filled template.
        assertFalse(html.contains("__TITLE__") || html.contains("__POEM__"));

        RecentRecord record = recentRecords().get(0);
        // Toast visits are recorded with page type 3.
        assertEquals(3L, (long) record.getPageType());
        assertEquals(toast.getTitle(), record.getTitle());
    }

    @Test
    public void pagesOpenedWithDisableRecentRecordNothing() {
        Bundle coupletArgs = new Bundle();
        // The page is given couplet 2 and loads its content from the database; the other arguments
        // are left empty.
        coupletArgs.putSerializable(CoupletWebFragment.ARGUMENT_SIMPLE_COUPLET, new SimpleCouplet(2, null, null, 0));
        coupletArgs.putBoolean(CoupletWebFragment.ARGUMENT_DISABLE_RECENT, true);
        mainFragment().start(CoupletWebFragment.newInstance(coupletArgs));
        idle();
        assertTrue(loadedPage().data.contains(daoSession().getCoupletDao().load(2L).getContent()));

        SimpleToast simpleToast = new SimpleToast();
        // The toast page likewise needs only the poem id.
        simpleToast.setPoemId(2L);
        Bundle toastArgs = new Bundle();
        toastArgs.putSerializable(ToastWebFragment.ARGUMENT_SIMPLE_TOAST, simpleToast);
        toastArgs.putBoolean(ToastWebFragment.ARGUMENT_DISABLE_RECENT, true);
        mainFragment().start(ToastWebFragment.newInstance(toastArgs));
        idle();
        assertTrue(loadedPage().data.contains(daoSession().getToastDao().load(2L).getContent()));

        // Neither page wrote a recent record while its disable flag was set.
        assertEquals(0, recentRecords().size());
    }

    @Test
    public void templateIsNotFilledOnceTheActivityIsFinishing() {
        // With the activity already finishing, the page opened by the click never hands a template
        // to its WebView.
        activity.finish();
        clickRow((ListView) find(page(ToastListFragment.class), R.id.bless_group_list), 0);
        assertNull(loadedPage());
    }

    @Test
    public void coupletSearchMatchesNameOrPinyin() {
        selectPage(1);
        // Spaced pinyin syllables match a couplet name; search rows show the bare name with no
        // number.
        ListView list = search("chun feng");
        assertSame(CoupletSearchFragment.class, top().getClass());
        assertEquals("春风入户千家暖", list.getAdapter().getItem(0));

        ((SearchView) find(top(), R.id.idiom_search_searchView)).setQuery("爆竹", false);
        idle();
        // "爆竹" matches exactly one couplet, and tapping that row opens the couplet's page.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("爆竹声声辞旧岁", list.getAdapter().getItem(0));
        clickRow(list, 0);
        assertSame(CoupletWebFragment.class, top().getClass());
        assertTrue(loadedPage().data.contains("爆竹声声辞旧岁"));
    }

    @Test
    public void toastSearchMatchesTitleOrPinyinAndShowsEmptyView() {
        selectPage(2);
        // Toast titles are matched by spaced pinyin too, and the empty view is shown when nothing
        // matches.
        ListView list = search("hun yan");
        assertSame(ToastSearchFragment.class, top().getClass());
        assertEquals("婚宴祝酒词", list.getAdapter().getItem(0));

        ((SearchView) find(top(), R.id.idiom_search_searchView)).setQuery("没有这个", false);
        idle();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, ((View) find(top(), R.id.list_empty_textView)).getVisibility());
    }
}
