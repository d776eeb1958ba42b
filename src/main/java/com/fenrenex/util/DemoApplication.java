/*
 * Application subclass that prepares shared services when the process starts. It opens the private
 * "SHARE" preferences, configures the global Universal Image Loader, records itself as a static
 * instance and initializes the Baidu map SDK. Other code reaches these through getInstance and the
 * public preferences field.
 */
package com.fenrenex.util;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import cn.fenrenex.view.CircleBitmapDisplayer;

import com.baidu.mapapi.SDKInitializer;
import com.example.new_daijia.R;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class DemoApplication extends Application {
    public boolean m_bKeyRight = true;
    public SharedPreferences preferences;
    /**
     * Null until onCreate runs, so getInstance returns null if it is called earlier.
     */
    private static DemoApplication mInstance = null;

    @Override
    public void onCreate() {
        super.onCreate();
        // MODE_PRIVATE keeps this preferences file readable only by this app.
        preferences = getSharedPreferences("SHARE", MODE_PRIVATE);
        initImageLoad();
        mInstance = this;
        // Baidu map components need this initialization with the application context before they
        // are used, so it runs at process start.
        SDKInitializer.initialize(this);
    }

    public static DemoApplication getInstance() {
        // Returns the instance recorded in onCreate.
        return mInstance;
    }

    /**
     * Builds the global ImageLoader setup once per process. Every image uses the same placeholder
     * drawable while loading, for an empty URI and on failure, is cached in memory and on disk,
     * and is decoded as RGB_565. Of the two displayer calls, the later one replaces the earlier,
     * so CircleBitmapDisplayer renders images, not the rounded displayer. Loading runs on 8
     * threads at priority NORM_PRIORITY - 2 = 5 - 2 = 3 and takes the newest request first (LIFO).
     * The memory cache is capped at 2 * 1024 * 1024 = 2,097,152 bytes, and disk files go to the
     * app cache directory.
     */
    private void initImageLoad() {
        //设置属性
        @SuppressWarnings("deprecation")
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true)
                .showImageOnLoading(R.drawable.zhaopian_) //加载图片时的图片
                .showImageForEmptyUri(R.drawable.zhaopian_) //没有图片资源时的默认图片
                .showImageOnFail(R.drawable.zhaopian_) //加载失败时的图片
                .imageScaleType(ImageScaleType.EXACTLY)
                .resetViewBeforeLoading(true).bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new RoundedBitmapDisplayer(100))
                .displayer(new CircleBitmapDisplayer())
                .build();

        //获取本地缓存目录
        File cacheDir = StorageUtils.getCacheDirectory(getApplicationContext(),true);

        //创建配置ImageLoader
        ImageLoaderConfiguration.Builder config =
                new ImageLoaderConfiguration.Builder(getApplicationContext())
                        .threadPriority(Thread.NORM_PRIORITY - 2)
                        .threadPoolSize(8)
                        .denyCacheImageMultipleSizesInMemory()
                        .tasksProcessingOrder(QueueProcessingType.LIFO)
                        .memoryCache(new LRULimitedMemoryCache(2 * 1024 * 1024))
                        .memoryCacheExtraOptions(1080, 1920)
                        .diskCache(new UnlimitedDiscCache(cacheDir))
                        .memoryCacheSize(2 * 1024 * 1024)
                        .diskCacheSize(100 * 1024 * 1024)
                        .diskCacheFileCount(2500)
                        .defaultDisplayImageOptions(defaultOptions);
        //初始化ImageLoader   
        ImageLoader.getInstance().init(config.build());
    }
}
