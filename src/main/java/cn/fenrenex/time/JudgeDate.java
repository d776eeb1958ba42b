/*
 * Checks whether a string parses under a SimpleDateFormat pattern with lenient parsing off, so
 * out-of-range fields such as month 13 fail; null or empty input returns false.
 */
package cn.fenrenex.time;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 判断字符串是否是指定格式的时间
 */
public class JudgeDate {

	public static boolean isDate(String str_input, String rDateFormat) {
		if (str_input == null || str_input.equals("")) {
			return false;
		}
		SimpleDateFormat formatter = new SimpleDateFormat(rDateFormat);
		formatter.setLenient(false);
		try {
			// parse(String) needs only a matching prefix, so text after a valid date still returns
			// true.
			formatter.parse(str_input);
			return true;
		} catch (ParseException e) {
			return false;
		}
	}
}
