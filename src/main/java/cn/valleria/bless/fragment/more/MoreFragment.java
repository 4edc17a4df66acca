/*
 * Shows a menu screen with the rounded app logo and app name, and turns each bound cell click into
 * a new page. Every handler pushes its fragment through getRootFragment().start rather than this
 * fragment's own start, so the new page is opened by the root fragment. The two converter pages
 * get an empty Bundle as arguments.
 */
package cn.valleria.bless.fragment.more;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.valleria.bless.R;
import cn.valleria.bless.fragment.hongbao.HongbaoGroupFragment;
import cn.valleria.discovery.converter.ChineseConverterFragment;
import cn.valleria.discovery.converter.MarsConverterFragment;
import cn.valleria.kkcore.app.KKBaseFragment;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * 更多
 */
public class MoreFragment extends KKBaseFragment {

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.fragment_more, container, false);
        // ButterKnife wires the five @OnClick handlers here; this class has no @BindView fields.
        ButterKnife.bind(this, parentView);

        ImageView appLogoImageView = (ImageView) parentView.findViewById(R.id.about_app_logo_imageview);
        //设置图片圆角角度
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .displayer(new RoundedBitmapDisplayer(24))
                .build();
        ImageLoader.getInstance().displayImage("drawable://" + R.drawable.app_logo, appLogoImageView, options);

        //显示应用名称
        TextView appNameTextView = (TextView) parentView.findViewById(R.id.about_app_name_textview);
        // Formatting with "%s" yields the app name string unchanged.
        String appName = String.format("%s", getString(R.string.app_name));
        appNameTextView.setText(appName);

        // Returned as is, with no toolbar setup and no swipe-back wrapping.
        return parentView;
    }

    @OnClick(R.id.more_cell_hongbao)
    void didHongbaoCellClicked() {
        getRootFragment().start(new HongbaoGroupFragment());
    }

    @OnClick(R.id.about_cell_recent_browse)
    void didRecentBrowseCellClicked() {
        getRootFragment().start(new RecentBrowseFragment());
    }

    @OnClick(R.id.about_cell_traditional_converter)
    void didTraditionalConverterCellClicked() {
        getRootFragment().start(ChineseConverterFragment.newInstance(new Bundle()));
    }

    @OnClick(R.id.about_cell_mars_converter)
    void didMarsConverterCellClicked() {
        getRootFragment().start(MarsConverterFragment.newInstance(new Bundle()));
    }

    @OnClick(R.id.more_cell_about)
    void didAboutCellClicked() {
        getRootFragment().start(new AboutFragment());
    }
}
