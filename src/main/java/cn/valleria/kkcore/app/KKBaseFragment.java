/*
 * Base fragment with swipe-back, a helper that finds and colours the toolbar, and a walk up to the
 * outermost Fragmentation fragment.
 */
package cn.valleria.kkcore.app;

import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;

import cn.valleria.kkcore.R;

import me.yokeyword.fragmentation.SupportFragment;
import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

public class KKBaseFragment extends SwipeBackFragment {
    protected Toolbar mToolbar;

    protected void setupToolbar(View view, int toolbarId) {
        // The view must hold a Toolbar with this id; a missing id gives null, and the next line
        // then throws.
        mToolbar = (Toolbar) view.findViewById(toolbarId);
        mToolbar.setTitleTextColor(ContextCompat.getColor(_mActivity, R.color.toolbar_text));
    }

    /**
     * 最外层的父 Fragment（如 ViewPager 中的页面所在的 MainFragment）
     */
    public SupportFragment getRootFragment() {
        SupportFragment root = this;
        Fragment parent = getParentFragment();
        // Climbs while the parent is a SupportFragment; with no parent this fragment itself is
        // returned.
        while (parent instanceof SupportFragment) {
            root = (SupportFragment) parent;
            parent = parent.getParentFragment();
        }
        return root;
    }
}
