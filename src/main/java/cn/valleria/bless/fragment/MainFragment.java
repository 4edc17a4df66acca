/*
 * Home screen that pairs a bottom tab bar with a ViewPager of four pages and a toolbar menu.
 * setupTabs builds the pager adapter from a list of fragment classes and the tab entries from the
 * same title list. The tabs and pager are kept in step both ways: a tab tap moves the pager, and
 * onPageSelected moves the tab, retitles the toolbar and toggles menu items. The search action
 * opens a search fragment picked by the current tab index, while the favorite action always opens
 * BlessFavoriteFragment.
 */
package cn.valleria.bless.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import cn.valleria.bless.R;
import cn.valleria.bless.fragment.bless.BlessFavoriteFragment;
import cn.valleria.bless.fragment.bless.BlessGroupListFragment;
import cn.valleria.bless.fragment.bless.BlessSearchFragment;
import cn.valleria.bless.fragment.couplet.CoupletGroupListFragment;
import cn.valleria.bless.fragment.couplet.CoupletSearchFragment;
import cn.valleria.bless.fragment.more.MoreFragment;
import cn.valleria.bless.fragment.toast.ToastListFragment;
import cn.valleria.bless.fragment.toast.ToastSearchFragment;
import cn.valleria.kkcore.utils.ChannelHelper;
import cn.valleria.kkcore.view.KKFragmentPagerAdapter;

import com.blankj.utilcode.util.AppUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.listener.TabEntity;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.IIcon;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class MainFragment extends SupportFragment
        implements Toolbar.OnMenuItemClickListener, ViewPager.OnPageChangeListener {

    private KKFragmentPagerAdapter pagerAdapter;
    /**
     * Page titles indexed by page position, used both as tab labels and as the toolbar title in
     * onPageSelected.
     */
    private List<String> tabTitles;
    private Toolbar toolbar;
    @BindView(R.id.bottom_tab_layout)
    CommonTabLayout tabLayout;
    @BindView(R.id.pager)
    ViewPager viewPager;

    /**
     * Bound from a colour resource by ButterKnife in onCreateView; it is only valid after that
     * bind.
     */
    @BindColor(R.color.toolbar_text)
    int toolbarTextColor;

    /**
     * Creates the fragment with an empty arguments bundle; no arguments are read back anywhere in
     * this class.
     */
    public static MainFragment newInstance() {
        Bundle args = new Bundle();
        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        // Binding must happen before setupTabs and the toolbar title colour, because both use the
        // injected tabLayout, viewPager and toolbarTextColor.
        ButterKnife.bind(this, view);

        if(ChannelHelper.useSoftInputAdjustNothing(_mActivity)) {
            // 软键盘弹出时不调整窗口布局
            _mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }

        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setTitle(AppUtils.getAppName());
        toolbar.setTitleTextColor(toolbarTextColor);
        // The menu has to be inflated before setupMenu, which looks its items up by id.
        toolbar.inflateMenu(R.menu.menu_main);

        setupMenu(toolbar.getMenu());
        toolbar.setOnMenuItemClickListener(this);

        // 初始化图片加载器
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(_mActivity).build();
        // Initializes the shared ImageLoader singleton with default settings each time this view
        // is created.
        ImageLoader.getInstance().init(config);

        setupTabs();

        return view;
    }

    private void setupTabs() {
        // Position matters: titles, the fragment classes and the icons below are matched by index.
        // The hard-coded indices in onMenuItemClick (0 to 2) and onPageSelected (0 and 3) assume
        // this exact order.
        tabTitles = Arrays.asList("祝福语", "精选对联", "祝酒词", "更多");
        List<? extends Class> fragmentClazzs = Arrays.asList(BlessGroupListFragment.class,
                CoupletGroupListFragment.class, ToastListFragment.class, MoreFragment.class);
        // The raw List cast only satisfies the adapter's parameter type; the adapter creates a
        // page per class in list order.
        pagerAdapter = new KKFragmentPagerAdapter(getChildFragmentManager(), tabTitles, (List) fragmentClazzs);

        viewPager.setAdapter(pagerAdapter);
        // With four pages the limit is 3, so every page stays alive and switching tabs never
        // recreates a page.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount() - 1);
        viewPager.addOnPageChangeListener(this);

        ArrayList<CustomTabEntity> tabEntities = new ArrayList<CustomTabEntity>();
        int tintColor = ContextCompat.getColor(_mActivity, R.color.kk_tabBlue);
        IIcon[] icons = new IIcon[] {
                GoogleMaterial.Icon.gmd_message,
                GoogleMaterial.Icon.gmd_brush,
                GoogleMaterial.Icon.gmd_local_bar,
                GoogleMaterial.Icon.gmd_more_horiz
        };
        // Each tab gets two drawables of the same icon: one tinted kk_tabBlue for the selected
        // state, one in the tab layout's unselected text colour.
        for (int i = 0; i < tabTitles.size(); i++) {
            Drawable selected = new IconicsDrawable(_mActivity, icons[i]).actionBar().color(tintColor);
            Drawable unselected = new IconicsDrawable(_mActivity, icons[i]).actionBar().color(tabLayout.getTextUnselectColor());
            TabEntity tabEntity = new TabEntity(tabTitles.get(i), selected, unselected);
            tabEntities.add(tabEntity);
        }
        tabLayout.setTextSelectColor(tintColor);
        tabLayout.setTabData(tabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Passing false jumps straight to the page without the scroll animation.
                viewPager.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // 打开时默认选中第一页
        tabLayout.setCurrentTab(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Gives the three toolbar actions Material icons in the toolbar text colour. Ids and icons are
     * paired by index, and each id must exist in menu_main, since findItem's result is used
     * directly.
     */
    private void setupMenu(Menu menu) {
        int[] actionIds = new int[]{R.id.main_menu_action_search, R.id.main_menu_action_more, R.id.main_menu_action_favorite};
        IIcon[] icons = new IIcon[] {
                GoogleMaterial.Icon.gmd_search,
                GoogleMaterial.Icon.gmd_more_vert,
                GoogleMaterial.Icon.gmd_favorite,
        };
        for (int i = 0; i < actionIds.length; i++) {
            menu.findItem(actionIds[i]).setIcon(
                    new IconicsDrawable(_mActivity, icons[i]).actionBar().color(ContextCompat.getColor(_mActivity, R.color.toolbar_text))
            );
        }
    }

    /**
     * Returns true only for the search and favorite actions; any other item, such as the more
     * action, returns false to let it be handled elsewhere. onPageSelected hides search on page 3,
     * so the search branch is normally reached with tab index 0, 1 or 2.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.main_menu_action_search) {
            SupportFragment f = null;
            int tabIndex = tabLayout.getCurrentTab();
            if(tabIndex == 0) {
                f = new BlessSearchFragment();
            } else if(tabIndex == 1) {
                f = new CoupletSearchFragment();
            } else if(tabIndex == 2) {
                f = new ToastSearchFragment();
            }
            start(f);
        } else if (id == R.id.main_menu_action_favorite) {
            start(new BlessFavoriteFragment());
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab bar in step when the user swipes rather than taps.
        tabLayout.setCurrentTab(position);

        // The toolbar shows the app name until the first page change. After that it shows the page
        // title, e.g. swiping to position 2 sets "祝酒词".
        toolbar.setTitle(tabTitles.get(position));
        // 更多页不显示搜索
        toolbar.getMenu().findItem(R.id.main_menu_action_search).setVisible(position != 3);
        // 更多菜单仅在第一页显示
        toolbar.getMenu().findItem(R.id.main_menu_action_more).setVisible(position == 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
