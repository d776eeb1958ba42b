// Plain stand-in for ShareSDK's WeChat (friends) platform, which can't be had here: the platform's name,
// which ShareSDK.getPlatform and OnekeyShare.setPlatform take.
package cn.sharesdk.wechat.friends;

public class Wechat {
	public static final String NAME = "Wechat";
}
