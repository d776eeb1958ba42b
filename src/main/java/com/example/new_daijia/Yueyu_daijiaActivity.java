/*
 * Runs the booking screen for a designated-driver order. The user picks a passenger count, a
 * departure time, a start address, a phone number and a coupon, then confirms. The screen shares
 * state with other screens through static maps on Aplication: renshus, dianhua, dizhi,
 * shijian_time, panduan, Ding_danhao, jingdu and weidu. onCreate fills the views from those maps,
 * onResume starts the coupon lookup, Action handles taps, and child screens send their choices
 * back through onActivityResult. On confirm, one passenger submits the order through dingdan_fuwu
 * and opens the waiting screen; more than one passenger passes the start address and phone on to
 * Duoren_yuyueActivity.
 */
package com.example.new_daijia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.fenrenex.time.JudgeDate;
import cn.fenrenex.time.ScreenInfo;
import cn.fenrenex.time.WheelMain;

import com.fenrenex.entity.youhuima_list_info;
import com.fenrenex.loaction.NewLoaction;
import com.fenrenex.util.ExitManager;
import com.fenrenex.webutil.Aplication;
import com.fenrenex.webutil.Webservice;
import com.fenrenex.yibu.PracticalTools;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * 这个是约车代驾的界面，添加了定时的功能。
 * 服务类型选择的界面
 * 可以添加定时的功能
 * 可以选择起始地
 * 可以选择优惠码
 * 可以选择人数
 */
public class Yueyu_daijiaActivity  extends Activity{
	
	/**
	 * qishi_ holds the start address, and time holds either one of the preset labels in items or a
	 * picked "yyyy-MM-dd HH:mm" string. youhui_ma holds the chosen coupon code, and kedi_qian
	 * shows the amount it deducts.
	 */
	private TextView qishi_,time,youhui_ma,kedi_qian;
	/**
	 * Confirm and dingdan_fuwu match the first five labels by their text and map them to 0, 10,
	 * 20, 30 and 60 minutes. The last label opens the wheel picker instead of being written into
	 * time.
	 */
	private String[] items = { "立即", "10分钟以内", "20分钟以内",
			"30分钟以内", "1个小时以内","其它时间" };
	/**
	 * The five passenger-count buttons. The selected one gets the quan_1 background and the other
	 * four get quan_.
	 */
	private Button button_1,button_2,button_3,button_4,button_5;
	/**
	 * renshu is the text of the selected button and is mirrored in Aplication.renshus. Confirm
	 * parses it with Integer.parseInt, so the button labels must be plain digits. dingdanhao is
	 * written by the submit task in the background and read in its onPostExecute.
	 */
	private String renshu,dingdanhao;
	private TextView wenben;
	/**
	 * This one Intent is reused for every launch from this screen, so extras put on it earlier,
	 * such as qishi and dianhua, are still on it at later launches.
	 */
	Intent intent= new Intent();
	private TextView texView;
	/**
	 * Every child screen is started with this same code, so onActivityResult tells the results
	 * apart by which extra keys are present, not by request code.
	 */
	private static final int REQUEST_CODE = 1;
	private RelativeLayout youhui_shijian,relativeLayout;
	/**
	 * list_s is assigned on the background thread in Youhuiku and read in onPostExecute; it stays
	 * null until the first lookup finishes.
	 */
	private List<youhuima_list_info> list_s;
	//弹出时间对话框的实用类
	 WheelMain wheelMain ;
	 //是否显示时分
	 private boolean hasTime=true;
	 //按照哪种格式显示时间
	 DateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm");
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yuyue_daijia_activity);
		
		//人数
		button_1 = (Button) findViewById(R.id.quan_1);
		button_2 = (Button) findViewById(R.id.quan_2);
		button_3 = (Button) findViewById(R.id.quan_3);
		button_4 = (Button) findViewById(R.id.quan_4);
		button_5 = (Button) findViewById(R.id.quan_5);
		// Highlights button 1 so the screen matches the default renshu of one passenger.
		button_1.setBackgroundResource(R.drawable.quan_1);
		//起始地
		qishi_ = (TextView) findViewById(R.id.dangqian_id);
		//时间
		time = (TextView) findViewById(R.id.time_id);
		//初始默认选中为立即
		time.setText("立即");
		//人数
		wenben = (TextView)findViewById(R.id.renshu_id);
		//初始默认好为1人
		renshu =(String) button_1.getText();
		//传递出去
		Aplication.renshus.put("renshu", renshu);
		//接收起始地首页动态的地址信息
		String dizhis = (String) Aplication.dizhi.get("dizhi");
		//赋值给起始地
		qishi_.setText(dizhis);
		//电话号码
		texView = (TextView) findViewById(R.id.pone);
		youhui_ma = (TextView) findViewById(R.id.youhui_id);
		//选择优惠的layout
		youhui_shijian = (RelativeLayout) findViewById(R.id.youhui_ma);
		relativeLayout = (RelativeLayout) findViewById(R.id.dianhua);
		//可抵金额
		kedi_qian = (TextView) findViewById(R.id.kedi_id);
		//如果已登录或者绑定了电话号码，就取值赋值
		panduan_telope();
		// Tapping the time row opens the time chooser dialog.
		RelativeLayout layout=(RelativeLayout) findViewById(R.id.shijian);
		ExitManager.getInstance().addActivity(this);
		layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//点击出现时间选择view
				chufa_time();
				
			}
		});
	}
	//优惠券查询  
	private void Youhuiku() {
		//耗时操作
		new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(Void... params) {
				// Returns true only when the network check passes and the query returns a non-null
				// list. A null list shows a toast on the UI thread and returns false, and
				// onPostExecute then shows a second toast. A failed network check or any exception
				// also ends at the final return false.
				try {
					//判断网络
					if (PracticalTools.CheckNetwork(Yueyu_daijiaActivity.this)) {
						//赋值给电话号码，这个为了去查询当前登录人的优惠码
						String tel =(String) Aplication.dianhua.get("username");
						System.out.println("电话号码-------"+tel);
						//查询优惠码集合list_s
						list_s = Webservice.Youhui_chaxun(tel);
						if (list_s != null) {
							return true;
						} else {
							runOnUiThread(new Runnable() {
								public void run() {
									Toast.makeText(Yueyu_daijiaActivity.this, "请检查网络！123", Toast.LENGTH_SHORT).show();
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
				
					// An empty list prints as "[]", so an empty result sets the no-coupon hint and
					// a non-empty one sets the pick-a-coupon hint.
					if(!list_s.toString().equals("[]")&&"" + String.valueOf(list_s)!= "[]")
					{
						//赋值hint
						youhui_ma.setHint("请选择优惠码");
					}else
					{
						//赋值hint
						youhui_ma.setHint("您暂无优惠码");
					}
					
				} else
				{
					Toast.makeText(Yueyu_daijiaActivity.this, "请检查网络!", Toast.LENGTH_SHORT).show();
				}
			}

		}.execute();
	}
	//界面上各按钮的点击事件
	public void Action(View v){
		// Dispatches every tap on this screen by view id; ids not listed fall to default and do
		// nothing.
		switch (v.getId()) {
		// Each passenger case highlights only its own button, stores that button's text in renshu
		// and Aplication.renshus, and shows it in wenben.
		case R.id.quan_1:
			//设置背景
			button_1.setBackgroundResource(R.drawable.quan_1);
			button_2.setBackgroundResource(R.drawable.quan_);
			button_3.setBackgroundResource(R.drawable.quan_);
			button_4.setBackgroundResource(R.drawable.quan_);
			button_5.setBackgroundResource(R.drawable.quan_);
			//获取1人
			renshu =(String) button_1.getText();
			 //传递出去
			Aplication.renshus.put("renshu", renshu);
			//内容为1人
			wenben.setText(renshu);
			break;
		case R.id.quan_2:
			button_1.setBackgroundResource(R.drawable.quan_);
			button_2.setBackgroundResource(R.drawable.quan_1);
			button_3.setBackgroundResource(R.drawable.quan_);
			button_4.setBackgroundResource(R.drawable.quan_);
			button_5.setBackgroundResource(R.drawable.quan_);
			//获取2人
			renshu =(String) button_2.getText();
			 //传递出去
			Aplication.renshus.put("renshu", renshu);
			//内容为2人
			wenben.setText(renshu);
			break;
		case R.id.quan_3:
			button_1.setBackgroundResource(R.drawable.quan_);
			button_2.setBackgroundResource(R.drawable.quan_);
			button_3.setBackgroundResource(R.drawable.quan_1);
			button_4.setBackgroundResource(R.drawable.quan_);
			button_5.setBackgroundResource(R.drawable.quan_);
			//获取3人
			renshu =(String) button_3.getText();
			 //传递出去
			Aplication.renshus.put("renshu", renshu);
			//内容为3人
			wenben.setText(renshu);
			break;
		case R.id.quan_4:
			button_1.setBackgroundResource(R.drawable.quan_);
			button_2.setBackgroundResource(R.drawable.quan_);
			button_3.setBackgroundResource(R.drawable.quan_);
			button_4.setBackgroundResource(R.drawable.quan_1);
			button_5.setBackgroundResource(R.drawable.quan_);
			//获取4人
			renshu =(String) button_4.getText();
			 //传递出去
			Aplication.renshus.put("renshu", renshu);
			//内容为4人
			wenben.setText(renshu);
			break;
		case R.id.quan_5:
			button_1.setBackgroundResource(R.drawable.quan_);
			button_2.setBackgroundResource(R.drawable.quan_);
			button_3.setBackgroundResource(R.drawable.quan_);
			button_4.setBackgroundResource(R.drawable.quan_);
			button_5.setBackgroundResource(R.drawable.quan_1);
			//获取5人
			renshu =(String) button_5.getText();
			 //传递出去
			Aplication.renshus.put("renshu", renshu);
			//内容为5人
			wenben.setText(renshu);
			break;
		case R.id.queding_id:
			//点击确定按钮
			//判断人数
			int ren = Integer.parseInt((String) Aplication.renshus.get("renshu"));
			//获取电话号码
		     if(texView.getText().toString().equals(""))
		     {
		    	 //为空，跳转到电话号码界面
		    	//确认电话号码
                 // Both ways into Yuyue_yanzhengActivity store this same value before starting it.
                 Aplication.panduan.put("a","11");
			     // With no phone number, confirm opens the verification screen and stops here
			     // without placing an order. The returned "shouji" extra later fills texView
			     // through onActivityResult.
			     intent.setClass(Yueyu_daijiaActivity.this, Yuyue_yanzhengActivity.class);
			     startActivityForResult(intent, REQUEST_CODE);
			     break;
		     }
		     // The count read back from Aplication.renshus decides the path. For one passenger the
		     // order is submitted here. Otherwise the time label becomes minutes in shijian_time,
		     // for example "20分钟以内" becomes "20", while a picked date-time string is stored as it
		     // is.
		     if(ren ==1)
		     {
		    	//只有一人，直接提交订单
		    	 dingdan_fuwu();
		     }else
		     {
		    	 //赋值时间变量
			     String fenzhonghou ;
		    	 //得到时间控件的时间变量
		 		 fenzhonghou=time.getText().toString();
		 		 //以下为实现如果选择了时间，取出时间的分钟数，传递到下个页面
				if(fenzhonghou.equals("立即"))
				{
					//赋值为0
					fenzhonghou ="0";
					 //传递出去
					Aplication.shijian_time.put("fenzhonghou", fenzhonghou);
				}else if(fenzhonghou.endsWith("10分钟以内"))
				{
					//赋值为10
					fenzhonghou ="10";
					  //传递出去
					Aplication.shijian_time.put("fenzhonghou", fenzhonghou);
				}else if(fenzhonghou.endsWith("20分钟以内"))
				{
					//赋值为20
					fenzhonghou ="20";
					//传递出去
					Aplication.shijian_time.put("fenzhonghou", fenzhonghou);
				}else if(fenzhonghou.endsWith("30分钟以内"))
				{
					//赋值为30
					fenzhonghou="30";
					 //传递出去
					Aplication.shijian_time.put("fenzhonghou", fenzhonghou);
				}else if(fenzhonghou.endsWith("1个小时以内"))
				{
					//赋值为60
					fenzhonghou ="60";
					 //传递出去
					Aplication.shijian_time.put("fenzhonghou", fenzhonghou);
				}else
				{
					//用户自己选择的时间
					fenzhonghou =time.getText().toString();
					 //传递出去
					Aplication.shijian_time.put("fenzhonghou", fenzhonghou);
				}
				// 用户超过一人的情况下
		    	 //获取起始地
				 String qishi=qishi_.getText().toString();
				 //传递起始地给Duoren_yuyue
					 intent.putExtra("qishi", qishi);
				 //再传递电话
				  String dianhua = texView.getText().toString();
				  //传递给Duoren_yuyue
				  intent.putExtra("dianhua", dianhua);
					//跳转到添加多人界面
					intent.setClass(Yueyu_daijiaActivity.this,Duoren_yuyueActivity.class);
					// finish() right after the launch removes this screen, so pressing back from
					// the multi-person screen does not return here.
					startActivity(intent);
					//关闭YueyuActivity
					finish();
		    }
			break;
		// The coupon screen opens only when texView holds a phone number; its result returns the
		// code as "ma" and the amount as "qian".
		case R.id.youhui_ma:
			//点击选择优惠券按钮
			//赋值电话号码
			String tel=texView.getText().toString();
			
			//判断电话号码并进行相对应的提示
			//不为空，是用户已经处于登陆或者绑定了手机号码了，则查询他的优惠码，否则提示绑定
			if(tel == null || tel.equals(""))
			{
				  Toast.makeText(Yueyu_daijiaActivity.this,"请先登录或者绑定手机", Toast.LENGTH_SHORT).show();	
			}else
			{
				 //跳转优惠码查询界面
				 Intent intent_hui = new Intent();
				 intent_hui.putExtra("b", "ss");
				  //跳转
				 intent_hui.setClass(this, Youhui_ku_Activty.class);
		         startActivityForResult(intent_hui, REQUEST_CODE);
				
			}
			
			break;
		// Sends a broadcast with the action "cn.abel.action.broadcast" and the extra "shuaxin",
		// then starts a new NewLoaction lookup and passes it the start-address view.
		case R.id.shuaxin:
		{
			//点击刷新按钮，重新获取当前的位置信息
			Intent intent = new Intent();
			intent.setAction("cn.abel.action.broadcast"); 
			intent.putExtra("shuaxin", "shuaxins"); 
			sendBroadcast(intent);
			//开启定位
			NewLoaction loaction = new NewLoaction(getApplicationContext(),qishi_);
			loaction.getLocation();
			break;
		}
		// The address screen returns the chosen address under the extra "a", which
		// onActivityResult writes into qishi_.
		case R.id.qishidian:
			//跳转到添加起始地信息的Activity
		     intent.setClass(Yueyu_daijiaActivity.this, NewJianshuoActivity.class);
		     startActivityForResult(intent, REQUEST_CODE);
			
			break;
		case R.id.fanhui_id:
			finish();
			break;
		// The same verification screen used by confirm, reached by tapping the phone row while
		// that row is still enabled.
		case  R.id.dianhua:
			//确认电话号码
             Aplication.panduan.put("a","11");
		     intent.setClass(Yueyu_daijiaActivity.this, Yuyue_yanzhengActivity.class);
		     startActivityForResult(intent, REQUEST_CODE);
			break;
		default:
			break;
		}
	}
	/**
	 * Nothing changes when the result is not RESULT_OK or comes back without data. Each known key
	 * is checked on its own, so one result carrying several keys updates several fields.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Bundle bundle ;
		if(requestCode == REQUEST_CODE && resultCode == RESULT_OK && data!= null)
		{
			bundle = data.getExtras();
			if(bundle.getString("a")!=null)
			{
				//接收地址信息
				String qishi=bundle.getString("a");
				//赋值给起始地
				qishi_.setText(qishi);
			}
			// Once a phone number comes back, the phone row is disabled, so the user cannot start
			// binding again.
			if(bundle.getString("shouji")!=null)
			{
				//接收手机号码信息
				String shouji=bundle.getString("shouji");
				//赋值给电话号码
				texView.setText(shouji);
				//已有号码，不再允许点击绑定
				relativeLayout.setEnabled(false);
			}
			if(bundle.getString("ma")!=null)
			{
				//接受优惠卡号
				String kahao=bundle.getString("ma");
				//赋值选择的优惠卡号
				youhui_ma.setText(kahao);
			}
			// The amount is wrapped for display, so a returned "5" shows as "可抵5元".
			if(bundle.getString("qian")!=null)
			{
				//接受可抵金额
				String qian=bundle.getString("qian");
				//显示可抵金额
				kedi_qian.setText("可抵"+qian+"元");
			}
		}
		
	}
	//点击弹出时间选择对话框
	public void  chufa_time(){
		//弹出一个列表对话框
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				  // A preset choice is written straight into time. Only "其它时间" inflates the
				  // timepicker layout and opens the wheel dialog.
				  builder.setItems(items, new DialogInterface.OnClickListener() {
				            //点击事件
				            @Override
				            public void onClick(DialogInterface dialog, int which) {
				                if(!"其它时间".equals(items[which]))
				                	time.setText(items[which]);
				                if(items[which]=="其它时间")
				                {
				                	    //动态加载的view
				        			    View timepickerview = LayoutInflater.from(
				        						Yueyu_daijiaActivity.this).inflate(
				        						R.layout.timepicker, null);
				        			ScreenInfo screenInfo = new ScreenInfo(
				        						Yueyu_daijiaActivity.this);
				        			 // WheelMain is built on the freshly inflated view and is kept
				        			 // in a field so the confirm button's listener can read its
				        			 // time.
				        			 wheelMain = new WheelMain(timepickerview,
				        					hasTime);
				        			 wheelMain.screenheight = screenInfo.getHeight();
				        			// time still shows the earlier choice: a time picked before
				        			// seeds the wheel, a preset label fails isDate and the wheel
				        			// opens at the current date and time.
				        			String times = time.getText().toString();
				        			Calendar calendar = Calendar.getInstance();
				        			if (JudgeDate.isDate(times, "yyyy-MM-dd HH:mm")) {
				        				try {
				        					calendar.setTime(dateFormat.parse(times));
				        				} catch (ParseException e) {
				        					e.printStackTrace();
				        				}
				        			}
				        			 int year = calendar.get(Calendar.YEAR);
				        			// Calendar.MONTH counts from 0 (January is 0), and that value
				        			// is passed to the wheel unchanged.
				        			int month = calendar.get(Calendar.MONTH);
				        			 int day = calendar.get(Calendar.DAY_OF_MONTH);
				        			int hour = calendar.get(Calendar.HOUR_OF_DAY);
				        			int min = calendar.get(Calendar.MINUTE);
				        			// hasTime is set to true and never changed in this class, so
				        			// the wheel is built with hour and minute.
				        			if (hasTime) {
				        				wheelMain.initDateTimePicker(year, month, day, hour,
				        						min);
				        			} else {
				        				wheelMain.initDateTimePicker(year, month, day);
				        			}
				        			new AlertDialog.Builder(Yueyu_daijiaActivity.this)
				        					.setTitle("选择时间")
				        					.setView(timepickerview)
				        					.setPositiveButton("确定",
				        							new DialogInterface.OnClickListener() {

				        								// The picked time string replaces the label in time.
				        								// Because it matches no preset, dingdan_fuwu later
				        								// sends it as fenzhonghou with order type "1".
				        								@Override
				        								public void onClick(DialogInterface dialog,
				        										int which) {
				        									//赋值回TextView
				        									time.setText(wheelMain.getTime());
				        								}
				        							})
				        					.setNegativeButton("取消",
				        							new DialogInterface.OnClickListener() {
				        								@Override
				        								public void onClick(DialogInterface dialog,
				        										int which) {
				        									dialog.dismiss();
				        								}
				        							}).show();
				                }   
				            }
				        });
				        // The list dialog is shown here; the picker dialog is built only inside
				        // its click handler.
				        builder.create().show(); 
	}
	
	//判断用户电话号码是否为空，如果有电话号码直接赋值
	private void  panduan_telope(){
		    //赋值用户名电话号码
			String dianhua =(String) Aplication.dianhua.get("username");
			// Called from onCreate, this pre-fills the phone from the stored username and disables
			// the phone row, so the user skips verification.
			if(dianhua!=null&&!dianhua.equals(""))
			{
				//赋值给电话号码
				texView.setText(dianhua);
				//已有号码，不再允许点击绑定
				relativeLayout.setEnabled(false);
			}
	}
	//只有1人时，直接提交订单到后台
	public void dingdan_fuwu()
	{
		//开启新的线程，为了提交用户的信息到后台，
		new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... params) {
				// Builds the order from the current view text. A preset label gives type "0" and
				// its minutes, so "30分钟以内" sends "30". Any other text is sent as it is with type
				// "1", and in that case shijian_time is not updated. Coordinates come from
				// Aplication.jingdu and Aplication.weidu, and the coupon is whatever youhui_ma
				// shows.
				try {
					//订单类型，0为即时
					String type="0";
					//得到用户电话号码
					String tel= texView.getText().toString();
					//得到起始地
					String chufadi = qishi_.getText().toString();
					//出发时间分钟
					String chufa = time.getText().toString();
					// 赋值分钟数
					String fenzhonghou;
					// 如果时间是立马，默认为0
					if (chufa.equals("立即")) {
						// 赋值为0
						fenzhonghou = "0";
						Aplication.shijian_time.put("fenzhonghou", fenzhonghou);

					} else if (chufa.endsWith("10分钟以内")) {
						// 赋值为10
						fenzhonghou = "10";
						Aplication.shijian_time.put("fenzhonghou", fenzhonghou);

					} else if (chufa.endsWith("20分钟以内")) {
						// 赋值为20
						fenzhonghou = "20";
						Aplication.shijian_time.put("fenzhonghou", fenzhonghou);

					} else if (chufa.endsWith("30分钟以内")) {
						// 赋值为30
						fenzhonghou = "30";
						Aplication.shijian_time.put("fenzhonghou", fenzhonghou);

					} else if (chufa.endsWith("1个小时以内")) {
						// 赋值为60
						fenzhonghou = "60";
						Aplication.shijian_time.put("fenzhonghou", fenzhonghou);

					} else
					{
						//用户自己选择的时间
						fenzhonghou = time.getText().toString();
						//订单类型1为自选时间
						type="1";
					}
				
					//取得传过来的经度
					String jingdu = (String) Aplication.jingdu.get("jingdu");
					//取得传过来的纬度
					String weidu = (String) Aplication.weidu.get("weidu");
					//优惠卡号，或者优惠码
					String youhuima = youhui_ma.getText().toString();

					// When the network check fails nothing is sent, and the task falls through to
					// return false, which shows "请检查网络!".
					if (PracticalTools.CheckNetwork(Yueyu_daijiaActivity.this)) {
						//判断网络，提交到后台数据，获取订单号
						dingdanhao = Webservice.Yijian_yuyue(tel,chufadi,fenzhonghou,jingdu,weidu,type,youhuima);
						
						if (dingdanhao != null) {
							return true;
						} else {
							runOnUiThread(new Runnable() {
								public void run() {
									Toast.makeText(Yueyu_daijiaActivity.this, "请检查网络！", Toast.LENGTH_SHORT).show();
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
					// On an order number, it is saved under "list" in Ding_danhao and put on the
					// shared intent together with the start address. The waiting screen is then
					// opened and this screen finishes. An empty order number only shows the retry
					// toast.
					if(!dingdanhao.equals("")&&dingdanhao!=null)
					{
						
						//保存订单号
						Aplication.Ding_danhao.put("list", dingdanhao);
						//起始地点
						String qishi_dian = qishi_.getText().toString();
						//传递订单号过去
						intent.putExtra("list", dingdanhao);
						//传递起始地点过去
						intent.putExtra("qishi", qishi_dian);
						//跳转前往等待接单页面
						intent.setClass(Yueyu_daijiaActivity.this,Dengdai_jiedanActivity.class);
						startActivity(intent);
						//销毁此Activity
						finish();
						Toast.makeText(Yueyu_daijiaActivity.this, "发送成功!", Toast.LENGTH_SHORT).show();
						
					}else
					{
						Toast.makeText(Yueyu_daijiaActivity.this, "网络不佳,请重新尝试!", Toast.LENGTH_SHORT).show();
					}
					
				} else
				{
					Toast.makeText(Yueyu_daijiaActivity.this, "请检查网络!", Toast.LENGTH_SHORT).show();
				}
			}

		}.execute();
	
		
		
	}
	//重写onresume方法，使其在一进来这个activity就取得优惠券集合
	@Override
	protected void onResume() {
		//赋值为电话号码
		String tel =(String) Aplication.dianhua.get("username");
		//不为空才能查
		if(!(tel == null || tel.equals("")))
		{
			//查询优惠券的方法
			Youhuiku();
		}
		
		// This runs on every resume, including the return from the coupon or phone screen, so the
		// coupon hint is queried again whenever Aplication.dianhua holds a non-empty username.
		super.onResume();
	}
	
}
