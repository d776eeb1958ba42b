/*
 * Returns the current local time as yyyy-MM-dd HH:mm:ss text for chat bubbles.
 */
package cn.fenrenex.liaotian;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Util {
	// 聊天气泡上显示的当前时间
	public static String getDate() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
