/*
 * Collects the old password, the new one and its confirmation, then checks each is non-empty, both
 * new entries have six or more characters and they match. Only then does it run a background web
 * call with the number stored under "username" in Aplication.dianhua. An "ok" reply clears the
 * whole "MyUserInfo" file Login_Activity uses to remember credentials, finishes, and reopens
 * Login_Activity with extra "zhi". A "no" reply shows a toast about the old password and keeps
 * this screen open.
 */
package com.example.new_daijia;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.fenrenex.webutil.Aplication;
import com.fenrenex.webutil.Webservice;
import com.fenrenex.yibu.PracticalTools;

public class Mima_xiugai_Activty extends Activity {
	private EditText yuanshi_mima, xin_mima, queren_xin;
	/**
	 * Set on the worker thread and read in onPostExecute; null marks a failed call.
	 */
	String xiugai_jieguo;
	@Override
protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mima_xiugai_tivity);
		
		yuanshi_mima = (EditText) findViewById(R.id.jiu_mima);
		xin_mima = (EditText) findViewById(R.id.mima_id);
		queren_xin = (EditText) findViewById(R.id.quren);
	}

	public void Action(View v) {
		switch (v.getId()) {
		case R.id.fanhui_id:
			finish();
			break;
		case R.id.queding_id:
			String jiumima = yuanshi_mima.getText().toString();// 旧密码
			String xinmima = xin_mima.getText().toString();// 新密码
			String querenxin = queren_xin.getText().toString();// 确认密码
			
			// Checks run in order: old, new, confirm empty, then new length, confirm length, then
			// match. The first failure shows its own toast and stops, so only one message appears.
			if (jiumima !=null && !jiumima.equals("")) {
				if (xinmima !=null && !xinmima.equals("")) {
					if (querenxin !=null && !querenxin.equals("")) {
						// Six characters is the minimum: "abc123" passes, "abc12" is rejected.
						if (xinmima.length()<6) {
							Toast.makeText(this, "新密码不能小于6位数!!", Toast.LENGTH_SHORT)
							.show();
						}else {
                              if (querenxin.length()<6) {
                            	  Toast.makeText(this, "确认新密码不能小于6位数!!", Toast.LENGTH_SHORT)
  								.show();
							}else {
								// Content equality decides; only identical new and confirmed
								// passwords start the request.
								if (xinmima == querenxin || xinmima.equals(querenxin)) {
									Mima_xiugai();
								}else {
									Toast.makeText(this, "两次输入的密码不一样!!", Toast.LENGTH_SHORT)
									.show();
								}
							}
                           
						}
						
					}else {
						Toast.makeText(this, "确认新密码不能为空!", Toast.LENGTH_SHORT).show(); 
					}	
				}else {
					Toast.makeText(this, "新密码不能为空!", Toast.LENGTH_SHORT).show(); 
				}				
			} else {
				Toast.makeText(this, "旧密码不能为空!", Toast.LENGTH_SHORT).show();  
			}
			break;
		}
	}

	// 修改密码
	private void Mima_xiugai() {
		new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(Void... params) {
				try {

					if (PracticalTools.CheckNetwork(Mima_xiugai_Activty.this)) {

						// The account number comes from the shared Aplication.dianhua map, not
						// from a field on this screen.
						String tel = (String) Aplication.dianhua.get("username");
						String oldpwd = yuanshi_mima.getText().toString();
						String pwd = xin_mima.getText().toString();
						// Only old and new passwords are sent; the confirmation was already
						// checked.
						xiugai_jieguo = Webservice.Mima_xiugai(tel, oldpwd, pwd);
						if (xiugai_jieguo != null) {
							return true;
						} else {
							Toast.makeText(Mima_xiugai_Activty.this,
									"请检查网络！", Toast.LENGTH_SHORT).show();
						}
						return false;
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
					// A true result means xiugai_jieguo is non-null, so equals cannot throw;
					// replies other than "ok" and "no" show nothing.
					if (xiugai_jieguo == "ok" || xiugai_jieguo.equals("ok")) {
						SharedPreferences sp = getSharedPreferences("MyUserInfo",MODE_PRIVATE);
						SharedPreferences.Editor editor = sp.edit();
						// Clearing drops isSave, name and password, so Login_Activity opens with
						// empty fields.
						editor.clear();
						editor.commit();
						Toast.makeText(Mima_xiugai_Activty.this,
								"密码修改成功!", Toast.LENGTH_SHORT).show();
						finish();
						Intent intent = new Intent();
						// Login_Activity reacts to any non-null "zhi" by storing "pc" in
						// Aplication.huichuan.
						intent.putExtra("zhi", "zp");
						intent.setClass(Mima_xiugai_Activty.this,
								Login_Activity.class);
						startActivity(intent);

					} else if (xiugai_jieguo == "no" || xiugai_jieguo.equals("no")) {
						Toast.makeText(Mima_xiugai_Activty.this, "旧密码错误,请重新输入!",
								Toast.LENGTH_SHORT).show();
					}

				} else {
					Toast.makeText(Mima_xiugai_Activty.this, "请检查网络!",
							Toast.LENGTH_SHORT).show();

				}
			}

		}.execute();
	}

}
