/*
 * Lists the user's current booked orders. Each load runs huoqu_liebiao, which fetches the list in
 * the background using the phone number kept in Aplication.dianhua. On success, onPostExecute
 * stores the result in list and calls dangqian_liebiao to build a fresh adapter over it. The first
 * load runs in onCreate, and later loads come from the refresh button and from onRestart. Each
 * row's detail button puts the driver id and order number into static maps on Aplication and opens
 * SijixiangqingActivity with the extra "pd" set to "e".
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
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrenex.entity.dingdan_liebiao_info;
import com.fenrenex.refurbish.MyListView;
import com.fenrenex.util.ExitManager;
import com.fenrenex.webutil.Aplication;
import com.fenrenex.webutil.Webservice;
import com.fenrenex.yibu.PracticalTools;

import java.util.ArrayList;
import java.util.List;

//当前预约列表
public class Dangqian_yuyue_liebiaoActivty extends Activity{

	private List<String> data;
	/**
	 * Replaced by a new anonymous adapter on every successful load.
	 */
	private BaseAdapter adapter;
	/**
	 * Set on the UI thread by each successful load, read by the adapter. The adapter is only built after a
	 * successful load, so getView never sees this list unset.
	 */
	private List<dingdan_liebiao_info> list;
	/**
	 * onCreate and the refresh button show a new dialog before loading, and both load outcomes
	 * dismiss it. onRestart reloads without showing one, so it then dismisses whichever dialog is
	 * already stored here.
	 */
	private ProgressDialog progressDialog = null;
	/**
	 * Set only when a detail button is clicked, to that row's order number.
	 */
	String  dingdan_hao;//订单编号
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dangqian_dingdan_liebiao_tivity);
		
		RelativeLayout button = (RelativeLayout)findViewById(R.id.fanhui_id);
		// Registers this activity with the ExitManager singleton.
		ExitManager.getInstance().addActivity(this);
		button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ImageButton shuaxin = (ImageButton)findViewById(R.id.shuaxin_id);
		shuaxin.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A refresh rebuilds the whole adapter rather than updating the existing one.
				progressDialog = ProgressDialog.show(Dangqian_yuyue_liebiaoActivty.this, "请稍等", "正在加载数据...",true);
				huoqu_liebiao();
			}
		});
		
		progressDialog = ProgressDialog.show(this, "请稍等", "正在加载数据...",true);
		huoqu_liebiao();
	}
	
	
	
	

	
	
	/**
	 * One field shared by every row. getView overwrites it with each row it binds, so the click
	 * handler reads the clicked row's value again before using it.
	 */
	String Id;
	//用获取到的数据构建当前预约订单列表
	private void dangqian_liebiao(){
		data = new ArrayList<String>();
		MyListView listView = (MyListView)findViewById(R.id.listView);
			// For example, a load returning 3 orders gives getCount 3 and positions 0 to 2, each
			// indexing list directly.
			adapter = new BaseAdapter() {
			
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				final dingdan_liebiao_info info = list.get(position);
				// A new row is inflated only when there is no recycled view. Every text and the
				// click listener are set again each time, so a recycled row never keeps the
				// previous item's data.
				if(convertView == null){
					convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.zidingyi_dangqian_liebiao, null);
				}
				TextView dingdan = (TextView)convertView.findViewById(R.id.hao_id);
				dingdan.setText(info.getD_bianhao());
				
				TextView jieche_didian = (TextView)convertView.findViewById(R.id.didian_id);
				jieche_didian.setText(info.getJieche_didian());
				
				TextView time = (TextView)convertView.findViewById(R.id.shijian_id);
				time.setText(info.getYuyue_time());
				
				Id = info.getSiji_id();
				Button xiangqing = (Button)convertView.findViewById(R.id.xingqing);
				// The listener captures the final info, so each button acts on its own row's
				// record even though Id is shared.
				xiangqing.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						//取点击这一行的司机编号
						Id = info.getSiji_id();
						// A null driver id means no driver has accepted this order yet, so the
						// detail screen is not opened.
						if(Id==null){
							Toast.makeText(Dangqian_yuyue_liebiaoActivty.this, "请等待司机接单", Toast.LENGTH_SHORT).show();
						}else{
							
							String pd = "e";
							dingdan_hao = info.getD_bianhao();
							
							//装在全局变量中
							Aplication.siji_id.put("Id", Id);
							Aplication.Ding_danhao.put("list", dingdan_hao);
							
							Intent intent = new Intent();
							//传送判断标记去司机详情Activity
							intent.putExtra("pd",pd);
							intent.setClass(Dangqian_yuyue_liebiaoActivty.this, SijixiangqingActivity.class);
							startActivity(intent);
						}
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
		
		
	}
	
	
	//获取订单列表
	private void huoqu_liebiao(){
		new AsyncTask<Void, Void, Boolean>() {
			// Holds the fetched list between the background thread and onPostExecute on the UI
			// thread.
			List<dingdan_liebiao_info> liebiao;

			@Override
			protected Boolean doInBackground(Void... params) {
				try {
					// If the network check fails or an exception is thrown, the code falls through
					// to the final return false, and onPostExecute shows the network toast.
					if(PracticalTools.CheckNetwork(Dangqian_yuyue_liebiaoActivty.this)){
						String num = (String) Aplication.dianhua.get("username");//获取电话号码
						liebiao  = Webservice.Dingdan_liebiao(num);
						// A non-null empty list still counts as success and produces an adapter
						// with zero rows.
						if(liebiao != null ){
							progressDialog.dismiss();
							return true;
						}else{
							runOnUiThread(new Runnable() {
								public void run() {
									Toast.makeText(Dangqian_yuyue_liebiaoActivty.this, "请检查网络！", Toast.LENGTH_SHORT).show();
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
					// The result is published to the field on the UI thread before the adapter is
					// built, so getCount and getView read the new data.
					list = liebiao;
					//清除进度提示框
					progressDialog.dismiss();
					dangqian_liebiao();
				} else {
					Toast.makeText(Dangqian_yuyue_liebiaoActivty.this
							, "请检查网络!", Toast.LENGTH_SHORT).show();
					progressDialog.dismiss();
				}
				
			};
		}.execute();
	}
	
	

	@Override
	protected void onRestart() {
		super.onRestart();
		// Reloads whenever the user comes back to this screen, for example from the detail screen.
		huoqu_liebiao();

	}
	
	
}
