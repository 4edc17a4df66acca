package cn.valleria.bless.fragment.more;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.valleria.bless.MainActivity;
import cn.valleria.bless.MainApplication;
import cn.valleria.bless.R;
import cn.valleria.bless.fragment.MainFragment;
import cn.valleria.bless.fragment.hongbao.HongbaoGroupFragment;
import cn.valleria.bless.fragment.hongbao.HongbaoImagesFragment;
import cn.valleria.bless.fragment.toast.ToastWebFragment;
import cn.valleria.bless.model.db.RecentResource;
import cn.valleria.bless.model.entity.RecentRecord;
import cn.valleria.discovery.converter.ChineseConverterFragment;
import cn.valleria.discovery.converter.MarsConverterFragment;
import cn.valleria.greendao.gen.DaoSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoreTabTest {
    private MainActivity activity;
    private DaoSession dao;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        dao = ((MainApplication) activity.getApplication()).getDaoSession();
        ViewPager pager = (ViewPager) find(MainFragment.class).getView().findViewById(R.id.pager);
        pager.setCurrentItem(3, false);
        idle();
    }

    @Test
    public void hongbaoGroupOpensImagesAndTapShares() {
        click(find(MoreFragment.class), R.id.more_cell_hongbao);
        RecyclerView groups = find(HongbaoGroupFragment.class).getView().findViewById(R.id.fragment_default_recyclerView);
        assertEquals(3, groups.getAdapter().getItemCount());
        groups.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        HongbaoImagesFragment images = find(HongbaoImagesFragment.class);
        RecyclerView grid = images.getView().findViewById(R.id.fragment_default_recyclerView);
        assertEquals(4, grid.getAdapter().getItemCount());
        TextView title = grid.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.image_item_title_textView);
        assertEquals("4", title.getText().toString());
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertTrue(share != null ? Intent.ACTION_SEND.equals(share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction())
                : "图片未加载".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void recentBrowseListsReopensAndDeletes() {
        visitTwoPages();
        click(find(MoreFragment.class), R.id.about_cell_recent_browse);
        ListView list = find(RecentBrowseFragment.class).getView().findViewById(R.id.recent_item_list);
        assertEquals(2, list.getAdapter().getCount());
        long newest = list.getAdapter().getItemId(0);
        list.performItemClick(null, 0, newest);
        idle();
        assertNotNull(find(ToastWebFragment.class));
        assertEquals(newest, (long) dao.getRecentRecordDao().queryBuilder().orderDesc(
                cn.valleria.greendao.gen.RecentRecordDao.Properties.CreateTime).list().get(0).getRecordId());
        activity.onBackPressed();
        idle();
        // the left swipe's 删除 button of the older row
        ViewGroup row = (ViewGroup) list.getChildAt(1);
        ((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(1, dao.getRecentRecordDao().count());
    }

    @Test
    public void recentBrowseClearAll() {
        visitTwoPages();
        click(find(MoreFragment.class), R.id.about_cell_recent_browse);
        Toolbar toolbar = find(RecentBrowseFragment.class).getView().findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.menu_action_clear_all, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, dao.getRecentRecordDao().count());
        assertEquals(0, ((ListView) find(RecentBrowseFragment.class).getView().findViewById(R.id.recent_item_list)).getAdapter().getCount());
    }

    @Test
    public void chineseConverterBothWays() {
        click(find(MoreFragment.class), R.id.about_cell_traditional_converter);
        ChineseConverterFragment f = find(ChineseConverterFragment.class);
        EditText simplified = f.getView().findViewById(R.id.chinese_converter_simplified_editText);
        EditText traditional = f.getView().findViewById(R.id.chinese_converter_traditional_editText);
        simplified.setText("万事如意");
        assertEquals("萬事如意", traditional.getText().toString());
        traditional.setText("");
        assertEquals("", simplified.getText().toString());
        traditional.setText("學習");
        assertEquals("学习", simplified.getText().toString());
    }

    @Test
    public void marsConverterBothWays() {
        click(find(MoreFragment.class), R.id.about_cell_mars_converter);
        MarsConverterFragment f = find(MarsConverterFragment.class);
        EditText simplified = f.getView().findViewById(R.id.mars_converter_simplified_editText);
        EditText mars = f.getView().findViewById(R.id.mars_converter_mars_editText);
        simplified.setText("新年快乐");
        assertEquals("噺姩赽樂", mars.getText().toString());
        simplified.setText("");
        assertEquals("", mars.getText().toString());
        mars.setText("莪嫒伱");
        assertEquals("我爱你", simplified.getText().toString());
    }

    @Test
    public void aboutClearsCacheAndOpensFeedbackMail() {
        click(find(MoreFragment.class), R.id.more_cell_about);
        AboutFragment about = find(AboutFragment.class);
        click(about, R.id.about_cell_clear_cache);
        assertEquals("已清空缓存", ShadowToast.getTextOfLatestToast());
        click(about, R.id.about_cell_feedback);
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto", mail.getData().getScheme());
    }

    private void visitTwoPages() {
        RecentResource.addRecentRecord(activity, new RecentRecord(null, 2L,
                dao.getCoupletDao().queryBuilder().limit(1).list().get(0).getItemId(), null, "对联", "精选对联", new Date(1000)));
        RecentResource.addRecentRecord(activity, new RecentRecord(null, 3L,
                dao.getToastDao().queryBuilder().limit(1).list().get(0).getPoemId(), null, "祝酒词", "祝酒词", new Date(2000)));
    }

    private void click(Fragment fragment, int id) {
        fragment.getView().findViewById(id).performClick();
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private <T> T find(Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    private static <T> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments() == null ? new ArrayList<Fragment>() : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T child = f == null ? null : find(f.getChildFragmentManager(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }
}
