/*
 * Lists the signed-in user's coupon codes and lets the user open the add-code screen. Youhuiku
 * fetches the codes in the background, stores them in the list field and calls Youhui_list, which
 * builds a fresh adapter over that field. The fetch runs from onCreate and again from every
 * onResume. Tapping a row has two outcomes: if the launching intent carries a non-empty "b" extra,
 * the code and its face value go back to the caller; otherwise an explanatory dialog opens. A
 * non-empty "e" extra sends back navigation to Zhao_daijiaActivity instead.
 */
package com.example.new_daijia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.fenrenex.dialog.MyDialog;

import com.fenrenex.entity.youhuima_list_info;
import com.fenrenex.refurbish.MyListView;
import com.fenrenex.util.ExitManager;
import com.fenrenex.webutil.Aplication;
import com.fenrenex.webutil.Webservice;
import com.fenrenex.yibu.PracticalTools;

import java.util.ArrayList;
import java.util.List;

public class Youhui_ku_Activty extends Activity {
	private Button tianjia;
	Intent intent;
	/**
	 * zhi_pd holds the "e" extra; a non-null, non-empty value switches back navigation to
	 * Zhao_daijiaActivity.
	 */
	String zhi, zhi_pd;
	// 下拉刷新
	private List<String> data;
	private BaseAdapter adapter;
	ProgressDialog pd;
	/**
	 * Replaced on each successful fetch; the adapter reads it live in getView, getItem and
	 * getCount.
	 */
	private List<youhuima_list_info> list;
	private TextView kedi_qian;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.youhuima_ku_activity);
		intent = this.getIntent();

		tianjia = (Button) findViewById(R.id.tianjia_id);
		tianjia.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent();
				it.setClass(Youhui_ku_Activty.this,
						Youhuima_tianjia_Activty.class);
				Youhui_ku_Activty.this.startActivity(it);

			}
		});

		// The fetch starts before pd is created, but its onPostExecute runs later on the main
		// thread, after onCreate has returned, so pd is set by the time it is dismissed.
		Youhuiku();
		intent = this.getIntent();
		zhi_pd = intent.getStringExtra("e");

		pd = new MyDialog(this);

		pd.show();
	}

	/**
	 * Click handler that receives the clicked view; only fanhui_id is handled. With a non-empty
	 * "e" extra it opens Zhao_daijiaActivity with "e"="zp" and the username, then calls
	 * ExitManager's exit. finish() runs in both cases.
	 */
	public void Action(View v) {
		switch (v.getId()) {
		case R.id.fanhui_id:
			if (zhi_pd != null && !zhi_pd.equals("")) {
				String username = (String) Aplication.dianhua.get("username");
				Intent intent = new Intent();
				intent.putExtra("e", "zp");
				intent.putExtra("username", username);
				intent.setClass(Youhui_ku_Activty.this, Zhao_daijiaActivity.class);
				startActivity(intent);
				finish();

				ExitManager.getInstance().exit();
			}
			finish();
			break;

		}
	}

	/**
	 * Each call builds a new adapter and refresh listener and replaces the old ones, so the list
	 * view always reflects the latest fetch.
	 */
	public void Youhui_list() {
		data = new ArrayList<String>();

		final MyListView listView = (MyListView) findViewById(R.id.listView);
		adapter = new BaseAdapter() {
			public View getView(int position, View convertView, ViewGroup parent) {

				final youhuima_list_info info = list.get(position);
				if (convertView == null) {
					convertView = LayoutInflater.from(getApplicationContext())
							.inflate(R.layout.zidingyi_youhui_ku, null);

				}

				TextView youhuika = (TextView) convertView
						.findViewById(R.id.kahao);
				TextView mianzhi = (TextView) convertView
						.findViewById(R.id.mianzhi);
				TextView qudao = (TextView) convertView
						.findViewById(R.id.qudao_id);
				TextView daoqi_time = (TextView) convertView
						.findViewById(R.id.daoqi);

				youhuika.setText(info.getKahao());
				mianzhi.setText(info.getMianzhi() + "元");
				qudao.setText(info.getQudao());
				daoqi_time.setText(info.getDaoqi_shijian());
				pd.dismiss();

				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {

						String ma = info.getKahao();
						String qian = info.getMianzhi();
						// The "b" extra of the launching intent chooses the mode: empty or absent
						// shows the usage dialog; anything else returns the row as a result.
						String e = intent.getStringExtra("b");
						System.out.println("=-----------------传过来的值-------" + e);
						if (e == null || e.equals("")) {
							Delog();
						} else {
							Intent it = new Intent();
							// 发送数据
							Bundle bd = new Bundle();
							bd.putString("qian", qian);
							bd.putString("ma", ma);
							it.putExtras(bd);
							// The caller receives the face value under "qian" and the code under
							// "ma" in the RESULT_OK data.
							setResult(RESULT_OK, it);
							finish();

						}
					}
				});
				return convertView;

			}

			public long getItemId(int position) {
				return position;
			}

			public Object getItem(int position) {
				return list.get(position);
			}

			public int getCount() {
				return list.size();
			}
		};

		listView.setAdapter(adapter);

		// Pull-to-refresh waits one second and then starts a new fetch. The refresh indicator ends
		// when the wait is over, not when the new data arrives; that fetch rebuilds the adapter
		// itself when it finishes.
		listView.setonRefreshListener(new MyListView.OnRefreshListener() {

			public void onRefresh() {
				new AsyncTask<Void, Void, Void>() {

					@Override
					protected Void doInBackground(Void... params) {
						try {
							Thread.sleep(1000);
							Youhuiku();

						} catch (Exception e) {
							e.printStackTrace();
						}

						return null;
					}

					@Override
					protected void onPostExecute(Void result) {
						adapter.notifyDataSetChanged();
						listView.onRefreshComplete();
					}
				}.execute();

			}
		});
	}

	/**
	 * Background fetch keyed by the username stored in Aplication.dianhua. It returns false when
	 * there is no network, when the service returns null or when an exception occurs. A null
	 * service result therefore produces two toasts: one posted from the background thread, one
	 * from onPostExecute.
	 */
	private void Youhuiku() {
		new AsyncTask<Void, Void, Boolean>() {
			List<youhuima_list_info> jieguo;
			protected Boolean doInBackground(Void... arg0) {
				try {
					if (PracticalTools.CheckNetwork(Youhui_ku_Activty.this)) {
						String tel = (String) Aplication.dianhua.get("username");

						jieguo = Webservice.Youhui_chaxun(tel);
						if (jieguo != null) {
							return true;
						} else {
							runOnUiThread(new Runnable() {
								public void run() {
									Toast.makeText(Youhui_ku_Activty.this, "请检查网络！123", Toast.LENGTH_SHORT)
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
				// The progress dialog is dismissed whatever the outcome, so it cannot stay on
				// screen after a failed fetch.
				pd.dismiss();
				if (result == true) {
					pd.dismiss();

					list = jieguo;
					Youhui_list();

				} else {
					Toast.makeText(Youhui_ku_Activty.this, "请检查网络!", Toast.LENGTH_SHORT).show();
				}
			}
		}.execute();

	}

	/**
	 * Shows a one-button dialog explaining that the code can be given to the driver at checkout
	 * for a discount.
	 */
	private void Delog() {
		AlertDialog.Builder builder_ = new AlertDialog.Builder(
				Youhui_ku_Activty.this);
		builder_.setTitle("尊敬的客户");
		builder_.setMessage("此优惠码号码可在结账时报予司机以减免相应金额");
		builder_.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				dialog.dismiss();
			}
		});
		builder_.create().show();
	}

	/**
	 * A back press with a non-empty "e" extra routes to Zhao_daijiaActivity, as the back button
	 * does. The key is still passed to super, which handles back by finishing this screen.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (zhi_pd != null && !zhi_pd.equals("")) {
				String username = (String) Aplication.dianhua.get("username");
				Intent intent = new Intent();
				intent.putExtra("e", "zp");
				intent.putExtra("username", username);
				intent.setClass(Youhui_ku_Activty.this, Zhao_daijiaActivity.class);
				startActivity(intent);
				finish();

				ExitManager.getInstance().exit();
			}

		}

		return super.onKeyDown(keyCode, event);

	}

	/**
	 * Refetching here makes codes added on the add screen appear on return. On first launch it
	 * means the fetch runs twice, once from onCreate and once here.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		Youhuiku();
	}

}
