/*
 * Shows the price rules of the driving service for a city, fetched from Webservice.Fuwu_jiage.
 * onCreate reads the current city from Aplication.chengshi, binds the text views and calls Jiage.
 * Tapping the city button opens Sortlistview_MainActivity, and a city returned under "chengshi"
 * triggers Jiage again. Jiage fetches a JiageInfo in the background; onPostExecute fills the rule
 * texts, stores the result in jiageInfo and then builds the per-period list through Jiage_list,
 * which reads that field.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrenex.entity.JiageInfo;
import com.fenrenex.entity.Jiage_list_info;
import com.fenrenex.refurbish.MyListView;
import com.fenrenex.webutil.Aplication;
import com.fenrenex.webutil.Webservice;
import com.fenrenex.yibu.PracticalTools;

public class Fuwu_jiage_Activty extends Activity  implements View.OnClickListener{
	
	private RelativeLayout  quxiao;
	private Button chengshi_button;
	
	private Button chengshi_text;
	String chengshi;
	private TextView baohangongli,qishifenzhong,shijian_time,chaochu_shoufei,chachugongli,qibujia;
	/**
	 * Assigned only in onPostExecute, just before Jiage_list creates the adapter that reads it.
	 */
	private JiageInfo jiageInfo; //价格数据的对象
	private BaseAdapter adapter;
	private ImageView jiage_img;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fuwu_jiage_activity);
		
		jiage_img=(ImageView) findViewById(R.id.jiage);
		chengshi_button=(Button) findViewById(R.id.city_id);
		chengshi_button.setOnClickListener(this);
		quxiao=(RelativeLayout) findViewById(R.id.fanhui_id);
		quxiao.setOnClickListener(this);
		
		// Same view as chengshi_button, since both are found by city_id.
		chengshi_text=(Button) findViewById(R.id.city_id);
		
		/*显示当前城市*/
		   chengshi =(String)Aplication.chengshi.get("chengshi");
		   chengshi_text.setText(chengshi);
		//起步价格
		   	qibujia=(TextView) findViewById(R.id.qibu_id);
		   	
		   	// 包含公里
		   baohangongli=(TextView) findViewById(R.id.baohan_id);
		   
		//超出公里收费
		   chachugongli=(TextView) findViewById(R.id.chaochu_gongli);
		 
		// 超过时间收费
		qishifenzhong=(TextView) findViewById(R.id.chaochu_denghou);
		   
		  
		shijian_time=(TextView) findViewById(R.id.time_id);	
		
		
		Jiage();//加载价钱 信息
	}
	@Override
	public void onClick(View v) {
		Intent  i=new Intent();
	switch (v.getId()) {
	case R.id.fanhui_id:
		 Fuwu_jiage_Activty.this.finish();
		break;
	case R.id.city_id:
		// 跳转到所有城市列表界面
		i.setClass(this,Sortlistview_MainActivity.class);
		// REQUEST_CODE 2 links the returned city to onActivityResult.
		startActivityForResult(i,REQUEST_CODE);
		break;
	}

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode==REQUEST_CODE&&resultCode==RESULT_OK){
			if(data ==null) 
			return;  //防止传过来的是空
			Bundle bundle =data.getExtras();
			// A result without a city keeps the current city and prices.
			if(bundle.getString("chengshi")!=null){
				chengshi=bundle.getString("chengshi");/*获取选中的城市*/
				chengshi_text.setText(chengshi);
				Jiage();//加载价钱 信息
				
			}
	
		}
	}
	private static final int REQUEST_CODE= 2;//选择城市的请求码
	
	/*各时段价格列表*/
	public    void  Jiage_list(){
		
		// A new adapter is created on each successful load and replaces the previous one.
		MyListView listView=	(MyListView) findViewById(R.id.listView);
		adapter=new BaseAdapter() {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Each row reads jiageInfo's list, and getCount uses the same list, so positions
				// stay in range.
				Jiage_list_info  info= jiageInfo.getList().get(position);
				// Reuses a recycled row and inflates a new one only when none is given.
				if(convertView==null){
				convertView=	LayoutInflater.from(getApplicationContext()).inflate(R.layout.zidingyi_jiage_liebiao_moshi,null);
					}
				/*设置 信息*/
				//时间list
				TextView shijian=(TextView) convertView.findViewById(R.id.time_id);
				// Shows the period as start~end.
				shijian.setText(info.getQishi_time()+"~"+info.getJiesu_time());	
				//起步价
				TextView qibujia=(TextView) convertView.findViewById(R.id.qibujia);
				qibujia.setText(info.getMeiduan_qibujia()+"元");	
			  	return convertView;
			}
			@Override
			public long getItemId(int position) {
				return position;
			}
			@Override
			public Object getItem(int position) {
				return   jiageInfo.getList().get(position);
			}
			@Override
			public int getCount() {
				return   jiageInfo.getList().size();
			}
		};
		listView.setAdapter(adapter);
	}

	
	
	/**
	 * 价钱数据
	 */
	public void Jiage(){
		new AsyncTask< Void, Void,JiageInfo>(){		
			@Override
			protected  JiageInfo doInBackground(Void... params) {
				try {
					// With no network, or on an exception, returns null, and onPostExecute then
					// shows the network toast.
					if(PracticalTools.CheckNetwork(Fuwu_jiage_Activty.this)){
						// The jiageInfo field, which the list adapter reads, is set in onPostExecute.
						JiageInfo info=Webservice.Fuwu_jiage(chengshi);
					if(info!=null){
						return info;
					}
					}
				} catch (Exception e) {

					e.printStackTrace();
				}
				return null;
			}
			@Override
			protected void onPostExecute(JiageInfo result) {
				if(result!=null){
				//基本价格	
					qibujia.setText(result.getQibujia());
					//包含公里
					baohangongli.setText(result.getBaohan_gongli()+"公里以内(包含"+result.getBaohan_gongli()+"公里)");
					//超公里收费
					chachugongli.setText("每超出"+result.getChaochu_gongli()+"公里加收"+result.getChaochu_price1()+"元"+"(不足"+result.getChaochu_gongli()+"公里按"+result.getChaochu_gongli()+"公里计算)");	
					qishifenzhong.setText("等候时间超出"+result.getQishi_eFenzhong()+"分钟每"+result.getQishi_eFenzhong()+"分钟加收"+result.getChaochu_waitmoney()+"元"+"(包括"+result.getQishi_eFenzhong()+"分钟)");
					//各时段价格列表
					jiageInfo=result;
					Jiage_list();
				}else{
					Toast.makeText(Fuwu_jiage_Activty.this, "请检查网络!",Toast.LENGTH_SHORT).show();
				}

			}
		}.execute();	
	}

	/**
	 * Sets only the starting-price text from the given info.
	 */
	public void  onMileage(JiageInfo info){
		qibujia.setText(info.getQibujia()); 
		
	}
}
