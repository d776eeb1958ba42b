/*
 * Shows the privileges of a premium customer. The channel name comes from the "qudao" extra and is
 * shown with a fixed suffix. Youyue_yanzheng fetches the privilege entries for the stored username
 * in the background, and only on success does Quanxian_list attach an adapter, so the list is
 * never read while null. The confirm button opens Renzheng_Activity and the back button finishes.
 */
package com.example.new_daijia;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrenex.entity.Youyue_renzheng_info;
import com.fenrenex.refurbish.MyListView;
import com.fenrenex.webutil.Aplication;
import com.fenrenex.webutil.Webservice;
import com.fenrenex.yibu.PracticalTools;

import java.util.ArrayList;
import java.util.List;

public class Youyue_renzheng_xiangxi extends Activity {
	private List<String> data;
	private BaseAdapter adapter;

	List<Youyue_renzheng_info> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.youyue_renzheng_xiangxi);
		Intent it = getIntent();
		String qudao = it.getStringExtra("qudao");
		TextView qudaos = (TextView) findViewById(R.id.qudaos_id);
		// With no "qudao" extra, string concatenation yields "null" followed by the suffix.
		qudaos.setText(qudao + "贵宾客户");
		Youyue_yanzheng();
	}

	/**
	 * Called only after a successful fetch, so list is non-null when the adapter first reads it.
	 */
	public void Quanxian_list() {
		data = new ArrayList<String>();

		final MyListView listView = (MyListView) findViewById(R.id.listView_id);
		adapter = new BaseAdapter() {
			public View getView(int position, View convertView, ViewGroup parent) {

				Youyue_renzheng_info info = list.get(position);
				if (convertView == null) {
					convertView = LayoutInflater.from(getApplicationContext())
							.inflate(R.layout.zidingyi_quanxian, null);
				}

				TextView pingjia = (TextView) convertView
						.findViewById(R.id.pingjia);

				// Each row shows one entry's getQunxian text in the pingjia view.
				pingjia.setText(info.getQunxian());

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

		listView.setonRefreshListener(new MyListView.OnRefreshListener() {

			// Refresh does not refetch; after a one-second wait it only redraws the current list
			// and closes the refresh indicator.
			public void onRefresh() {
				new AsyncTask<Void, Void, Void>() {

					@Override
					protected Void doInBackground(Void... params) {
						try {
							Thread.sleep(1000);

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
	 * Returns true only when the network check passes and the service returns a non-null list. A
	 * null result shows a toast from the background thread, and a second toast follows in
	 * onPostExecute; no network or an exception gives false quietly until that second toast.
	 */
	private void Youyue_yanzheng() {
		new AsyncTask<Void, Void, Boolean>() {
			protected Boolean doInBackground(Void... arg0) {
				try {
					if (PracticalTools.CheckNetwork(Youyue_renzheng_xiangxi.this)) {
						String tel = (String) Aplication.dianhua.get("username");

						list = Webservice.Youyue_yanzheng(tel);
						if (list != null) {
							return true;
						} else {
							runOnUiThread(new Runnable() {
								public void run() {
									Toast.makeText(Youyue_renzheng_xiangxi.this,
											"请检查网络！123", Toast.LENGTH_SHORT).show();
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
					Quanxian_list();

				} else {
					Toast.makeText(Youyue_renzheng_xiangxi.this, "请检查网络!", Toast.LENGTH_SHORT)
							.show();
				}
			}
		}.execute();

	}

	/**
	 * Click handler from the layout: fanhui_id finishes, and queren opens Renzheng_Activity while
	 * keeping this screen on the back stack.
	 */
	public void Action(View v) {
		switch (v.getId()) {
		case R.id.fanhui_id:
			finish();
			break;
		case R.id.queren:
		{	
			Intent it = new Intent();
			it.setClass(Youyue_renzheng_xiangxi.this, Renzheng_Activity.class);
			startActivity(it);
		}
			break;

		}
	}

}
