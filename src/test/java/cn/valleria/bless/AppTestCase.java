package cn.valleria.bless;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import cn.valleria.bless.fragment.MainFragment;
import cn.valleria.greendao.gen.DaoSession;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts MainActivity as the splash does and gives the tests a few ways to drive it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /**
     * A fresh MainActivity for every test, started, made visible and idled before each one.
     */
    protected MainActivity activity;

    @Before
    public void startApp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        idle();
    }

    protected static void idle() {
        // past the posted and short-delayed work (list layout, load-more, toasts)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    protected DaoSession daoSession() {
        return ((MainApplication) activity.getApplication()).getDaoSession();
    }

    protected MainFragment mainFragment() {
        // Returns null if MainFragment is not among the activity's fragments; callers then fail on
        // the null.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFragment) {
                return (MainFragment) f;
            }
        }
        return null;
    }

    /** The fragment on top of the activity's stack: the last one added and shown. */
    protected Fragment top() {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // Walks from the end, newest first. Null slots and hidden fragments below the top are
        // skipped.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f != null && f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    protected void selectPage(int position) {
        // The idle() inside lets the page-change handling run, updating the tab, title and menu.
        ViewPager pager = find(mainFragment(), R.id.pager);
        pager.setCurrentItem(position);
        idle();
    }

    /** A page of MainFragment's ViewPager. */
    protected <T extends Fragment> T page(Class<T> pageClass) {
        for (Fragment f : mainFragment().getChildFragmentManager().getFragments()) {
            if (pageClass.isInstance(f)) {
                return (T) f;
            }
        }
        return null;
    }

    protected <T extends View> T find(Fragment f, int id) {
        // Throws if the fragment has no view yet.
        return (T) f.getView().findViewById(id);
    }

    /** Scrolls a list to its end and lets it lay out, as a user's scroll does. */
    protected void scrollToEnd(ListView list) {
        // Lays out the end of the list, which is where the lists load their next page.
        list.setSelection(list.getCount() - 1);
        idle();
    }

    protected void clickRow(ListView list, int position) {
        // Builds a fresh row view for the click, so the row need not be on screen.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
        idle();
    }

    protected void back() {
        // Pops the top fragment; with only MainFragment left it finishes the activity (see
        // favoriteOpensFavorites).
        activity.onBackPressed();
        idle();
    }
}
