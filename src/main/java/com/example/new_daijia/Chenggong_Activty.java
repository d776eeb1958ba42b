/*
 * Shows the outcome of using a coupon code: the value, expiry time and source come in as string
 * extras on the launching Intent and are written into three text views with fixed wording around
 * them. A back button closes the screen, and a confirm button sends an Intent with action
 * "broadcast" before closing, so any receiver registered for that action can react.
 */
package com.example.new_daijia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/*
 * 优惠码使用成功提示Activity
 */
public class Chenggong_Activty extends Activity{

	private TextView mianzhi_qian;//优惠码面值
	private TextView shijian;//优惠码失效时间
	private TextView qudao_s;//优惠码渠道
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.youhui_ma_chenggong);
		
		Intent  zhi = getIntent();
		String mianzhi = zhi.getStringExtra("mianzhi");//优惠码面值
		String time = zhi.getStringExtra("shijian");//优惠码失效时间
		String qudao = zhi.getStringExtra("qudao");//优惠码渠道
		
		mianzhi_qian = (TextView)findViewById(R.id.qian);
		// If an extra is missing, getStringExtra returns null and the string concatenation shows
		// the literal "null" in the text.
		mianzhi_qian.setText(mianzhi+"元");//优惠码面值
		
		shijian = (TextView)findViewById(R.id.shixiao);
		shijian.setText("请在"+time+"前使用,过期失效");//优惠码失效时间
		
		qudao_s = (TextView)findViewById(R.id.qudao);
		qudao_s.setText("获得"+qudao+"馈赠的临时优惠");//优惠码渠道
	}


	public void Action(View v){
		// Dispatches on the clicked view's id; any id other than these two cases does nothing.
		switch(v.getId()){
			case R.id.fanhui_id:
				finish();
				break;
			case R.id.queren:
				
				//发送广播后关闭当前界面
				Intent intent = new Intent();
				intent.setAction("broadcast");
				sendBroadcast(intent);
				finish();
				break;
		}
	}
}
