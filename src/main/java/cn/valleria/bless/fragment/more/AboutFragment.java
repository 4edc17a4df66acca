package cn.valleria.bless.fragment.more;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.valleria.base.CacheHelper;
import cn.valleria.bless.R;
import cn.valleria.kkcore.app.KKBaseFragment;
import cn.valleria.kkcore.utils.KKHelper;
import cn.valleria.kkcore.view.KKListViewCell;

import com.blankj.utilcode.util.CacheUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * 关于
 */
public class AboutFragment extends KKBaseFragment {
    @BindView(R.id.about_cell_feedback)
    KKListViewCell feedbackCell;
    @BindView(R.id.about_cell_version)
    KKListViewCell versionCell;
    @BindView(R.id.about_cell_share_app)
    KKListViewCell shareAppCell;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.fragment_about, container, false);
        // Binding must come before any use of feedbackCell, versionCell or shareAppCell below,
        // since ButterKnife assigns them here.
        ButterKnife.bind(this, parentView);
        setupToolbar(parentView, R.id.toolbar);
        mToolbar.setTitle("关于");

        ImageView appLogoImageView = (ImageView) parentView.findViewById(R.id.about_app_logo_imageview);
        //设置图片圆角角度
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .displayer(new RoundedBitmapDisplayer(24))
                .build();
        ImageLoader.getInstance().displayImage("drawable://" + R.drawable.app_logo, appLogoImageView, options);

        //显示应用名称
        TextView appNameTextView = (TextView) parentView.findViewById(R.id.about_app_name_textview);
        String appName = String.format("%s", getString(R.string.app_name));
        appNameTextView.setText(appName);

        feedbackCell.getDetailTextView().setText("support@mail.example");

        String appVersionName = "";
        try {
            // Looks up this app's own package; if the lookup throws, the version cell shows the
            // empty string set above.
            appVersionName = _mActivity.getPackageManager().getPackageInfo(_mActivity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versionCell.getDetailTextView().setText(appVersionName);

        shareAppCell.getTextView().setText(String.format("分享 “%s”", getResources().getString(R.string.app_name)));

        return attachToSwipeBack(parentView);
    }

    @OnClick(R.id.about_cell_feedback)
    void didFeedbackCellClicked() {
        KKHelper.showFeedback(_mActivity);
    }

    @OnClick(R.id.about_cell_rate)
    void didRateCellClicked() {
        // The market scheme with details?id= and the package name asks an installed store app to
        // open this app's listing.
        final String mAddress = "market://details?id=" + _mActivity.getPackageName();
        Intent marketIntent = new Intent(Intent.ACTION_VIEW);
        marketIntent.setData(Uri.parse(mAddress));
        startActivity(marketIntent);
    }

    @OnClick(R.id.about_cell_share_app)
    void didShareCellClicked() {
        String appName = getResources().getString(R.string.app_name);
        KKListViewCell shareAppCell = (KKListViewCell) _mActivity.findViewById(R.id.about_cell_share_app);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, appName);
        String str = "";
        str += appName + "，了解身份证号包含的信息。\n下载地址\n";
        str += "应用宝：" +  KKHelper.getYybStoreURLString() + "\n";
        str += "小米应用商店：" + KKHelper.getXmStoreURLString() + "\n";
        intent.putExtra(Intent.EXTRA_TEXT, str);//分享内容
        // The chooser title is taken from the share cell's text, which onCreateView set to the
        // quoted app name.
        startActivity(Intent.createChooser(intent, shareAppCell.getTextView().getText()));
    }

    @OnClick(R.id.about_cell_clear_cache)
    void didClearCacheCellClicked() {
        // Clears the utility key-value cache, then both Universal Image Loader caches, then
        // whatever CacheHelper.deleteCache removes for the activity, before showing the toast.
        CacheUtils.getInstance().clear();
        //clear ImageLoader cache
        ImageLoader.getInstance().clearDiskCache();
        ImageLoader.getInstance().clearMemoryCache();
        //clear App cache
        CacheHelper.deleteCache(_mActivity);

        Toast.makeText(_mActivity, "已清空缓存", Toast.LENGTH_SHORT)
                .show();
    }

}
