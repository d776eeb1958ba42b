/*
 * Verifies a phone number with an SMS code before a booking flow continues. The verify button is
 * enabled only once the phone field holds at least 11 characters. Tapping it starts a 60-second
 * countdown and asks Webservice to send a code in the background: BtnThread posts the remaining
 * seconds to mhader, and the two share isflag. Submitting checks both fields, then picks one of
 * two verification tasks from Aplication.panduan and Aplication.danqian_panduan. On a "true" reply
 * the number is stored in Aplication.dianhua, then either returned to the caller or passed on to
 * Dangqian_yuyue_liebiaoActivty.
 */
package com.example.new_daijia;

import android.app.Activity;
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

public class Yuyue_yanzhengActivity extends Activity {
	private EditText verifyText;
	private EditText shouji_;
	private Button yanzheng_anniu;
	/**
	 * Loop condition for BtnThread; set true before each countdown and cleared when the handler
	 * receives 0.
	 */
	private boolean isflag = true;
	/**
	 * One Intent serves both the result returned to the caller and the launch of the booking list.
	 */
	Intent intent = new Intent();	
	/**
	 * Written on a background thread in doInBackground and read later in onPostExecute on the UI
	 * thread.
	 */
	String fanhui_yanzheng;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yuyue_yanzheng_tivity);
		shouji_=(EditText) findViewById(R.id.shouji_id);
		 verifyText=(EditText) findViewById(R.id.yanzheng_id);
		 yanzheng_anniu=(Button) findViewById(R.id.yan_id);
		 // Starts disabled and grey until the text watcher sees an 11-character phone field.
		 yanzheng_anniu.setEnabled(false);
		 yanzheng_anniu.setBackgroundResource(R.drawable.huise);
		yanzheng_wenben();
	}

	
	
	/**
	 * Click handler that dispatches on view id; any other id falls through to default and does
	 * nothing.
	 */
	public void Action(View v) {
		switch (v.getId()) {
		case R.id.fanhui_id:
			finish();
			break;
		case R.id.zhuce_id:
			tijiao_yanzheng();
			
			break;
		case R.id.yan_id:
			if (shouji_.getText().toString().equals("")) {
				Toast.makeText(Yuyue_yanzhengActivity.this, "手机号码不能为空!", Toast.LENGTH_SHORT).show();
			} else {
				 // Resetting the flag lets a new countdown run after the previous one cleared it
				 // at 0.
				 isflag = true;
				new Thread(new BtnThread()).start(); // 倒计时线程
				yanzheng_ma();
			}
		
			break;

		default:
			break;
		}
	}

	  private void tijiao_yanzheng(){
		  if (shouji_.getText().toString().equals("")) {
				Toast.makeText(Yuyue_yanzhengActivity.this, "手机号码不能为空!", Toast.LENGTH_SHORT).show();
				
			} else if (verifyText.getText().toString().equals("")) {
				Toast.makeText(Yuyue_yanzhengActivity.this, "验证码不能为空!", Toast.LENGTH_SHORT).show();
			} else {
				// Only "a" present with "zp" absent returns the number to the caller; every other
				// combination, including both null, opens the booking list.
				String a=(String) Aplication.panduan.get("a");
				String zp=(String) Aplication.danqian_panduan.get("zp");
				if (a!=null&&zp==null) {
					yanzheng_fanhui();
					
				}else{
					dangqian_yanzheng();
				}
			
				
			
			}
	  }
	
	// 获取验证码
	private void yanzheng_ma() {

		new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(Void... arg0) {
				try {
					String tel = shouji_.getText().toString();
					// Without a network no request is sent and nothing is shown, since
					// onPostExecute ignores the result.
					if (PracticalTools.CheckNetwork(Yuyue_yanzhengActivity.this)) {
						Webservice.Fasong_yanzhengma(tel);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
				return false;
			}

			@Override
			protected void onPostExecute(Boolean result) {
				super.onPostExecute(result);
			}
		}.execute();

	}

	private void yanzheng_wenben() {
    	shouji_.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				String num=shouji_.getText().toString();
				// Only length is checked, not digits: a 10-character entry keeps the button grey,
				// and the 11th character enables it.
				if (num.length()<11) {
					yanzheng_anniu.setEnabled(false);
					yanzheng_anniu.setBackgroundResource(R.drawable.huise);
				}else{
					yanzheng_anniu.setEnabled(true);
					yanzheng_anniu.setBackgroundResource(R.drawable.huoquyan_zheng);
				}
				
			}
		});
	   
		
		
	}
	private void yanzheng_fanhui() {

		new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(Void... arg0) {
				try {
					String tel = shouji_.getText().toString();
					String chk = verifyText.getText().toString();
					if (PracticalTools.CheckNetwork(Yuyue_yanzhengActivity.this)) {
						fanhui_yanzheng = Webservice
								.Yanzheng(tel, chk);
						// A null reply is treated as a network failure; the toast goes through
						// runOnUiThread because this code runs off the UI thread.
						if (fanhui_yanzheng!= null) {
							
							return true;
						} else {
							runOnUiThread(new Runnable() {
								public void run() {
									Toast.makeText(Yuyue_yanzhengActivity.this, "请检查网络！123",
											Toast.LENGTH_SHORT).show();
								}
							});
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
				// Reached on a null reply, no network or an exception; onPostExecute then shows
				// the network message.
				return false;
			}

			@Override
			protected void onPostExecute(Boolean result) {
				super.onPostExecute(result);
				if (result) {
					// Only a reply equal to "true" counts as success; any other non-null reply
					// reports a wrong code.
					if (fanhui_yanzheng=="true"||fanhui_yanzheng.equals("true")) {
						// 代表验证成功！

						Toast.makeText(Yuyue_yanzhengActivity.this, " 验证成功!",
								Toast.LENGTH_SHORT).show();
						String username=shouji_.getText().toString();
						Aplication.dianhua.put("username", username);
						
						Bundle bundle = new Bundle();
						bundle.putString("shouji",username);
						intent.putExtras(bundle);
						// The caller reads the number from the "shouji" extra.
						setResult(RESULT_OK, intent);                                                               
						finish();
					} else {
						Toast.makeText(Yuyue_yanzhengActivity.this, "验证码输入错误！！",
								Toast.LENGTH_SHORT).show();
					}

				} else {
					Toast.makeText(Yuyue_yanzhengActivity.this, "请检查网络!",
							Toast.LENGTH_SHORT).show();
				}
			}
		}.execute();

	}

	private void dangqian_yanzheng() {

		new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(Void... arg0) {
				try {
					String tel = shouji_.getText().toString();
					String chk = verifyText.getText().toString();
					if (PracticalTools.CheckNetwork(Yuyue_yanzhengActivity.this)) {
						fanhui_yanzheng = Webservice
								.Yanzheng(tel, chk);
						if (fanhui_yanzheng!= null) {
							
							return true;
						} else {
							runOnUiThread(new Runnable() {
								public void run() {
									Toast.makeText(Yuyue_yanzhengActivity.this, "请检查网络！123",
											Toast.LENGTH_SHORT).show();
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
				if (result) {
					if (fanhui_yanzheng=="true"||fanhui_yanzheng.equals("true")) {
						// 代表验证成功！

						Toast.makeText(Yuyue_yanzhengActivity.this, "验证成功!",
								Toast.LENGTH_SHORT).show();
						String username=shouji_.getText().toString();
						Aplication.dianhua.put("username", username);
						// finish() only schedules closing, so the startActivity below still runs
						// from this activity.
						finish();
				intent.setClass(Yuyue_yanzhengActivity.this,Dangqian_yuyue_liebiaoActivty.class);
				startActivity(intent);						
					} else {
						Toast.makeText(Yuyue_yanzhengActivity.this, "验证码输入错误！！",
								Toast.LENGTH_SHORT).show();
					}

				} else {
					Toast.makeText(Yuyue_yanzhengActivity.this, "请检查网络!",
							Toast.LENGTH_SHORT).show();
				}
			}
		}.execute();

	}

	/**
	 * arg1 carries the seconds left. At 0 the button is re-enabled and isflag is cleared; the
	 * BtnThread that sent the 0 ends its loop by itself.
	 */
	Handler mhader = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// arg1 of 0 is the final message of a countdown.
			if (msg.arg1 == 0) {
				yanzheng_anniu.setEnabled(true);
				isflag = false;
				yanzheng_anniu.setText("验证");
				new Thread(new BtnThread());
			} else {
				yanzheng_anniu.setEnabled(false);
				yanzheng_anniu.setText(msg.arg1 + "秒");
			}
		}

	};

	/**
	 * Counts down from 60, sending the decremented value and then sleeping one second, so the
	 * first message carries 59 and the last carries 0 about 59 seconds later. It stops early when
	 * isflag turns false. Each instance keeps its own counter; only isflag is shared.
	 */
	class BtnThread implements Runnable {
		int i = 60;

		@Override
		public void run() {
			while (isflag && i > 0) {

				i--;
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

}
