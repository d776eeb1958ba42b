/*
 * Loads nearby drivers from a web service, using longitude and latitude kept in shared maps, and
 * shows them in a pull-to-refresh list. Each onResume, and each press of the retry control,
 * creates a progress dialog, hides the failure layout and starts zhao_daijia. On success the
 * result replaces list and List_siji_liebiao builds a fresh adapter; on failure a toast appears
 * and the layout is shown again. pd and layout must be assigned before a load finishes, because
 * its callback uses both.
 */
package com.example.new_daijia;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.fenrenex.dialog.MyDialog;

import com.fenrenex.entity.Zhao_siji_info;
import com.fenrenex.refurbish.MyListView;
import com.fenrenex.webutil.Aplication;
import com.fenrenex.webutil.Webservice;
import com.fenrenex.yibu.PracticalTools;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/*
 * 利用新写的控件，创建ListView（不用刷新页面）
 */
public class Liebiao_Activity extends Aplication_layout {
	/**
	 * Assigned only in zhao_daijia's onPostExecute; the adapter reads it for count and rows, so it
	 * must be set before List_siji_liebiao runs.
	 */
	private List<Zhao_siji_info> list;// 定义list链表对象
	private List<String> data;
	private BaseAdapter adapter;
	/**
	 * Created anew in onResume and Action; dismissed when a load ends and again by every getView
	 * call.
	 */
	ProgressDialog pd;
	/**
	 * One Intent shared by all row clicks; each click sets its target class again before starting
	 * it.
	 */
	Intent intent = new Intent();
	/**
	 * The view with id e: hidden when a load starts, made visible again when a load fails.
	 */
	RelativeLayout layout;
	private ImageLoader loader;// 这样的一个对象可以用于显示加载图片

	/**
	 * Only inflates the layout; loading starts in onResume, which also runs after onCreate.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.liebiao_moshi);
	}

	/**
	 * Fetches the ImageLoader singleton on first use, then hands it the URL and target view.
	 */
	public void bundleImage(ImageView iv, String url) {
		if (loader == null) {
			loader = ImageLoader.getInstance();
		}
		loader.displayImage(url, iv);
	}

	/**
	 * 找代驾司机列表类
	 */
	public void List_siji_liebiao() {
		data = new ArrayList<String>();
		// Called after each successful load; it builds a new adapter over the current list and
		// attaches it, replacing any earlier one.
		final MyListView listView = (MyListView) findViewById(R.id.listView);
		adapter = new BaseAdapter() {
			public View getView(int position, View convertView, ViewGroup parent) {
				// Rows are recycled through convertView, so every field below is set again on each
				// call and old rows show no stale values.
				final Zhao_siji_info info = list.get(position);
				if (convertView == null) {
					convertView = LayoutInflater.from(getApplicationContext())
							.inflate(R.layout.zidingyi_liebiao_moshi, null);
				}
				// 司机的名字
				TextView s_name = (TextView) convertView
						.findViewById(R.id.siji_name);
				s_name.setText(info.getSiji_name());
				// 司机的星级
				RatingBar s_xingji = (RatingBar) convertView
						.findViewById(R.id.xingjipingfen);
				s_xingji.setOnTouchListener(new View.OnTouchListener() {
					/**
					 * 重写这个方法是意思给星级评分设置为星级不能和滑动
					 */
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						return true;
					}
				});
				// A non-numeric star string throws NumberFormatException; values outside 1 to 5
				// call no setRating and leave the bar's current value.
				int xi = Integer.parseInt(info.getSiji_xingji());
				if (xi == 1) {
					s_xingji.setRating(1.0f);
				}
				if (xi == 2) {
					s_xingji.setRating(2.0f);
				}
				if (xi == 3) {
					s_xingji.setRating(3.0f);
				}
				if (xi == 4) {
					s_xingji.setRating(4.0f);
				}
				if (xi == 5) {
					s_xingji.setRating(5.0f);
				}
				// 司机的照片
				ImageView s_zaopian = (ImageView) convertView
						.findViewById(R.id.tupian);
				// 图片路径
				String imgUrl = "http://img.example/tmpimg/"
						+ info.getSiji_zaopian();
				// The URL is a fixed prefix plus the photo file name from the entity.
				bundleImage(s_zaopian, imgUrl);
				System.out.println("-------------图片" + imgUrl);
				// 司机的工号
				TextView s_gonghao = (TextView) convertView
						.findViewById(R.id.gonghao_Id);
				s_gonghao.setText(info.getSiji_gonghao());
				// 用户的成功次数
				TextView cishu = (TextView) convertView
						.findViewById(R.id.cishu_Id);
				cishu.setText(info.getCishu());

				TextView s_jialing = (TextView) convertView
						.findViewById(R.id.siji_jialing_Id);
				s_jialing.setText(info.getSiji_jialing() + "年");
				// 用户的距离
				TextView s_juli = (TextView) convertView
						.findViewById(R.id.juli_Id);
				// The distance is read as kilometres: 1 or less is shown in metres, for example
				// 0.5 becomes 500.0米, while 1.25 rounds half-up to 1.3千米.
				Double changdu = Double.parseDouble(info.getSiji_juli());

				if (changdu <= 1) {
					changdu = changdu * 1000;
					// BigDecimal is built from the printed string, so rounding applies to the
					// decimal digits shown rather than to the binary double.
					BigDecimal b = new BigDecimal(String.valueOf(changdu));
					double k = b.setScale(1, BigDecimal.ROUND_HALF_UP)
							.doubleValue();
					s_juli.setText(k + "米");
				} else {
					BigDecimal b = new BigDecimal(String.valueOf(changdu));
					double k = b.setScale(1, BigDecimal.ROUND_HALF_UP)
							.doubleValue();
					s_juli.setText(k + "千米");
				}
				convertView.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// The driver id goes into the shared map under "Id" before the detail
						// screen opens.
						Aplication.siji_id.put("Id", info.getSiji_Id());
						intent.setClass(Liebiao_Activity.this,
								Xiangqing_Activity.class);
						startActivity(intent);

					}
				});
				pd.dismiss();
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
		// Pull-to-refresh waits one second in the background, then calls zhao_daijia, which starts
		// another load; on success that load replaces the list and rebuilds the adapter.
		listView.setonRefreshListener(new MyListView.OnRefreshListener() {
			public void onRefresh() {
				// 执行下拉刷新的异步处理
				new AsyncTask<Void, Void, Void>() {
					protected Void doInBackground(Void... params) {
						try {
							Thread.sleep(1000);
							zhao_daijia();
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
	 * 执行异步重新加载司机列表
	 */
	private void zhao_daijia() {
		new AsyncTask<Void, Void, Boolean>() {
			// Holds the fetched list until onPostExecute publishes it to the activity on the UI
			// thread.
			List<Zhao_siji_info> jieguo;

			protected Boolean doInBackground(Void... params) {
				try {
					if (PracticalTools.CheckNetwork(Liebiao_Activity.this)) {
						// Coordinates are read from the shared maps as strings under "jingdu" and
						// "weidu".
						String jingdu = (String) Aplication.jingdu.get("jingdu");
						String weidu = (String) Aplication.weidu.get("weidu");
						jieguo = Webservice.zhaodaijia(jingdu, weidu);
						if (jieguo != null) {
							return true;
						} else {
							// doInBackground is not on the UI thread, so the toast is posted with
							// runOnUiThread; onPostExecute then shows its own toast as well.
							runOnUiThread(new Runnable() {
								public void run() {
									Toast.makeText(Liebiao_Activity.this, "请检查网络！123",
											Toast.LENGTH_SHORT).show();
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

			// Runs on the UI thread; pd must already be non-null.
			protected void onPostExecute(Boolean result) {
				super.onPostExecute(result);
				pd.dismiss();
				if (result) {
					list = jieguo;
					List_siji_liebiao();
				} else {

					Toast.makeText(Liebiao_Activity.this, "请检查网络!",
							Toast.LENGTH_SHORT).show();
					// Shows the failure layout again; layout is assigned in onResume or Action
					// before any load starts.
					layout.setVisibility(View.VISIBLE);
					setbutton();

					pd.dismiss();
				}
			}
		}.execute();

	}

	protected void setbutton() {
		super.setbutton();
	}

	/**
	 * 点击重新查找时的事件
	 * 
	 * @param v
	 */
	public void Action(View v) {
		// The chongxin view repeats the onResume steps: new dialog, new load, layout hidden.
		switch (v.getId()) {
		case R.id.chongxin:
			pd = new MyDialog(this);
			pd.show();
			zhao_daijia();
			layout = (RelativeLayout) findViewById(R.id.e);
			layout.setVisibility(View.INVISIBLE);
			setbutton();

			break;

		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		// Every resume shows a new dialog and loads again, so returning from the detail screen
		// refetches the list.
		pd = new MyDialog(this);
		pd.show();
		zhao_daijia();
		layout = (RelativeLayout) findViewById(R.id.e);
		layout.setVisibility(View.INVISIBLE);
		setbutton();
		super.onResume();
	}
}
