/*
 * Shows a group's images as a grid labelled from 1 and shares the tapped image through the system
 * chooser. Each image URL becomes a DefaultImageItem, and the adapter and the click handler share
 * the imageItems list, so a position maps to its item. Sharing copies a file that is already
 * cached, a GIF from the adapter's GIF loader and any other image from Universal Image Loader's
 * disk cache, to a fixed file on external storage and sends it as a file Uri. An image that is not
 * cached yet is not shared; a toast is shown instead.
 */
package cn.valleria.bless.fragment.hongbao;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.valleria.bless.R;
import cn.valleria.bless.model.hongbao.DefaultImageItem;
import cn.valleria.bless.model.hongbao.HongbaoGroup;
import cn.valleria.bless.model.hongbao.HongbaoImageAdapter;
import cn.valleria.bless.model.hongbao.SpacesItemDecoration;
import cn.valleria.kkcore.app.KKBaseFragment;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HongbaoImagesFragment extends KKBaseFragment {

    public static final String ARGUMENT_HONGBAO_GROUP = "ARGUMENT_HONGBAO_GROUP";

    @BindView(R.id.fragment_default_recyclerView)
    RecyclerView recyclerView;

    private HongbaoGroup group;
    /**
     * Created with the fragment; onCreateView appends one item per image URL in the group's order.
     */
    private List<DefaultImageItem> imageItems = new ArrayList<>();
    private HongbaoImageAdapter imageAdapter;

    public static HongbaoImagesFragment newInstance(Bundle args) {
        HongbaoImagesFragment f = new HongbaoImagesFragment();
        f.setArguments(args);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler_list, container, false);
        ButterKnife.bind(this, view);

        // Arguments must hold a HongbaoGroup under ARGUMENT_HONGBAO_GROUP, set through
        // newInstance; it is read without a check.
        group = (HongbaoGroup) getArguments().getSerializable(ARGUMENT_HONGBAO_GROUP);


        for (int i = 0; i < group.getImages().size(); i++) {
            DefaultImageItem item = new DefaultImageItem();
            item.setImageUrl(group.getImages().get(i));
            // Labels count from 1, so the third URL gets the name "3".
            item.setName("" + (i + 1));

            imageItems.add(item);
        }

        setupToolbar(view, R.id.toolbar);
        mToolbar.setTitle(group.getName());

        // The raw List cast hands List<DefaultImageItem> to the adapter without a compile-time
        // element check, as in HongbaoGroupFragment.
        imageAdapter = new HongbaoImageAdapter(_mActivity, R.layout.image_list_item, (List) imageItems);
        recyclerView.setAdapter(imageAdapter);
        GridLayoutManager layoutManager = new GridLayoutManager(_mActivity, HongbaoGroupFragment.SPAN_COUNT);
        recyclerView.setLayoutManager(layoutManager);
        final int pxSpace = ConvertUtils.dp2px(6);
        // Same 6 dp spacing and column count as the group grid, so both screens look alike.
        recyclerView.addItemDecoration(new SpacesItemDecoration(pxSpace, layoutManager.getSpanCount()));

        // 此处监听，分享图片
        imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DefaultImageItem item = imageItems.get(position);
                doShareImageItem(item);
            }
        });

        return attachToSwipeBack(view);
    }

    private void doShareImageItem(DefaultImageItem item) {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();

        // One fixed file name under the external storage root, so each share overwrites the
        // previous copy.
        String des = path + "/hb_sharing" ;
        String src = null;

        // GIFs are checked first and their local path comes from the adapter's GIF loader; only a
        // GIF target gets the .gif extension.
        if (imageAdapter.getGifLoader().isGif(item.getImageUrl())) {
            src = imageAdapter.getGifLoader().filePathForUrl(item.getImageUrl());
            des += ".gif";

        } else {

            // The disk cache can return null or a file that no longer exists; both leave src null.
            File file = ImageLoader.getInstance().getDiskCache().get(item.getImageUrl()) ;

            if (file != null && file.exists()) {
                src = file.getPath();
            }
        }

        // A null src means the image is not on disk yet, so the user is told it has not loaded.
        if (src == null) {
            Toast.makeText(_mActivity, "图片未加载", Toast.LENGTH_SHORT).show();
        } else {
            // The old file is deleted before the copy so the target holds only the current image.
            FileUtils.deleteFile(des);
            FileUtils.copyFile(src, des);

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            // The MIME type follows the target name: a .gif name sends image/gif, and every other
            // image is sent as image/png.
            shareIntent.setType(des.endsWith(".gif") ? "image/gif" : "image/png");

            Uri uri = Uri.fromFile(new File(des));
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

            startActivity(Intent.createChooser(shareIntent, "红包表情"));
        }
    }
}
