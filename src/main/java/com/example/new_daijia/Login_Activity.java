/*
 * Shows a sign-in screen whose phone and password fields are pre-filled from the private
 * "MyUserInfo" preferences when they were saved with the remember box checked. Pressing the login
 * button first writes or wipes those preferences. For non-empty input it then runs a background
 * web call, keeps the reply in denglu_jieguo and reads it back in onPostExecute on the UI thread.
 * An "ok" reply opens Zhao_daijiaActivity with the typed number, finishes this screen and calls
 * ExitManager exit. Other replies or a failed call show a toast and dismiss the progress dialog.
 */
package com.example.new_daijia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.fenrenex.dialog.MyDialog;

import com.fenrenex.util.ExitManager;
import com.fenrenex.webutil.Aplication;
import com.fenrenex.webutil.Webservice;
import com.fenrenex.yibu.PracticalTools;

public class Login_Activity extends Activity {
	private EditText et_mobileNo, et_pwd; // 登录的电话号码

	/**
	 * Written by the background task and read in onPostExecute; null means the web call gave
	 * nothing back.
	 */
	String denglu_jieguo;
	/**
	 * Created right after Denglu() starts the task; every branch of onPostExecute dismisses it.
	 */
	ProgressDialog pd;
	/**
	 * Mima_xiugai_Activty clears the same file, by the literal "MyUserInfo", after a password
	 * change.
	 */
	private static final String PREFS_NAME="MyUserInfo";
	private CheckBox rememberPwd; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_tivity);
		// 提取出这二个输入框里的内容，
		et_mobileNo = (EditText) findViewById(R.id.shouji_id);
		et_pwd = (EditText) findViewById(R.id.mima_id);
		rememberPwd=(CheckBox) findViewById(R.id.rememberPwd);
		// Must run after the three views are looked up, because it writes into them.
		LoadUserData();
		ExitManager.getInstance().addActivity(this);
		 String tiaozhi = this.getIntent().getStringExtra("zhi");
		 // Any non-null "zhi" extra stores "pc" under "huichuan" in the shared Aplication.huichuan
		 // map; Mima_xiugai_Activty passes "zp".
		 if (tiaozhi != null) {
			  Aplication.huichuan.put("huichuan", "pc");
		 } 
		 TextView  wangji= (TextView) findViewById(R.id.wangji);
		 wangji.setOnClickListener(new View.OnClickListener() {
			 
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(Login_Activity.this,
						Zhaohui_mima_Activty.class);
				startActivity(intent);
			}
		});
	}

	/**
	 * Dispatches on the clicked view's id; ids not listed here do nothing.
	 */
	public void Action(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.fanhui_id:// 返回
			finish();
			break;
		case R.id.zhuce_id:// 注册
			intent.setClass(this, Zhuce_Activity.class);
			startActivity(intent);
			break;
		case R.id.yijian_id:// 拨打电话 获取后台的电话号码
			String number = Aplication.number;
			
			// The call intent is sent only once Aplication.number has been set; while it is null,
			// an error toast is shown instead.
			if (number != null) {
				 Intent phoneIntent = new Intent("android.intent.action.CALL",
				 Uri.parse("tel:"+number)); 
				 startActivity(phoneIntent); // 启动
			} else {
				Toast.makeText(this, "操作失误!", Toast.LENGTH_SHORT).show();
			}
			
			break;
		case R.id.dengli:
			 
			 
			// Saving happens before the empty check, so a blank attempt with the box checked still
			// stores isSave true with empty strings.
			SaveUserData();//保存用户名和密码
			
			String namestr = et_mobileNo.getText().toString();// 用户名
			String passwordstr = et_pwd.getText().toString();// 密码
			if (namestr != null && !namestr.equals("") && passwordstr != null
					&& !passwordstr.equals("")) {
				// Denglu() only starts the task; onPostExecute is queued to this same UI thread,
				// so it cannot run before pd is assigned below.
				Denglu();
				pd = new MyDialog(Login_Activity.this);
				pd.show();
			} else {
				Toast.makeText(Login_Activity.this, "用户名或密码不能为空",
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.linshi_bangding: 
			intent.setClass(this, Linshi_bangdingActivity.class);//临时绑定进入主页面
			startActivity(intent);
			break;
		}
	}
 /**
  * A checked box stores the current name and password with isSave true; an unchecked box
  * overwrites both with empty strings and isSave false. commit writes synchronously.
  */
 private void SaveUserData() {
		SharedPreferences sp=getSharedPreferences(PREFS_NAME,MODE_PRIVATE);
		SharedPreferences.Editor spEd=sp.edit();
		if(rememberPwd.isChecked())
		{
			spEd.putBoolean("isSave", true);
			spEd.putString("name", et_mobileNo.getText().toString());
			spEd.putString("password", et_pwd.getText().toString());
		}
		else 
		{
			spEd.putBoolean("isSave", false);
			spEd.putString("name", "");
			spEd.putString("password", "");
		}
		spEd.commit();
	}
private void LoadUserData()
{
	SharedPreferences sp=getSharedPreferences(PREFS_NAME,MODE_PRIVATE);
	boolean isSave=sp.getBoolean("isSave", false);
	if(isSave)
	{
		String username = sp.getString("name", "");
	    String userpassword = sp.getString("password", "");
	    // Empty branch: only when both stored values are empty are the fields and box left alone;
	    // if just one is empty, both are still filled in.
	    if("".equals(username) && "".equals(userpassword));
	    else
	    {
			et_mobileNo.setText(username);
			et_pwd.setText(userpassword);
			rememberPwd.setChecked(true);
	    }
	}
}

	// 执行登录
	private void Denglu() {
		new AsyncTask<Void, Void, Boolean>() {

			// Returns true only when the network check passes and kehu_denglu returns non-null; no
			// network, a null reply or an exception all yield false.
			protected Boolean doInBackground(Void... params) {
				try {
					String username = et_mobileNo.getText().toString();
					String password = et_pwd.getText().toString();
					if (PracticalTools.CheckNetwork(Login_Activity.this)) {
						denglu_jieguo = Webservice.kehu_denglu(username, password);
						if (denglu_jieguo != null) {
							return true;
						} else {
							Toast.makeText(Login_Activity.this, "请检查网络！",
									Toast.LENGTH_SHORT).show();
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
				// A true result means denglu_jieguo is non-null, so equals cannot throw here.
				if (result) {

					if (denglu_jieguo.equals("ok") || denglu_jieguo == "ok"  ) {
						String username = et_mobileNo.getText().toString();
						Intent intent = new Intent();
						// The typed phone number is passed on as extra "username".
						intent.putExtra("username", username);
						intent.setClass(Login_Activity.this,
								Zhao_daijiaActivity.class);
						startActivity(intent);
						Toast.makeText(Login_Activity.this, "登录成功!",
								Toast.LENGTH_SHORT).show();
						pd.dismiss();
						// Runs after the next screen is started, so finishing and the ExitManager
						// exit do not cancel it.
						finish();
						// 如果登陆成功 销毁所有的界面
						ExitManager.getInstance().exit();

					} else {
						Toast.makeText(Login_Activity.this, "用户名或密码错误！123",Toast.LENGTH_SHORT).show();
						pd.dismiss();
					}
				} else {
					Toast.makeText(Login_Activity.this, "请检查网络!",
							Toast.LENGTH_SHORT).show();
					pd.dismiss();
				}
			}
		}.execute();

	}
}
