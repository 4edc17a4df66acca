package cn.valleria.kkcore.app;

import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;

import cn.valleria.kkcore.R;

import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;

import me.yokeyword.fragmentation.SupportFragment;
import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

public class KKBaseFragment extends SwipeBackFragment {
    protected Toolbar mToolbar;

    protected void setupToolbar(View view, int toolbarId) {
        mToolbar = (Toolbar) view.findViewById(toolbarId);
        int textColor = ContextCompat.getColor(_mActivity, R.color.toolbar_text);
        mToolbar.setTitleTextColor(textColor);
        // 返回上一页
        mToolbar.setNavigationIcon(new IconicsDrawable(_mActivity, GoogleMaterial.Icon.gmd_arrow_back).actionBar().color(textColor));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _mActivity.onBackPressed();
            }
        });
    }

    /**
     * 最外层的父 Fragment（如 ViewPager 中的页面所在的 MainFragment）
     */
    public SupportFragment getRootFragment() {
        SupportFragment root = this;
        Fragment parent = getParentFragment();
        while (parent instanceof SupportFragment) {
            root = (SupportFragment) parent;
            parent = parent.getParentFragment();
        }
        return root;
    }
}
