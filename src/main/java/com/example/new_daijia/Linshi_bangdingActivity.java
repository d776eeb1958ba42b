/*
 * Binds a phone number by SMS code. A text watcher enables the code button once the number has 11
 * or more characters. Pressing it starts a 60-second countdown thread and requests a code. The
 * bind button checks both fields, then asks the server to verify them. A "true" reply closes this
 * screen and opens Zhao_daijiaActivity with the number. The countdown thread and the Handler share
 * isflag and the button: the thread posts each remaining second, and the Handler updates the
 * button and stops the loop at zero.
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

public class Linshi_bangdingActivity extends Activity {

	private EditText shouji_;
	private Button yanzheng_anniu;
	private EditText verifyText;// 验证码输入的文本编辑框
	/**
	 * Loop condition for BtnThread; set true before each countdown starts and cleared by the
	 * handler when it sees 0.
	 */
	private boolean isflag = true;
	Intent intent = new Intent();
	/**
	 * Server reply to verification; written on the background thread and read in onPostExecute.
	 */
	String fanhui_yanzheng;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.linshi_bangding_tivity);
		shouji_ = (EditText) findViewById(R.id.shouji_id);
		verifyText = (EditText) findViewById(R.id.yanzheng_id);
		yanzheng_anniu = (Button) findViewById(R.id.yan_id);
		// The button stays disabled and grey until the watcher sees at least 11 characters.
		yanzheng_anniu.setEnabled(false);
		yanzheng_anniu.setBackgroundResource(R.drawable.huise);
		yanzheng_wenben();
	}

	public void Action(View v) {
		switch (v.getId()) {
		case R.id.yan_id:
			if (shouji_.getText().toString().equals("")) {
				Toast.makeText(this, "手机号码不能为空!", Toast.LENGTH_SHORT).show();
			} else {
				// isflag is reset so the new countdown loop runs.
				isflag = true;
				new Thread(new BtnThread()).start();
				// A failed code request shows the network message and ends the countdown.
				yanzheng_ma();
			}
			break;
		case R.id.zhuce_id:
			Bangding();
			break;
		case R.id.fanhui_id:
			finish();
			break;
		default:
			break;
		}

	}

	/**
	 * 绑定事件当前
	 */
	private void Bangding() {
		if (shouji_.getText().toString().equals("")) {
			Toast.makeText(this, "手机号码不能为空!", Toast.LENGTH_SHORT).show();
		} else if (verifyText.getText().toString().equals("")) {
			Toast.makeText(this, "验证码不能为空!", Toast.LENGTH_SHORT).show();
		} else {
			dangqian_yanzheng();
		}

	}

	/**
	 * Requests a code for the typed number; any non-empty reply counts as success. A null reply
	 * throws inside the try and is caught, so it also counts as failure.
	 */
	private void yanzheng_ma() {
		new AsyncTask<Void, Void, Boolean>() {
			protected Boolean doInBackground(Void... params) {
				try {
					String num = shouji_.getText().toString();
					if (PracticalTools.CheckNetwork(Linshi_bangdingActivity.this)) {
						return !Webservice.Fasong_yanzhengma(num).equals("");
					}
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				return false;
			}

			protected void onPostExecute(Boolean result) {
				super.onPostExecute(result);
				if (!result.booleanValue()) {
					// A message with arg1 0 takes the handler's stop branch: the button is enabled
					// again and isflag is cleared.
					mhader.sendEmptyMessage(0);
					Toast.makeText(Linshi_bangdingActivity.this, "请检查网络!",
							Toast.LENGTH_SHORT).show();
				}
			}
		}.execute();

	}

	/**
	 * 监听手机号输入，控制验证按钮是否可用
	 */
	private void yanzheng_wenben() {
		shouji_.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			public void afterTextChanged(Editable s) {
				String num = shouji_.getText().toString();
				// Only the length is checked, not the characters; any 10 characters keep the
				// button disabled, and any 11 enable it.
				if (num.length() < 11) {
					yanzheng_anniu.setEnabled(false);
					yanzheng_anniu.setBackgroundResource(R.drawable.huise);
				} else {
					yanzheng_anniu.setEnabled(true);
					yanzheng_anniu.setBackgroundResource(R.drawable.huoquyan_zheng);
				}
			}
		});

	}

	/**
	 * 验证代驾的验证码
	 */
	private void yanzhengs() {
		// Verifies like dangqian_yanzheng, but on success stores the number in the shared map
		// under "username" and returns it to the calling activity as extra "shouji" with
		// RESULT_OK.
		new AsyncTask<Void, Void, Boolean>() {
			protected Boolean doInBackground(Void... params) {
				try {
					String tel = shouji_.getText().toString();// 输入的手机号码
					String chk = verifyText.getText().toString();// 输入的验证码
					if (PracticalTools.CheckNetwork(Linshi_bangdingActivity.this)) {
						fanhui_yanzheng = Webservice.Yanzheng(tel, chk);// 返回的验证码
						if (fanhui_yanzheng != null) {
							return true;
						} else {
							runOnUiThread(new Runnable() {
								public void run() {
									Toast.makeText(Linshi_bangdingActivity.this, "请检查网络！123",
											Toast.LENGTH_SHORT).show();
								}
							});
							return false;
						}
					} else {
						return false;
					}
				} catch (Exception e1) {
					e1.printStackTrace();
					return false;
				}
			}

			protected void onPostExecute(Boolean result) {
				super.onPostExecute(result);
				if (result) {
					// == compares references and matches only the same String instance; the equals
					// branch catches equal text in any other instance, and both branches act the
					// same.
					if (fanhui_yanzheng == "true") {
						Toast.makeText(Linshi_bangdingActivity.this, " 验证成功!",
								Toast.LENGTH_SHORT).show();
						String username = shouji_.getText().toString();
						Aplication.dianhua.put("username", username);
						Bundle b = new Bundle();
						b.putString("shouji", username);
						intent.putExtras(b);
						setResult(Activity.RESULT_OK, intent);
						finish();
					} else if (fanhui_yanzheng.equals("true")) {
						Toast.makeText(Linshi_bangdingActivity.this, " 验证成功!",
								Toast.LENGTH_SHORT).show();
						String username = shouji_.getText().toString();
						Aplication.dianhua.put("username", username);
						Bundle b = new Bundle();
						b.putString("shouji", username);
						intent.putExtras(b);
						setResult(Activity.RESULT_OK, intent);
						finish();
					} else {
						Toast.makeText(Linshi_bangdingActivity.this, "验证码输入错误！！",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(Linshi_bangdingActivity.this, "请检查网络!",
							Toast.LENGTH_SHORT).show();
				}
			}
		}.execute();
	}

	/**
	 * 验证验证码，成功后进入找代驾页面
	 */
	private void dangqian_yanzheng() {
		// Reached from Bangding only after both fields are non-empty.
		new AsyncTask<Void, Void, Boolean>() {
			protected Boolean doInBackground(Void... params) {
				try {
					String tel = shouji_.getText().toString();// 输入的手机号码
					String chk = verifyText.getText().toString();// 输入的验证码
					if (PracticalTools.CheckNetwork(Linshi_bangdingActivity.this)) {
						fanhui_yanzheng = Webservice.Yanzheng(tel, chk);// 返回的验证码
						if (fanhui_yanzheng != null) {
							return true;
						} else {
							runOnUiThread(new Runnable() {
								public void run() {
									Toast.makeText(Linshi_bangdingActivity.this, "请检查网络！123",
											Toast.LENGTH_SHORT).show();
								}
							});
							return false;
						}
					} else {
						return false;
					}
				} catch (Exception e1) {
					e1.printStackTrace();
					return false;
				}
			}

			protected void onPostExecute(Boolean result) {
				super.onPostExecute(result);
				if (result) {
					if (fanhui_yanzheng == "true") {
						Toast.makeText(Linshi_bangdingActivity.this, "验证成功!",
								Toast.LENGTH_SHORT).show();
						String username = shouji_.getText().toString();
						// finish only marks the activity to close, so the lines after it still run
						// and the next screen is started.
						finish();
						intent.putExtra("username", username);
						intent.setClass(Linshi_bangdingActivity.this,
								Zhao_daijiaActivity.class);
						startActivity(intent);
					} else if (fanhui_yanzheng.equals("true")) {
						Toast.makeText(Linshi_bangdingActivity.this, "验证成功!",
								Toast.LENGTH_SHORT).show();
						String username = shouji_.getText().toString();
						finish();
						intent.putExtra("username", username);
						intent.setClass(Linshi_bangdingActivity.this,
								Zhao_daijiaActivity.class);
						startActivity(intent);
					} else {
						Toast.makeText(Linshi_bangdingActivity.this, "验证码输入错误！！",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(Linshi_bangdingActivity.this, "请检查网络!",
							Toast.LENGTH_SHORT).show();
				}
			}
		}.execute();
	}

	/**
	 * 倒计时实现的类
	 * 
	 */

	class BtnThread implements Runnable {
		/**
		 * Each pass decrements before sending, so the button shows 59 down to 1; the 60th message
		 * carries 0 and stops the loop.
		 */
		int i = 60;

		@Override
		public void run() {
			while (isflag) {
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

	/**
	 * Created with the activity on the main thread, so handleMessage runs there and may change the
	 * button.
	 */
	Handler mhader = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.arg1 == 0) {
				yanzheng_anniu.setEnabled(true);
				isflag = false;
				yanzheng_anniu.setText("验证");
				new Thread(new BtnThread());
			} else {
				yanzheng_anniu.setEnabled(false);
				// Every tick except the last keeps the button disabled and shows the seconds left.
				yanzheng_anniu.setText(msg.arg1 + "秒");
			}
		}
	};
}
