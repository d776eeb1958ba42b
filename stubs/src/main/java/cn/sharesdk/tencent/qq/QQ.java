// Plain stand-in for ShareSDK's QQ platform, which can't be had here: the platform's name,
// which ShareSDK.getPlatform and OnekeyShare.setPlatform take.
package cn.sharesdk.tencent.qq;

public class QQ {
	public static final String NAME = "QQ";
}
