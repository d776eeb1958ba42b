/*
 * Hosts one of two child activities inside a LinearLayout through the LocalActivityManager,
 * swapping the indicator image to match. onCreate embeds the terms activity at once. action
 * switches between terms and Q&A, depending on which view was clicked.
 */
package com.example.new_daijia;

import android.annotation.SuppressLint;
import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

@SuppressWarnings("deprecation")
@SuppressLint("NewApi")
public class Qita_Activity extends ActivityGroup {
	private ImageView xian_tiao;
	private LinearLayout linearLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qita_activity);
		xian_tiao = (ImageView) findViewById(R.id.xian_tiao);
		Button fanhui = (Button) findViewById(R.id.fanhui_id);
		fanhui.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// 内容
		linearLayout = (LinearLayout) findViewById(R.id.content);
		xian_tiao.setBackgroundResource(R.drawable.huang_xian);
		// Existing children are removed first, so only one embedded activity's window is shown.
		if (linearLayout.getChildCount() > 0) {
			linearLayout.removeAllViews();
		}
		Intent intent = new Intent(this, Qita_fuwutiaokuan_Activity.class);
		// The started activity's decor view is embedded directly in this layout.
		linearLayout.addView(getLocalActivityManager().startActivity("ad",
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView());

	}

	/**
	 * Shared by every call to action. For a view id that matches neither case, it keeps the class
	 * set by the previous call.
	 */
	Intent intent = new Intent();

	public void action(View v) {
		switch (v.getId()) {
		case R.id.fuwu_tiaokuan:
			intent.setClass(this, Qita_fuwutiaokuan_Activity.class);
			xian_tiao.setBackgroundResource(R.drawable.huang_xian);
			break;
		case R.id.jieda:
			intent.setClass(this, Yinan_jiedaActivty.class);
			xian_tiao.setBackgroundResource(R.drawable.lan_xian);
			break;
		}
		if (linearLayout.getChildCount() > 0) 
		{
			linearLayout.removeAllViews();
		}
		linearLayout.addView(getLocalActivityManager().startActivity("",
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView());
	}

}
