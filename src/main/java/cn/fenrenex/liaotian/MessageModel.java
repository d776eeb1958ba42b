/*
 * One chat message: text, a date string, and the flag a that MessageAdapter uses to pick the left
 * or the right bubble.
 */
package cn.fenrenex.liaotian;

/**
 * 一条聊天内容: a 为 true 时是司机发来的, false 时是自己发出的。
 */
public class MessageModel {
	private boolean a;
	private String message;
	private String date;

	public boolean isA() {
		return a;
	}

	public void setA(boolean a) {
		this.a = a;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}
}
