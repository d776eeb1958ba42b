/*
 * Lists the reviews for the employee id stored in Aplication, each row showing the review text, a
 * star rating and a time. onCreate starts a background fetch through Webservice.Siji_pinglun. Only
 * on success does list_pinglun build the adapter over the shared list field and attach the
 * pull-to-refresh listener. Refreshing waits one second and redraws the same list without fetching
 * again.
 */
package com.example.new_daijia;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrenex.entity.Siji_pinglun_info;
import com.fenrenex.refurbish.MyListView;
import com.fenrenex.webutil.Aplication;
import com.fenrenex.webutil.Webservice;
import com.fenrenex.yibu.PracticalTools;

import java.util.ArrayList;
import java.util.List;

public class Pinglun extends Activity {
	private BaseAdapter adapter;
	private List<String> data;
	/**
	 * Written on the background thread by the fetch and read by the adapter once the fetch has
	 * succeeded.
	 */
	private List<Siji_pinglun_info> list;
	private RelativeLayout zhengti;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.siji_pinglun_viewpaerger);
		zhengti = (RelativeLayout) findViewById(R.id.zhengti_id);
		Siji_pinglun();

	}

	private void list_pinglun() {
		data = new ArrayList<String>();
		final MyListView listView = (MyListView) findViewById(R.id.pingjia);

		adapter = new BaseAdapter() {

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {

				Siji_pinglun_info info = list.get(position);
				// Row views are recycled, so every field below is set on every call.
				if (convertView == null) {
					convertView = LayoutInflater.from(getApplicationContext())
							.inflate(R.layout.zingdingyi_siji_pinglun, null);
				}
				TextView tView = (TextView) convertView
						.findViewById(R.id.pingjia_id);
				tView.setText(info.getNeirong());

				RatingBar s_xingji = (RatingBar) convertView
						.findViewById(R.id.xingjipingfen);
				// xingji must be a numeric string. Values 1 to 5 set the stars. Any other value
				// leaves the rating that the recycled row already had.
				int xi = Integer.parseInt(info.getXingji());
				if (xi == 1) {
					s_xingji.setRating(1);
				}
				if (xi == 2) {
					s_xingji.setRating(2);
				}
				if (xi == 3) {
					s_xingji.setRating(3);
				}
				if (xi == 4) {
					s_xingji.setRating(4);
				}
				if (xi == 5) {
					s_xingji.setRating(5);
				}
				
				TextView time=(TextView)convertView.findViewById(R.id.shijia_Id);
				time.setText(info.getShijian());

				return convertView;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public Object getItem(int position) {
				return list.get(position);
			}

			@Override
			public int getCount() {
				return list.size();
			}
		};

		listView.setAdapter(adapter);
		listView.setonRefreshListener(new MyListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Sleeps one second off the UI thread, then redraws and ends the refresh. The list
				// is not reloaded.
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

	// 员工评价浏览
	private void Siji_pinglun() {

		new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... arg0) {

				try {
					// The network check comes before the call, so when offline the task returns
					// false with no toast.
					if (PracticalTools.CheckNetwork(Pinglun.this)) {// 判断网络是否连接
						int sid = Integer
								.parseInt((String) Aplication.siji_id.get("Id")); // 员工编号
						list = Webservice.Siji_pinglun(sid);
						if (list != null) {
							return true;
						} else {
							// A toast cannot be shown from the background thread, so it is posted
							// to the UI thread.
							runOnUiThread(new Runnable() {
								public void run() {
									Toast.makeText(Pinglun.this, "请检查网络！123",
											Toast.LENGTH_SHORT).show();
								}
							});
							return false;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(Pinglun.this, "请检查网络!", Toast.LENGTH_SHORT).show();
						}
					});
				}
				return false;
			}

			@Override
			protected void onPostExecute(Boolean result) {
				super.onPostExecute(result);
				if (result) {
					// The adapter and the refresh listener are built only after a successful
					// fetch, when list is non-null.
					list_pinglun();
				}
			}
		}.execute();
	}

}
