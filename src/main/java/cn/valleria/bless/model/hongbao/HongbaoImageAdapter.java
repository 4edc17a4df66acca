/*
 * Binds items that have an image URL and an optional title into rows through BaseQuickAdapter. For
 * URLs that GifLoader reports as GIFs, the image is shown as a GifDrawable from a local file, and
 * GifLoader downloads the file first when none exists. Other images go to Universal Image Loader
 * with memory and disk caching and a 250 ms fade-in. The image view's tag holds the URL it is
 * currently bound to, so a download that finishes after the row was reused is ignored.
 */
package cn.valleria.bless.model.hongbao;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.valleria.bless.R;
import cn.valleria.bless.model.handler.GifLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.File;
import java.io.IOException;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 红包图像列表适配器
 */
public class HongbaoImageAdapter extends BaseQuickAdapter<HongbaoImageItem, BaseViewHolder> {
    /**
     * Created per adapter and exposed through getGifLoader so the owner can reach the same
     * instance.
     */
    private GifLoader gifLoader;
    private DisplayImageOptions defaultOptions;

    public HongbaoImageAdapter(Context context, int layoutResId, @Nullable List<HongbaoImageItem> data) {
        super(layoutResId, data);
        this.gifLoader = new GifLoader(context);
        // Built once and shared by every non-GIF load.
        this.defaultOptions = new DisplayImageOptions.Builder().cacheOnDisk(true).cacheInMemory(true)
                .displayer(new FadeInBitmapDisplayer(250)).build();
    }

    public GifLoader getGifLoader() {
        return this.gifLoader;
    }

    @Override
    protected void convert(BaseViewHolder helper, HongbaoImageItem item) {
        String imageUrl = item.getImageUrl();
        if (imageUrl != null) {
            final GifImageView imageView = helper.getView(R.id.image_item_imageView);
            imageView.setTag(imageUrl);   // 行视图复用后，据此丢弃上一项的下载结果
            if (gifLoader.isGif(imageUrl)) {
                final String localPath = gifLoader.filePathForUrl(imageUrl);
                if (localPath == null) { // 不存在本地数据,则加载网络数据
                    gifLoader.load(imageUrl, new GifLoader.LoadTaskListener() {
                        @Override
                        public void didLoaded(String url, String filePath) {
                            // Example: if this row was rebound from URL a to URL b before a
                            // finished, the tag now reads b and a's file is not shown.
                            if (!url.equals(imageView.getTag())) {
                                return;
                            }
                            GifDrawable gifDrawable = null;
                            try {
                                // If the file cannot be decoded, the drawable stays null and the
                                // view is cleared.
                                gifDrawable = new GifDrawable(filePath);
                            } catch (IOException e) {}
                            imageView.setImageDrawable(gifDrawable);
                        }
                    });
                } else { // 已存在本地数据
                    try {
                        GifDrawable gifDrawable = new GifDrawable(localPath);
                        imageView.setImageDrawable(gifDrawable);
                    } catch (IOException e) { // 本地文件已损坏：不显示上一项的图像，删除后下次重新下载
                        imageView.setImageDrawable(null);
                        new File(localPath).delete();
                    }
                }
            } else {
                ImageLoader imageLoader = ImageLoader.getInstance();
                // Universal Image Loader handles caching and the fade-in for these images using
                // the shared options.
                imageLoader.displayImage(imageUrl, imageView, defaultOptions);
            }
        }

        String title = item.getName();
        TextView textView = helper.getView(R.id.image_item_title_textView);
        textView.setText(title);
        ViewGroup viewGroup = helper.getView(R.id.title_container_view);
        // INVISIBLE rather than GONE keeps the container's space in the layout when an item has no
        // title.
        viewGroup.setVisibility(title == null ? View.INVISIBLE : View.VISIBLE);
    }

}
