// Plain stand-in for ShareSDK's QQ Zone platform, which can't be had here: the platform's name,
// which ShareSDK.getPlatform and OnekeyShare.setPlatform take.
package cn.sharesdk.tencent.qzone;

public class QZone {
	public static final String NAME = "QZone";
}
