/*
 * Shows a summary of a finished trip: the driver's details and photo, and the order's car, times,
 * places and fees. onCreate shows a progress dialog and starts two independent background loads,
 * one for the driver and one for the order; only the order load dismisses the dialog. Both loads
 * read their keys from shared Aplication maps and then fill views in onPostExecute. The buttons
 * open the coupon list or the rating screen, or reload the order data. The back key is swallowed
 * while panduan is null.
 */
package com.example.new_daijia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.fenrenex.image.tupian_chuli;

import com.fenrenex.entity.Kehu_pingjia_info;
import com.fenrenex.entity.Siji_xiangqing_info;
import com.fenrenex.util.ExitManager;
import com.fenrenex.webutil.Aplication;
import com.fenrenex.webutil.Webservice;
import com.fenrenex.yibu.PracticalTools;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

/**
 * 打车结束调用此页面对代驾司机进行评分。
 * 
 * 
 */
public class Jiesu_pinglun_Activty extends Activity {

	private RatingBar xingji;
	private ImageView touxiang;
	private TextView name;
	private TextView jialing;
	private TextView gonghao;
	private TextView fuwu;
	private TextView chepai;
	private TextView chexing;
	private TextView chufa_time;
	private TextView daoda_time;
	private TextView chufa_di;
	private TextView daoda_di;
	private TextView xianjing;
	private TextView licheng_menoy;
	private TextView denghou_shichang;
	private Button fanhui;
	/**
	 * Order rows from Webservice.Dingdan_jiesuan; filled on the background thread and read in
	 * onPostExecute.
	 */
	List<Kehu_pingjia_info> list;
	Intent intent = new Intent();
	/**
	 * Controls the back key: while null, back presses are consumed; when set, onKeyDown returns
	 * false.
	 */
	String panduan;
	/**
	 * Driver rows from Webservice.Siji_xiangqing; used for both the photo download and the text
	 * fields.
	 */
	private List<Siji_xiangqing_info> list_xinxi;
	/**
	 * The driver's photo, downloaded in siji_xinxi's doInBackground; null when it did not load.
	 */
	private Bitmap touxiang_tu;
	/**
	 * Shown in onCreate and on refresh. Only the dingdan_xinxi task dismisses it; siji_xinxi never
	 * touches it.
	 */
	private ProgressDialog progressDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pinglun);
		// Shown before either load starts; the order load is what dismisses it, whether that load
		// succeeds or fails.
		progressDialog = ProgressDialog.show(this, "请稍等",
				"正在加载数据...", true);
		//代驾司机头像
		touxiang = (ImageView) findViewById(R.id.tupian);
		//代驾司机姓名
		name = (TextView) findViewById(R.id.siji_name);
		//代驾司机星级
		xingji = (RatingBar) findViewById(R.id.xingjipingfen);
		jialing = (TextView) findViewById(R.id.siji_jialing_Id);
		gonghao = (TextView) findViewById(R.id.gonghao_id);
		fuwu = (TextView) findViewById(R.id.fuwu_id);
		chepai = (TextView) findViewById(R.id.che_id);
		chexing = (TextView) findViewById(R.id.xing_id);
		//出发时间
		chufa_time = (TextView) findViewById(R.id.time_id_1);
		//到达时间
		daoda_time = (TextView) findViewById(R.id.time_id_2);
		//出发地点
		chufa_di = (TextView) findViewById(R.id.chufa_di_id_1);
		//到达地点
		daoda_di = (TextView) findViewById(R.id.daoda_id_2);
		//获取线下现金
		xianjing = (TextView) findViewById(R.id.qian_id);
		//代驾里程费
		licheng_menoy = (TextView) findViewById(R.id.lc_fei);
		//等候时间
		denghou_shichang = (TextView) findViewById(R.id.denghou_qian);
		//代驾司机信息，调用的是Aysn连接类。
		siji_xinxi();
		//获取对车辆的信息，调用的是Aysn连接类。
		dingdan_xinxi();
		ExitManager.getInstance().addActivity(this);

	}

	/**
	 * 查找当前代驾的订单信息，如车牌号。车型等。等
	 */
	private void dingdan_xinxi() {
		// Loads the order for the number in Aplication.Ding_danhao under "list"; a null result or
		// no network yields false.
		AsyncTask<Void, Void, Boolean> get = new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(Void... arg0) {

				try {
					if (PracticalTools
							.CheckNetwork(Jiesu_pinglun_Activty.this)) {
						String num = (String) Aplication.Ding_danhao
								.get("list");
						//获取当前代驾的定单如车牌号，车型等。
						list = Webservice.Dingdan_jiesuan(num);
						if (list == null) {
							Toast.makeText(Jiesu_pinglun_Activty.this, "请检查网络！123",
									Toast.LENGTH_SHORT).show();
							return false;
						}
						// Dismissed as soon as a list arrives, so an empty list still clears the
						// dialog even though no rows are shown.
						progressDialog.dismiss();
						return true;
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
					// Each row writes the same views, so with several rows the last one's values
					// stay on screen.
					for (int i = 0; i < list.size(); i++) {
						Kehu_pingjia_info kehu_pingjia_info = list.get(i);
						//将代驾的车牌号，车型等放到TextView中。
						chepai.setText(kehu_pingjia_info.getChepai());
						chexing.setText(kehu_pingjia_info.getChexing());
						chufa_time.setText(kehu_pingjia_info.getChufa_time());
						daoda_time.setText(kehu_pingjia_info.getDaoda_time());
						chufa_di.setText(kehu_pingjia_info.getChufadi());
						daoda_di.setText(kehu_pingjia_info.getMudidi());
						//如果线下有代驾费直接用TextView显示。
						if (kehu_pingjia_info.getXianjing() != null
								&& !kehu_pingjia_info.getXianjing().equals("")) {
							xianjing.setText(kehu_pingjia_info.getXianjing()
									+ "元");
						} 
						//如果线下没有代驾费则为空。
						else {
							xianjing.setText("");
						}
						// For example, fee "30" and distance "12" display as "30元(12公里)".
						licheng_menoy.setText(kehu_pingjia_info
								.getLicheng_fei()
								+ "元"
								+ "("
								+ kehu_pingjia_info.getDaijia_licheng()
								+ "公里" + ")");
						//等候费及等候时间。
						denghou_shichang.setText(kehu_pingjia_info
								.getDengshi_fei()
								+ "元"
								+ "("
								+ "等候"
								+ kehu_pingjia_info.getDenghou_shi()
								+ "分钟" + ")");
						progressDialog.dismiss();
					}
				} else {
					Toast.makeText(Jiesu_pinglun_Activty.this, "请检查网络!",
							Toast.LENGTH_SHORT).show();
					progressDialog.dismiss();
				}
			}
		};
		get.execute();
	}

	/**
	 * 司机详情:获取代驾司机的信息并显示。
	 */
	private void siji_xinxi() {
		// Parses the driver id from Aplication.siji_id "Id" and sends it with the stored longitude
		// and latitude; a non-numeric id throws, is caught and yields false.
		AsyncTask<Void, Void, Boolean> execute = new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(Void... arg0) {
				try {

					if (!PracticalTools
							.CheckNetwork(Jiesu_pinglun_Activty.this)) {
						return false;
					}
					//取出代驾司机Id
					int id = Integer.parseInt((String) Aplication.siji_id
							.get("Id"));
					//取出用户所在经度。
					String jingdu = (String) Aplication.jingdu.get("jingdu");
					String weidu = (String) Aplication.weidu.get("weidu");
					//获取该代驾司机详情。
					list_xinxi = Webservice.Siji_xiangqing(id, jingdu, weidu);
					if (list_xinxi == null) {
						Toast.makeText(Jiesu_pinglun_Activty.this, "请检查网络！123",
								Toast.LENGTH_SHORT).show();
						return false;
					}
					// Each row's photo file name is appended to this base path; a later successful
					// decode replaces touxiang_tu, and a failed download only logs and keeps the
					// earlier bitmap.
					String path = "http://images.example/tmpimg/";
					URL url;
					for (int i = 0; i < list_xinxi.size(); i++) {
						try {
							//截取代驾司机头像
							url = new URL(path
									+ list_xinxi.get(i).getSj_zaopian());
							InputStream is = url.openStream();
							touxiang_tu = BitmapFactory.decodeStream(is);
							is.close();
						} catch (MalformedURLException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					return true;
				} catch (Exception e) {
					e.printStackTrace();
				}
				return false;
			}

			@Override
			protected void onPostExecute(Boolean result) {
				super.onPostExecute(result);
				if (result) {
					for (int i = 0; i < list_xinxi.size(); i++) {
						Siji_xiangqing_info xiangqing_info = list_xinxi.get(i);
						//取出代驾姓名
						name.setText(xiangqing_info.getSj_name());
						/*将取消星级设置为不可选中，可避免用户手动设置*/
						xingji.setOnTouchListener(new View.OnTouchListener() {

							@Override
							public boolean onTouch(View v, MotionEvent event) {
								//将触摸星级事件中断，不可选固定值。
								return true;
							}
						});
						//取出代驾司机星级
						String xingji_1 = xiangqing_info.getSj_xingji();
						//将取出代驾司机星级且现实在评分条中，如果为1星级则评分条值为1等。
						int xi = Integer.parseInt(xingji_1);
						if (xi == 1) {
							xingji.setRating(1.0f);
						}
						if (xi == 2) {
							xingji.setRating(2.0f);
						}
						if (xi == 3) {
							xingji.setRating(3.0f);
						}
						if (xi == 4) {
							xingji.setRating(4.0f);
						}
						if (xi == 5) {
							xingji.setRating(5.0f);
						}
						// The photo is set only if a download produced a bitmap; it is rounded
						// with radius 20 before display.
						if (touxiang_tu != null) {
							// 调用tupian_chuli的toRoundCorner方法将代驾司机头像处理为圆角。
							tupian_chuli chuli = new tupian_chuli();
							touxiang.setImageBitmap(chuli.toRoundCorner(touxiang_tu, 20));
						}
						//取出代驾司机驾龄
						jialing.setText(xiangqing_info.getSj_jialing() + "年");
						//取出代驾司机工号
						gonghao.setText(xiangqing_info.getSj_gonghao());
						//取出代驾司机服务次数
						fuwu.setText(xiangqing_info.getFuwu_cishu() + "次");
					}

				} else {
					Toast.makeText(Jiesu_pinglun_Activty.this, "请检查网络!",
							Toast.LENGTH_SHORT).show();
				}
			}
		};
		execute.execute();
	}

	/**
	 * 按钮监听事件
	 * 
	 * @param v
	 */
	public void Action(View v) {
		// 跳转界面创建。
		Intent i = new Intent();
		// A single Intent is reused; only the coupon and rating cases give it a target.
		switch (v.getId()) {
		//点击取消跳转至优惠卷列表页面中。
		case R.id.quxiao_Id:
			i.setClass(Jiesu_pinglun_Activty.this, Youhui_ku_Activty.class);
			startActivity(i);
			break;
		//刷新，重新加载订单信息。
		case R.id.shuaxin_id:
			// Refresh shows a fresh dialog and reruns only the order load; driver details are not
			// fetched again.
			progressDialog = ProgressDialog.show(this, "请稍等",
					"正在加载数据...", true);
			dingdan_xinxi();
			break;
		//点击此次代驾评分，评分界面创建。
		case R.id.pingfen_id:
			i.setClass(Jiesu_pinglun_Activty.this, Jiesu_pingjia_Activity.class);
			startActivity(i);
			break;

		default:
			break;
		}
	}

	// 设置点击返回键按钮不能退出 目标按钮
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// With panduan null, back is swallowed and the trip summary stays on screen.
			if (panduan == null) {
				return true;
			} else {
				return false;
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
