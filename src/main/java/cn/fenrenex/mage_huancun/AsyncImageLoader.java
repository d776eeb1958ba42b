/*
 * Loads a bitmap by URL off the main thread and delivers it through ImageCallback on the main
 * looper. downloadImage first checks a static, soft-referenced memory cache shared by all
 * instances. On a miss a new thread runs load(), which tries a file in cachedDir named after the
 * URL's hash, then the network, and writes a PNG copy back to that file. The file cache is used
 * only when setCache2File(true) and setCachedDir have both been called before the download.
 */
package cn.fenrenex.mage_huancun;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * 异步下载图片, 带内存缓存和文件缓存; 下载完在 UI 线程回调, 失败时回调的图片为 null。
 */
public class AsyncImageLoader {
	/**
	 * Static, so every loader instance shares these entries; soft references let the VM reclaim
	 * the bitmaps under memory pressure.
	 */
	private static HashMap<String, SoftReference<Bitmap>> imageCache = new HashMap<String, SoftReference<Bitmap>>();
	private Context context;
	private boolean cache2File = false;
	private String cachedDir;
	private Handler handler = new Handler(Looper.getMainLooper());

	public AsyncImageLoader(Context context) {
		this.context = context;
	}

	public interface ImageCallback {
		void onImageLoaded(Bitmap bitmap, String imageUrl);
	}

	public void setCache2File(boolean flag) {
		cache2File = flag;
	}

	public void setCachedDir(String dir) {
		cachedDir = dir;
	}

	/**
	 * cache2Memory 为 true 时先查内存缓存, 下载结果也放进内存缓存。
	 */
	public void downloadImage(final String url, final boolean cache2Memory, final ImageCallback callback) {
		if (cache2Memory && imageCache.containsKey(url)) {
			// The entry can remain after its bitmap has been reclaimed; in that case the code
			// falls through to a fresh load.
			final Bitmap bitmap = imageCache.get(url).get();
			if (bitmap != null) {
				// Posted rather than called directly, so the callback runs on the main thread even
				// on a cache hit.
				handler.post(new Runnable() {
					public void run() {
						callback.onImageLoaded(bitmap, url);
					}
				});
				return;
			}
		}
		// Each miss starts its own thread, so two calls for the same URL each load it.
		new Thread() {
			public void run() {
				final Bitmap bitmap = load(url);
				// Null results are never cached, so a failed URL is tried again on the next call.
				if (bitmap != null && cache2Memory) {
					imageCache.put(url, new SoftReference<Bitmap>(bitmap));
				}
				handler.post(new Runnable() {
					public void run() {
						callback.onImageLoaded(bitmap, url);
					}
				});
			}
		}.start();
	}

	private Bitmap load(String url) {
		File file = null;
		if (cache2File && cachedDir != null) {
			// The file name is the hex of String.hashCode; a hash of -1, for example, gives
			// ffffffff, and URLs with equal hashes map to the same file.
			file = new File(cachedDir, Integer.toHexString(url.hashCode()));
			if (file.exists()) {
				Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
				// A cached file that does not decode is ignored; the image is downloaded again and
				// the file is overwritten.
				if (bitmap != null) {
					return bitmap;
				}
			}
		}
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(10000);
			InputStream in = conn.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			if (bitmap != null && file != null) {
				FileOutputStream out = new FileOutputStream(file);
				// Always saved as PNG, whatever the source format; PNG ignores the quality value.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.close();
			}
			return bitmap;
		} catch (Exception e) {
			// Any failure, including the 5 s connect or 10 s read timeout, ends with a null bitmap
			// passed to the callback.
			e.printStackTrace();
			return null;
		}
	}
}
