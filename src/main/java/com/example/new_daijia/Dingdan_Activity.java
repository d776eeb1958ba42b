/*
 * Tracks an order's progress by polling the server every 20 seconds and showing one of five
 * timeline rows for each state it reports. BtnThread posts to mhader, whose handler starts an
 * AsyncTask. The task fetches the state list for the order number stored in Aplication.Ding_danhao
 * and applies each entry on the main thread. A riqi of "11" stops polling and opens the cancel
 * dialog. The end state stops polling and starts a countdown that opens the review screen. The
 * isflag flag is shared by the threads, the handlers and the broadcast receiver.
 */
package com.example.new_daijia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrenex.entity.Dingdan_zhuangtai_info;
import com.fenrenex.webutil.Aplication;
import com.fenrenex.webutil.Webservice;
import com.fenrenex.yibu.PracticalTools;

import java.util.List;

public class Dingdan_Activity extends Activity {
	private boolean isflag = true;// 循环运算
	private boolean isflag_time = true;// 循环运算
	String lastState = "2";
	private ImageView staicTwo;
	private ImageView staic_one;
	private ImageView image2;
	private TextView time1,time2,time3,time4,time5;
	private TextView state1,state2,state3,state4,state5;
	private final String ACTION_NAME = "发送广播";
	private List<Dingdan_zhuangtai_info> list;
	private boolean isflag_tiao=true;//循环运算
	private Vibrator vibrator;
	private BroadcastReceiver receiver;
	int linshi=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.siji_dingdan_viewpaerger_new);
		time1 = (TextView) findViewById(R.id.time1);
		time2 = (TextView) findViewById(R.id.time2);
		time3 = (TextView) findViewById(R.id.time3);
		time4 = (TextView) findViewById(R.id.time4);
		time5 = (TextView) findViewById(R.id.time5);
		
		state1 = (TextView) findViewById(R.id.state1);
		state2 = (TextView) findViewById(R.id.state2);
		state3 = (TextView) findViewById(R.id.state3);
		state4 = (TextView) findViewById(R.id.state4);
		state5 = (TextView) findViewById(R.id.state5);
		
		staic_one= (ImageView) findViewById(R.id.staic_one);
		staicTwo = (ImageView) findViewById(R.id.staic_two);
		image2 = (ImageView) findViewById(R.id.image2);

			// Polling stops only when isflag is cleared: by the end state, by a riqi of "11", by
			// the quxia.broadcast receiver, or when this screen is destroyed.
			Thread thread = new Thread(new BtnThread());
			thread.start();
		
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("quxia.broadcast");
		receiver = new MyBroadcastReciver();
		registerReceiver(receiver, intentFilter);
	}
	@Override
	protected void onDestroy() {
		// Clearing both loop flags lets the polling and countdown threads exit at their next loop
		// check. The receiver registered in onCreate is released here.
		super.onDestroy();
		isflag = false;
		isflag_tiao = false;
		unregisterReceiver(receiver);
	}
	Handler mhader = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Siji_zhuangtai();
		}
	};
	
	// 改变车状态
	private void Siji_zhuangtai() {
		// doInBackground returns true only when the network check passes and the service returns a
		// non-null list. No network, an exception or a null list all give false, and the screen is
		// left as it was.
		AsyncTask<Void, Void, Boolean> task = new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... arg0) {
				try {
					String num = (String)Aplication.Ding_danhao.get("list");
						if (PracticalTools.CheckNetwork(Dingdan_Activity.this)) {
							// The list field is written on the background thread and read in
							// onPostExecute, which runs after doInBackground has returned.
							list = Webservice.Siji_state(num);
							return list != null;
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
					// Every poll applies every entry in list order, so rows shown earlier have
					// their text and visibility set again to the same values.
					for(int i=0;i<list.size();i++){
						System.out.println("------------list:"+list.toString());
						Dingdan_zhuangtai_info info = list.get(i);
						String zhuangtai=info.getState();
						String riqi=info.getRiqi();
						String shijian=info.getShijian();
						// The == test compares references only; equals is what matches the state
						// text.
						if(zhuangtai=="已接单"||zhuangtai.equals("已接单")){
							if(riqi =="11"||riqi.equals("11")){
								isflag=false;
								delgo();
							}
							time1.setText(">>"+"	"+shijian);
							state1.setVisibility(View.VISIBLE);
						}
						if(zhuangtai=="前往客户处"||zhuangtai.equals("前往客户处")){
							// lastState holds the last state that vibrated and starts as "2"; this state
							// vibrates only while lastState is still "2", so a later state in the same list
							// does not make it vibrate again: once per change, not once per poll.
							if(lastState.equals("2")){
								lastState=zhuangtai;
								time2.setText(">>"+"	"+shijian);
								state2.setVisibility(View.VISIBLE);
								staic_one.setImageResource(R.drawable.yuandian_youzhuangtai);
								zhendong();
							}
							if(riqi =="11"||riqi.equals("11")){
								isflag=false;
								delgo();
							}
						}
						// Worked example: a list holding "前往客户处" then "到达预约地点" vibrates twice on
						// the first poll and ends with lastState set to "到达预约地点". On later polls
						// both checks fail, so neither state vibrates again.
						if(zhuangtai=="到达预约地点"||zhuangtai.equals("到达预约地点")){
							// This shared flag is cleared on every poll that reports this state.
							Aplication.isflag_5_5=false;
							image2.setImageResource(R.drawable.wo_youzhuangtai);
							time3.setText(">>"+"	"+shijian);
							state3.setVisibility(View.VISIBLE);
							if(zhuangtai!=lastState&&!zhuangtai.equals(lastState)){
								lastState=zhuangtai;
								
								zhendong();
							}
							if(riqi =="11"||riqi.equals("11")){
								isflag=false;
								delgo();
							}
						}
						if(zhuangtai=="代驾出发"||zhuangtai.equals("代驾出发")){
							staicTwo.setImageResource(R.drawable.yuandian_youzhuangtai);
							time4.setText(">>"+"	"+shijian);
							state4.setVisibility(View.VISIBLE);
							// The broadcast is re-sent on every poll while this entry stays in the
							// list, not only the first time.
							Intent intent = new Intent();
							// 对应BroadcastReceiver中intentFilter的action
							intent.setAction("cn.kai.action.broadcast");
							// 携带的数据，可以通过intent.getStringExtra("author")获得
							intent.putExtra("author", "Demo");
							// 发送广播
							sendBroadcast(intent);
							if(riqi =="11"||riqi.equals("11")){
								isflag=false;
								delgo();
							}
						}
						if(zhuangtai=="代驾结束"||zhuangtai.equals("代驾结束")){
							 // The button that opens the review screen is shown only once the end
							 // state arrives.
							 findViewById(R.id.jiedan_ids).setVisibility(View.VISIBLE);
							
							Drawable nav_up=getResources().getDrawable(R.drawable.jia_youzhuangtai);
							nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
							time5.setCompoundDrawables(nav_up, null, null, null);
							
							
							time5.setText(">>"+"	"+shijian);
							state5.setVisibility(View.VISIBLE);
							// Stops polling, and the countdown thread started next opens the
							// review screen a few seconds later.
							isflag=false;
							Thread thread_tiaozhuan = new Thread(new BtnThread_tiaozhuan());
							thread_tiaozhuan.start();
						}
					}
				}
			}	
				
		};
		task.execute();
	}
	//司机取消了
	private void delgo() {
		// The positive button closes this screen, while the negative one only dismisses the
		// dialog. Polling has already stopped by then, so the screen no longer updates. Each entry
		// with a riqi of "11" in the same list opens its own dialog.
		AlertDialog.Builder builder_=new AlertDialog.Builder(this);
		builder_.setMessage("司机已经取消了当前订单");
		builder_.setTitle("请返回继续找客户!");
		builder_.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}

		});
		builder_.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder_.create().show();
	}
	public void Action(View v){
		switch (v.getId()) {
		case R.id.jiedan_ids:
			String dp = "dp";
			//选择页面用到的
			Intent intent = new Intent();
			// Unlike the automatic jump in mhader_tiaozhuan, opening the review screen from the
			// button adds the "dp" extra.
			intent.putExtra("dp", dp);
			intent.setClass(this, Jiesu_pinglun_Activty.class);
			startActivity(intent);
			break;

		}
		
	}
	//震动
	private void zhendong() {
		// Repeat index -1 plays the pattern once: 100 ms off, 700 ms on, 100 ms off, 700 ms on.
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		long[] pattern = { 100, 700, 100, 700 }; // 停止 开启 停止 开启
		vibrator.vibrate(pattern, -1);// 重复的话就填0
	}

	class BtnThread implements Runnable {
		@Override
		public void run() {
			// The first poll is sent at once. Once isflag is cleared, the loop ends at its next
			// check, up to 20 s later, without sending again.
			while (isflag) {
				Message msg = mhader.obtainMessage();
				mhader.sendMessage(msg);
					try {
						Thread.sleep(20000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
			}
		}
	}
	Handler mhader_time = new Handler() {
		@Override
		public void handleMessage(Message msg2) {
		}
	};
	class BtnThread_time implements Runnable {
		int i =0;
		@Override
		public void run() {
			while (isflag_time) {
				i++;
				Message msg = mhader_time.obtainMessage(); 
				msg.arg1 = i; 
			    	mhader_time.sendMessage(msg); 
					 	try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
			}
		}
	}
	Handler mhader_tiaozhuan = new Handler() {
		@Override
		public void handleMessage(Message msg2) {
			// The countdown reaches 0 on its eighth message, about seven seconds after the thread
			// starts. It then opens the review screen and clears both flags, which ends the
			// countdown loop and any polling.
			if(msg2.arg1==0){
				Intent intent=new Intent();
				intent.setClass(Dingdan_Activity.this, Jiesu_pinglun_Activty.class);
				startActivity(intent);
				isflag=false;
				isflag_tiao=false;
			}else if (linshi==1) {
				isflag=false;
			}
		}
	};
	 /**
	  * i starts at 8 and is decremented before each send, so arg1 runs 7, 6 and so on down to 0.
	  */
	 class BtnThread_tiaozhuan implements Runnable { int i =8;
	 @Override
	 public void run() {
	 while (isflag_tiao) {
		 	 i--;
				Message msg = mhader_tiaozhuan.obtainMessage(); // 获取一个Message
				msg.arg1 = i; 
			     mhader_tiaozhuan.sendMessage(msg); // 将这个消息放入消息队列
				 	try {
						 Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
	 }
	 }
	 }
	 private class MyBroadcastReciver extends BroadcastReceiver {
			@Override
			public void onReceive(Context context, Intent intent) {
				// This only stops polling; the screen stays open.
				if (intent.getAction().equals("quxia.broadcast")) {
					isflag=false;
				}
			}
		}
}
