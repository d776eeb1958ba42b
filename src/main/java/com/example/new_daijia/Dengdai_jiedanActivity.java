/*
 * Waits for a driver to accept the current order. BtnThread counts down from 60 and sends one
 * message per second to mhader. On each nonzero tick, mhader updates the number, polls the server
 * through dingdan_fuwu and restarts the animation. When a tick reaches 0, mhader cancels the order
 * through Quxiao and offers a call or a rebooking. A "true" poll reply stops the countdown and
 * runs SIji_Id_shuju, which shows the driver and starts BtnThread_tiaozhuan; that thread's ticks
 * make mhader_tiaozhuan open SijixiangqingActivity. The flags isflag, isflag_tiao and stage,
 * together with the btn reference, coordinate the worker threads with the UI thread.
 */
package com.example.new_daijia;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.ImageOptions;
import com.fenrenex.entity.Siji_Id_info;
import com.fenrenex.refurbish.MyViewpagerAdapter;
import com.fenrenex.webutil.Aplication;
import com.fenrenex.webutil.Webservice;
import com.fenrenex.yibu.PracticalTools;

import java.util.ArrayList;
import java.util.List;

public class Dengdai_jiedanActivity extends Aplication_layout {
	
	/**
	 * The countdown loop condition. It is cleared on acceptance, on a poll failure, on reaching
	 * zero, or after an avatar tap.
	 */
	private  boolean isflag = true;

	private RelativeLayout lay_;
	private Button button_;//倒计时

	private Button button_1;
	private Button button_2;
	private Button button_3;
	private Button button_4;
	private Button button_5;
	
	private Button quxiao;//取消预约
	/**
	 * Replaced by getIntent() in onCreate. SIji_Id_shuju later reads the order number from its
	 * "list" extra.
	 */
	Intent intent = new Intent();
	
	private ViewPager viewPager;//动态滚动头像
	/**
	 * The network-problem overlay. It is hidden at start, shown when a poll fails, and hidden
	 * again by a reply other than "true".
	 */
	RelativeLayout layout;//掉线
	RelativeLayout layouts;//司机详情界面布局
	private Button dianhua;
	
	private Button jixu;//继续等待
	private TextView wenben;//显示文字信息
	private LinearLayout liner;//头像总布局
	
	private ImageView touxiang_1;
	private Button quxiao_button;//司机接单后界面取消预约
	private TextView qishi_di;//起点城市
	private TextView siji_stae;//司机状态
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dengdai_jiedan_activity);
		siji_stae = (TextView)findViewById(R.id.zhuangtai);

		intent = getIntent();
		
		lay_ = (RelativeLayout)findViewById(R.id.relay_id);
		button_ = (Button)findViewById(R.id.jishi_id);
		button_1 = (Button)findViewById(R.id.quan_1);
		button_2 = (Button)findViewById(R.id.quan_2);
		button_3 = (Button)findViewById(R.id.quan_3);
		button_4 = (Button)findViewById(R.id.quan_4);
		button_5 = (Button)findViewById(R.id.quan_5);
		wenben = (TextView)findViewById(R.id.renshu_id);
		qishi_di = (TextView)findViewById(R.id.qidian);
		liner = (LinearLayout)findViewById(R.id.touxiang_zong);
		
		button_1.setBackgroundResource(R.drawable.quan_1);
		button_2.setBackgroundResource(R.drawable.quan_);
		button_3.setBackgroundResource(R.drawable.quan_);
		button_4.setBackgroundResource(R.drawable.quan_);
		button_5.setBackgroundResource(R.drawable.quan_);
		wenben.setText("1");
		//起点城市
		qishi_di.setText(intent.getStringExtra("qishi"));
		
		touxiang_gundong();//头像滚动
		
		
		// Kept hidden until the first tick starts the animation on it.
		lay_.setVisibility(View.INVISIBLE);
		isflag = true;
		
		// btn is assigned before the thread starts, so the loop's btn == this check holds. A later
		// restart replaces btn, and the older thread exits at its next check.
		new Thread(btn = new BtnThread()).start();
		layout = (RelativeLayout) findViewById(R.id.e);//网络不佳布局
		layout.setVisibility(View.INVISIBLE);
		
		setbutton();//底部菜单栏
		

	}	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the redirect thread's loop. finish() after the redirect leads here.
		isflag_tiao = false;
	}
	
	//倒计时
	Handler mhader = new Handler(){
		@Override
		public void handleMessage(Message msg) {			
			// i starts at 60 and is decremented before sending, so the ticks run 59, 58 and so on
			// down to 0, which arrives after about 60 seconds.
			if(msg.arg1 == 0){
				isflag = false;
				lay_.clearAnimation();
				lay_.setVisibility(View.INVISIBLE);	
				button_.setText("0");
				Quxiao();
			}else{
				button_.setText(""+ msg.arg1);
				//提交到司机那里去没有
				dingdan_fuwu();
				
				xuanzhuan();
			}
		}
	};
	
	
	//旋转动画
	private void xuanzhuan() {
		// A linear interpolator keeps the animation at constant speed. It is reloaded and
		// restarted on every tick.
		Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.back_exit );
		LinearInterpolator lin = new LinearInterpolator();
		operatingAnim.setInterpolator(lin);
		if (operatingAnim != null) {
			lay_.startAnimation(operatingAnim);
		}
	}
	
	//继承底部导航栏
	@Override
	protected void setbutton() {
		super.setbutton();
	}
		
	//接单成功报文信息
	String fanhui ;
	//调到代驾员详情界面
	Handler mhader_tiaozhuan = new Handler(){
		@Override
		public void handleMessage(Message msg) {	
			
			if(msg.arg1 == 0){
				
				if(stage == 1){
					Intent intent = new Intent();	
					intent.setClass(Dengdai_jiedanActivity.this, SijixiangqingActivity.class);
					startActivity(intent);
					finish();
					isflag = false;
					stage = 2;
				}
				
			}else{
				// touxiang_dianji is 1 only after the user tapped the avatar and already left for the
				// detail screen.
				if(touxiang_dianji == 1){
					isflag = false;
				}
				
			}
		}
	};
	//流程控制阶段   1继续操作运行   2  停止后续操作
	int stage = 1;
	/**
	 * Identifies the live countdown thread. Any BtnThread that is no longer referenced here stops
	 * looping.
	 */
	BtnThread btn;//当前倒计时线程
	class BtnThread implements Runnable {
		/**
		 * Each new BtnThread starts again from 60.
		 */
		int i = 60;
		public void run() {
			while(isflag && btn == this){
				i--;
				//向主线程发送消息
				Message msg = mhader.obtainMessage();
				msg.arg1 = i;
				mhader.sendMessage(msg);

				//线程睡眠1秒钟
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	//头像滚动
	private void touxiang_gundong(){
		viewPager = (ViewPager)findViewById(R.id.viewpagertestid);
		View view1 = LayoutInflater.from(this).inflate(R.layout.touxiang_one_tivity, null);
		List<View> mllisview = new ArrayList<View>();
		mllisview.add(view1);
		MyViewpagerAdapter myViewpagerAdapter = new MyViewpagerAdapter(mllisview);
		viewPager.setAdapter(myViewpagerAdapter);
		viewPager.setCurrentItem(0);
		
		layouts = (RelativeLayout)view1.findViewById(R.id.ler_id);
	}
	
	//判断是否有人接单
	private void dingdan_fuwu() {
		new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(Void... params) {
				try {
					String num = (String) Aplication.Ding_danhao.get("list");//获取订单号
					if(PracticalTools.CheckNetwork(Dengdai_jiedanActivity.this)){
						fanhui = Webservice.tijiao_dianhua(num);
						// A null reply counts as failure.
						if(fanhui!=null){
							return true;
						}else{
							Toast.makeText(Dengdai_jiedanActivity.this, "请检查网络！", Toast.LENGTH_SHORT).show();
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
					// Any reply other than "true" keeps the countdown running.
					if (fanhui == "true" || fanhui.equals("true")) {
						// Clearing isflag stops further ticks, so no more polls start and the
						// zero-tick cancel is not reached.
						isflag = false;
						button_.setText("");
						button_.setBackgroundResource(R.drawable.gou);
						lay_.clearAnimation();
						lay_.setVisibility(View.INVISIBLE);
						
						SIji_Id_shuju();
					}else {
						layout.setVisibility(View.INVISIBLE);
					}
				}else {
					Toast.makeText(Dengdai_jiedanActivity.this, "请检查网络!", Toast.LENGTH_SHORT).show();
					// The countdown stops here. The Action handler for the chongxin button
					// restarts it.
					isflag = false;
					lay_.clearAnimation();
					lay_.setVisibility(View.INVISIBLE);
					layout.setVisibility(View.VISIBLE);
				}
			};
		}.execute();
	}
	
	private String list;
	private List<Siji_Id_info> list_s;
	//司机指定订单成功，跳转到司机详情界面
	String Id;
	private void  SIji_Id_shuju(){
		
		new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(Void... params) {
				try {
					// The order number comes from the Intent extra here, while the polling and
					// cancel calls read it from Aplication.Ding_danhao.
					String num = intent.getStringExtra("list");//获取订单号
					if(PracticalTools.CheckNetwork(Dengdai_jiedanActivity.this)){
						list_s = Webservice.Siji_id(num);
						if(list_s!=null){
							return true;
						}else{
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
					 // The avatar click handler is attached only after the driver data has loaded.
					 layouts.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {	
							touxiang_dianji = 1;
							Intent intent = new Intent();
							intent.setClass(Dengdai_jiedanActivity.this, SijixiangqingActivity.class);
							startActivity(intent);
							finish();
						}
					});
					// Each record overwrites the avatar, the status text and Id. Each record with
					// a non-empty id starts its own redirect thread, and the stage check lets only
					// the first 0 tick open the screen.
					for(int i=0;i<list_s.size();i++){
					Siji_Id_info info = list_s.get(i);
					AQuery aq = new AQuery(Dengdai_jiedanActivity.this);
					ImageOptions options = new ImageOptions();//图片设置
					options.round = 120;
					aq.id(R.id.one_ids).image("http://img.example/tmpimg/"+info.getSiji_touxiang(), options);
			
					siji_stae.setText("司机"+info.getName()+"已接单,点击头像查看动态");
					Id = info.getId_1();
					
					//装在全局变量中
					Aplication.siji_id.put("Id", Id);
			
					 if(Id !=null && !Id.equals("")){
						//开启线程，跳到代驾员详情界面的倒计时
							new Thread(new BtnThread_tiaozhuan()).start();
					}else{
						Toast.makeText(Dengdai_jiedanActivity.this, "网络不佳!", Toast.LENGTH_SHORT).show();
					}
					}
				}else {
					Toast.makeText(Dengdai_jiedanActivity.this, "请检查网络!", Toast.LENGTH_SHORT).show();
				}
				
			};
		}.execute();
	}
	
	//点击重新开始倒计时
	public void Action(View v){
		switch(v.getId()){
			case R.id.chongxin:
				// Restarts at 60. Assigning btn makes any previous countdown thread exit.
				isflag = true;
				new Thread(btn = new BtnThread()).start();
				break;
		}
	}
	
	
	
	
	
	//取消订单
	String quxia;
	/**
	 * Runs when the countdown reaches 0. The order is cancelled on the server, and only the reply
	 * "ok" opens the dialog.
	 */
	private void Quxiao() {
		new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(Void... params) {
				try {
					String num = (String) Aplication.Ding_danhao.get("list");//获取订单号
					if(PracticalTools.CheckNetwork(Dengdai_jiedanActivity.this)){
						quxia = Webservice.Dingdan_quxiao(num);
						if(quxia!=null){
							
							return true;
						}else{
							Toast.makeText(Dengdai_jiedanActivity.this, "请检查网络！", Toast.LENGTH_SHORT).show();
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
					// Any other non-null reply only shows a retry toast.
					if (quxia == "ok" || quxia.equals("ok")) {
						
						duihua_kuang();
					}else{
						Toast.makeText(Dengdai_jiedanActivity.this, "网络不佳,请重新尝试!", Toast.LENGTH_SHORT).show();
					}
				}else {
					Toast.makeText(Dengdai_jiedanActivity.this, "请检查网络!", Toast.LENGTH_SHORT).show();
				}
			};
		}.execute();
	}
	/**
	 * Both buttons finish this activity. The positive button then starts an ACTION_CALL to
	 * Aplication.number, which Android allows only with the CALL_PHONE permission.
	 */
	private void duihua_kuang() {
		AlertDialog.Builder builder_ = new AlertDialog.Builder(Dengdai_jiedanActivity.this);//定义对话
		builder_.setMessage("暂无司机接单请拨打客服电话");//设置显示文本
		builder_.setTitle("温馨提示");//设置标题
		builder_.setPositiveButton("拨打电话", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {

				Dengdai_jiedanActivity.this.finish();
				String number = Aplication.number;
				 // A null number shows a toast and places no call.
				 if(number != null)
		         {
		            Intent phoneIntent = new Intent(  
		            	  "android.intent.action.CALL",   
		                   Uri.parse("tel:" + number));  
		            //启动  
		            startActivity(phoneIntent);  
		         }  
		         else  
		         {  
		            Toast.makeText(Dengdai_jiedanActivity.this, "操作失误!", Toast.LENGTH_SHORT).show();  
		         }  

			}
		});
		builder_.setNegativeButton("重新预约", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				Dengdai_jiedanActivity.this.finish();
				dialog.dismiss();

			}
		});
		builder_.create().show();
	}
		
	//屏蔽返回键退出事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	      // The back key is consumed, so it never closes this screen. All other keys get the
	      // default handling.
	      if(keyCode == KeyEvent.KEYCODE_BACK){
		     return true;
		 }
	      return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Set to 1 only when the avatar is tapped. The next redirect tick then clears isflag.
	 */
	int touxiang_dianji = 0;//点击头像跳转后置为1
	//跳到代驾员详情界面的倒计时
	class BtnThread_tiaozhuan implements Runnable {
		/**
		 * Starts at 3, so the first message carries 2 and the 0 tick arrives about three seconds
		 * after start.
		 */
		int i = 3;
		public void run() {
			// Keeps posting after the redirect until onDestroy clears isflag_tiao.
			while(isflag_tiao){
				
				i--;
				//向主线程发送消息
				Message msg = mhader_tiaozhuan.obtainMessage();
				msg.arg1 = i;
				mhader_tiaozhuan.sendMessage(msg);
				
				//线程睡眠1秒钟
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Shared by every redirect thread. It is cleared only in onDestroy.
	 */
	private boolean isflag_tiao = true;
}
