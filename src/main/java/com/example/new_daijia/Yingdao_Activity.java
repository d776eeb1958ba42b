/*
 * First-run guide. It builds one centered text page in code for each YINDAO entry, adds a button
 * to the last page, and shows the pages in a ViewPager through MyViewpagerAdapter. The button
 * opens the home screen with the paly_zp extra and finishes the guide, so back does not return to
 * it.
 */
package com.example.new_daijia;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrenex.refurbish.MyViewpagerAdapter;

/**
 * 第一次启动时的引导页，最后一页进入主界面并提示注册
 */
public class Yingdao_Activity extends Activity {
	private static final String[] YINDAO = { "一键预约，附近代驾司机快速接单", "司机位置、订单状态随时查看", "注册即可领取优惠码" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yingdao);
		List<View> views = new ArrayList<View>();
		for (String wenzi : YINDAO) {
			LinearLayout page = new LinearLayout(this);
			page.setOrientation(LinearLayout.VERTICAL);
			page.setGravity(Gravity.CENTER);
			TextView text = new TextView(this);
			text.setText(wenzi);
			text.setTextSize(20);
			page.addView(text);
			views.add(page);
		}
		// The button is added only to the last page, the third of the three here, which needs
		// YINDAO to be non-empty.
		Button tiyan = new Button(this);
		tiyan.setText("立即体验");
		tiyan.setBackgroundResource(R.drawable.btn_chengse_ty_button);
		tiyan.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(Yingdao_Activity.this, Zhao_daijiaActivity.class);
				// 主界面带着该参数时弹出注册提示
				intent.putExtra("paly_zp", "zp");
				startActivity(intent);
				finish();
			}
		});
		((LinearLayout) views.get(views.size() - 1)).addView(tiyan);
		ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
		// The pages are built before the adapter, so each one is a fixed View that is reused as
		// the user swipes.
		viewPager.setAdapter(new MyViewpagerAdapter(views));
	}
}
