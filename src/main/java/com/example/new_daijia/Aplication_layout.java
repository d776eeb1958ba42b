/*
 * Base activity that wires the shared bottom bar: one button opens the booking screen, the other
 * calls the number in Aplication.number. Subclasses must call setbutton after a setContentView
 * whose layout holds both buttons, since findViewById is used on the current content.
 */
package com.example.new_daijia;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.fenrenex.webutil.Aplication;

/**
 * 列表模式和等待接单界面共用的父类：底部菜单栏（布局aplication_layout，由两界面的布局引入）
 */
public class Aplication_layout extends Activity {

	//底部菜单栏：一键预约、拨打客服电话
	protected void setbutton() {
		Button yuyue = (Button) findViewById(R.id.yijian_yuyue);
		yuyue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(Aplication_layout.this, Yueyu_daijiaActivity.class);
				startActivity(intent);
			}
		});
		Button dianhua = (Button) findViewById(R.id.kefu_dianhua);
		dianhua.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String number = Aplication.number;
				if (number != null) {
					// ACTION_CALL places the call at once and needs the CALL_PHONE permission;
					// when no number is known, an error toast is shown instead.
					Intent phoneIntent = new Intent("android.intent.action.CALL",
							Uri.parse("tel:" + number));
					startActivity(phoneIntent);
				} else {
					Toast.makeText(Aplication_layout.this, "操作失误!", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
}
