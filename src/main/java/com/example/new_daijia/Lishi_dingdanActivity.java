/*
 * Shows the order history for the phone number stored under "username" in a pull-to-refresh list.
 * onCreate opens a progress dialog and starts a load, and onResume starts another load each time
 * it runs. A successful load replaces list and rebuilds the adapter. Each row shows date, distance
 * and amount, plus an evaluate button, which opens the evaluation screen for that order.
 * Pull-to-refresh only waits and redraws the current list, without fetching.
 */
package com.example.new_daijia;

import android.app.Activity;
import android.app.ProgressDialog;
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

import cn.fenrenex.dialog.MyDialog;

import com.fenrenex.entity.Lishi_dingdan_info;
import com.fenrenex.refurbish.MyListView;
import com.fenrenex.webutil.Aplication;
import com.fenrenex.webutil.Webservice;
import com.fenrenex.yibu.PracticalTools;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class Lishi_dingdanActivity extends Activity {
	/**
	 * Replaced by each successful load; the adapter reads it directly.
	 */
	private List<Lishi_dingdan_info> list;
	/**
	 * Created only in onCreate; every load dismisses it, including loads started later from
	 * onResume.
	 */
	ProgressDialog pd;
	private List<String> data;
	private BaseAdapter adapter;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lishi_dingdan);
		// onResume follows onCreate, so the first start runs two loads.
		pd = new MyDialog(this);
		pd.show();
		Lishi_dingdan();
	}

	public void Action(View v) {
		switch (v.getId()) {
		case R.id.fanhui_id:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * 利用方法的自定义控件写的Listview的数据
	 */
	public void Lishi_list() {
		data = new ArrayList<String>();
		// Called after each successful load; it attaches a new adapter over the current list.
		final MyListView listView = (MyListView) findViewById(R.id.listView);
		adapter = new BaseAdapter() {
			public View getView(int position, View convertView, ViewGroup parent) {
				final Lishi_dingdan_info info = list.get(position);
				if (convertView == null) {
					convertView = LayoutInflater.from(getApplicationContext())
							.inflate(R.layout.zidingyi_lishi_dingdan, null);
				}
				
				// 订单的日期
				TextView riqi = (TextView) convertView
						.findViewById(R.id.shijian);
				// Keeps the text before the first space, so a "day time" value shows only its day
				// part; a value with no space is shown whole.
				riqi.setText((info.getRiqi().split(" "))[0]);
				//公里
				TextView licheng = (TextView) convertView
						.findViewById(R.id.gongli);
				String lichengs = info.getLicheng();
				// The placeholder "暂无" is shown as is; any other value is parsed and rounded
				// half-up to one decimal, e.g. "12.34" shows as 12.3公里.
				if(lichengs.equals("暂无")){
					licheng.setText(lichengs);
				}else{
				double licheng_shu = Double.valueOf(info.getLicheng());
				BigDecimal d = new BigDecimal(String.valueOf(licheng_shu));
				double gongli = d.setScale(1, BigDecimal.ROUND_HALF_UP)
						.doubleValue();
				licheng.setText(gongli + "公里");
				}
				//用户实收
				TextView shishou=(TextView) convertView
						.findViewById(R.id.shishou_id);
				// Same handling as mileage: "25.55" is rounded to 25.6元, and "暂无" passes through
				// unchanged.
				String shishous = info.getShishou();
				if(shishous.equals("暂无")){
					shishou.setText(shishous);
				}else{
				double shouru = Double.valueOf(info.getShishou());
				BigDecimal bd = new BigDecimal(String.valueOf(shouru));
				double qian = bd.setScale(1,BigDecimal.ROUND_HALF_UP).doubleValue();
				shishou.setText(qian+"元");
				}
				//评价
				Button pingjia=(Button)convertView.findViewById(R.id.pingjia_id);
				// 0 means not yet rated: the button is shown and enabled. Any other number hides
				// and disables it, and non-numeric text throws.
				int pj =Integer.parseInt(info.getPd_pingjia());
				if(pj==0){
					pingjia.setBackgroundResource(R.drawable.yanzheng_anniu_);
					pingjia.setText("去评价");
					pingjia.setVisibility(View.VISIBLE);
					pingjia.setEnabled(true);
				}else{
					pingjia.setBackgroundResource(R.drawable.huise);
					pingjia.setVisibility(View.INVISIBLE);
					pingjia.setEnabled(false);
				}
				// Stores the order number in the shared map under "list" and passes extra "a" with
				// "b" to the evaluation screen.
				pingjia.setOnClickListener(new View.OnClickListener(){
					public void onClick(View v) {
						String dingdan=info.getDingdan_bianhao();
						Aplication.Ding_danhao.put("list", dingdan);
						Intent intent=new Intent();
						String a="b";
						intent.putExtra("a", a);
						intent.setClass(Lishi_dingdanActivity.this, Jiesu_pingjia_Activity.class);
						startActivity(intent);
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
		// Refresh only sleeps one second and redraws the existing list; new data comes only from
		// Lishi_dingdan.
		listView.setonRefreshListener(new MyListView.OnRefreshListener() {
			public void onRefresh() {
				// 执行下拉刷新的异步处理
				new AsyncTask<Void, Void, Void>() {
					protected Void doInBackground(Void... params) {
						try {
							Thread.sleep(1000);
						} catch (Exception e) {
							e.printStackTrace();
						}
						return null;
					}

					protected void onPostExecute(Void result) {
						adapter.notifyDataSetChanged();
						// 调用控件的这个方法通知刷新完成了
						listView.onRefreshComplete();
					}
				}.execute();
			}
		});

	}
	/**
	 * 按用户手机号异步加载历史订单数据
	 */
	private void Lishi_dingdan() {
		new AsyncTask<Void, Void, Boolean>() {
			List<Lishi_dingdan_info> lishi;
			protected Boolean doInBackground(Void... params) {
				try {
					if (PracticalTools.CheckNetwork(Lishi_dingdanActivity.this)) {
						// The number is read from the shared map under "username", the key the
						// verification screen writes.
						String num=(String)Aplication.dianhua.get("username");
						lishi = Webservice.Lishi_dingdan(num);
						if (lishi != null) {
							return true;
						} else {
							// A null list posts a toast to the UI thread, then onPostExecute shows
							// a second one.
							runOnUiThread(new Runnable() {
								public void run() {
									Toast.makeText(Lishi_dingdanActivity.this, "请检查网络！123", Toast.LENGTH_SHORT)
											.show();
								}
							});
							return false;
						}
					} else {
						return false;
					}
				} catch (Exception e1) {
					e1.printStackTrace();
					return false;
				}
			}

			protected void onPostExecute(Boolean result) {
				super.onPostExecute(result);
				if (result) {
					list = lishi;
					Lishi_list();
					pd.dismiss();
				} else {
					pd.dismiss();
					Toast.makeText(Lishi_dingdanActivity.this, "请检查网络!", Toast.LENGTH_SHORT).show();
				}
			}
		}.execute();
	}

	/**
	 * Reloads on every resume, so the list is fetched again after returning from the evaluation
	 * screen.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		Lishi_dingdan();
	}
}
