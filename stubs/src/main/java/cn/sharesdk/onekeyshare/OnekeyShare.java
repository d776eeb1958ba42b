// Plain stand-in for ShareSDK's OnekeyShare, which can't be had here (the real one shows a
// platform picker). show() shares what was set straight to the platform set with setPlatform;
// with no platform set nothing is picked, so nothing is shared.
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {
	private final Platform.ShareParams params = new Platform.ShareParams();
	private String platform;

	/** No sign-in happens in this stand-in, so there is no single sign-on to turn off. */
	public void disableSSOWhenAuthorize() {
	}

	public void setTitle(String title) {
		params.setTitle(title);
	}

	public void setTitleUrl(String titleUrl) {
		params.setTitleUrl(titleUrl);
	}

	public void setText(String text) {
		params.setText(text);
	}

	public void setUrl(String url) {
		params.put("url", url);
	}

	public void setSiteUrl(String siteUrl) {
		params.setSiteUrl(siteUrl);
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void show(Context context) {
		if (platform == null)
			return;
		ShareSDK.initSDK(context);
		Platform p = ShareSDK.getPlatform(context, platform);
		if (p != null)
			p.share(params);
	}
}
