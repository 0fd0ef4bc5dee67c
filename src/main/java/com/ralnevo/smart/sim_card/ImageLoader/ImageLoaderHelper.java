package com.ralnevo.smart.sim_card.ImageLoader;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

/**
 * Universal Image Loader set-up and display helpers. Paths may be server URLs or local file paths;
 * a URI that cannot be loaded shows the options' fail image.
 */
public class ImageLoaderHelper {

    public static void initImageLoader(Context context) {
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context)
                .denyCacheImageMultipleSizesInMemory()
                .defaultDisplayImageOptions(getOptionDefault())
                .build());
    }

    /**
     * Cached in memory and on disk, turned as the photo's EXIF says.
     */
    public static DisplayImageOptions getOptionDefault() {
        return getOptionDefault(0, 0);
    }

    /**
     * Resource id 0 means no image for that state.
     */
    public static DisplayImageOptions getOptionDefault(int imageOnLoading, int imageOnFail) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(imageOnLoading)
                .showImageForEmptyUri(imageOnFail)
                .showImageOnFail(imageOnFail)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
    }

    public static void diaplayImage(String path, ImageView imageView, DisplayImageOptions options) {
        ImageLoader.getInstance().displayImage(toUri(path), imageView, options);
    }

    /**
     * For photos just taken or cropped, which are rewritten under the same path: an older copy is
     * dropped from the memory cache and nothing is cached. A width or height of 0 loads at the
     * view's size.
     */
    public static void diaplayImage(String path, ImageView imageView, int width, int height) {
        if (path != null)
            MemoryCacheUtils.removeFromCache(toUri(path), ImageLoader.getInstance().getMemoryCache());
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisk(false)
                .considerExifParams(true)
                .build();
        ImageSize size = width > 0 && height > 0 ? new ImageSize(width, height) : null;
        ImageLoader.getInstance().displayImage(toUri(path), new ImageViewAware(imageView), options, size, null, null);
    }

    /**
     * Local absolute paths become file:// URIs; anything else is passed as it is.
     */
    private static String toUri(String path) {
        return path != null && path.startsWith("/") ? "file://" + path : path;
    }
}
