/*
 * Password recovery screen. The confirm button stays grey and disabled until the phone field holds
 * at least 11 characters. Confirm sends the number to the server on a background thread and stores
 * the reply in zhaohui_jieguo, which onPostExecute reads on the UI thread. A reply of "1" closes
 * the screen and says the password will come by SMS, "no" asks the user to check the number, and a
 * failed call shows a network hint.
 */
package com.example.new_daijia;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.fenrenex.webutil.Webservice;
import com.fenrenex.yibu.PracticalTools;

public class Zhaohui_mima_Activty extends Activity {
/**
 * Written by doInBackground and read by onPostExecute after it; a null reply makes the task return
 * false, so onPostExecute never reads a null here.
 */
String zhaohui_jieguo;
private EditText shouji;
private Button queding;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wangji_mima_ativity);
		shouji = (EditText) findViewById(R.id.shouji_id);

		queding = (Button) findViewById(R.id.queding);
		//更换按钮背景
		queding.setEnabled(false);
		queding.setBackgroundResource(R.drawable.huise);
		// The watcher only reacts to later edits, so the disabled state set above holds until the
		// user types.
		yanzheng_wenben();
	}

	
	
	//动态验证文本输入
	private void yanzheng_wenben() {
		
		shouji.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
				String num = shouji.getText().toString();
				// This checks length only, not digits: 10 characters keep the button grey, the
				// 11th enables it, and longer input stays enabled.
				if (num.length()<11) {
					queding.setEnabled(false);
					queding.setBackgroundResource(R.drawable.huise);
				}else {
					queding.setEnabled(true);
					queding.setBackgroundResource(R.drawable.denglu_zhanghao_);

				}
				
		}});
		
		
	}
	
	
	/**
	 * One click handler for both views, chosen by view id.
	 */
	public void Action(View v) {
		switch (v.getId()) {
		case R.id.fanhui_id:
			finish();
			break;
         case R.id.queding:
        	 Zhaohui();
			break;
		default:
			break;
		}
	}
	
	//找回登录密码
	private void Zhaohui() {

		new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(Void... params) {
				try {
					// If the network check fails nothing is shown here; false falls through to the
					// network toast in onPostExecute.
					if (PracticalTools.CheckNetwork(Zhaohui_mima_Activty.this)) {
						
						String tel = shouji.getText().toString();
						zhaohui_jieguo = Webservice.Zhaohui_mima(tel);
							
							if(zhaohui_jieguo != null){								
								return true;
							}else{
								// Toasts must be shown on the UI thread. After this the task still
								// returns false, so onPostExecute shows a second network toast.
								runOnUiThread(new Runnable() {
									public void run() {
										Toast.makeText(Zhaohui_mima_Activty.this, "请检查网络！", Toast.LENGTH_SHORT).show();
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
				
				// True only for a non-null reply; a reply other than "1" or "no" shows nothing.
				if (result) {
					if(zhaohui_jieguo=="1"||zhaohui_jieguo.equals("1")){
						finish();
						Toast.makeText(Zhaohui_mima_Activty.this, "密码将通过短信发送至手机,请注意查收", Toast.LENGTH_SHORT).show();
					}else if(zhaohui_jieguo=="no" || zhaohui_jieguo.equals("no")){
						Toast.makeText(Zhaohui_mima_Activty.this, "请检查您的手机号是否正确!", Toast.LENGTH_SHORT).show();
					}
				
				} else {
					Toast.makeText(Zhaohui_mima_Activty.this, "请检查网络!", Toast.LENGTH_SHORT).show();
				}
			}
		}.execute();

		
	}
	
	

	
}
