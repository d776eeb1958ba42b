/*
 * Settings screen that loads the user's profile in the background to show the saved common
 * address, and lets the user pick a new address in NewJianshuoActivity and then upload it. The
 * address button works in two stages linked by addressPicked. The first click starts the picker
 * for a result. Once onActivityResult accepts an address and sets the flag, the next click saves
 * it. Other buttons start Mima_xiugai_Activty or run an update check, and the back button and the
 * back key share one exit path keyed on Aplication.huichuan.
 */
package com.example.new_daijia;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.fenrenex.gengxin.UpdateManager;

import com.fenrenex.entity.My_ziliao_info;
import com.fenrenex.util.ExitManager;
import com.fenrenex.webutil.Aplication;
import com.fenrenex.webutil.Webservice;
import com.fenrenex.yibu.PracticalTools;

import java.util.List;

public class Shezhi_Activity extends Activity {
	private TextView changyong;
	private Button anniu;
	private Button dizhi_xiugai;
	private TextView qinqing;
	
	   private  UpdateManager mUpdateManager;
      private  List<My_ziliao_info> list;

     private  static  final  int  REQUEST_CODE=1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shezhi_activity);
		// dizhi_xiugai and anniu both bind the same R.id.xiugai button, so label changes made
		// through anniu show on the button that Action dispatches as R.id.xiugai.
		changyong = (TextView) findViewById(R.id.gongli);
		dizhi_xiugai = (Button) findViewById(R.id.xiugai);
	    anniu= (Button) findViewById(R.id.xiugai);
		qinqing=(TextView) findViewById(R.id.qinqing_id);
        // My_ziliao fills changyong and the button label asynchronously, so the layout defaults
        // stay visible until the reply arrives.
        My_ziliao();
	}
	public void Action(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.fanhui_id:
			 // With a non-empty "huichuan" value, this screen is finished, Zhao_daijiaActivity is
			 // started and ExitManager's exit is called. Otherwise the screen only finishes.
			 String huanchuan_zhi=(String)Aplication.huichuan.get("huichuan");
	  		
	  		  if(huanchuan_zhi!=null&&!huanchuan_zhi.equals("")){
	  			 finish();
	  			 Intent  intent2=new Intent();
	  			 intent2.setClass(Shezhi_Activity.this, Zhao_daijiaActivity.class);
	  			 startActivity(intent2);
	  			 ExitManager.getInstance().exit();
	  		  }else{
	  			finish(); 
	  		  }
			break;
		case R.id.xiugai:
			// addressPicked stays 0 until a picked address has been accepted, so the first click
			// opens the picker. After that every click uploads whatever changyong shows, because
			// the flag is never reset.
			if(addressPicked==1){
				Add_dizhi();
			}else{
				intent.setClass(Shezhi_Activity.this, NewJianshuoActivity.class);
				startActivityForResult(intent,REQUEST_CODE);
			}
			break;
		case R.id.queding_xiugai:
			intent.setClass(Shezhi_Activity.this, Mima_xiugai_Activty.class);
			startActivity(intent);
			break;
		case R.id.shengji:
			Gengxin();
			break;
		default:
			break;
		}
	}
	/**
	 * Set to 1 only in onActivityResult, and read by Action to choose between picking and saving.
	 */
	int  addressPicked=0;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a REQUEST_CODE result with RESULT_OK and a non-null "a" extra changes anything. A
		// cancelled pick leaves the text, the label and the flag as they were.
		if (REQUEST_CODE == requestCode) {
			if (Activity.RESULT_OK == resultCode) {
				if (data != null) {
					Bundle bundle = data.getExtras();
					if (bundle.getString("a") != null) {
						changyong.setText(bundle.getString("a"));
						// The button is relabelled as a confirm step, and the next click is routed
						// to Add_dizhi because addressPicked is now 1.
						anniu.setText("确定");
						addressPicked=1;
					}
				}
			}
		}
		
	}
	// 保存常用地址

		String rels_jieguo;

		/**
		 * Sends the shown address and the "username" phone value from Aplication.dianhua to
		 * Webservice.Add_dizhi, keeping the reply in rels_jieguo for onPostExecute. doInBackground
		 * yields true only when the network check passes and the reply is non-null. A failed
		 * check, a null reply or an exception all end in the "check network" toast. A reply of
		 * "ok" shows success, and any other reply shows the retry message.
		 */
		private void Add_dizhi() {
			new AsyncTask<Void, Void, Boolean>() { // 用到的三个参数是<>里面的内容
				// 后台执行方法
				protected Boolean doInBackground(Void... params) {
					try {
						String addr = changyong.getText().toString();
						String tel=(String)Aplication.dianhua.get("username");
						if (PracticalTools.CheckNetwork(Shezhi_Activity.this)) {
							rels_jieguo = Webservice
									.Add_dizhi(addr, tel);
							if (rels_jieguo != null) {
								return true;
							} else {
								Toast.makeText(Shezhi_Activity.this,
										"请检查网络！123", Toast.LENGTH_SHORT).show();
								return false;
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					return false;
				}

				// 后台执行完毕UI相应方法 返回doInBackground的参数
				protected void onPostExecute(Boolean result) {
					super.onPostExecute(result);
					if (result) {
						if (rels_jieguo.equals("ok") || rels_jieguo == "ok") {
							Toast.makeText(Shezhi_Activity.this, "保存成功!",
									Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(Shezhi_Activity.this, "保存失败,请重新尝试!",
									Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(Shezhi_Activity.this, "请检查网络!",
								Toast.LENGTH_SHORT).show();
					}
				}
			}.execute(); // 执行
		}
	/*
	 * 展示模块
	 */

	private void My_ziliao() {
		// Loads the profile list for the logged-in phone number. Every entry is visited, so the
		// last one decides the result: a non-empty address is shown with the "修改" label, and an
		// empty one only sets "添加". An empty list counts as success and changes nothing.
		new AsyncTask<Void, Void, Boolean>() { // 用到的三个参数是<>里面的内容
			// 后台执行方法
			protected Boolean doInBackground(Void... params) {
				try {
					String num =(String) Aplication.dianhua.get("username");
										if (PracticalTools.CheckNetwork(Shezhi_Activity.this)) {
						list = Webservice.My_ziliao(num);
						if (list != null) {
							return true;
						} else {
							Toast.makeText(Shezhi_Activity.this, "请检查网络！",
									Toast.LENGTH_SHORT).show();
							return false;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return false;
			}

			// 后台执行完毕UI相应方法 返回doInBackground的参数
			protected void onPostExecute(Boolean result) {
				super.onPostExecute(result);
				if (result) {
					for (int i = 0; i < list.size(); i++) {

						My_ziliao_info info = list
								.get(i);

						if (info.getChangyong_dizhi() != null&& !info.getChangyong_dizhi().equals("")) {
							changyong.setText(info.getChangyong_dizhi());
							anniu.setText("修改");
						}else{
						anniu.setText("添加");
						}

					}
				} else {
					Toast.makeText(Shezhi_Activity.this, "请检查网络!",
							Toast.LENGTH_SHORT).show();
				}
			}
		}.execute(); // 执行
	}
	/**
	 * 监听返回键
	 */
	
	@Override
	
		public boolean onKeyDown(int keyCode, KeyEvent event) {
		 // Same exit logic as the fanhui_id button. Afterwards the event is still passed to
		 // super.onKeyDown.
		 if (keyCode == KeyEvent.KEYCODE_BACK) {
		  
		  String huanchuan_zhi=(String)Aplication.huichuan.get("huichuan");
  		
  		  if(huanchuan_zhi!=null&&!huanchuan_zhi.equals("")){
  			 finish();
  			 Intent  intent2=new Intent();
  			 intent2.setClass(Shezhi_Activity.this, Zhao_daijiaActivity.class);
  			 startActivity(intent2);
  			 ExitManager.getInstance().exit();
  		  }else{
  			finish(); 
  		  }
		 }
		
		 
		 return super.onKeyDown(keyCode, event);
		}
	
	/**
	 * 更新模块
	 */
	String fh_gengxin;
	
	/**
	 * Sends the installed versionName to Webservice.Gengxin. A reply of "ok" creates a fresh
	 * UpdateManager and calls checkUpdateInfo. For example, version "1.0" with reply "ok" starts
	 * the update check, while any other non-null reply shows "no update" and a null reply shows
	 * the network toast.
	 */
	private void Gengxin() {
		new AsyncTask<Void, Void, Boolean>() {
			protected Boolean doInBackground(Void... params) {
				try {
					if (PracticalTools.CheckNetwork(Shezhi_Activity.this)) {
						   PackageManager packageManager = getPackageManager();
		                    // 获取当前应用的版本信息
		                    PackageInfo packInfo = null;
							try {
								packInfo = packageManager.getPackageInfo(
										getPackageName(), 0);
							} catch (PackageManager.NameNotFoundException e) {
								e.printStackTrace();
							}
		                    String value = packInfo.versionName;
							fh_gengxin = Webservice
									.Gengxin(value);
							if (fh_gengxin != null) {
								return true;
							} else {
								Toast.makeText(Shezhi_Activity.this, "请检查网络！",
										Toast.LENGTH_SHORT).show();
								return false;
							}
						} 
				} catch (Exception e) {
					e.printStackTrace();
				}
				return false;
			}

			protected void onPostExecute(Boolean result) {
				super.onPostExecute(result);
				if (result) {
					if (fh_gengxin == "ok"|| fh_gengxin.equals("ok")) {
						//  检查软件更新
						 
						 mUpdateManager = new UpdateManager(Shezhi_Activity.this);
						 mUpdateManager.checkUpdateInfo();
					} else {
						Toast.makeText(Shezhi_Activity.this, "暂无更新版本!",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(Shezhi_Activity.this, "请检查网络!",
							Toast.LENGTH_SHORT).show();
				}
			}
		}.execute();

	}
}
