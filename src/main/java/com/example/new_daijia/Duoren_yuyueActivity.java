/*
 * Runs the multi-person booking screen: it submits one booking for a party of 2 to 5, shows one
 * row per returned order number, and tracks the driver for each row. A global timer thread
 * counting down from 93, and one timer thread per row counting down from 90, post ticks to
 * Handlers on the UI thread. Each row tick re-queries that row's driver, and the first non-empty
 * driver reply swaps the row's countdown for a 60-second polling thread. Per-row state lives in
 * parallel numbered fields (order number, run flags, button mode b_N, expiry mark j_N), and values
 * reach other screens through static maps on Aplication. When the global timer hits zero, the j_N
 * marks choose between a dialog for some expired rows and one for all expired rows; from these the
 * user can cancel orders, place a call, or restart every timer.
 */
package com.example.new_daijia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.ImageOptions;
import com.fenrenex.entity.Ding_dan_info;
import com.fenrenex.entity.Duoren_siji_xingxi_info;
import com.fenrenex.util.ExitManager;
import com.fenrenex.webutil.Aplication;
import com.fenrenex.webutil.Webservice;
import com.fenrenex.yibu.PracticalTools;

import java.util.ArrayList;
import java.util.List;

/**
 * Each slot N (1 to 5) is a row reLayout_N holding button siji_anniu_N, status text zhuangtai_N
 * and order text s_dingdan_N, plus divider xian_N for N up to 4. The five copies of each method,
 * Handler and thread differ only in which slot's fields they touch. Slots above the party size
 * read from Aplication.renshus are hidden and get no timers.
 */
public class Duoren_yuyueActivity extends Activity {

	/**
	 * Order numbers returned by the booking call, one per slot. The only writer is dingdan_fuwu's
	 * onPostExecute; dingdan_hao_N and Quxiao_N read them. Any query or cancel issued before the
	 * booking reply therefore passes a null order number.
	 */
	String dingdan_1, dingdan_2, dingdan_3, dingdan_4, dingdan_5;
	/**
	 * isflag_N keeps slot N's one-second countdown thread looping. It is cleared when the count
	 * reaches zero, when the first non-empty driver list arrives, and in onDestroy. isflag_N_N
	 * keeps the slot's 60-second poller looping and is cleared by Action's choose-driver branch
	 * and by onDestroy. The threads read these flags only at the top of each loop.
	 */
	private boolean isflag_1 = true;
	private boolean isflag_1_1 = true;
	private boolean isflag_2 = true;
	private boolean isflag_2_2 = true;
	private boolean isflag_3 = true;
	private boolean isflag_3_3 = true;
	private boolean isflag_4 = true;
	private boolean isflag_4_4 = true;
	private boolean isflag_5 = true;
	private boolean isflag_5_5 = true;
	int expiredSlot1 = 0;
	int expiredSlot2 = 0;
	int expiredSlot3 = 0;
	int expiredSlot4 = 0;
	int expiredSlot5 = 0;
	/**
	 * Order number sent by the most recent cancel request; every Quxiao_N writes this same field.
	 */
	String num = null;
	/**
	 * b_N is slot N's button mode as read by Action. 0 means a tap does nothing, 1 means a tap
	 * offers to cancel (status 接单出发), and 2 means a tap picks that driver (status 到达预约地点). Only
	 * dingdan_hao_N sets 1 or 2, and the wait button in Weijiean_Delog resets the visible slots to
	 * 0.
	 */
	int b_1 = 0;
	int b_2 = 0;
	int b_3 = 0;
	int b_4 = 0;
	int b_5 = 0;
	/**
	 * Reply of the latest cancel request, shared by all five Quxiao tasks; onPostExecute treats
	 * the text "ok" as success.
	 */
	String quxiao;
	/**
	 * Receives one marker string whenever the countdown of slot 1, 2, 3 or 4 reaches zero.
	 */
	private List<String> list_shuzhu = new ArrayList<String>();
	/**
	 * Driver record last handled by any dingdan_hao_N loop. After a loop it holds that reply's
	 * final element, and that element's status drives the button.
	 */
	Duoren_siji_xingxi_info info;
	private BaseAdapter adapter;
	private List<String> data;
	private RelativeLayout reLayout_1;
	private RelativeLayout reLayout_2;
	private RelativeLayout reLayout_3;
	private RelativeLayout reLayout_4;
	private RelativeLayout reLayout_5;
	// 按钮1
	private Button siji_anniu_1;
	// 按钮2
	private Button siji_anniu_2;
	// 按钮3
	private Button siji_anniu_3;
	// 按钮4
	private Button siji_anniu_4;
	// 按钮5
	private Button siji_anniu_5;
	// 线XML
	private RelativeLayout xian_1;
	// 线
	private RelativeLayout xian_2;
	// 线
	private RelativeLayout xian_3;
	// 线
	private RelativeLayout xian_4;
	// 订单单号
	TextView s_dingdan_1;
	TextView s_dingdan_2;
	TextView s_dingdan_3;
	TextView s_dingdan_4;
	TextView s_dingdan_5;

	// 当前状态
	private TextView zhuangtai_1;
	private TextView zhuangtai_2;
	private TextView zhuangtai_3;
	private TextView zhuangtai_4;
	private TextView zhuangtai_5;
	/**
	 * j_N is slot N's expiry mark, read by the global timer. It is 0 before the first tick, 2
	 * after any non-zero tick, and 1 once the countdown has reached zero. A slot whose countdown
	 * was stopped early by a driver reply keeps 2.
	 */
	int j_1, j_2, j_3, j_4, j_5;
	/**
	 * Booking reply from Webservice.Duoren_yuyue; each entry carries up to five order numbers.
	 */
	private List<Ding_dan_info> list;
	/**
	 * Latest driver query result per slot. It is written on the background thread and read in
	 * onPostExecute.
	 */
	private List<Duoren_siji_xingxi_info> list_dingd_1;
	private List<Duoren_siji_xingxi_info> list_dingd_2;
	private List<Duoren_siji_xingxi_info> list_dingd_3;
	private List<Duoren_siji_xingxi_info> list_dingd_4;
	private List<Duoren_siji_xingxi_info> list_dingd_5;

	/**
	 * Launching Intent, kept so that dingdan_fuwu can read the "dianhua" and "qishi" extras.
	 */
	Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.duoren_yuyue_zidingyi);

		intent = getIntent();

		reLayout_1 = (RelativeLayout) findViewById(R.id.one);
		reLayout_2 = (RelativeLayout) findViewById(R.id.two);
		reLayout_3 = (RelativeLayout) findViewById(R.id.three);
		reLayout_4 = (RelativeLayout) findViewById(R.id.fors);
		reLayout_5 = (RelativeLayout) findViewById(R.id.five);
		siji_anniu_1 = (Button) findViewById(R.id.juli_1);
		siji_anniu_2 = (Button) findViewById(R.id.juli_2);
		siji_anniu_3 = (Button) findViewById(R.id.juli_3);
		siji_anniu_4 = (Button) findViewById(R.id.juli_4);
		siji_anniu_5 = (Button) findViewById(R.id.juli_5);
		zhuangtai_1 = (TextView) findViewById(R.id.zhuangtai_Id);
		zhuangtai_2 = (TextView) findViewById(R.id.zhuangtai_Id_2);
		zhuangtai_3 = (TextView) findViewById(R.id.zhuangtai_Id_3);
		zhuangtai_4 = (TextView) findViewById(R.id.zhuangtai_Id_4);
		zhuangtai_5 = (TextView) findViewById(R.id.zhuangtai_Id_5);
		xian_1 = (RelativeLayout) findViewById(R.id.xian_1);
		xian_2 = (RelativeLayout) findViewById(R.id.xian_2);
		xian_3 = (RelativeLayout) findViewById(R.id.xian_3);
		xian_4 = (RelativeLayout) findViewById(R.id.xian_4);

		ExitManager.getInstance().addActivity(this);

		// The global timer starts first, from 93, and the slot timers below start from 90. The
		// global zero therefore arrives about three seconds after the slot zeros and sees their
		// final j_N values.
		new Thread(new BtnThread_g()).start();

		// Party size comes from the shared Aplication.renshus map; a missing or non-numeric value
		// makes parseInt throw NumberFormatException. Only sizes 2 to 5 start slot timers. Any
		// other size leaves only the global timer and the booking request running.
		int scount = Integer
				.parseInt((String) Aplication.renshus.get("renshu"));
		if (scount == 2) {
			new Thread(new BtnThread_1()).start();
			new Thread(new BtnThread_2()).start();
			// Rows beyond the party size are hidden with INVISIBLE, which keeps their space in the
			// layout. The dividers of rows 3 and 4 are emptied of their child views.
			reLayout_3.setVisibility(View.INVISIBLE);
			reLayout_4.setVisibility(View.INVISIBLE);
			reLayout_5.setVisibility(View.INVISIBLE);
			xian_3.removeAllViews();
			xian_4.removeAllViews();
		}
		if (scount == 3) {
			new Thread(new BtnThread_1()).start();
			new Thread(new BtnThread_2()).start();
			new Thread(new BtnThread_3()).start();
			reLayout_4.setVisibility(View.INVISIBLE);
			reLayout_5.setVisibility(View.INVISIBLE);
			xian_4.removeAllViews();
		}
		if (scount == 4) {

			new Thread(new BtnThread_1()).start();
			new Thread(new BtnThread_2()).start();
			new Thread(new BtnThread_3()).start();
			new Thread(new BtnThread_4()).start();
			reLayout_5.setVisibility(View.INVISIBLE);

		}
		if (scount == 5) {
			new Thread(new BtnThread_1()).start();
			new Thread(new BtnThread_2()).start();
			new Thread(new BtnThread_3()).start();
			new Thread(new BtnThread_4()).start();
			new Thread(new BtnThread_5()).start();
		}
		// The booking request starts after the timers, so the first ticks query drivers before any
		// order number is known.
		dingdan_fuwu();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing every flag stops each timer thread at its next loop check. For the countdowns
		// that is within a second; a poller that is mid-sleep still posts one more query when it
		// wakes, then exits.
		isflag_jisu = false;
		isflag_1 = isflag_1_1 = isflag_2 = isflag_2_2 = isflag_3 = isflag_3_3 = false;
		isflag_4 = isflag_4_4 = isflag_5 = isflag_5_5 = false;
	}

	/**
	 * Handles taps on the five slot buttons, dispatching on the view id. The button mode b_N set
	 * by dingdan_hao_N decides the effect: 1 asks for confirmation and cancels that order, 2
	 * selects the driver and leaves for the driver details screen, and 0 does nothing.
	 */
	public void Action(View v) {
		new AlertDialog.Builder(Duoren_yuyueActivity.this).setTitle("请您选择是否继续?");
		// One confirmation dialog is built up front; only the b_N == 1 branches attach its buttons
		// and show it.
		AlertDialog.Builder builder_ = new AlertDialog.Builder(this);
		builder_.setMessage("你当前正处于预约状态");
		builder_.setTitle("您确定取消订单吗?");
		switch (v.getId()) {

		case R.id.juli_1:

			// Mode 1 (driver on the way): confirming starts the cancel request and at once shows
			// zanwu's dialog, without waiting for the cancel reply.
			if (b_1 == 1) {
				expiredSlot1 = 1;

				builder_.setPositiveButton("是",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								Quxiao_1();
								zanwu();
							}
						});
				builder_.setNegativeButton("否",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				builder_.create().show();
			} else if (b_1 == 2) {
				// Mode 2 (driver at the pickup point): disabling the other slots' buttons blocks a
				// second mode-2 tap before this screen closes.
				siji_anniu_2.setEnabled(false);
				siji_anniu_3.setEnabled(false);
				siji_anniu_4.setEnabled(false);
				siji_anniu_5.setEnabled(false);

				// Stops slot 1's 60-second polling; its countdown was already stopped when the
				// driver record first arrived.
				isflag_1_1 = false;
				// The Intent below carries no extras. The chosen driver id and its order number
				// travel through Aplication.siji_id and Aplication.Ding_danhao, under the keys
				// "Id" and "list".
				String Id = (String) Aplication.ID_1.get("Id");
				Aplication.siji_id.put("Id", Id);

				String danhao = (String) Aplication.dingdan_1.get("num");
				Aplication.Ding_danhao.put("list", danhao);
				finish();
				Intent intent = new Intent();
				intent.setClass(Duoren_yuyueActivity.this,
						SijixiangqingActivity.class);
				startActivity(intent);

			}

			break;

		case R.id.juli_2:
			// Same flow for slot 2, but mode 2 disables only buttons 3 to 5 and leaves button 1
			// enabled.
			if (b_2 == 1) {
				expiredSlot1 = 2;
				builder_.setPositiveButton("是",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								Quxiao_2();
								zanwu();
							}
						});
				builder_.setNegativeButton("否",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				builder_.create().show();
			} else if (b_2 == 2) {
				siji_anniu_3.setEnabled(false);
				siji_anniu_4.setEnabled(false);
				siji_anniu_5.setEnabled(false);
				isflag_2_2 = false;
				String Id = (String) Aplication.ID_2.get("Id");
				Aplication.siji_id.put("Id", Id);

				String danhao = (String) Aplication.dingdan_2.get("num");
				Aplication.Ding_danhao.put("list", danhao);
				finish();
				Intent intent = new Intent();
				intent.setClass(Duoren_yuyueActivity.this,
						SijixiangqingActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.juli_3:
			// Slot 3 mirrors slot 1; in mode 2 it disables every other button: 1, 2, 4 and 5.
			if (b_3 == 1) {
				expiredSlot1 = 3;
				builder_.setPositiveButton("是",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								Quxiao_3();
								zanwu();
							}
						});
				builder_.setNegativeButton("否",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				builder_.create().show();
			} else if (b_3 == 2) {

				siji_anniu_4.setEnabled(false);
				siji_anniu_5.setEnabled(false);
				siji_anniu_1.setEnabled(false);
				siji_anniu_2.setEnabled(false);
				isflag_3_3 = false;
				String Id = (String) Aplication.ID_3.get("Id");
				Aplication.siji_id.put("Id", Id);

				String danhao = (String) Aplication.dingdan_3.get("num");
				Aplication.Ding_danhao.put("list", danhao);
				finish();
				Intent intent = new Intent();
				intent.setClass(Duoren_yuyueActivity.this,
						SijixiangqingActivity.class);
				startActivity(intent);

			}
			break;
		case R.id.juli_4:
			// Slot 4 mirrors slot 1. In mode 2 it reads the order number before finish() and
			// stores it afterwards, which does not change the values passed on.
			if (b_4 == 1) {
				expiredSlot1 = 4;
				builder_.setPositiveButton("是",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								Quxiao_4();
								zanwu();
							}
						});
				builder_.setNegativeButton("否",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				builder_.create().show();
			} else if (b_4 == 2) {

				siji_anniu_5.setEnabled(false);
				siji_anniu_1.setEnabled(false);
				siji_anniu_2.setEnabled(false);
				siji_anniu_3.setEnabled(false);
				isflag_4_4 = false;
				String Id = (String) Aplication.ID_4.get("Id");
				Aplication.siji_id.put("Id", Id);

				String danhao = (String) Aplication.dingdan_4.get("num");
				finish();
				Aplication.Ding_danhao.put("list", danhao);
				Intent intent = new Intent();
				intent.setClass(Duoren_yuyueActivity.this,
						SijixiangqingActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.juli_5:
			// Slot 5 mirrors slot 1; in mode 2 it disables buttons 1 to 4.
			if (b_5 == 1) {
				expiredSlot1 = 5;

				builder_.setPositiveButton("是",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								Quxiao_5();
								zanwu();
							}
						});
				builder_.setNegativeButton("否",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				builder_.create().show();
			} else if (b_5 == 2) {

				siji_anniu_1.setEnabled(false);
				siji_anniu_2.setEnabled(false);
				siji_anniu_3.setEnabled(false);
				siji_anniu_4.setEnabled(false);

				isflag_5_5 = false;

				String Id = (String) Aplication.ID_5.get("Id");
				Aplication.siji_id.put("Id", Id);

				String danhao = (String) Aplication.dingdan_5.get("num");
				Aplication.Ding_danhao.put("list", danhao);
				finish();
				Intent intent = new Intent();
				intent.setClass(Duoren_yuyueActivity.this,
						SijixiangqingActivity.class);
				startActivity(intent);

			}
			break;
		}

	}

	/**
	 * 订单服务
	 */

	private void dingdan_fuwu() {

		// Submits the booking on a background thread and, on success, fills each visible row's
		// order number. The phone number and start point come from the launching Intent. The
		// minutes-later value, coordinates and party size come from Aplication maps.
		new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(Void... arg0) {

				try {

					// The views assigned here are used only after the task finishes, in
					// onPostExecute.
					s_dingdan_1 = (TextView) findViewById(R.id.dingdan_id_1);
					s_dingdan_2 = (TextView) findViewById(R.id.danhao_2);
					s_dingdan_3 = (TextView) findViewById(R.id.danhao_3);
					s_dingdan_4 = (TextView) findViewById(R.id.danhao_4);
					s_dingdan_5 = (TextView) findViewById(R.id.danhao_5);
					String tel = intent.getStringExtra("dianhua");
					String chufadi = intent.getStringExtra("qishi");
					String fenzhonghou = (String) Aplication.shijian_time
							.get("fenzhonghou");
					String jingdu = (String) Aplication.jingdu.get("jingdu");
					// An empty or missing longitude is sent as "0"; the same applies to latitude below.
					if (jingdu == null || jingdu.equals("")) {

						jingdu = "0";
					}

					String weidu = (String) Aplication.weidu.get("weidu");
					if (weidu == null || weidu.equals("")) {

						weidu = "0";
					}
					// Party size is sent as the raw string; onPostExecute parses it again to
					// decide how many rows to fill.
					String scount = (String) Aplication.renshus.get("renshu");

					// With no network the task returns false, and onPostExecute shows the 请检查网络!
					// toast.
					if (PracticalTools.CheckNetwork(Duoren_yuyueActivity.this)) {

						list = Webservice.Duoren_yuyue(tel, chufadi,
								fenzhonghou, jingdu, weidu, scount);
						// A null list still yields false: evaluating list.equals throws, and the
						// catch below falls through to return false.
						if (list != null || list.equals("")) {
							return true;
						} else {
							Toast.makeText(Duoren_yuyueActivity.this,
									"请检查网络！123", Toast.LENGTH_SHORT).show();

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

					Toast.makeText(Duoren_yuyueActivity.this, "发送成功!",
							Toast.LENGTH_SHORT).show();
					// Each branch copies the first N order numbers of every list entry into
					// dingdan_N and its row; with several entries, the last entry wins. Example:
					// party size 3 sets dingdan_1 to dingdan_3 and leaves dingdan_4 and dingdan_5
					// null.
					int duoren = Integer.parseInt((String) Aplication.renshus
							.get("renshu"));
					Ding_dan_info info;
					if (duoren == 2) {
						for (int i = 0; i < list.size(); i++) {

							info = list.get(i);
							dingdan_1 = info.getDingdan_1();
							dingdan_2 = info.getDingdan_2();

							s_dingdan_1.setText(dingdan_1);
							s_dingdan_2.setText(dingdan_2);

						}

					}
					if (duoren == 3) {
						for (int i = 0; i < list.size(); i++) {

							info = list.get(i);
							dingdan_1 = info.getDingdan_1();
							dingdan_2 = info.getDingdan_2();
							dingdan_3 = info.getDingdan_3();

							s_dingdan_1.setText(dingdan_1);
							s_dingdan_2.setText(dingdan_2);
							s_dingdan_3.setText(dingdan_3);

						}

					}
					if (duoren == 4) {
						for (int i = 0; i < list.size(); i++) {

							info = list.get(i);
							dingdan_1 = info.getDingdan_1();
							dingdan_2 = info.getDingdan_2();
							dingdan_3 = info.getDingdan_3();
							dingdan_4 = info.getDingdan_4();

							s_dingdan_1.setText(dingdan_1);
							s_dingdan_2.setText(dingdan_2);
							s_dingdan_3.setText(dingdan_3);
							s_dingdan_4.setText(dingdan_4);

						}
					}
					if (duoren == 5) {
						for (int i = 0; i < list.size(); i++) {

							info = list.get(i);
							dingdan_1 = info.getDingdan_1();
							dingdan_2 = info.getDingdan_2();
							dingdan_3 = info.getDingdan_3();
							dingdan_4 = info.getDingdan_4();
							dingdan_5 = info.getDingdan_5();

							s_dingdan_1.setText(dingdan_1);
							s_dingdan_2.setText(dingdan_2);
							s_dingdan_3.setText(dingdan_3);
							s_dingdan_4.setText(dingdan_4);
							s_dingdan_5.setText(dingdan_5);

						}
					}

				} else {
					Toast.makeText(Duoren_yuyueActivity.this, "请检查网络!",
							Toast.LENGTH_SHORT).show();

				}

			}

		}.execute();

	}

	/**
	 * 订单查询1
	 */

	private void dingdan_hao_1() {
		// Queries the driver for slot 1's order and shows name, photo, star rating and status in
		// the row. It runs on every countdown tick and on every 60-second poll. The returned
		// status then sets the button mode b_1, and the first non-empty reply swaps the countdown
		// for the poller.
		new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(Void... arg0) {
				try {
					if (PracticalTools.CheckNetwork(Duoren_yuyueActivity.this)) {
						String num = dingdan_1;
						// The queried order number is also stored in Aplication.dingdan_1, which
						// Action reads when this slot's driver is chosen.
						Aplication.dingdan_1.put("num", num);
						list_dingd_1 = Webservice.Duoren_sijixiangqing(num);
						// Any non-null list counts as success, including an empty one;
						// onPostExecute handles the empty case.
						if (list_dingd_1 != null) {
							return true;
						} else {
							Toast.makeText(Duoren_yuyueActivity.this,
									"请检查网络！123", Toast.LENGTH_SHORT).show();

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

					// An empty list prints as "[]", so a reply without a driver returns here. The
					// button, b_1 and the countdown are left untouched.
					if (list_dingd_1.toString().equals("[]")
							|| "" + String.valueOf(list_dingd_1) == "[]") {
						return;
					}
					TextView s_name = (TextView) findViewById(R.id.siji_name);
					ImageView view = (ImageView) findViewById(R.id.tupian);
					RatingBar s_xingji = (RatingBar) findViewById(R.id.xingjipingfen);
					// 强制修改RatingBar为不能拖动的图标
					s_xingji.setOnTouchListener(new View.OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							return true;
						}
					});
					TextView s_zhuangtai = (TextView) findViewById(R.id.zhuangtai_di);
					// Every record overwrites the same views. With several records the row shows
					// the last one, and Aplication.ID_1 keeps the last driver id.
					for (int i = 0; i < list_dingd_1.size(); i++) {
						info = list_dingd_1.get(i);
						s_name.setText(info.getS_name());
						// AQuery loads the photo asynchronously into the tupian view, from the
						// image path with S_zhaopian appended, with corners rounded to radius 120.
						AQuery aq = new AQuery(Duoren_yuyueActivity.this);
						ImageOptions options = new ImageOptions();
						options.round = 120;
						aq.id(R.id.tupian).image(
								"http://img.example/tmpimg/"
										+ info.getS_zhaopian(), options);
						// The rating text is parsed as an integer: "4" sets four stars. Values
						// outside 1 to 5 leave the bar unchanged, and non-numeric text throws
						// NumberFormatException.
						int xi = Integer.parseInt(info.getS_xingji());
						if (xi == 1) {
							s_xingji.setRating(1f);
						}

						if (xi == 2) {
							s_xingji.setRating(2f);
						}

						if (xi == 3) {
							s_xingji.setRating(3f);
						}
						if (xi == 4) {
							s_xingji.setRating(4f);
						}
						if (xi == 5) {
							s_xingji.setRating(5f);
						}

						s_zhuangtai.setText(info.getS_zhaungtai());

						String Id = info.getS_id();
						Aplication.ID_1.put("Id", Id);

					}

					// info is the last record from the loop above; it is non-null because the
					// empty case has already returned.
					String stact = info.getS_zhaungtai();
					// Three statuses are recognized. 已接单 only relabels the button and the status
					// text. 接单出发 enables the button in cancel mode (b_1 = 1), and 到达预约地点 enables
					// it in choose-driver mode (b_1 = 2). Any other status leaves the button and
					// the mode unchanged.
					if (stact == "已接单" || stact.toString().equals("已接单")) {
						siji_anniu_1.setText("司机已接单");
						zhuangtai_1.setText(stact);
					}
					if (stact == "接单出发" || stact.toString().equals("接单出发")) {
						siji_anniu_1.setText("取    消");
						siji_anniu_1.setEnabled(true);
						b_1 = 1;
						zhuangtai_1.setText(stact);
					}
					if (stact == "到达预约地点"
							|| stact.toString().equals("到达预约地点")) {
						siji_anniu_1.setText("成为我的司机");
						siji_anniu_1.setEnabled(true);
						b_1 = 2;
						zhuangtai_1.setText(stact);
					}

					// Once a non-empty driver list arrives, the one-second countdown is stopped.
					// BtnThread_1_1 takes over and re-queries every 60 seconds until Action or
					// onDestroy clears isflag_1_1.
					if (isflag_1) {
						isflag_1 = false;
						new Thread(new BtnThread_1_1()).start();
					}
				}
			}

		}.execute();

	}

	/**
	 * 订单查询2
	 */

	private void dingdan_hao_2() {
		// Slot 2 copy of dingdan_hao_1, working on list_dingd_2, the _2 views,
		// Aplication.dingdan_2 and ID_2, b_2 and isflag_2.
		new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(Void... arg0) {
				try {
					if (PracticalTools.CheckNetwork(Duoren_yuyueActivity.this)) {
						String num = dingdan_2;
						Aplication.dingdan_2.put("num", num);
						list_dingd_2 = Webservice.Duoren_sijixiangqing(num);
						if (list_dingd_2 != null) {
							return true;
						} else {
							Toast.makeText(Duoren_yuyueActivity.this,
									"请检查网络！123", Toast.LENGTH_SHORT).show();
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

					if (list_dingd_2.toString().equals("[]")
							|| "" + String.valueOf(list_dingd_2) == "[]") {
						return;
					}
					TextView s_name = (TextView) findViewById(R.id.siji_name_2);
					ImageView view = (ImageView) findViewById(R.id.tupian_2);
					RatingBar s_xingji = (RatingBar) findViewById(R.id.xingjipingfen_2);
					// 强制修改RatingBar为不能拖动的图标
					s_xingji.setOnTouchListener(new View.OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							return true;
						}
					});
					TextView s_zhuangtai = (TextView) findViewById(R.id.zhuangtai_di_2);
					for (int i = 0; i < list_dingd_2.size(); i++) {
						info = list_dingd_2.get(i);
						s_name.setText(info.getS_name());
						AQuery aq = new AQuery(Duoren_yuyueActivity.this);
						ImageOptions options = new ImageOptions();
						options.round = 120;
						aq.id(R.id.tupian_2).image(
								"http://img.example/tmpimg/"
										+ info.getS_zhaopian(), options);
						int xi = Integer.parseInt(info.getS_xingji());
						if (xi == 1) {
							s_xingji.setRating(1f);
						}

						if (xi == 2) {
							s_xingji.setRating(2f);
						}

						if (xi == 3) {
							s_xingji.setRating(3f);
						}
						if (xi == 4) {
							s_xingji.setRating(4f);
						}
						if (xi == 5) {
							s_xingji.setRating(5f);
						}

						s_zhuangtai.setText(info.getS_zhaungtai());

						String Id = info.getS_id();
						Aplication.ID_2.put("Id", Id);

					}
					// Same status mapping as slot 1, applied to button 2 and b_2.
					String stact = info.getS_zhaungtai();
					if (stact == "已接单" || stact.toString().equals("已接单")) {
						siji_anniu_2.setText("司机已接单");
						zhuangtai_2.setText(stact);
					}
					if (stact == "接单出发" || stact.toString().equals("接单出发")) {
						siji_anniu_2.setText("取    消");
						siji_anniu_2.setEnabled(true);
						b_2 = 1;
						zhuangtai_2.setText(stact);
					}
					if (stact == "到达预约地点"
							|| stact.toString().equals("到达预约地点")) {
						siji_anniu_2.setText("成为我的司机");
						siji_anniu_2.setEnabled(true);
						b_2 = 2;
						zhuangtai_2.setText(stact);
					}

					// The first non-empty reply stops slot 2's countdown and starts its 60-second
					// poller. Later replies find isflag_2 false and start nothing.
					if (isflag_2) {
						isflag_2 = false;
						new Thread(new BtnThread_2_2()).start();
					}
				}
			}

		}.execute();

	}

	/**
	 * 订单查询3
	 */

	private void dingdan_hao_3() {
		// Slot 3 copy of dingdan_hao_1. Apart from the slot fields, the only difference is that
		// the 已接单 case sets the status text before the button label.
		new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(Void... arg0) {
				try {
					if (PracticalTools.CheckNetwork(Duoren_yuyueActivity.this)) {
						String num = dingdan_3;
						Aplication.dingdan_3.put("num", num);
						list_dingd_3 = Webservice.Duoren_sijixiangqing(num);
						if (list_dingd_3 != null) {
							return true;
						} else {
							Toast.makeText(Duoren_yuyueActivity.this,
									"请检查网络！123", Toast.LENGTH_SHORT).show();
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

					// On an empty reply, row 3 keeps counting down and its button stays as the
					// last tick left it.
					if (list_dingd_3.toString().equals("[]")
							|| "" + String.valueOf(list_dingd_3) == "[]") {
						return;
					}
					TextView s_name = (TextView) findViewById(R.id.siji_name_3);
					ImageView view = (ImageView) findViewById(R.id.tupian_3);
					RatingBar s_xingji = (RatingBar) findViewById(R.id.xingjipingfen_3);
					// 强制修改RatingBar为不能拖动的图标
					s_xingji.setOnTouchListener(new View.OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							return true;
						}
					});
					TextView s_zhuangtai = (TextView) findViewById(R.id.zhuangtai_di_3);
					for (int i = 0; i < list_dingd_3.size(); i++) {
						info = list_dingd_3.get(i);
						s_name.setText(info.getS_name());
						AQuery aq = new AQuery(Duoren_yuyueActivity.this);
						ImageOptions options = new ImageOptions();
						options.round = 120;
						aq.id(R.id.tupian_3).image(
								"http://img.example/tmpimg/"
										+ info.getS_zhaopian(), options);
						int xi = Integer.parseInt(info.getS_xingji());
						if (xi == 1) {
							s_xingji.setRating(1f);
						}

						if (xi == 2) {
							s_xingji.setRating(2f);
						}

						if (xi == 3) {
							s_xingji.setRating(3f);
						}
						if (xi == 4) {
							s_xingji.setRating(4f);
						}
						if (xi == 5) {
							s_xingji.setRating(5f);
						}
						s_zhuangtai.setText(info.getS_zhaungtai());

						String Id = info.getS_id();
						Aplication.ID_3.put("Id", Id);

					}
					String stact = info.getS_zhaungtai();
					if (stact == "已接单" || stact.toString().equals("已接单")) {
						zhuangtai_3.setText(stact);
						siji_anniu_3.setText("司机已接单");
					}
					if (stact == "接单出发" || stact.toString().equals("接单出发")) {
						siji_anniu_3.setText("取    消");
						siji_anniu_3.setEnabled(true);
						b_3 = 1;
						zhuangtai_3.setText(stact);
					}
					if (stact == "到达预约地点"
							|| stact.toString().equals("到达预约地点")) {
						siji_anniu_3.setText("成为我的司机");
						siji_anniu_3.setEnabled(true);
						b_3 = 2;
						zhuangtai_3.setText(stact);
					}

					if (isflag_3) {
						isflag_3 = false;
						new Thread(new BtnThread_3_3()).start();
					}
				}
			}

		}.execute();

	}

	/**
	 * 订单查询4
	 */

	private void dingdan_hao_4() {
		// Slot 4 copy of dingdan_hao_1, bound to the _4 views, Aplication.dingdan_4 and ID_4, and
		// b_4.
		new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(Void... arg0) {
				try {
					if (PracticalTools.CheckNetwork(Duoren_yuyueActivity.this)) {
						String num = dingdan_4;
						Aplication.dingdan_4.put("num", num);
						list_dingd_4 = Webservice.Duoren_sijixiangqing(num);
						if (list_dingd_4 != null) {
							return true;
						} else {
							Toast.makeText(Duoren_yuyueActivity.this,
									"请检查网络！123", Toast.LENGTH_SHORT).show();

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

					if (list_dingd_4.toString().equals("[]")
							|| "" + String.valueOf(list_dingd_4) == "[]") {
						return;
					}
					TextView s_name = (TextView) findViewById(R.id.siji_name_4);
					ImageView view = (ImageView) findViewById(R.id.tupian_4);
					RatingBar s_xingji = (RatingBar) findViewById(R.id.xingjipingfen_4);
					// 强制修改RatingBar为不能拖动的图标
					s_xingji.setOnTouchListener(new View.OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							return true;
						}
					});
					TextView s_zhuangtai = (TextView) findViewById(R.id.zhuangtai_di_4);
					for (int i = 0; i < list_dingd_4.size(); i++) {
						info = list_dingd_4.get(i);
						s_name.setText(info.getS_name());
						AQuery aq = new AQuery(Duoren_yuyueActivity.this);
						ImageOptions options = new ImageOptions();
						options.round = 120;
						aq.id(R.id.tupian_4).image(
								"http://img.example/tmpimg/"
										+ info.getS_zhaopian(), options);
						int xi = Integer.parseInt(info.getS_xingji());
						if (xi == 1) {
							s_xingji.setRating(1f);
						}

						if (xi == 2) {
							s_xingji.setRating(2f);
						}

						if (xi == 3) {
							s_xingji.setRating(3f);
						}
						if (xi == 4) {
							s_xingji.setRating(4f);
						}
						if (xi == 5) {
							s_xingji.setRating(5f);
						}

						s_zhuangtai.setText(info.getS_zhaungtai());

						String Id = info.getS_id();
						Aplication.ID_4.put("Id", Id);

					}
					String stact = info.getS_zhaungtai();
					if (stact == "已接单" || stact.toString().equals("已接单")) {
						siji_anniu_4.setText("司机已接单");
						zhuangtai_4.setText(stact);

					}
					if (stact == "接单出发" || stact.toString().equals("接单出发")) {
						siji_anniu_4.setText("取    消");
						siji_anniu_4.setEnabled(true);
						b_4 = 1;
						zhuangtai_4.setText(stact);
					}
					if (stact == "到达预约地点"
							|| stact.toString().equals("到达预约地点")) {
						siji_anniu_4.setText("成为我的司机");
						siji_anniu_4.setEnabled(true);
						b_4 = 2;
						zhuangtai_4.setText(stact);
					}

					// Guarded by isflag_4, so at most one poller starts per countdown run.
					if (isflag_4) {
						isflag_4 = false;
						new Thread(new BtnThread_4_4()).start();
					}
				}
			}

		}.execute();

	}

	/**
	 * 订单查询5
	 */

	private void dingdan_hao_5() {
		// Slot 5 copy of dingdan_hao_1, bound to the _5 views, Aplication.dingdan_5 and ID_5, and
		// b_5.
		new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(Void... arg0) {
				try {
					if (PracticalTools.CheckNetwork(Duoren_yuyueActivity.this)) {
						String num = dingdan_5;
						Aplication.dingdan_5.put("num", num);
						list_dingd_5 = Webservice.Duoren_sijixiangqing(num);
						if (list_dingd_5 != null) {
							return true;
						} else {
							Toast.makeText(Duoren_yuyueActivity.this,
									"请检查网络！123", Toast.LENGTH_SHORT).show();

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

					if (list_dingd_5.toString().equals("[]")
							|| "" + String.valueOf(list_dingd_5) == "[]") {
						return;
					}
					TextView s_name = (TextView) findViewById(R.id.siji_name_5);
					ImageView view = (ImageView) findViewById(R.id.tupian_5);
					RatingBar s_xingji = (RatingBar) findViewById(R.id.xingjipingfen_5);
					// 强制修改RatingBar为不能拖动的图标
					s_xingji.setOnTouchListener(new View.OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							return true;
						}
					});
					TextView s_zhuangtai = (TextView) findViewById(R.id.zhuangtai_di_5);
					for (int i = 0; i < list_dingd_5.size(); i++) {
						info = list_dingd_5.get(i);
						s_name.setText(info.getS_name());
						AQuery aq = new AQuery(Duoren_yuyueActivity.this);
						ImageOptions options = new ImageOptions();
						options.round = 120;
						aq.id(R.id.tupian_5).image(
								"http://img.example/tmpimg/"
										+ info.getS_zhaopian(), options);
						int xi = Integer.parseInt(info.getS_xingji());
						if (xi == 1) {
							s_xingji.setRating(1f);
						}

						if (xi == 2) {
							s_xingji.setRating(2f);
						}

						if (xi == 3) {
							s_xingji.setRating(3f);
						}
						if (xi == 4) {
							s_xingji.setRating(4f);
						}
						if (xi == 5) {
							s_xingji.setRating(5f);
						}

						s_zhuangtai.setText(info.getS_zhaungtai());

						String Id = info.getS_id();
						Aplication.ID_5.put("Id", Id);

					}
					// Status mapping for the last slot, with the same three cases as slot 1.
					String stact = info.getS_zhaungtai();
					if (stact == "已接单" || stact.toString().equals("已接单")) {
						siji_anniu_5.setText("司机已接单");
						zhuangtai_5.setText(stact);
					}
					if (stact == "接单出发" || stact.toString().equals("接单出发")) {
						siji_anniu_5.setText("取    消");
						siji_anniu_5.setEnabled(true);
						b_5 = 1;
						zhuangtai_5.setText(stact);
					}
					if (stact == "到达预约地点"
							|| stact.toString().equals("到达预约地点")) {
						siji_anniu_5.setText("成为我的司机");
						siji_anniu_5.setEnabled(true);
						b_5 = 2;
						zhuangtai_5.setText(stact);
					}

					if (isflag_5) {
						isflag_5 = false;
						new Thread(new BtnThread_5_5()).start();
					}
				}
			}

		}.execute();

	}

	/**
	 * 监听返键返回键
	 */

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back shows a reminder that a booking is in progress, and both of its buttons only
		// dismiss it. The method then returns super.onKeyDown's result rather than true, leaving
		// the default back handling to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlertDialog.Builder fanhui_builder = new AlertDialog.Builder(Duoren_yuyueActivity.this);

			fanhui_builder.setMessage("你当前正处于预约状态");
			fanhui_builder.setTitle("请您耐心等待");
			fanhui_builder.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});

			fanhui_builder.setNegativeButton("取消",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();

						}
					});
			fanhui_builder.create().show();

		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Keeps BtnThread_g looping. mhader clears it at zero and onDestroy clears it;
	 * Weijiean_Delog's wait button sets it again before starting a new global timer.
	 */
	private boolean isflag_jisu = true;
	/**
	 * The Handlers are created during construction on the main thread, so every handleMessage
	 * below runs on the UI thread; the timer threads only post messages. mhader_1 receives slot
	 * 1's countdown, with arg1 as the seconds left.
	 */
	Handler mhader_1 = new Handler() {

		public void handleMessage(Message msg) {

			// Zero: the countdown expired with no driver reply. The button is re-enabled on the
			// grey background and j_1 becomes 1 for the global check. isflag_1 is cleared so that
			// BtnThread_1 exits after its sleep.
			if (msg.arg1 == 0) {
				siji_anniu_1.setEnabled(true);
				isflag_1 = false;
				siji_anniu_1.setBackgroundResource(R.drawable.siji_hui);
				siji_anniu_1.setText("0 0");
				expiredSlot1 = 1;
				j_1 = 1;
				list_shuzhu.add("a_a");
			} else {
				// Non-zero tick: shows the seconds left, keeps the button disabled and fires
				// another driver query, so a counting slot issues up to one query per second.
				// Example: the first tick carries 89 and shows 89秒.
				siji_anniu_1.setEnabled(false);
				siji_anniu_1.setBackgroundResource(R.drawable.sj_liebiao_cengse_);
				siji_anniu_1.setText(msg.arg1 + "秒");
				dingdan_hao_1();
				 j_1 = 2;
			}

		}
	};
	/**
	 * Receives slot 1's 60-second poll and re-runs the driver query, which refreshes the row and
	 * the button mode.
	 */
	Handler mhader_1_1 = new Handler() {
		public void handleMessage(Message msg) {
			dingdan_hao_1();
		}
	};
	/**
	 * Slot 2 countdown, the same as mhader_1 but using the _2 fields and the marker b_b.
	 */
	Handler mhader_2 = new Handler() {

		public void handleMessage(Message msg2) {

			if (msg2.arg1 == 0) {
				siji_anniu_2.setEnabled(true);
				isflag_2 = false;
				siji_anniu_2.setBackgroundResource(R.drawable.siji_hui);
				siji_anniu_2.setText("0 0");
				expiredSlot2 = 2;
				j_2 = 1;
				list_shuzhu.add("b_b");
			} else {
				siji_anniu_2.setEnabled(false);
				siji_anniu_2.setBackgroundResource(R.drawable.sj_liebiao_cengse_);
				siji_anniu_2.setText(msg2.arg1 + "秒");
				dingdan_hao_2();
				j_2 = 2;
			}

		}
	};
	/**
	 * Poll target for slot 2; each message re-runs dingdan_hao_2.
	 */
	Handler mhader_2_2 = new Handler() {
		public void handleMessage(Message msg) {
			dingdan_hao_2();
		}
	};
	/**
	 * Slot 3 countdown, the same as mhader_1 but using the marker c_c.
	 */
	Handler mhader_3 = new Handler() {

		public void handleMessage(Message msg) {

			if (msg.arg1 == 0) {
				siji_anniu_3.setEnabled(true);
				isflag_3 = false;
				siji_anniu_3.setBackgroundResource(R.drawable.siji_hui);
				siji_anniu_3.setText("0 0");
				expiredSlot3 = 3;
				j_3 = 1;
				list_shuzhu.add("c_c");
			} else {
				siji_anniu_3.setEnabled(false);
				siji_anniu_3.setBackgroundResource(R.drawable.sj_liebiao_cengse_);
				siji_anniu_3.setText(msg.arg1 + "秒");
				dingdan_hao_3();
				j_3 = 2;
			}

		}
	};
	Handler mhader_3_3 = new Handler() {
		public void handleMessage(Message msg) {
			dingdan_hao_3();

		}
	};
	/**
	 * Slot 4 countdown, the same as mhader_1 but using the marker d_d.
	 */
	Handler mhader_4 = new Handler() {

		public void handleMessage(Message msg) {

			if (msg.arg1 == 0) {
				siji_anniu_4.setEnabled(true);
				isflag_4 = false;
				siji_anniu_4.setBackgroundResource(R.drawable.siji_hui);
				siji_anniu_4.setText("0 0");
				expiredSlot4 = 4;
				j_4 = 1;
				list_shuzhu.add("d_d");
			} else {
				siji_anniu_4.setEnabled(false);
				siji_anniu_4.setBackgroundResource(R.drawable.sj_liebiao_cengse_);
				siji_anniu_4.setText(msg.arg1 + "秒");
				dingdan_hao_4();
				j_4 = 2;
			}

		}
	};
	Handler mhader_4_4 = new Handler() {
		public void handleMessage(Message msg) {
			dingdan_hao_4();

		}
	};
	/**
	 * Slot 5 countdown, the same as mhader_1 except that expiry adds no marker to list_shuzhu.
	 */
	Handler mhader_5 = new Handler() {

		public void handleMessage(Message msg) {

			if (msg.arg1 == 0) {
				siji_anniu_5.setEnabled(true);
				isflag_5 = false;
				siji_anniu_5.setBackgroundResource(R.drawable.siji_hui);
				siji_anniu_5.setText("0 0");
				expiredSlot5 = 5;
				j_5 = 1;
			} else {
				siji_anniu_5.setEnabled(false);
				siji_anniu_5.setBackgroundResource(R.drawable.sj_liebiao_cengse_);
				siji_anniu_5.setText(msg.arg1 + "秒");
				dingdan_hao_5();
				j_5 = 2;
			}
		}
	};
	Handler mhader_5_5 = new Handler() {
		public void handleMessage(Message msg) {
			dingdan_hao_5();

		}
	};

	/**
	 * Receives the global countdown, and only the zero message acts. It stops the global timer,
	 * then checks the j_N marks of the visible slots. All 1 means every slot expired and opens
	 * Weijiean_Delog; at least one 1 opens Delog; none opens nothing, and the global timer stays
	 * stopped.
	 */
	Handler mhader = new Handler() {
		public void handleMessage(Message msg) {

			if (msg.arg1 == 0) {

				isflag_jisu = false;
				int scount = Integer.parseInt((String) Aplication.renshus
						.get("renshu"));

				// Example with 3 people: j_1 = 1, j_2 = 2, j_3 = 1 fails the all-expired test but
				// passes the any-expired test. Delog opens, and its cancel button later cancels
				// orders 1 and 3.
				if (scount == 2) {
					if (j_1 == 1 && j_2 == 1) {
						Weijiean_Delog();

					} else if (j_1 == 1 || j_2 == 1) {
						Delog();
					}
				} else if (scount == 3) {
					if (j_1 == 1 && j_2 == 1 && j_3 == 1) {
						Weijiean_Delog();
					} else if (j_1 == 1 || j_2 == 1 || j_3 == 1) {
						Delog();
					}
				} else if (scount == 4) {
					if (j_1 == 1 && j_2 == 1 && j_3 == 1 && j_4 == 1) {
						Weijiean_Delog();
					} else if (j_1 == 1 || j_2 == 1 || j_3 == 1 || j_4 == 1) {
						Delog();
					}
				} else if (scount == 5) {
					if (j_1 == 1 && j_2 == 1 && j_3 == 1 && j_4 == 1
							&& j_5 == 1) {
						Weijiean_Delog();

					} else if (j_1 == 1 || j_2 == 1 || j_3 == 1 || j_4 == 1
							|| j_5 == 1) {
						Delog();
					}
				}
			}

		}

	};
	

	/**
	 * Slot 1 countdown thread: while isflag_1 holds, it posts 89, 88, … 0 to mhader_1, one per
	 * second. The first message goes out immediately, so zero arrives about 89 seconds after the
	 * start.
	 */
	class BtnThread_1 implements Runnable {
		int i = 90;

		@Override
		public void run() {
			// The flag is checked before each tick, so the thread stops at most one sleep after
			// isflag_1 is cleared.
			while (isflag_1) {
				i--;
				Message msg = mhader_1.obtainMessage();
				msg.arg1 = i;
				mhader_1.sendMessage(msg);
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * Slot 1 poller: it sleeps first and then posts, so the first re-query comes 60 seconds after
	 * the countdown was stopped. It loops until isflag_1_1 is cleared.
	 */
	class BtnThread_1_1 implements Runnable {

		@Override
		public void run() {
			while (isflag_1_1) {
				try {
					Thread.sleep(60000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Message msg = mhader_1_1.obtainMessage();
				mhader_1_1.sendMessage(msg);

			}
		}
	}

	/**
	 * Slot 2 countdown thread, with the same timing as BtnThread_1.
	 */
	class BtnThread_2 implements Runnable {
		int i = 90;

		@Override
		public void run() {
			while (isflag_2) {
				i--;
				Message msg2 = mhader_2.obtainMessage();
				msg2.arg1 = i;
				mhader_2.sendMessage(msg2);
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Slot 2 poller, with the same 60-second period as BtnThread_1_1.
	 */
	class BtnThread_2_2 implements Runnable {

		@Override
		public void run() {
			while (isflag_2_2) {
				try {
					Thread.sleep(60000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Message msg = mhader_2_2.obtainMessage();
				mhader_2_2.sendMessage(msg);

			}
		}
	}

	/**
	 * Slot 3 countdown thread, with the same timing as BtnThread_1.
	 */
	class BtnThread_3 implements Runnable {
		int i = 90;

		@Override
		public void run() {
			while (isflag_3) {
				i--;
				Message msg = mhader_3.obtainMessage();
				msg.arg1 = i;
				mhader_3.sendMessage(msg);
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Slot 3 poller, with a 60-second period, stopped by clearing isflag_3_3.
	 */
	class BtnThread_3_3 implements Runnable {

		@Override
		public void run() {
			while (isflag_3_3) {
				try {
					Thread.sleep(60000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Message msg = mhader_3_3.obtainMessage();
				mhader_3_3.sendMessage(msg);

			}
		}
	}

	/**
	 * Slot 4 countdown thread, with the same timing as BtnThread_1.
	 */
	class BtnThread_4 implements Runnable {
		int i = 90;

		@Override
		public void run() {
			while (isflag_4) {
				i--;
				Message msg = mhader_4.obtainMessage();
				msg.arg1 = i;
				mhader_4.sendMessage(msg);
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Slot 4 poller, with a 60-second period, stopped by clearing isflag_4_4.
	 */
	class BtnThread_4_4 implements Runnable {

		@Override
		public void run() {
			while (isflag_4_4) {
				try {
					Thread.sleep(60000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Message msg = mhader_4_4.obtainMessage();
				mhader_4_4.sendMessage(msg);

			}
		}
	}

	/**
	 * Slot 5 countdown thread, with the same timing as BtnThread_1.
	 */
	class BtnThread_5 implements Runnable {
		int i = 90;

		@Override
		public void run() {
			while (isflag_5) {
				i--;
				Message msg = mhader_5.obtainMessage();
				msg.arg1 = i;
				mhader_5.sendMessage(msg);
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Slot 5 poller, with a 60-second period, stopped by clearing isflag_5_5.
	 */
	class BtnThread_5_5 implements Runnable {

		@Override
		public void run() {
			while (isflag_5_5) {
				try {
					Thread.sleep(60000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Message msg = mhader_5_5.obtainMessage();
				mhader_5_5.sendMessage(msg);

			}
		}
	}

	/**
	 * Global countdown thread feeding mhader. Starting at 93, it posts 92 down to 0 and reaches
	 * zero about 92 seconds after the start, three ticks after the slot countdowns that begin at
	 * 90.
	 */
	class BtnThread_g implements Runnable {
		int i = 93;

		@Override
		public void run() {
			while (isflag_jisu) {
				i--;
				Message msg = mhader.obtainMessage();
				msg.arg1 = i;
				mhader.sendMessage(msg);
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

		}
	}

	/**
	 * 取消订单
	 */

	private void Quxiao_1() {
		// Cancels slot 1's order on a background thread. On an "ok" reply the row and its divider
		// are hidden with GONE, which also frees their layout space. Any other reply shows
		// 网络不佳,请重新尝试!, and a failed or null call shows 请检查网络!.
		new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(Void... arg0) {
				try {
					if (PracticalTools.CheckNetwork(Duoren_yuyueActivity.this)) {

						// num and quxiao are activity fields shared by all five cancel tasks; each
						// task writes them, and its onPostExecute reads quxiao back.
						num = dingdan_1;

						quxiao = Webservice.Dingdan_quxiao(num);
						if (quxiao != null) {
							return true;
						} else {
							Toast.makeText(Duoren_yuyueActivity.this,
									"请检查网络！123", Toast.LENGTH_SHORT).show();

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

					if (quxiao == "ok" || quxiao.toString().equals("ok")) {

						reLayout_1.setVisibility(View.GONE);
						xian_1.setVisibility(View.GONE);

					} else {
						Toast.makeText(Duoren_yuyueActivity.this, "网络不佳,请重新尝试!",
								Toast.LENGTH_SHORT).show();

					}

				} else {
					Toast.makeText(Duoren_yuyueActivity.this, "请检查网络!",
							Toast.LENGTH_SHORT).show();

				}

			}

		}.execute();

	}

	/**
	 * Slot 2 cancel; on success it hides row 2 and divider 2 with GONE.
	 */
	private void Quxiao_2() {
		new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(Void... arg0) {
				try {
					if (PracticalTools.CheckNetwork(Duoren_yuyueActivity.this)) {

						num = dingdan_2;

						quxiao = Webservice.Dingdan_quxiao(num);
						if (quxiao != null) {
							return true;
						} else {
							Toast.makeText(Duoren_yuyueActivity.this,
									"请检查网络！123", Toast.LENGTH_SHORT).show();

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

					if (quxiao == "ok" || quxiao.toString().equals("ok")) {

						reLayout_2.setVisibility(View.GONE);
						xian_2.setVisibility(View.GONE);

					} else {
						Toast.makeText(Duoren_yuyueActivity.this, "网络不佳,请重新尝试!",
								Toast.LENGTH_SHORT).show();

					}

				} else {
					Toast.makeText(Duoren_yuyueActivity.this, "请检查网络!",
							Toast.LENGTH_SHORT).show();

				}

			}

		}.execute();

	}

	/**
	 * Slot 3 cancel; unlike slots 1 and 2, it hides with INVISIBLE, so the emptied row keeps its
	 * space.
	 */
	private void Quxiao_3() {
		new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(Void... arg0) {
				try {
					if (PracticalTools.CheckNetwork(Duoren_yuyueActivity.this)) {

						num = dingdan_3;
						quxiao = Webservice.Dingdan_quxiao(num);
						if (quxiao != null) {
							return true;
						} else {
							Toast.makeText(Duoren_yuyueActivity.this,
									"请检查网络！123", Toast.LENGTH_SHORT).show();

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

					if (quxiao == "ok" || quxiao.toString().equals("ok")) {

						reLayout_3.setVisibility(View.INVISIBLE);
						xian_3.setVisibility(View.INVISIBLE);

					} else {
						Toast.makeText(Duoren_yuyueActivity.this, "网络不佳,请重新尝试!",
								Toast.LENGTH_SHORT).show();

					}

				} else {
					Toast.makeText(Duoren_yuyueActivity.this, "请检查网络!",
							Toast.LENGTH_SHORT).show();

				}

			}

		}.execute();

	}

	/**
	 * Slot 4 cancel; on success it hides row 4 and divider 4 with INVISIBLE.
	 */
	private void Quxiao_4() {
		new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(Void... arg0) {
				try {
					if (PracticalTools.CheckNetwork(Duoren_yuyueActivity.this)) {

						num = dingdan_4;
						quxiao = Webservice.Dingdan_quxiao(num);
						if (quxiao != null) {
							return true;
						} else {
							Toast.makeText(Duoren_yuyueActivity.this,
									"请检查网络！123", Toast.LENGTH_SHORT).show();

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

					if (quxiao == "ok" || quxiao.toString().equals("ok")) {

						reLayout_4.setVisibility(View.INVISIBLE);
						xian_4.setVisibility(View.INVISIBLE);

					} else {
						Toast.makeText(Duoren_yuyueActivity.this, "网络不佳,请重新尝试!",
								Toast.LENGTH_SHORT).show();

					}

				} else {
					Toast.makeText(Duoren_yuyueActivity.this, "请检查网络!",
							Toast.LENGTH_SHORT).show();

				}

			}

		}.execute();

	}

	/**
	 * Slot 5 cancel; row 5 has no divider, so only the row is hidden.
	 */
	private void Quxiao_5() {
		new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(Void... arg0) {
				try {
					if (PracticalTools.CheckNetwork(Duoren_yuyueActivity.this)) {
						num = dingdan_5;

						quxiao = Webservice.Dingdan_quxiao(num);
						if (quxiao != null) {
							return true;
						} else {
							Toast.makeText(Duoren_yuyueActivity.this,
									"请检查网络！123", Toast.LENGTH_SHORT).show();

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

					if (quxiao == "ok" || quxiao.toString().equals("ok")) {

						reLayout_5.setVisibility(View.INVISIBLE);

					} else {
						Toast.makeText(Duoren_yuyueActivity.this, "网络不佳,请重新尝试!",
								Toast.LENGTH_SHORT).show();

					}

				} else {
					Toast.makeText(Duoren_yuyueActivity.this, "请检查网络!",
							Toast.LENGTH_SHORT).show();

				}

			}

		}.execute();

	}

	/**
	 * 预结束时间弹窗
	 */
	private void Delog() {

		// Shown when some, but not all, visible slots expired. The dialog cannot be dismissed by
		// back or by tapping outside it. Its call button dials Aplication.number, and its cancel
		// button cancels only the expired orders, leaving rows that still have a driver untouched.
		final Dialog dialog = new Dialog(Duoren_yuyueActivity.this,
				R.style.DuorenDialog);
		dialog.setContentView(R.layout.duoren_dialog);
		// show() runs before setCancelable(false), and the flag still applies to the dialog that
		// is already open.
		dialog.show();
		dialog.setCancelable(false);
		// 拨打电话
		Button dianhua = (Button) dialog.findViewById(R.id.dianhua);
		dianhua.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Boda();
			}
		});

		// 取消
		Button quxiao = (Button) dialog.findViewById(R.id.quxiao);
		quxiao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				int scount = Integer.parseInt((String) Aplication.renshus
						.get("renshu"));
				// For two people, Delog is reached only when exactly one of j_1 and j_2 is 1, so
				// the else-if picks that slot. Larger parties test every slot independently.
				if (scount == 2) {
					if (j_1 == 1) {
						Quxiao_1();
					} else if (j_2 == 1) {
						Quxiao_2();
					}
				} else if (scount == 3) {
					if (j_1 == 1) {
						Quxiao_1();
					}
					if (j_2 == 1) {
						Quxiao_2();
					}
					if (j_3 == 1) {
						Quxiao_3();
					}
				} else if (scount == 4) {
					if (j_1 == 1) {
						Quxiao_1();
					}
					if (j_2 == 1) {
						Quxiao_2();
					}
					if (j_3 == 1) {
						Quxiao_3();
					}
					if (j_4 == 1) {
						Quxiao_4();
					}
				} else if (scount == 5) {
					if (j_1 == 1) {
						Quxiao_1();
					}
					if (j_2 == 1) {
						Quxiao_2();
					}
					if (j_3 == 1) {
						Quxiao_3();
					}
					if (j_4 == 1) {
						Quxiao_4();
					}
					if (j_5 == 1) {
						Quxiao_5();
					}
				}

			}
		});

	}

	/**
	 * 预结束时间弹窗
	 */
	private void Weijiean_Delog() {

		// Shown when every visible slot expired with no driver. Its three buttons restart the
		// whole wait, place a call, or cancel all orders and close the screen.
		final Dialog dialog = new Dialog(Duoren_yuyueActivity.this,
				R.style.Duoren_weijiedan_Dialog);
		dialog.setContentView(R.layout.duoren_weijiedan_dialog);
		dialog.show();
		dialog.setCancelable(false);
		// 等待
		Button dengdai = (Button) dialog.findViewById(R.id.dengdai);
		dengdai.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// isflag_jisu must be true before the thread starts, or the new BtnThread_g would
				// exit at its first loop check.
				isflag_jisu = true;
				new Thread(new BtnThread_g()).start();

				int scount = Integer.parseInt((String) Aplication.renshus
						.get("renshu"));

				// Each branch re-shows the rows for the party size, re-arms the countdown and poll
				// flags, resets the button modes to 0 and starts fresh countdown threads from 90.
				// j_N is not reset here; the first new tick sets it back to 2.
				if (scount == 2) {
					isflag_jisu = true;
					reLayout_1.setVisibility(View.VISIBLE);
					xian_1.setVisibility(View.VISIBLE);
					reLayout_2.setVisibility(View.VISIBLE);
					xian_2.setVisibility(View.VISIBLE);
					isflag_1 = true;
					isflag_1_1 = true;
					isflag_2 = true;
					isflag_2_2 = true;
					b_1 = 0;
					b_2 = 0;
					new Thread(new BtnThread_1()).start();
					new Thread(new BtnThread_2()).start();
					reLayout_3.setVisibility(View.INVISIBLE);
					reLayout_4.setVisibility(View.INVISIBLE);
					reLayout_5.setVisibility(View.INVISIBLE);
					xian_3.removeAllViews();
					xian_4.removeAllViews();
				}
				if (scount == 3) {
					isflag_jisu = true;
					reLayout_1.setVisibility(View.VISIBLE);
					xian_1.setVisibility(View.VISIBLE);
					reLayout_2.setVisibility(View.VISIBLE);
					xian_2.setVisibility(View.VISIBLE);
					reLayout_3.setVisibility(View.VISIBLE);
					xian_3.setVisibility(View.VISIBLE);
					isflag_1 = true;
					isflag_1_1 = true;
					isflag_2 = true;
					isflag_2_2 = true;
					isflag_3 = true;
					isflag_3_3 = true;
					b_1 = 0;
					b_2 = 0;
					b_3 = 0;
					new Thread(new BtnThread_1()).start();
					new Thread(new BtnThread_2()).start();
					new Thread(new BtnThread_3()).start();
					reLayout_4.setVisibility(View.INVISIBLE);
					reLayout_5.setVisibility(View.INVISIBLE);
					xian_4.removeAllViews();
				}
				if (scount == 4) {
					isflag_jisu = true;
					reLayout_1.setVisibility(View.VISIBLE);
					xian_1.setVisibility(View.VISIBLE);
					reLayout_2.setVisibility(View.VISIBLE);
					xian_2.setVisibility(View.VISIBLE);
					reLayout_3.setVisibility(View.VISIBLE);
					xian_3.setVisibility(View.VISIBLE);
					reLayout_4.setVisibility(View.VISIBLE);
					xian_4.setVisibility(View.VISIBLE);
					isflag_1 = true;
					isflag_1_1 = true;
					isflag_2 = true;
					isflag_2_2 = true;
					isflag_3 = true;
					isflag_3_3 = true;
					isflag_4 = true;
					isflag_4_4 = true;
					b_1 = 0;
					b_2 = 0;
					b_3 = 0;
					b_4 = 0;
					new Thread(new BtnThread_1()).start();
					new Thread(new BtnThread_2()).start();
					new Thread(new BtnThread_3()).start();
					new Thread(new BtnThread_4()).start();
					reLayout_5.setVisibility(View.INVISIBLE);

				}
				if (scount == 5) {
					isflag_jisu = true;
					reLayout_1.setVisibility(View.VISIBLE);
					xian_1.setVisibility(View.VISIBLE);
					reLayout_2.setVisibility(View.VISIBLE);
					xian_2.setVisibility(View.VISIBLE);
					reLayout_3.setVisibility(View.VISIBLE);
					xian_3.setVisibility(View.VISIBLE);
					reLayout_4.setVisibility(View.VISIBLE);
					xian_4.setVisibility(View.VISIBLE);
					reLayout_4.setVisibility(View.VISIBLE);
					isflag_1 = true;
					isflag_1_1 = true;
					isflag_2 = true;
					isflag_2_2 = true;
					isflag_3 = true;
					isflag_3_3 = true;
					isflag_4 = true;
					isflag_4_4 = true;
					isflag_5 = true;
					isflag_5_5 = true;
					b_1 = 0;
					b_2 = 0;
					b_3 = 0;
					b_4 = 0;
					b_5 = 0;
					new Thread(new BtnThread_1()).start();
					new Thread(new BtnThread_2()).start();
					new Thread(new BtnThread_3()).start();
					new Thread(new BtnThread_4()).start();
					new Thread(new BtnThread_5()).start();
				}
				dialog.dismiss();
			}
		});

		// 拨打电话
		Button dianhua = (Button) dialog.findViewById(R.id.dianhua);
		dianhua.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Boda();
			}
		});

		// 取消全部订单
		Button quxiao = (Button) dialog.findViewById(R.id.quxiao);
		// Cancel all: starts one cancel request per visible order, then calls finish(); the
		// requests are not awaited.
		quxiao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				int scount = Integer.parseInt((String) Aplication.renshus
						.get("renshu"));
				if (scount == 2) {
					Quxiao_1();
					Quxiao_2();
					finish();
				} else if (scount == 3) {
					Quxiao_1();
					Quxiao_2();
					Quxiao_3();
					finish();
				} else if (scount == 4) {
					Quxiao_1();
					Quxiao_2();
					Quxiao_3();
					Quxiao_4();
					finish();
				} else if (scount == 5) {
					Quxiao_1();
					Quxiao_2();
					Quxiao_3();
					Quxiao_4();
					Quxiao_5();
					finish();
				}

			}
		});

	}

	/**
	 * Follow-up after a confirmed cancel: 返回 closes this screen, and 继续预约 dismisses the dialog
	 * while the other slots keep running.
	 */
	private void zanwu() {
		AlertDialog.Builder builder_ = new AlertDialog.Builder(this);
		builder_.setMessage("暂无司机接单");
		builder_.setTitle("请返回继续预约");
		builder_.setPositiveButton("返回",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						finish();
					}
				});
		builder_.setNegativeButton("继续预约",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();

					}
				});
		builder_.create().show();

	}

	/**
	 * 拨打电话
	 */

	private void Boda() {

		// Uses ACTION_CALL, which places the call directly instead of opening the dialer and
		// requires the CALL_PHONE permission. A null number only shows a toast.
		String number = Aplication.number;
		if (number != null) {
			// 用intent启动拨打电话
			Intent phoneIntent = new Intent("android.intent.action.CALL",
					Uri.parse("tel:" + number));

			startActivity(phoneIntent);

		} else {
			Toast.makeText(Duoren_yuyueActivity.this, "操作失误!", Toast.LENGTH_SHORT)
					.show();
		}

	}

}
