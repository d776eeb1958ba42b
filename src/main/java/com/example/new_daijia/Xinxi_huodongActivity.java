/*
 * Loads a list of events from the web service and shows each event's title with a join button. The
 * join button opens the event's link in Xinxi_xiangqing_Activty. Jiazai_huodong fetches the data
 * on a background task, then on the UI thread stores it in the list field and calls Huodong_list.
 * Huodong_list installs a new adapter over that field and a pull-to-refresh listener. A refresh
 * calls Jiazai_huodong again, so each successful load rebuilds the adapter.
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
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrenex.entity.Xinxi_huodong;
import com.fenrenex.refurbish.MyListView;
import com.fenrenex.webutil.Webservice;
import com.fenrenex.yibu.PracticalTools;

import java.util.ArrayList;
import java.util.List;

public class Xinxi_huodongActivity extends Activity {
	//列表
	private BaseAdapter adapter;
	private List<String> data;
	
	//集合
	private List<Xinxi_huodong> list;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xinxi_huodong);
		
		Jiazai_huodong();
	}
	public void Action(View v){
		switch (v.getId()) {
		case R.id.fanhui_id:
			Xinxi_huodongActivity.this.finish();
			break;
		}
	}
	

	private void Huodong_list() {
		data = new ArrayList<String>();
		final MyListView listView = (MyListView) findViewById(R.id.listView);
		// The adapter reads the list field at the moment each call is made, so replacing that
		// field changes what the next bind shows.
		adapter = new BaseAdapter() {		
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				
				final Xinxi_huodong xinxi_huodong = list.get(position);
				if (convertView==null) {
					convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.zidingyi_xinxi_huodong,null);
				}
				//标题
				TextView biaoti = (TextView) convertView.findViewById(R.id.biaoti);
				biaoti.setText(xinxi_huodong.getBiaoti());
				//参与
				Button canyu = (Button)convertView.findViewById(R.id.canyu_id);
				// The listener is set again on each bind, so a reused row opens the link of the
				// item it now shows. Xinxi_xiangqing_Activty reads the link from the "url" extra.
				canyu.setOnClickListener(new View.OnClickListener() {					
					@Override
					public void onClick(View arg0) {
						String url = xinxi_huodong.getLianjie();
						
						Intent intent = new Intent();
						intent.putExtra("url", url);
						intent.setClass(Xinxi_huodongActivity.this, Xinxi_xiangqing_Activty.class);
						startActivity(intent);
					}
				});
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
				// Jiazai_huodong() only starts another task, so new data arrives through its own
				// onPostExecute. The pause keeps the refresh indicator visible for about one
				// second.
				new AsyncTask<Void, Void,Void>() {
					@Override
					protected Void doInBackground(Void... params) {
						try {
							Jiazai_huodong();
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
	private void Jiazai_huodong() {
		new AsyncTask<Void, Void, Boolean>() {
			// The result is kept inside the task, so the list field only changes on the UI thread
			// in onPostExecute.
			List<Xinxi_huodong> jieguo;

			@Override
			protected Boolean doInBackground(Void... arg0) {
					try {
						// With no network, or when an exception is caught, the method returns
						// false and onPostExecute shows a toast.
						if (PracticalTools.CheckNetwork(Xinxi_huodongActivity.this)) {
							jieguo = Webservice.Xinxi_huodong();
							if (jieguo != null) {
								return true;
							}else {
								runOnUiThread(new Runnable() {
									public void run() {
										Toast.makeText(Xinxi_huodongActivity.this,"请检查网络！123", Toast.LENGTH_SHORT).show();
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
			@Override
			protected void onPostExecute(Boolean result) {
				super.onPostExecute(result);
				if (result) {
					// The fetched list is assigned before Huodong_list, because the new adapter
					// reads this field.
					list = jieguo;
					Huodong_list();		
				}else {
					Toast.makeText(Xinxi_huodongActivity.this,"请检查网络!", Toast.LENGTH_SHORT).show();
				}
			}
		}.execute();
	}
}
