/*
 * Splash screen: shows yu_jiazai for 2000 ms, then opens the home screen and finishes itself so
 * back skips it. The delayed runnable is not cancelled if the user leaves earlier.
 */
package com.example.new_daijia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

/**
 * 启动画面，稍后进入主界面
 */
public class Yujiazai_Activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yu_jiazai);
		new Handler().postDelayed(new Runnable() {
			public void run() {
				startActivity(new Intent(Yujiazai_Activity.this, Zhao_daijiaActivity.class));
				finish();
			}
		}, 2000);
	}
}
