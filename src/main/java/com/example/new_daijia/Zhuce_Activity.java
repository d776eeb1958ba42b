/*
 * Registration screen with phone, password and verification code fields. A watcher enables the
 * code button once the phone field has 11 or more characters. Tapping it starts BtnThread, which
 * posts a falling seconds count to mhader to relabel the button, and requests an SMS code in the
 * background. If that request fails, a 0 message stops the countdown. Register checks the fields
 * and submits them. A reply of "ok" opens a dialog whose two buttons store the phone number in
 * Aplication.dianhua and open different screens. isflag is shared by the countdown thread and the
 * handler.
 */
package com.example.new_daijia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.fenrenex.webutil.Aplication;
import com.fenrenex.webutil.Webservice;
import com.fenrenex.yibu.PracticalTools;

public class Zhuce_Activity extends Activity {
private EditText text_name,text_mima,verifyText;
private Button yanzheng_anniu;
String zhuce_jieguo;
/**
 * Keeps the BtnThread loop running; set true before each start and cleared when the handler gets
 * arg1 0.
 */
private boolean isflag = true;
// 获取短信的一个广播
private final static String strRes = "android.provider.Telephony.SMS_RECEIVED";
@Override
protected void onCreate(Bundle savedInstanceState) {
	
	super.onCreate(savedInstanceState);
	setContentView(R.layout.zhuce_tivity);
	
	text_name = (EditText) findViewById(R.id.shouji_id);
	text_mima = (EditText) findViewById(R.id.mima_id);
	verifyText = (EditText) findViewById(R.id.yanzheng_id);
	
	yanzheng_anniu = (Button) findViewById(R.id.yan_id);
	//先禁用按钮和更换按钮背景
	yanzheng_anniu.setEnabled(false);
	yanzheng_anniu.setBackgroundResource(R.drawable.huise);
	//动态监听文本
	yanzheng_wenben();
}
//倒计时，更新验证码按钮的文字
Handler mhader = new Handler(){
	@Override
	public void handleMessage(Message msg) {
	// A 0 count, from the countdown or from a failed code request, ends the countdown. Clearing
	// isflag stops the loop after its current sleep.
	if (msg.arg1 == 0) {
		yanzheng_anniu.setEnabled(true);
	isflag = false;
	yanzheng_anniu.setText("验证");
	new Thread(new BtnThread());
	} else {
	// Any other count keeps the button disabled and shows the seconds, e.g. arg1 45 shows "45秒".
	yanzheng_anniu.setEnabled(false);
	yanzheng_anniu.setText(msg.arg1 + "秒");
	}
	}
	};
	class BtnThread implements Runnable {
	/**
	 * Decrementing before sending makes the first label 59 seconds, and the 0 that ends the
	 * countdown arrives after about 59 one-second sleeps.
	 */
	int i = 60;
	@Override
	public void run() {
	while (isflag) {
	i--;
	// The count goes through mhader because only the UI thread may change the button.
	Message msg = mhader.obtainMessage();
	msg.arg1 = i;
	mhader.sendMessage(msg);
	try {
	Thread.sleep(1000);
	} catch (InterruptedException e) {
	e.printStackTrace();
	}
	}
	}
	}
/**
* 方法接口
* @param v 获取视图前来设置相应的点击事件
*/
public void Action(View v){
	Intent intent = new Intent(); 
	switch (v.getId()) {
	case R.id.fanhui_id:
	finish();
	break;
	//验证码点击事件
	case R.id.yan_id:
	// Only emptiness is checked here; under 11 characters the watcher has already disabled this
	// button.
	if(text_name.getText().toString().equals("")){
	Toast.makeText(Zhuce_Activity.this, "手机号不能为空!", Toast.LENGTH_SHORT).show();
	}else {
	// isflag must be true before the thread starts, or a flag cleared by an earlier countdown
	// would end the loop at once.
	isflag = true;
	new Thread(new BtnThread()).start();
	//注册验证码
	yanzheng_ma();
	}
	break;
	//注册点击事件
	case R.id.zhuce_id:
	  Zhuce();
	break;
	//点击查看服务条款
	case R.id.tiaokuan_id:
	intent.setClass(this, Fuwu_tiaokuanActivity.class);
	startActivity(intent);
	break;
	default:
	break;
	}
}
//注册
//检测用文本 （用户名 密码 验证码）不能为空 密码长度不能少于6位
private void Zhuce() {
// Checks run in order and only the first failure shows a toast; e.g. all fields filled but a
// 5-character password gives the "less than 6" message.
if(text_name.getText().toString().equals("")){
	Toast.makeText(Zhuce_Activity.this, "用户名不能为空!", Toast.LENGTH_SHORT).show();
}else if(text_mima.getText().toString().equals("")){
	Toast.makeText(Zhuce_Activity.this, "密码不能为空!", Toast.LENGTH_SHORT).show();
}else if(verifyText.getText().toString().equals("")){
	Toast.makeText(Zhuce_Activity.this, "验证码不能为空!", Toast.LENGTH_SHORT).show();
}else if(text_mima.getText().toString().length()<6){
	Toast.makeText(Zhuce_Activity.this, "密码不能小于6位数!", Toast.LENGTH_SHORT).show();
}else{
	Zhuces();
}
}
//提交注册
private void Zhuces() {
		new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... params) {
			try {
			//接收输入的值
			String username = text_name.getText().toString();
			String password = text_mima.getText().toString();
			String chk = verifyText.getText().toString();

					
					// The field values are read on the background thread, before the network
					// check.
					if(PracticalTools.CheckNetwork(Zhuce_Activity.this)){						
						//调用Webservice里面注册方法
							zhuce_jieguo = Webservice.Zhuce(username,password,chk);
							//判断后台网络方法返回值
							if(zhuce_jieguo != null){
								
								return true;
							}else{
								runOnUiThread(new Runnable() {
									public void run() {
										Toast.makeText(Zhuce_Activity.this, "请检查网络！123", Toast.LENGTH_SHORT).show();
									}
								});
							}
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				return false;
			}

			@Override
			protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// True only for a non-null reply: "ok" opens the dialog, "off" means already
			// registered, "no" means a wrong code, and any other reply shows nothing.
			if (result) {
			//注册成功
					if(zhuce_jieguo=="ok"||zhuce_jieguo.equals("ok")){
					//直接更改个人资料
						Delog();
			//注册失败 用户已存在
					}else if(zhuce_jieguo=="off" || zhuce_jieguo.equals("off")){
						Toast.makeText(Zhuce_Activity.this, "注册失败,不能重复注册!", Toast.LENGTH_SHORT).show();
			}else if(zhuce_jieguo=="no" || zhuce_jieguo.equals("no")){
			Toast.makeText(Zhuce_Activity.this, "验证码输入错误！！", Toast.LENGTH_SHORT).show();
			}
			} else {
			Toast.makeText(Zhuce_Activity.this, "请检查网络!", Toast.LENGTH_SHORT).show();
			}
			}
			}.execute();
}
///////////检测文本///////////////////
//检测输入手机号框  只有手机号的位数不少于11位的时候才能激活验证码按钮
private void yanzheng_wenben() {

text_name.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
			String num = text_name.getText().toString();
			if (num.length()<11) {
				yanzheng_anniu.setEnabled(false);
				yanzheng_anniu.setBackgroundResource(R.drawable.huise);			
				}else {
				yanzheng_anniu.setEnabled(true);
				yanzheng_anniu.setBackgroundResource(R.drawable.huoquyan_zheng);
				}
}});
}

//获取验证码
private void yanzheng_ma() {
			new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(Void... params) {
			try {
			//接收输入的值
			String num = text_name.getText().toString();
		if(PracticalTools.CheckNetwork(Zhuce_Activity.this)){	
			//注册验证码接口
				return !Webservice.Fasong_yanzhengma(num).equals("");
				}
				} catch (Exception e) {
				e.printStackTrace();
				}
				return false;
				}

				@Override
				protected void onPostExecute(Boolean result) {
				super.onPostExecute(result);
				// On success the countdown keeps running; on failure the 0 message stops it and
				// re-enables the button.
				if (result) {
				
				} else {
				mhader.sendEmptyMessage(0);
				Toast.makeText(Zhuce_Activity.this, "请检查网络!", Toast.LENGTH_SHORT).show();
				}
				}
				}.execute();
				}
//弹窗
private void Delog() {
	// The dialog cannot be cancelled, so the user must leave through one of its two buttons.
	final Dialog dialog = new Dialog(Zhuce_Activity.this, R.style.zhuceDialog);
	dialog.setContentView(R.layout.zhuce_dialog);
	dialog.show();
	dialog.setCancelable(false);
	Button shiyong = (Button) dialog.findViewById(R.id.wanshan);
	shiyong.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			dialog.dismiss();	
			//获取用户输入的手机号
			String username = text_name.getText().toString();
			//保存，传递给个人资料的数据
			Aplication.dianhua.put("username", username);
			//退出界面
			finish();
			Intent intent = new Intent();
			intent.putExtra("pd", "zhi");
			intent.setClass(Zhuce_Activity.this, My_ziliaoActivity.class);
			startActivity(intent);
		}
		});
		// Same steps as the first button, but it opens Youhui_ku_Activty with extra "e" set to
		// "zp".
		Button xunzhao = (Button) dialog.findViewById(R.id.xuanzhao);
		xunzhao.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			dialog.dismiss();
			String username = text_name.getText().toString();
			finish();
			Intent intent = new Intent();
			intent.putExtra("e", "zp");
			Aplication.dianhua.put("username", username);
			intent.setClass(Zhuce_Activity.this, Youhui_ku_Activty.class);
			startActivity(intent);
			}
			});
}
}
