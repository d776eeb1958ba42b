/*
 * Shows a screen that loads two things on background tasks, both keyed by the "username" entry of
 * Aplication.dianhua: a value from Webservice.Zhanghu_yue and a record list from
 * Webservice.Xiaofei. onCreate starts both tasks. The value is written into the yue TextView with
 * a 元 suffix. Once the list task succeeds, it calls Yongbi_list, which binds the shared list field
 * to a MyListView through an anonymous adapter. Action handles the back and chongzhi clicks by
 * view id.
 */
package com.example.new_daijia;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrenex.entity.zhanghu_yue_info;
import com.fenrenex.refurbish.MyListView;
import com.fenrenex.webutil.Aplication;
import com.fenrenex.webutil.Webservice;
import com.fenrenex.yibu.PracticalTools;

import java.util.ArrayList;
import java.util.List;

public class K_bi_zhuanghuActivity extends Activity {
	private TextView yue;
	/**
	 * Filled by the Xiaofeijilu background task. The adapter reads it directly, so the list view
	 * is built only after this field holds a non-null list.
	 */
	private List<zhanghu_yue_info> list;
	String yue_jine;
	private BaseAdapter adapter;
	private List<String> data;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.k_bi_zhuanghu);
		yue = (TextView) findViewById(R.id.yue_id);
		// Both loads start here. The list view itself is created later, only after the record list
		// has arrived.
		Zhanghu_yue();
		Xiaofeijilu();
	}
	public void Action(View v) {
	switch (v.getId()) {
	case R.id.fanhui_id:
		finish();
		break;

	case R.id.chongzhi:
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		// Opens the fixed page in whichever app handles ACTION_VIEW for it.
		Uri content_url = Uri.parse("http://wd.koudai.com/item.html?itemID=492151684&p=0");
		intent.setData(content_url);
		startActivity(intent);
		break;
	}
	}
	
	//生成ListView 里用的用笔列表
	public void Yongbi_list() {
		data = new ArrayList<String>();
		final MyListView listView = (MyListView) findViewById(R.id.listView);

		// Takes its count and items straight from the list field, so rows reflect whatever list
		// holds when the adapter is notified. getItemId returns the position itself.
		adapter = new BaseAdapter() {
			@Override
			public int getCount() {
				return list.size();
			}

			@Override
			public Object getItem(int arg0) {

				return list.get(arg0);
			}

			@Override
			public long getItemId(int arg0) {
				return arg0;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				zhanghu_yue_info item = list.get(position);
				// Reuses a recycled row view when one is given, so inflation happens once per
				// visible row rather than on every bind.
				if (convertView == null) {
					convertView = LayoutInflater.from(getApplicationContext())
							.inflate(R.layout.zidingyi_yuezhanghu, null);
				}
				TextView yue = (TextView) convertView.findViewById(R.id.yue);
				// Each row shows only the getJilu text of its record.
				yue.setText(item.getJilu());
				return convertView;
			}
		};
		listView.setAdapter(adapter);
		listView.setonRefreshListener(new MyListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Pull to refresh waits one second off the main thread and then re-notifies the
				// adapter. No new data is fetched, so the rows stay as first loaded.
				new AsyncTask<Void, Void, Void>() {
					// 后台处理部分
					@Override
					protected Void doInBackground(Void... params) {
						// Simulates a background job.
						try {
							Thread.sleep(1000);
						} catch (Exception e) {
							e.printStackTrace();
						}

						return null;
					}

					// 这里是对刷新的Listview做些操作，这个方法是在主线程中运行的
					@Override
					protected void onPostExecute(Void result) {
						adapter.notifyDataSetChanged();
						listView.onRefreshComplete();
					}

				}.execute();
			}
		});
	}
	//账户余额。。。。。。。。
	private void Zhanghu_yue() {
		// yue_jine is written on the background thread and read in onPostExecute, after
		// doInBackground has finished.
		AsyncTask<Void, Void, Boolean> s = new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... arg0) {

				try {
					// When CheckNetwork reports no connection, the task falls through to false and
					// onPostExecute shows the network toast.
					if (PracticalTools.CheckNetwork(K_bi_zhuanghuActivity.this)) {
						String tel = (String) Aplication.dianhua.get("username");
						yue_jine = Webservice.Zhanghu_yue(tel);
						if (yue_jine != null) {
						return true;
						}else{
							Toast.makeText(K_bi_zhuanghuActivity.this, "请检查网络！", Toast.LENGTH_SHORT).show();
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
					System.out.print("看一下返回的钱-------------------"+yue_jine);
					// For example, a returned "12.5" is shown as "12.5元".
					yue.setText(yue_jine+"元");
				} else {

					Toast.makeText(K_bi_zhuanghuActivity.this, "请检查网络!", Toast.LENGTH_SHORT)
							.show();
				}
			}

		};
		s.execute();

	}
	private void Xiaofeijilu() {
		AsyncTask<Void, Void, Boolean> s = new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... arg0) {

				try {
					if (PracticalTools.CheckNetwork(K_bi_zhuanghuActivity.this)) {
						String tel = (String) Aplication.dianhua.get("username");
					// The whole list is replaced. A null result leaves the field null and the list
					// view unbuilt.
					list = Webservice.Xiaofei(tel);
					if (list != null ) {
						return true;
					}else{
						Toast.makeText(K_bi_zhuanghuActivity.this, "请检查网络！123", Toast.LENGTH_SHORT).show();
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
					// Called on each success, building a fresh adapter and refresh listener for
					// the same MyListView.
					Yongbi_list();
				} else {

					Toast.makeText(K_bi_zhuanghuActivity.this, "请检查网络!", Toast.LENGTH_SHORT)
							.show();
				}
			}

		};
		s.execute();

	}
}
