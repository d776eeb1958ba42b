/*
 * Loads the profile for the number stored in Aplication.dianhua into phone, address, plate and
 * model fields, shows its verification state, and lets the user edit and save it. Two AsyncTasks
 * share fields. My_ziliao fills list and kid, while My_ziliao_xiugai sends the edited values with
 * that kid, keeps the reply in xiugai and reloads on "ok". A non-empty "pd" extra makes the back
 * button, back key and a successful save start Zhao_daijiaActivity with the shown phone as
 * "username". Address and family-number screens are opened for result with request code 1.
 */
package com.example.new_daijia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.fenrenex.dialog.MyDialog;

import com.fenrenex.entity.My_ziliao_info;
import com.fenrenex.util.ExitManager;
import com.fenrenex.webutil.Aplication;
import com.fenrenex.webutil.Webservice;
import com.fenrenex.yibu.PracticalTools;

import java.util.List;

public class My_ziliaoActivity extends Activity {
	private TextView changyong,yanzheng;
	private EditText haoma, pingpai,  shouji;
	/**
	 * Filled by the load task; onPostExecute copies its records into the views.
	 */
	private List<My_ziliao_info> list;
	private Button quyanzheng;
	private String youhui;
	/**
	 * Reply of the save call; null means the call failed.
	 */
	String xiugai;
	ProgressDialog pd;
	 /**
	  * The "pd" extra from the launching intent; when non-empty it changes back and save
	  * behaviour.
	  */
	 String zhi_pd;
	 /**
	  * Parsed from the loaded record and sent with every save; it stays 0 until a load succeeds.
	  */
	 int kid;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Shown before the layout is set, it stays up until the load task's onPostExecute
		// dismisses it, whatever the result.
		pd = new MyDialog(this);
		pd.show();
		setContentView(R.layout.my_ziliao_activity);
		shouji = (EditText) findViewById(R.id.dianhua);
		changyong = (TextView) findViewById(R.id.changy_dizhi);
		haoma = (EditText) findViewById(R.id.chepai_id);
		pingpai = (EditText) findViewById(R.id.cl_pinpai);
		yanzheng = (TextView) findViewById(R.id.liexing_id);
		quyanzheng = (Button) findViewById(R.id.lx_id);
		// The field now holds the launching intent, so setClass in Action reuses it and its
		// extras, "pd" included, travel to the next screen.
		intent = getIntent();
		zhi_pd = intent.getStringExtra("pd");
		My_ziliao();
	}

	/**
	 * This initializer runs before onCreate, which then replaces the value.
	 */
	Intent intent = new Intent();

	public void Action(View v) {
		switch (v.getId()) {
		case R.id.fanhui_id:
			// With a non-empty "pd", back also starts Zhao_daijiaActivity and calls ExitManager
			// exit; the finish below runs in both cases.
			if (zhi_pd != null && !zhi_pd.equals("")) {
				String username = shouji.getText().toString();
				Intent intent = new Intent();
				intent.putExtra("username", username);
				intent.setClass(My_ziliaoActivity.this,
						Zhao_daijiaActivity.class);
				startActivity(intent);
				finish();
				ExitManager.getInstance().exit();
			}
			finish();
			break;
		case R.id.dizhi_id: // 常用地址
			intent.setClass(this, NewJianshuoActivity.class);
			startActivityForResult(intent, 1);
			break;
		case R.id.lx_id: // 认证
            intent.setClass(this, Renzheng_Activity.class);
			startActivity(intent);
			break;
		case R.id.duanxing: // 亲情号码
			intent.setClass(this, Duanxin_shezhiActivty.class);
			startActivityForResult(intent, 1);
			break;
		case R.id.baocun_id:// 保存
			My_ziliao_xiugai(); // 后台修改资料
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);    
		// Only request code 1 with RESULT_OK and data is handled; extra "a" replaces the address
		// text.
		if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
			Bundle bundle = data.getExtras();
			if (bundle.getString("a") != null) {
				 changyong.setText(bundle.getString("a"));
			}
			if (bundle.getString("qinqing") != null) {
				String qshi =bundle.getString("qinqing");
			}
		}
	}
	private void My_ziliao() { // 我的资料
		new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(Void... params) {
				try {
					// Read from the shared map before the network check.
					String num = (String) Aplication.dianhua.get("username");
					if (PracticalTools.CheckNetwork(My_ziliaoActivity.this)) {
						list = Webservice.My_ziliao(num);
						if (list != null) {
							return true;
						} else {
							// Posted to the UI thread because doInBackground runs on a worker
							// thread.
							runOnUiThread(new Runnable() {
								public void run() {
									Toast.makeText(My_ziliaoActivity.this, "请检查网络！123",
											Toast.LENGTH_SHORT).show();
								}
							});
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
				pd.dismiss(); 
				if (result) {
					// Every record writes the same views and kid, so with several records the last
					// one shows; an empty list leaves the fields unchanged.
					for (int i = 0; i < list.size(); i++) {
						My_ziliao_info info = list.get(i);
						shouji.setText(info.getShouji()); 
						changyong.setText(info.getChangyong_dizhi());
						haoma.setText(info.getChepai_haoma());
						pingpai.setText(info.getCheliang_xinghao());
						 // K_id and Youyue must be decimal strings; parseInt throws
						 // NumberFormatException otherwise.
						 kid =Integer.parseInt(info.getK_id());
						 // Youyue 1 sets the verified labels and 0 the unverified ones; any other
						 // number leaves both texts as they were.
						 if (Integer.parseInt(info.getYouyue()) == 1) {
							 yanzheng.setText("以认证");
							 quyanzheng.setText("改认证");
						}else if ((Integer.parseInt(info.getYouyue()) == 0)) {
							 yanzheng.setText("无认证");
							 quyanzheng.setText("去认证");
						}
					}

				} else {
					Toast.makeText(My_ziliaoActivity.this, "请检查网络!",
							Toast.LENGTH_SHORT).show();
				}
			}

		}.execute();
	}

	// 保存修改的资料
	private void My_ziliao_xiugai() {
		new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(Void... params) {
				try {
					String num = shouji.getText().toString();
					// Name and qtel are always sent empty; the address is whatever the load or
					// onActivityResult put in the TextView.
					String name = "";
					String cadd = changyong.getText().toString();
					String chehaoma = haoma.getText().toString();
					String chexinghao = pingpai.getText().toString();
	                String qtel ="";
					if (PracticalTools.CheckNetwork(My_ziliaoActivity.this)) {
						xiugai = Webservice.Ziliao_xiugai(num, name, cadd,chehaoma, chexinghao,qtel,kid);
						if (xiugai != null) {
							return true;
						} else {
							runOnUiThread(new Runnable() {
								public void run() {
									Toast.makeText(My_ziliaoActivity.this, "请检查网络！",
											Toast.LENGTH_SHORT).show();
								}
							});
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
					// A non-null reply other than "ok" shows the retry toast.
					if (( xiugai.equals("ok")  || xiugai == "ok")) {
						Toast.makeText(My_ziliaoActivity.this, "保存成功!",Toast.LENGTH_SHORT).show();
						// With "pd", success finishes and starts Zhao_daijiaActivity with "e" and
						// "username"; My_ziliao() below still runs in every success case and
						// reloads the profile.
						if (zhi_pd != null && !zhi_pd.equals("")) {
						finish();
						String username = shouji.getText().toString();
						Intent intent = new Intent();
						intent.putExtra("e","zp");
						intent.putExtra("username", username);
						intent.setClass(My_ziliaoActivity.this,
								Zhao_daijiaActivity.class);
						startActivity(intent);
						} 
						My_ziliao();
					} else {
						Toast.makeText(My_ziliaoActivity.this, "网络不佳,请重试!", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(My_ziliaoActivity.this, "请检查网络!",
							Toast.LENGTH_SHORT).show();
				}
			}

		}.execute();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With a non-empty "pd", the back key starts Zhao_daijiaActivity and calls ExitManager
        // exit before the default handling, whose result is returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	if (zhi_pd != null && !zhi_pd.equals("")) {
				String username = shouji.getText().toString();
				Intent intent = new Intent();
				intent.putExtra("username", username);
				intent.setClass(My_ziliaoActivity.this,
						Zhao_daijiaActivity.class);
				startActivity(intent);
				finish();
				ExitManager.getInstance().exit();
			}
        }
        return super.onKeyDown(keyCode, event);
    }
}
