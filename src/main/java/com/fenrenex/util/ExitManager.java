/*
 * Process-wide registry of activities: screens add themselves through the lazily created
 * singleton, and exit finishes each recorded activity and empties the list. An activity that is
 * already recorded is not added again.
 */
package com.fenrenex.util;

import java.util.LinkedList;
import java.util.List;

import android.app.Activity;

/**
 * 记录打开的界面，exit()时全部关闭。
 */
public class ExitManager {
	private static ExitManager instance;
	private List<Activity> activityList = new LinkedList<Activity>();

	private ExitManager() {
	}

	/**
	 * synchronized so that concurrent first calls create only one instance.
	 */
	public static synchronized ExitManager getInstance() {
		if (instance == null) {
			instance = new ExitManager();
		}
		return instance;
	}

	// 添加界面
	public void addActivity(Activity activity) {
		if (!activityList.contains(activity)) {
			activityList.add(activity);
		}
	}

	// 关闭所有记录的界面
	public void exit() {
		for (Activity activity : activityList) {
			activity.finish();
		}
		activityList.clear();
	}
}
