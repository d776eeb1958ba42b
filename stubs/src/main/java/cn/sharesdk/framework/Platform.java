// Plain stand-in for ShareSDK's Platform, which can't be had here (the real one posts to the
// social network). share() records the post in ShareSDK (see ShareSDK.getLastShared) and answers
// the listener on the main thread: onComplete, or onError when the image file to share is missing.
package cn.sharesdk.framework;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;

import android.os.Handler;
import android.os.Looper;

public class Platform {
	private static final int ACTION_SHARE = 9;

	/** What to share, by key: title, titleUrl, text, site, siteUrl, url, imagePath, imageUrl. */
	public static class ShareParams extends HashMap<String, Object> {
		public void setTitle(String title) {
			put("title", title);
		}

		public void setTitleUrl(String titleUrl) {
			put("titleUrl", titleUrl);
		}

		public void setText(String text) {
			put("text", text);
		}

		public void setSite(String site) {
			put("site", site);
		}

		public void setSiteUrl(String siteUrl) {
			put("siteUrl", siteUrl);
		}

		public void setImagePath(String imagePath) {
			put("imagePath", imagePath);
		}

		public void setImageUrl(String imageUrl) {
			put("imageUrl", imageUrl);
		}
	}

	private final String name;
	private PlatformActionListener listener;

	Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void share(ShareParams params) {
		final ShareParams sent = (ShareParams) params.clone();
		final PlatformActionListener l = listener;
		Object image = sent.get("imagePath");
		final Throwable error = image != null && !new File(image.toString()).isFile()
				? new FileNotFoundException(image.toString()) : null;
		if (error == null)
			ShareSDK.record(this, sent);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (l == null)
					return;
				if (error != null)
					l.onError(Platform.this, ACTION_SHARE, error);
				else
					l.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>(sent));
			}
		});
	}
}
