/*
 * Walks each entry of the more tab. It covers the hongbao image groups and their sharing, the
 * recent-browse list and its three ways to delete, and the simplified/traditional and mars text
 * converters. It also covers the about screen's clear-cache, feedback, rate and share cells. Each
 * test opens its screen through openFromMoreTab, and the recent-browse tests first plant two
 * records with visitTwoPages.
 */
package cn.valleria.bless.fragment.more;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.valleria.bless.AppTestCase;
import cn.valleria.bless.R;
import cn.valleria.bless.fragment.toast.ToastWebFragment;
import cn.valleria.bless.model.db.RecentResource;
import cn.valleria.bless.model.entity.RecentRecord;
import cn.valleria.greendao.gen.RecentRecordDao;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Date;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MoreTabTest extends AppTestCase {

    @Test
    public void hongbaoGroupOpensImagesAndTapShares() {
        openFromMoreTab(R.id.more_cell_hongbao);
        RecyclerView groups = find(top(), R.id.fragment_default_recyclerView);
        // There are three groups; the first holds four images, each titled with its 1-based
        // position, so position 3 shows "4".
        assertEquals(3, groups.getAdapter().getItemCount());
        groups.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        RecyclerView images = find(top(), R.id.fragment_default_recyclerView);
        assertEquals(4, images.getAdapter().getItemCount());
        TextView number = images.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.image_item_title_textView);
        assertEquals("4", number.getText().toString());
        images.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping an image starts a chooser whose wrapped intent shares a PNG through a stream
        // Uri, and the file behind that Uri exists on disk.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", share.getType());
        Uri copy = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(new File(copy.getPath()).exists());

        // With the image loader's disk cache cleared, the next tap finds nothing to share and only
        // shows a toast.
        ImageLoader.getInstance().clearDiskCache();
        idle();
        images.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("图片未加载", ShadowToast.getTextOfLatestToast());
        idle();
    }

    @Test
    public void recentBrowseReopensWithoutRecordingAndDeletesBySwipeOrLongPress() {
        visitTwoPages();
        openFromMoreTab(R.id.about_cell_recent_browse);
        ListView list = find(top(), R.id.recent_item_list);
        // Times 1000 and 2000 put the toast record first, so row 0 reopens a ToastWebFragment.
        assertEquals(2, list.getCount());
        // The adapter's item id is the record id, which the check after the click relies on.
        long newest = list.getItemIdAtPosition(0);
        clickRow(list, 0);
        assertTrue(top() instanceof ToastWebFragment);
        // the newest record is still the same row
        assertEquals(newest, (long) daoSession().getRecentRecordDao().queryBuilder()
                .orderDesc(RecentRecordDao.Properties.CreateTime).list().get(0).getRecordId());
        back();
        // the left swipe's 删除 button on the older row
        ViewGroup row = (ViewGroup) list.getChildAt(1);
        ((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();
        // Deleting the older row leaves one row and one database record, the newest.
        assertEquals(1, list.getCount());
        assertEquals(newest, (long) daoSession().getRecentRecordDao().loadAll().get(0).getRecordId());

        // the long press's list dialog: 查看 opens the page, 删除 removes the row
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, newest);
        // The options list is child 1 of the first child inside the dialog's content frame;
        // clickRow then taps a row as a user would.
        clickRow((ListView) ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1), 0);
        assertTrue(top() instanceof ToastWebFragment);
        back();
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, newest);
        // Row 1 of the same dialog list deletes the record, emptying both the list and the table.
        clickRow((ListView) ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1), 1);
        assertEquals(0, list.getCount());
        assertEquals(0, daoSession().getRecentRecordDao().count());
    }

    @Test
    public void recentBrowseClearAll() {
        visitTwoPages();
        openFromMoreTab(R.id.about_cell_recent_browse);
        Toolbar toolbar = find(top(), R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.menu_action_clear_all, 0);
        // Clear-all asks for confirmation first; only the dialog's positive button deletes
        // everything.
        ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, daoSession().getRecentRecordDao().count());
        assertEquals(0, ((ListView) find(top(), R.id.recent_item_list)).getCount());
    }

    @Test
    public void chineseConverterBothWays() {
        openFromMoreTab(R.id.about_cell_traditional_converter);
        EditText simplified = find(top(), R.id.chinese_converter_simplified_editText);
        EditText traditional = find(top(), R.id.chinese_converter_traditional_editText);
        simplified.setText("万事如意");
        // Each edit is converted into the other field at once, with no button press.
        assertEquals("萬事如意", traditional.getText().toString());
        traditional.setText("");
        // Clearing one field clears the other.
        assertEquals("", simplified.getText().toString());
        traditional.setText("學習");
        assertEquals("学习", simplified.getText().toString());
        ((Toolbar) find(top(), R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_action_share, 0);
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text joins the current contents of both fields, with a blank line between
        // them.
        assertEquals("简体：学习\n\n繁体：學習", share.getStringExtra(Intent.EXTRA_TEXT));
        find(top(), R.id.chinese_converter_simplified_copy_button).performClick();
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        find(top(), R.id.chinese_converter_simplified_clear_button).performClick();
        // The simplified clear button empties the traditional field as well.
        assertEquals("", traditional.getText().toString());
    }

    @Test
    public void marsConverterBothWays() {
        openFromMoreTab(R.id.about_cell_mars_converter);
        EditText simplified = find(top(), R.id.mars_converter_simplified_editText);
        EditText mars = find(top(), R.id.mars_converter_mars_editText);
        simplified.setText("新年快乐");
        // The mars field follows the simplified one, and typing in the mars field converts back.
        assertEquals("噺姩赽樂", mars.getText().toString());
        simplified.setText("");
        assertEquals("", mars.getText().toString());
        mars.setText("莪嫒伱");
        assertEquals("我爱你", simplified.getText().toString());
        ((Toolbar) find(top(), R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_action_share, 0);
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("简体中文：我爱你\n\n火星文：莪嫒伱", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aboutClearsCacheOpensFeedbackMailRateAndShare() throws Exception {
        openFromMoreTab(R.id.more_cell_about);
        File cached = new File(activity.getCacheDir(), "page.tmp");
        // A file planted in the cache directory must be gone after clear cache.
        assertTrue(cached.createNewFile());
        find(top(), R.id.about_cell_clear_cache).performClick();
        assertEquals("已清空缓存", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());
        idle();
        find(top(), R.id.about_cell_feedback).performClick();
        idle(); // lets ButterKnife take clicks again (its debounce flag is static)
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Feedback starts a chooser around a mailto intent.
        assertEquals("mailto", mail.getData().getScheme());

        find(top(), R.id.about_cell_rate).performClick();
        idle();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rate opens a view intent for the app's store page by package name, with no chooser.
        assertEquals("market://details?id=cn.valleria.bless", rate.getDataString());
        find(top(), R.id.about_cell_share_app).performClick();
        idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains("http://a.app.qq.com/o/simple.jsp?pkgname=cn.valleria.bless"));
        // Share app sends text that contains two download pages for the same package.
        assertTrue(text.contains("http://app.mi.com/details?id=cn.valleria.bless"));
    }

    private void openFromMoreTab(int cellId) {
        // Page 3 of the main pager is the more tab.
        selectPage(3);
        find(page(MoreFragment.class), cellId).performClick();
        idle();
    }

    private void visitTwoPages() {
        // Plants page type 2 with the first couplet's id and page type 3 with the first toast's
        // id, the same types the pages write; times 1000 and 2000 make the toast the newest.
        RecentResource.addRecentRecord(activity, new RecentRecord(null, 2L,
                daoSession().getCoupletDao().queryBuilder().limit(1).list().get(0).getItemId(),
                null, "对联", "精选对联", new Date(1000)));
        RecentResource.addRecentRecord(activity, new RecentRecord(null, 3L,
                daoSession().getToastDao().queryBuilder().limit(1).list().get(0).getPoemId(),
                null, "祝酒词", "祝酒词", new Date(2000)));
    }
}
