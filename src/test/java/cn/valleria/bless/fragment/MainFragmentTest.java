/*
 * Checks how MainFragment keeps its ViewPager, bottom tabs, toolbar title and toolbar menu in
 * step. It also checks that the menu items open fragments on top, which back then removes. Every
 * test acts through the AppTestCase helpers, which idle the main looper after each step.
 */
package cn.valleria.bless.fragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;

import cn.valleria.bless.AppTestCase;
import cn.valleria.bless.R;
import cn.valleria.bless.fragment.bless.BlessFavoriteFragment;
import cn.valleria.bless.fragment.bless.BlessSearchFragment;
import cn.valleria.bless.fragment.couplet.CoupletSearchFragment;
import cn.valleria.bless.fragment.toast.ToastSearchFragment;

import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class MainFragmentTest extends AppTestCase {

    private Toolbar toolbar() {
        return find(mainFragment(), R.id.toolbar);
    }

    @Test
    public void pageSelectsTabTitleAndMenu() {
        Menu menu = toolbar().getMenu();
        CommonTabLayout tabs = find(mainFragment(), R.id.bottom_tab_layout);

        // Page 3 hides both search and more, page 1 shows search only, and page 0 brings more
        // back, so the menu changes with each page.
        selectPage(3);
        assertEquals(3, tabs.getCurrentTab());
        assertEquals("更多", toolbar().getTitle().toString());
        assertFalse(menu.findItem(R.id.main_menu_action_search).isVisible());
        assertFalse(menu.findItem(R.id.main_menu_action_more).isVisible());

        selectPage(1);
        assertEquals("精选对联", toolbar().getTitle().toString());
        assertTrue(menu.findItem(R.id.main_menu_action_search).isVisible());
        assertFalse(menu.findItem(R.id.main_menu_action_more).isVisible());

        selectPage(0);
        assertTrue(menu.findItem(R.id.main_menu_action_more).isVisible());
    }

    @Test
    public void tappingATabShowsItsPage() {
        CommonTabLayout tabs = find(mainFragment(), R.id.bottom_tab_layout);
        ViewPager pager = find(mainFragment(), R.id.pager);
        // A click on the tab layout's child at index 2 must move the pager to page 2 and set that
        // page's title.
        tabs.getChildAt(2).performClick();
        idle();
        assertEquals(2, pager.getCurrentItem());
        assertEquals("祝酒词", toolbar().getTitle().toString());
    }

    @Test
    public void searchOpensByTabAndBackReturns() {
        // The array index is the page number: pages 0, 1 and 2 each open their own search
        // fragment.
        Class[] expected = {BlessSearchFragment.class, CoupletSearchFragment.class, ToastSearchFragment.class};
        for (int page = 0; page < expected.length; page++) {
            selectPage(page);
            // performIdentifierAction returns true only when the item was handled.
            assertTrue(toolbar().getMenu().performIdentifierAction(R.id.main_menu_action_search, 0));
            idle();
            assertSame(expected[page], top().getClass());
            back();
            assertSame(mainFragment(), top());
        }
    }

    @Test
    public void favoriteOpensFavorites() {
        toolbar().getMenu().performIdentifierAction(R.id.main_menu_action_favorite, 0);
        idle();
        assertSame(BlessFavoriteFragment.class, top().getClass());
        back();
        assertSame(mainFragment(), top());
        // With MainFragment alone on the stack, back finishes the activity.
        back();
        assertTrue(activity.isFinishing());
    }
}
