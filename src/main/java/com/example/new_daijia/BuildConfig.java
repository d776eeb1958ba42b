package com.example.new_daijia;

/**
 * 自动生成的特定版本的BuildConfig 类。
 * 不要修改此文件。
 */
public final class BuildConfig {
	public final static boolean DEBUG = true;
}
