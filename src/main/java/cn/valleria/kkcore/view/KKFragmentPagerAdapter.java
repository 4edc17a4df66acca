/*
 * Pager adapter that builds each page's fragment by reflection from a class list and takes its tab
 * title from a parallel list.
 */
package cn.valleria.kkcore.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 第 i 页由 fragmentClasses 的第 i 个类创建，标题为 titles 的第 i 个
 */
public class KKFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<String> titles;
    private List<Class> fragmentClasses;

    public KKFragmentPagerAdapter(FragmentManager fm, List<String> titles, List<Class> fragmentClasses) {
        super(fm);
        // Both lists are kept by reference; titles needs at least as many entries as
        // fragmentClasses, since getCount counts only the classes.
        this.titles = titles;
        this.fragmentClasses = fragmentClasses;
    }

    @Override
    public Fragment getItem(int position) {
        try {
            // Each class needs a public no-argument constructor; otherwise the reflection error is
            // rethrown unchecked. FragmentPagerAdapter calls this only when the position has no
            // fragment yet.
            return (Fragment) fragmentClasses.get(position).newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public int getCount() {
        return fragmentClasses.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
