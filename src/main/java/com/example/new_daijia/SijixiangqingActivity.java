/*
 * Driver-detail screen for a running order. It shows a header of driver data fetched in the
 * background, a tab strip whose child activities are embedded into the content LinearLayout
 * through the LocalActivityManager, and a cancel-order button. A receiver for
 * "cn.kai.action.broadcast" is registered in onCreate and unregistered in onDestroy, and it hides
 * the cancel button. Cancelling asks for confirmation, sends the order number from
 * Aplication.Ding_danhao, and on "ok" finishes and broadcasts "quxia.broadcast". The "pd" extra
 * decides whether the user can leave: with it a back button is shown and the back key works, and
 * without it the back key is swallowed.
 */
package com.example.new_daijia;

import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.fenrenex.image.tupian_chuli;
import cn.fenrenex.mage_huancun.AsyncImageLoader;

import com.fenrenex.entity.Siji_dangqian_info;
import com.fenrenex.entity.Siji_xiangqing_info;
import com.fenrenex.util.ExitManager;
import com.fenrenex.webutil.Aplication;
import com.fenrenex.webutil.Webservice;
import com.fenrenex.yibu.PracticalTools;

import java.math.BigDecimal;
import java.util.List;

public class SijixiangqingActivity extends ActivityGroup {
	private ImageButton dianhua;
	private Button pingln;
	private Button weizhi,dingdan;
	private LinearLayout linearLayout;
	   private RelativeLayout sum_layout;
	   private RelativeLayout layout;
      private Button quxiao_dingdan;
      private TextView qidian;
      private Button fanhui;
      String pdValue;
      private List<Siji_xiangqing_info> list;
      private List<Siji_dangqian_info> list_dangqian;
      private TextView s_name;// 司机名
      private RatingBar s_xingji;// 司机评分...
      private ImageView s_zaopian;// 司机照片....
      private TextView s_jialing;// 司机驾龄.......
      private TextView s_gonghao;
      private TextView s_cishu;
      private TextView s_juli;
      /**
       * Created once with the instance, so the same object is registered in onCreate and
       * unregistered in onDestroy.
       */
      private MyBroadcastReciver reciver = new MyBroadcastReciver();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ceshi_siji_xiangqing_activity);
		System.out.println("执行进来了-----------------------------");
		ExitManager.getInstance().addActivity(this);
		Aplication.isflag_5_5 = true;
		IntentFilter intentFilter=new IntentFilter();
	    intentFilter.addAction("cn.kai.action.broadcast");
	    SijixiangqingActivity.this.registerReceiver(reciver, intentFilter);
		// Replaces the field's initial blank Intent with the launching intent. Action later calls
		// setClass and addFlags on this same object, so its extras, "pd" included, travel to every
		// embedded tab.
		intent=getIntent();
	   quxiao_dingdan=(Button) findViewById(R.id.quxiao_Id);
	   qidian=(TextView) findViewById(R.id.qidian);
       // The same Ding_danhao "list" key supplies the order number that Quxiao sends when
       // cancelling.
       String bianhao=(String) Aplication.Ding_danhao.get("list");
       qidian.setText(bianhao);
       fanhui=(Button) findViewById(R.id.fanhui_id);
       // Hidden by default. It is shown, and made to finish the screen, only when a non-empty "pd"
       // extra was passed.
       fanhui.setVisibility(View.INVISIBLE);
       pdValue=intent.getStringExtra("pd");
       if(pdValue!=null&&!pdValue.equals("")){
    	   fanhui.setVisibility(View.VISIBLE);
    	   fanhui.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
       }
       // The cancel request runs only from the dialog's positive button. The negative button just
       // closes the dialog.
       quxiao_dingdan.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			AlertDialog.Builder builder_ = new AlertDialog.Builder(SijixiangqingActivity.this);
			   builder_.setMessage("你当前正在执行该笔订单");
			   builder_.setTitle("您确定取消订单吗?");
			   builder_.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
                    Quxiao();
					dialog.dismiss();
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
	});
       Siji_xiangqing();
	   pingln = (Button) findViewById(R.id.pinglun);
		weizhi = (Button) findViewById(R.id.weizhi);
		dingdan=(Button) findViewById(R.id.dingdan);
		dianhua = (ImageButton) findViewById(R.id.dianhua);
		linearLayout = (LinearLayout) findViewById(R.id.content);
		// Content is cleared before embedding, so only one child activity's window is ever shown.
		if (linearLayout.getChildCount() > 0) {
			linearLayout.removeAllViews();
		}
		// The order tab starts embedded under id "ad". The dingdan tab in Action reuses that id,
		// while the other tabs use "".
		Intent intent = new Intent(SijixiangqingActivity.this,Dingdan_Activity.class);
		linearLayout.addView(getLocalActivityManager().startActivity("ad",
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView());
	}
	
	Intent intent=new Intent();
	/**
	 * Each tab case sets the target class and resets all four button backgrounds, so only the
	 * chosen tab carries its highlight drawable.
	 */
	public void Action(View v) {
		String id = "";
		switch (v.getId()) {
		case R.id.dianhua:
			intent.setClass(SijixiangqingActivity.this, Dianhua_lianxiActiv.class);
	        pingln.setBackgroundResource(R.drawable.weizhi_);
			weizhi.setBackgroundResource(R.drawable.weizhi_);
			dingdan.setBackgroundResource(R.drawable.weizhi_);
			dianhua.setBackgroundResource(R.drawable.siji_dianhua_1);
			
			break;
		case R.id.pinglun:
			intent.setClass(SijixiangqingActivity.this, Pinglun.class);
	          pingln.setBackgroundResource(R.drawable.pingjia_);
			  weizhi.setBackgroundResource(R.drawable.weizhi_);
			  dingdan.setBackgroundResource(R.drawable.weizhi_);
			  dianhua.setBackgroundResource(R.drawable.siji_dianhua_);
			
			break;
		case R.id.weizhi:
			intent.setClass(SijixiangqingActivity.this, New_Weizhi_mapActivity.class);
			  pingln.setBackgroundResource(R.drawable.weizhi_);
			  weizhi.setBackgroundResource(R.drawable.pingjia_);
			  dingdan.setBackgroundResource(R.drawable.weizhi_);
			  dianhua.setBackgroundResource(R.drawable.siji_dianhua_);
			break;
			
		case R.id.dingdan:
			intent.setClass(SijixiangqingActivity.this, Dingdan_Activity.class);
			id = "ad";
			  pingln.setBackgroundResource(R.drawable.weizhi_);
			  weizhi.setBackgroundResource(R.drawable.weizhi_);
			  dingdan.setBackgroundResource(R.drawable.pingjia_);
			  dianhua.setBackgroundResource(R.drawable.siji_dianhua_);
			break;
		// Chat opens as a normal activity and returns before the embedding step, so the current
		// tab content stays in place.
		case R.id.liaotian:
			startActivity(new Intent(this, Liaotian_Activity.class));
			return;
			
		default:
			break;
		}
		//先清除子窗口  
		if (linearLayout.getChildCount() > 0) {
			linearLayout.removeAllViews();
		}
		// The same intent object is reused, so an id not listed above relaunches whatever class
		// was set last. The 订单 tab replaces the order progress under "ad", the others use "".
		linearLayout.addView(getLocalActivityManager().startActivity(id, 
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView());
	}
	
	/**
	 * 显示司机讯息
	 */
	private void Siji_xiangqing(){
		// Binds the header views, then fetches the driver details in the background. It uses the
		// id parsed from Aplication.siji_id "Id" and the jingdu and weidu strings as arguments. A
		// non-numeric id throws inside the try, so the task yields false and shows the network
		// toast.
		s_name = (TextView) findViewById(R.id.name_Id);
		s_xingji = (RatingBar) findViewById(R.id.xingjipingfen);
         s_zaopian= (ImageView) findViewById(R.id.touxiang_Id);
         s_jialing=(TextView) findViewById(R.id.jialing_id);
         s_gonghao=(TextView) findViewById(R.id.s_gonghao);
         s_cishu=(TextView) findViewById(R.id.fuwu_cishu);
         s_juli=(TextView) findViewById(R.id.juli_id);
         /**
		  * 后台数据实现
		  */
		 new AsyncTask<Void, Void, Boolean>() { // 用到的三个参数是<>里面的内容
				// 后台执行方法
				protected Boolean doInBackground(Void... params) {
					try {
						  int id=  Integer.parseInt((String)(Aplication.siji_id.get("Id")));
						  String jingdu=(String)(Aplication.jingdu.get("jingdu"));
						  String weidu=(String)(Aplication.weidu.get("weidu"));
						if (PracticalTools.CheckNetwork(SijixiangqingActivity.this)) {
							list = Webservice.Siji_xiangqing(id,jingdu,weidu);
							if (list != null) {
								return true;
							} else {
								// The toast is posted through runOnUiThread because doInBackground
								// runs off the main thread.
								runOnUiThread(new Runnable() {
									public void run() {
										Toast.makeText(SijixiangqingActivity.this, "请检查网络！123",
												Toast.LENGTH_SHORT).show();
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
				// 后台执行完毕UI相应方法 返回doInBackground的参数
				protected void onPostExecute(Boolean result) {
					super.onPostExecute(result);
					if (result) {
						// Each entry overwrites the same views and the stored phone number, so
						// with several entries the last one wins.
						for (int i = 0; i < list.size(); i++) {
							Siji_xiangqing_info info = list
							.get(i);
							s_name.setText(info.getSj_name());
							// Consuming every touch keeps the RatingBar display-only.
							s_xingji.setOnTouchListener(new View.OnTouchListener() {
								
								@Override
								public boolean onTouch(View v, MotionEvent event) {
									return   true;
								}
							});
							// Only the values 1 to 5 set the stars, and any other integer leaves
							// the bar unchanged.
							int xi=Integer.parseInt(info.getSj_xingji());
							if(xi==1){
								s_xingji.setRating(1);
							}
							if(xi==2){
								s_xingji.setRating(2);
							}
							if(xi==3){
								s_xingji.setRating(3);
							}
							if(xi==4){
								s_xingji.setRating(4);
							}
							if(xi==5){
								s_xingji.setRating(5);
							}
							// The photo file name is appended to a fixed base path. The loader
							// caches files under getCacheDir, and a null bitmap leaves the image
							// view unchanged.
							String imgUrl ="http://sysadmin.example/tmpimg/"+info.getSj_zaopian();
							AsyncImageLoader asyncImageLoader = new AsyncImageLoader(getApplicationContext());
					        // 启用图片缓存
					        asyncImageLoader.setCache2File(true);
					        // 调用此方法设置缓存目录
					        asyncImageLoader.setCachedDir(getCacheDir().getAbsolutePath());
					        asyncImageLoader.downloadImage(imgUrl, true, new AsyncImageLoader.ImageCallback() {
								
								@Override
								public void onImageLoaded(Bitmap bitmap, String imageUrl) {
									if (bitmap != null) {
										tupian_chuli tuxiang=new tupian_chuli();
										s_zaopian.setImageBitmap( tuxiang.toRoundCorner(bitmap, 900));
								  }
								}
							});
							s_jialing.setText(""+info.getSj_jialing()+"年");
							s_gonghao.setText(info.getSj_gonghao());
							s_cishu.setText(""+info.getFuwu_cishu()+"次");
							// The distance is in kilometres and is rounded half-up to one decimal
							// through BigDecimal built from the string form. For example, 0.4567
							// becomes 456.7 and shows "456.7米", exactly 1 shows "1000.0米", and
							// 2.345 shows "2.3千米".
							Double changdu=Double.parseDouble(info.getSj_juli());
							if(changdu<=1){
							double	  shuzi=changdu*1000;
							BigDecimal p = new BigDecimal(String.valueOf(shuzi)); 
							double	 f1 = p.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
								s_juli.setText(f1+"米");
								
							}else{
						     BigDecimal m = new BigDecimal(String.valueOf(changdu)); 
						    double	 f1 = m.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                            s_juli.setText(f1+"千米");
							}
							 // Stores the driver's phone under "dianhua" in Aplication.siji_num.
							 // This class never reads it back.
							 Aplication.siji_num.put("dianhua",info.getSj_dianhua());
						}						
					} else {
						Toast.makeText(SijixiangqingActivity.this, "请检查网络!",
								Toast.LENGTH_SHORT).show();
					}
				}
			}.execute(); // 执行
	}
				
	// 取消订单

		String quxia;

		/**
		 * Sends the order number to Webservice.Dingdan_quxiao. A reply of "ok" shows success,
		 * finishes, and broadcasts "quxia.broadcast" with extra quxiao="Kai". Any other non-null
		 * reply asks the user to retry, and a null reply or a failed network check shows the
		 * network toast.
		 */
		private void Quxiao() {
			new AsyncTask<Void, Void, Boolean>() { // 用到的三个参数是<>里面的内容
				// 后台执行方法
				protected Boolean doInBackground(Void... params) {
					try {
						String num=(String) Aplication.Ding_danhao.get("list");
						if (PracticalTools.CheckNetwork(SijixiangqingActivity.this)) {
							quxia = Webservice
									.Dingdan_quxiao(num);
							if (quxia != null) {
								return true;
							} else {
								runOnUiThread(new Runnable() {
									public void run() {
										Toast.makeText(SijixiangqingActivity.this,
												"请检查网络！123", Toast.LENGTH_SHORT).show();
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

				// 后台执行完毕UI相应方法 返回doInBackground的参数
				protected void onPostExecute(Boolean result) {
					super.onPostExecute(result);
					if (result) {
						if (quxia.equals("ok") || quxia == "ok") {
							Toast.makeText(SijixiangqingActivity.this, "取消订单成功!",
									Toast.LENGTH_SHORT).show();
							// finish only schedules teardown, so the broadcast below is still sent
							// from this instance.
							finish();
							//发送广播
							Intent intent=new Intent();
							intent.setAction("quxia.broadcast");
							intent.putExtra("quxiao", "Kai");
							sendBroadcast(intent);
						} else {
							Toast.makeText(SijixiangqingActivity.this, "网络不佳,请重新尝试!",
									Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(SijixiangqingActivity.this, "请检查网络!",
								Toast.LENGTH_SHORT).show();
					}
				}
			}.execute(); // 执行
		}

		// 广播接收
		private class MyBroadcastReciver extends BroadcastReceiver {
			/**
			 * Any "cn.kai.action.broadcast" hides the cancel button. The "author" extra is read,
			 * but its value is not used.
			 */
			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				if (action.equals("cn.kai.action.broadcast")) {
					intent.getStringExtra("author");
				 quxiao_dingdan.setVisibility(View.INVISIBLE);
				}
			}
		}
		@Override
		protected void onDestroy() {
			// Balances the registerReceiver call made in onCreate.
			unregisterReceiver(reciver);
			super.onDestroy();
		}
		@Override
		
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 没有"pd"参数时屏蔽返回键
		if (keyCode == KeyEvent.KEYCODE_BACK&&(pdValue==null||pdValue.equals(""))) {
			return true;
		}
		// When "pd" was given, the back key reaches the default handling, which closes the screen.
		return super.onKeyDown(keyCode, event);
	}
}
