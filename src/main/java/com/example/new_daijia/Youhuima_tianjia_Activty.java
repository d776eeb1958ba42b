/*
 * Form for redeeming a coupon code. On confirm, the typed code and the stored username go to
 * Webservice.Tianjia_ka in the background. A non-empty result opens Chenggong_Activty with face
 * value, expiry and channel. A receiver for the "broadcast" action closes the screen; it is
 * registered in onCreate and unregistered in onDestroy, and that pairing must hold or the receiver
 * leaks or unregistering fails.
 */
package com.example.new_daijia;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.fenrenex.entity.Xin_info;
import com.fenrenex.webutil.Aplication;
import com.fenrenex.webutil.Webservice;
import com.fenrenex.yibu.PracticalTools;

import java.util.List;

public class Youhuima_tianjia_Activty extends Activity {
	private EditText youhuika;
	List<Xin_info> list;
	private MyBroadcastReciver reciver = new MyBroadcastReciver();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.youhui_ma_shengqing);
		youhuika = (EditText) findViewById(R.id.youhuima);

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("broadcast");
		registerReceiver(reciver, intentFilter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(reciver);
	}

	/**
	 * Finishes this activity whenever an intent with action "broadcast" is delivered while the
	 * activity exists.
	 */
	private class MyBroadcastReciver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// 收到广播时，判断是否是我们发送的广播消息，因为当APP较多时，我们也不确定其他APP是否有类似的发送，
			if (intent.getAction().equals("broadcast")) {
				finish();
			}
		}
	}

	public void Action(View v) {
		switch (v.getId()) {
		case R.id.fanhui_id:
			finish();
			break;
		case R.id.queren:
			// Only an exactly empty string is rejected; input made only of spaces is still sent to
			// the service.
			if (youhuika.getText().toString().equals("")) {
				Toast.makeText(Youhuima_tianjia_Activty.this, "卡号不能为空!", Toast.LENGTH_SHORT)
						.show();
			} else {
				Tianjia_youhuima();
			}

			break;

		}
	}

	private void Tianjia_youhuima() {
		new AsyncTask<Void, Void, Boolean>() {
			protected Boolean doInBackground(Void... arg0) {
				try {
					if (PracticalTools.CheckNetwork(Youhuima_tianjia_Activty.this)) {
						String tel = (String) Aplication.dianhua.get("username");
						String num = youhuika.getText().toString();

						// Result is stored in the field so onPostExecute can read it; null means
						// failure, while an empty list means the service did not accept the code.
						list = Webservice.Tianjia_ka(tel, num);
						if (list != null) {
							return true;
						} else {
							runOnUiThread(new Runnable() {
								public void run() {
									Toast.makeText(Youhuima_tianjia_Activty.this, "请检查网络！123", Toast.LENGTH_SHORT)
											.show();
								}
							});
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

				if (result == true) {
					// An empty list, which prints as "[]", is reported as a wrong code rather than
					// a network problem.
					if (list.toString().equals("[]")
							|| ("" + list.toString()) == "[]") {
						Toast.makeText(Youhuima_tianjia_Activty.this,
								"请检查该优惠码输入是否正确!", Toast.LENGTH_SHORT).show();
					} else {
						String mianzhi = null, shijian = null, qudao = null;
						// With several entries only the last one's values survive the loop, so
						// those are what the next screen shows.
						for (int i = 0; i < list.size(); i++) {
							Xin_info info = list.get(i);
							mianzhi = info.getMianzhi();
							shijian = info.getDaoqi_time();
							qudao = info.getQudao();
						}
						Intent it = new Intent();
						it.putExtra("mianzhi", mianzhi);
						it.putExtra("shijian", shijian);
						it.putExtra("qudao", qudao);
						it.setClass(Youhuima_tianjia_Activty.this,
								Chenggong_Activty.class);
						// This screen is not finished here; it stays underneath until back is
						// pressed or a "broadcast" intent arrives.
						startActivity(it);
					}

				} else {
					Toast.makeText(Youhuima_tianjia_Activty.this, "请检查网络!", Toast.LENGTH_SHORT)
							.show();
				}
			}
		}.execute();

	}
}
