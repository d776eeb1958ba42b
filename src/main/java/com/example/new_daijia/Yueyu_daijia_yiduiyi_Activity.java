/*
 * Lets the user book a one-to-one designated-driver order. onCreate fills the start address from
 * the shared Aplication maps, and panduan_telope fills the phone number. Each onResume fetches the
 * user's coupons in the background and sets the coupon field's hint. Action routes taps to the
 * departure-time dialog or to other screens started with REQUEST_CODE, and onActivityResult copies
 * their returned extras into the text views. Confirming runs dingdan_fuwu, which reads those
 * views, turns the departure choice into minutes plus a type flag, and submits the order. When an
 * order number comes back, it opens Dengdai_jiedanActivity and closes this screen.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.fenrenex.time.JudgeDate;
import cn.fenrenex.time.ScreenInfo;
import cn.fenrenex.time.WheelMain;

import com.fenrenex.entity.youhuima_list_info;
import com.fenrenex.webutil.Aplication;
import com.fenrenex.webutil.Webservice;
import com.fenrenex.yibu.PracticalTools;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * 代驾约车界面
 */
public class Yueyu_daijia_yiduiyi_Activity extends Activity {
	private TextView qishi_,time,wenben,kedi_qian;
	/**
	 * Order and wording matter: dingdan_fuwu maps these exact labels to minutes, and only the last
	 * entry opens the wheel picker instead of being written straight into the time view.
	 */
	private String[] items = new String[] {"立即", "10分钟以内", "20分钟以内","30分钟以内", "1个小时以内","其它时间" };
	/**
	 * One Intent is shared by the verification, start-address and waiting-screen launches; each
	 * launch only changes its target class.
	 */
	Intent intent = new Intent();
	private TextView youhui_ma,texView;
	
	private String renshu, dingdanhao;
	private RelativeLayout youhui_shijian,relativeLayout;
	private List<youhuima_list_info> list_s;
	String jingdu,weidu;
	/**
	 * All three sub-screens return under this one code, so onActivityResult tells the results
	 * apart by which extras keys are present.
	 */
	private static final int REQUEST_CODE = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yuyue_daijia_yiduiyi_activity);
		qishi_=(TextView) findViewById(R.id.dangqian_id);
		time=(TextView) findViewById(R.id.time_id);
		wenben=(TextView) findViewById(R.id.renshu_id);
		youhui_ma=(TextView) findViewById(R.id.youhui_id);
		// The current address is stored under "dizhi" and becomes the default start point.
		String dizhis=(String) Aplication.dizhi.get("dizhi");
		youhui_shijian=(RelativeLayout) findViewById(R.id.youhui_ma);
		kedi_qian=(TextView) findViewById(R.id.kedi_id);
		qishi_.setText(dizhis);
		texView = (TextView) findViewById(R.id.pone);
		
		relativeLayout = (RelativeLayout) findViewById(R.id.dianhua);
		// Runs after texView and relativeLayout are looked up, because it writes to both.
		panduan_telope();
	
	}
	
	/**
	 * 优惠券库
	 */
	private void Youhuiku (){
		// The query runs off the UI thread and keeps the result in list_s, so onPostExecute can
		// read it after doInBackground returns.
		new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... arg0) {
				try {
					if (PracticalTools.CheckNetwork(Yueyu_daijia_yiduiyi_Activity.this)) {	
						// The logged-in phone number sits under "username", the same key that
						// onResume and panduan_telope read.
						String tel = (String) Aplication.dianhua.get("username");
						System.out.println("电话号码-------"+tel);
						list_s = Webservice.Youhui_chaxun(tel);
						if (list_s != null) {
							return true;
						} else {
							// A null list shows this toast and then returns false, so
							// onPostExecute shows a second network toast as well.
							runOnUiThread(new Runnable() {
								public void run() {
									Toast.makeText(Yueyu_daijia_yiduiyi_Activity.this, "请检查网络！123", Toast.LENGTH_SHORT).show();
								}
							});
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
				// A true result means list_s is non-null; an empty list prints as "[]" and gets
				// the no-coupon hint.
				if (result) {
					if (!list_s.toString().equals("[]") && ""+list_s != "[]") {
						youhui_ma.setHint("请选择优惠码");
					} else {
						youhui_ma.setHint("您暂无优惠码");
					}
				} else {
					Toast.makeText(Yueyu_daijia_yiduiyi_Activity.this, "请检查网络!", Toast.LENGTH_SHORT).show();
				}
			}
		}.execute();
	}
	/**
	 * Dispatches clicks by view id; both confirming and opening the coupon list require the phone
	 * view to be non-empty.
	 */
	public void Action(View v) {
		switch (v.getId()) {
		case R.id.fanhui_id:
			finish();
			break;
		case R.id.queding_id://确定订单
			String tel=texView.getText().toString();
			if(tel!=null&&!tel.equals("")) {
			  dingdan_fuwu();		
			}else {
				 Toast.makeText(Yueyu_daijia_yiduiyi_Activity.this, "预约电话不能为空!", Toast.LENGTH_SHORT).show();
			}
			
			break;
		case R.id.shijian://出发时间
			chufa_time();
			break;
		case R.id.dianhua://电话
			intent.setClass(this, Yuyue_yanzhengActivity.class);
			startActivityForResult(intent, REQUEST_CODE);
			// Stores "11" under "a" in the shared panduan map right after the verification screen
			// is launched.
			Aplication.panduan.put("a", "11");
			break;
		case R.id.qishidian://订单起始地
			intent.setClass(this, NewJianshuoActivity.class);
			startActivityForResult(intent, REQUEST_CODE);
			break;
		case R.id.youhui_ma://优惠码列表
			String tels=texView.getText().toString();
			if(tels!=null&&!tels.equals("")) {
			Intent intent_hui = new Intent();
            // The extra "b" = "ss" goes only to the coupon list screen.
            intent_hui.putExtra("b", "ss");
			intent_hui.setClass(Yueyu_daijia_yiduiyi_Activity.this, Youhui_ku_Activty.class);
			startActivityForResult(intent_hui, REQUEST_CODE);
			}else {
				Toast.makeText(Yueyu_daijia_yiduiyi_Activity.this, "请先登录或者绑定手机", Toast.LENGTH_SHORT).show();
			}
		break;
		default:
			break;
		}
	}

	/**
	 * Each key is checked on its own, so one result can update any subset of fields. For example,
	 * a coupon result with "ma" and "qian"=5 sets the code and shows "可抵5元".
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE && resultCode == RESULT_OK
				&& null != data) {
			Bundle bundle = data.getExtras();
			if(bundle.getString("a")!=null) {
				//返回起始地
				String qishi = bundle.getString("a");
				qishi_.setText(qishi);
			}
			if(bundle.getString("shouji")!=null) {
				//手机号码
				String shouji = bundle.getString("shouji");
				texView.setText(shouji);
				
			}
			if(bundle.getString("ma")!=null) {
				//优惠码卡号
				String kahao = bundle.getString("ma");
				youhui_ma.setText(kahao);
			}
			if(bundle.getString("qian")!=null) {
				//钱
				String qian = bundle.getString("qian");
				kedi_qian.setText("可抵"+qian+"元");
			}
		}
	}
	//出发时间
	WheelMain wheelMain;
	/**
	 * True makes the wheel include hour and minute, and it selects which initDateTimePicker
	 * overload is called.
	 */
	private boolean hasTime=true;
	public void chufa_time() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Preset choices are written directly; "其它时间" leaves the view unchanged and opens
				// a second dialog.
				if(!"其它时间".equals(items[which]))
					time.setText(items[which]);
				if(items[which]=="其它时间") {
                   View timepickerview = LayoutInflater.from(Yueyu_daijia_yiduiyi_Activity.this).inflate(R.layout.timepicker,null);
                 ScreenInfo screenInfo = new ScreenInfo(Yueyu_daijia_yiduiyi_Activity.this);
                 wheelMain = new WheelMain(timepickerview, hasTime);
                 wheelMain.screenheight = screenInfo.getHeight();
                String times = time.getText().toString();
                 Calendar calendar = Calendar.getInstance();
                 // If the view already holds a "yyyy-MM-dd HH:mm" value from an earlier custom
                 // pick, the wheel starts at that time; a preset such as "立即" fails the check and
                 // the wheel starts at now.
                 if (JudgeDate.isDate(times, "yyyy-MM-dd HH:mm")) {
                     try {
                         calendar.setTime(dateFormat.parse(times));
                     } catch (ParseException e) {
                         e.printStackTrace();
                     }
                 }
                 int year = calendar.get(Calendar.YEAR);
                 // Calendar.MONTH is zero-based and is passed on unchanged.
                 int month = calendar.get(Calendar.MONTH);
                 int day = calendar.get(Calendar.DATE);
                 int hour = calendar.get(Calendar.HOUR_OF_DAY);
                 int min = calendar.get(Calendar.MINUTE);
                 if (hasTime) {
                     wheelMain.initDateTimePicker(year, month, day, hour, min);
                 } else {
                     wheelMain.initDateTimePicker(year, month, day);
                 }
                 AlertDialog.Builder builder = new AlertDialog.Builder(Yueyu_daijia_yiduiyi_Activity.this);
                 builder.setTitle("选择时间").setView(timepickerview).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                     @Override
                     public void onClick(DialogInterface dialog, int which) {
                         // The picked text stays in the time view and is later sent to the server
                         // as-is, with type "1".
                         time.setText(wheelMain.getTime());
                     }
                 }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                     @Override
                     public void onClick(DialogInterface dialog, int which) {
                         dialog.dismiss();
                     }
                 }).show();
                }
			}
		});
		AlertDialog dialog = builder.create();
		dialog.show();
		}
	DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	//根据application---------电话---------------
	private void panduan_telope() {
		String tertel =(String) Aplication.dianhua.get("username");
		if (!(tertel == null || tertel.equals(""))) {
		
			texView.setText(tertel);
			// With a known number, the phone row is disabled, so the verification screen can no
			// longer be opened from it.
			relativeLayout.setEnabled(false);
		}
	}
	
	//订单约车
	private void dingdan_fuwu(){
		new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... arg0) {
				try {
				   // Type "0" means a preset offset in minutes. For example, "30分钟以内" becomes "30"
				   // and is also saved in Aplication.shijian_time. Any other non-empty text is
				   // sent whole with type "1". An empty view leaves "" with type "0".
				   String type="0";
				   String tel = texView.getText().toString(); //预约电话
				   String chufadi=qishi_.getText().toString();//订单起始
				   String fenzhonghou=time.getText().toString();//分钟以后
				   if (fenzhonghou.equals("立即")) {
					   fenzhonghou="0";
					   Aplication.shijian_time.put("fenzhonghou", fenzhonghou);
				   } else if (fenzhonghou.endsWith("10分钟以内")) {
					   fenzhonghou="10";
					   Aplication.shijian_time.put("fenzhonghou", fenzhonghou);
				   } else if (fenzhonghou.endsWith("20分钟以内")) {
					   fenzhonghou="20";
					   Aplication.shijian_time.put("fenzhonghou", fenzhonghou);
				   }else if (fenzhonghou.endsWith("30分钟以内")) {
					   fenzhonghou="30";
					   Aplication.shijian_time.put("fenzhonghou", fenzhonghou);
				   }else if (fenzhonghou.endsWith("1个小时以内")) {
					   fenzhonghou="60";
					   Aplication.shijian_time.put("fenzhonghou", fenzhonghou);
			    	}else if (!fenzhonghou.equals("")) {
			    		fenzhonghou=time.getText().toString();//分钟以后
			    		type="1";
			    	}
				   jingdu=(String) Aplication.jingdu.get("jingdu");
				   if(jingdu==null) {
					   jingdu=(String) Aplication.jingdu.get("jingdu");
				   }
				   weidu=(String) Aplication.weidu.get("weidu");
				   if(weidu==null) {
					   weidu=(String) Aplication.weidu.get("weidu");
				   }
				   // A missing or non-numeric driver id throws here; the catch turns that into
				   // false and the network toast.
				   int sid=Integer.parseInt((String)Aplication.siji_id.get("Id"));
				   String youhuima=youhui_ma.getText().toString();//优惠码
				// The network is checked only after all fields are collected; with no network the
				// task returns false.
				if (PracticalTools.CheckNetwork(Yueyu_daijia_yiduiyi_Activity.this)) {	
			    dingdanhao = Webservice.Siji_yi_dui_yi(tel,chufadi,fenzhonghou,jingdu,weidu,sid,type,youhuima);
			    
			    if (dingdanhao!= null) {
					return true;
				} else {
					runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(Yueyu_daijia_yiduiyi_Activity.this, "请检查网络！", Toast.LENGTH_SHORT).show();
						}
					});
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
					// The order number is saved under "list" and passed, with the start address,
					// to the waiting screen. finish removes this screen, so going back does not
					// return to the booking form.
					if (!dingdanhao.equals("")&&dingdanhao!=null) {
						Toast.makeText(Yueyu_daijia_yiduiyi_Activity.this, "提交成功!", Toast.LENGTH_SHORT).show();
						Aplication.Ding_danhao.put("list",dingdanhao);
						String qishi = qishi_.getText().toString();//起始地
						intent.putExtra("list", dingdanhao);
						intent.putExtra("qishi", qishi);
                        intent.setClass(Yueyu_daijia_yiduiyi_Activity.this, Dengdai_jiedanActivity.class);
                        startActivity(intent);
                        finish();
					}
					else{
						Toast.makeText(Yueyu_daijia_yiduiyi_Activity.this, "网络不佳,请重新尝试!!", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(Yueyu_daijia_yiduiyi_Activity.this, "请检查网络!", Toast.LENGTH_SHORT).show();
				}
			}
		}.execute();
	}
	
	
	/**
	 * The coupon hint is refreshed on every resume when a phone number is known, including after
	 * returning from the coupon or verification screens.
	 */
	protected void onResume() {
		 String tel_user=(String) Aplication.dianhua.get("username");
	     if(tel_user!=null&&!tel_user.equals("")) {
		   Youhuiku();
	    }
		 super.onResume();
		}
}
