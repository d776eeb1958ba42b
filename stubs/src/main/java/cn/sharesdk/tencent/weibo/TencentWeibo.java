// Plain stand-in for ShareSDK's Tencent Weibo platform, which can't be had here: the platform's name,
// which ShareSDK.getPlatform and OnekeyShare.setPlatform take.
package cn.sharesdk.tencent.weibo;

public class TencentWeibo {
	public static final String NAME = "TencentWeibo";
}
