// Plain stand-in for ShareSDK, which can't be had here (no social network is reachable). It hands
// out one Platform per known platform name after initSDK, and remembers the last thing shared.
package cn.sharesdk.framework;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
	private static final List<String> KNOWN = Arrays.asList(SinaWeibo.NAME, QQ.NAME, QZone.NAME,
			TencentWeibo.NAME, Wechat.NAME, WechatMoments.NAME);
	private static Map<String, Platform> platforms;
	private static Platform lastPlatform;
	private static Platform.ShareParams lastShared;

	public static synchronized void initSDK(Context context) {
		if (platforms == null)
			platforms = new HashMap<String, Platform>();
	}

	/** The platform of that name; null for an unknown name or before initSDK. */
	public static synchronized Platform getPlatform(Context context, String name) {
		if (platforms == null || !KNOWN.contains(name))
			return null;
		Platform p = platforms.get(name);
		if (p == null)
			platforms.put(name, p = new Platform(name));
		return p;
	}

	static synchronized void record(Platform platform, Platform.ShareParams params) {
		lastPlatform = platform;
		lastShared = params;
	}

	/** The platform of the last successful share, or null. */
	public static synchronized Platform getLastSharedPlatform() {
		return lastPlatform;
	}

	/** What the last successful share sent, or null. */
	public static synchronized Platform.ShareParams getLastShared() {
		return lastShared;
	}
}
