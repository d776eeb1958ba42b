/*
 * Shows one driver's details and the comments left about that driver. onCreate shows a progress
 * dialog and starts two independent background tasks. Both tasks read the driver id, stored as a
 * string under "Id" in the static Aplication.siji_id map. The first task also sends the
 * coordinates held in Aplication.jingdu and Aplication.weidu, then fills the header views. The
 * second fetches the comments and builds the comment list only if there are any. Only the detail
 * task dismisses the progress dialog, and Action either closes the screen or moves on to
 * Yueyu_daijia_yiduiyi_Activity.
 */
package com.example.new_daijia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.fenrenex.dialog.MyDialog;
import cn.fenrenex.image.tupian_chuli;
import cn.fenrenex.mage_huancun.AsyncImageLoader;

import com.fenrenex.entity.Siji_pinglun_info;
import com.fenrenex.entity.Siji_xiangqing_info;
import com.fenrenex.refurbish.MyListView;
import com.fenrenex.webutil.Aplication;
import com.fenrenex.webutil.Webservice;
import com.fenrenex.yibu.PracticalTools;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class Xiangqing_Activity extends Activity {
	private Button xuanze;
	private TextView s_name;
	private RatingBar s_xingji;
	private ImageView s_zaopian;
	private TextView s_jialing;
	private TextView s_gonghao;
	private TextView s_cishu;
	private TextView s_juli;
	
	//评论列表
	private BaseAdapter adapter;
	private List<String> data;
	
	//评论集合
	private List<Siji_pinglun_info> list_pinglun;
	
	//司机详情集合
	private List<Siji_xiangqing_info> list;
	
	//进度条
	ProgressDialog pd;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xiangqing_activity);
		//进度条
		pd = new MyDialog(this);
		pd.show();
		
		//司机详情
		Siji_xiangqing();
		
		//司机评论
		Siji_pinglun();
		
		
	}
	/**
	 * Click handler that picks its action by the clicked view's id; ids other than the two below
	 * do nothing.
	 */
	public void Action(View v){
		switch (v.getId()) {
		case R.id.fanhui_id:
			Xiangqing_Activity.this.finish();
			break;
		case R.id.xuanze:
			Intent intent = new Intent();
			intent.setClass(Xiangqing_Activity.this, Yueyu_daijia_yiduiyi_Activity.class);
			startActivity(intent);
			// Finishing after starting the next screen takes this one off the back stack, so going
			// back from the new screen skips it.
			Xiangqing_Activity.this.finish();
			break;
		}
	}
	/**
	 * 司机详情
	 */
	private void Siji_xiangqing() {
		
		// The views are looked up before the task starts so that onPostExecute can write to them
		// on the UI thread.
		s_name = (TextView) findViewById(R.id.name_Id);
		s_xingji = (RatingBar) findViewById(R.id.xingjipingfen);
		s_zaopian = (ImageView) findViewById(R.id.touxiang_Id);
		s_jialing = (TextView) findViewById(R.id.jialing_id);
		s_gonghao = (TextView) findViewById(R.id.s_gonghao);
		s_cishu = (TextView) findViewById(R.id.fuwu_cishu);
		s_juli = (TextView) findViewById(R.id.juli_id);
		//执行请求
		new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(Void... arg0) {
					try {
						// With no network nothing is fetched and the method returns false. A
						// missing or non-numeric id makes parseInt throw, which the catch turns
						// into false as well.
						if (PracticalTools.CheckNetwork(Xiangqing_Activity.this)) {
							
							int id = Integer.parseInt((String) Aplication.siji_id.get("Id"));
							String jingdu = (String) Aplication.jingdu.get("jingdu");
							String weidu = (String) Aplication.weidu.get("weidu");
							
							list = Webservice.Siji_xiangqing(id,jingdu,weidu);
							if (list != null) {
								pd.dismiss();
								return true;
							}else {
								// doInBackground runs on a worker thread, so the toast is posted
								// to the UI thread; onPostExecute then shows a second toast for
								// the same false result.
								runOnUiThread(new Runnable() {
									public void run() {
										Toast.makeText(Xiangqing_Activity.this,"请检查网络！123", Toast.LENGTH_SHORT).show();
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
					// Every entry writes to the same views, so when the list holds several
					// entries, the last one's values are what stay on screen.
					for (int i = 0; i < list.size(); i++) {
						Siji_xiangqing_info siji_xiangqing_info = list.get(i);
						s_name.setText(siji_xiangqing_info.getSj_name());
						
						//评分设置
						s_xingji.setOnTouchListener(new View.OnTouchListener() {		
							//让ratingBar失效掉
							@Override
							public boolean onTouch(View v, MotionEvent event) {
								
								// Returning true consumes every touch event, so the stars only
								// display the value and cannot be dragged.
								return true;
							}
						});
						// Only the whole numbers 1 to 5 change the bar; any other number leaves
						// its rating as it was.
						int xi = Integer.parseInt(siji_xiangqing_info.getSj_xingji());
						if (xi == 1) {
							s_xingji.setRating((float) 1.0);
						}if (xi == 2) {
							s_xingji.setRating((float) 2.0);
						}if (xi == 3) {
							s_xingji.setRating((float) 3.0);
						}if (xi == 4) {
							s_xingji.setRating((float) 4.0);
						}if (xi == 5) {
							s_xingji.setRating((float) 5.0);
						}		
						//加载图片
						String imgUrl = "http://img.service.example/tmpimg/" + siji_xiangqing_info.getSj_zaopian();

						// The loader also saves the image under the app's cache directory. The
						// callback sets a rounded copy of the bitmap, and a null bitmap leaves the
						// image view unchanged.
						AsyncImageLoader asyncImageLoader = new AsyncImageLoader(Xiangqing_Activity.this.getApplicationContext());
						// 设置缓存的目录
						asyncImageLoader.setCache2File(true);
					    asyncImageLoader.setCachedDir(Xiangqing_Activity.this.getCacheDir().getAbsolutePath());
					    asyncImageLoader.downloadImage(imgUrl, true,
							new AsyncImageLoader.ImageCallback() {
								@Override
								public void onImageLoaded(Bitmap bitmap,
										String imageUrl) {
									if (bitmap != null) {
										tupian_chuli tu = new tupian_chuli();
										Bitmap circImage =tu.toRoundCorner(bitmap, 900);
										// 直接设置图片
										s_zaopian.setImageBitmap(circImage);
									}
								}
							});
					    s_jialing.setText(siji_xiangqing_info.getSj_jialing() + "年");
						s_gonghao.setText(siji_xiangqing_info.getSj_gonghao());
						s_cishu.setText(siji_xiangqing_info.getFuwu_cishu() + "次");
						
						//距离计算
					    Double changdu = Double.parseDouble(siji_xiangqing_info.getSj_juli());
					    // Distances above 1.0 are shown in kilometres rounded half-up to one
					    // decimal, for example 2.345 becomes 2.3千米. A distance of exactly 1.0
					    // falls to the metre branch.
					    if (changdu > 1.0) {
					    	BigDecimal fs = new BigDecimal(String.valueOf(changdu));
							changdu = fs.setScale(1,BigDecimal.ROUND_HALF_UP).doubleValue();
							s_juli.setText(changdu + "千米");
						}else {
							// Smaller distances are shown in metres: 0.25 becomes 250.0, so the
							// view shows 250.0米.
							Double humi = 1000 * changdu;//Double类型
							BigDecimal fs = new BigDecimal(String.valueOf(humi.doubleValue()));//先将humi 转换为 double，然后给fs
							humi = fs.setScale(1,BigDecimal.ROUND_HALF_UP).doubleValue();
							s_juli.setText(humi + "米");
						}
					    
					    //获取接口函数中的电话	
					    String dianhua = siji_xiangqing_info.getSj_dianhua();
					    Aplication.siji_num.put("dianhua",dianhua);
					    
						pd.dismiss();
					}
				}else {
					// This branch covers no network, a null list and any exception thrown in
					// doInBackground.
					Toast.makeText(Xiangqing_Activity.this,"请检查网络!", Toast.LENGTH_SHORT).show();
					pd.dismiss();
				}
			}

		}.execute();
	}
	/**
	 * 评论列表
	 */
	private void Pinglun_liebiao() {
		data = new ArrayList<String>();
		// The adapter reads the list_pinglun field directly, so this method is only called after
		// that field holds a non-empty list.
		final MyListView listView = (MyListView) findViewById(R.id.pingjia);
		adapter = new BaseAdapter() {		
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				
				final Siji_pinglun_info pinglun_info = list_pinglun.get(position);
				// Rows are reused when possible, so every view in the row is set again for the
				// current position.
				if (convertView==null) {
					convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.zingdingyi_siji_pinglun,null);
				}
				
				TextView tView = (TextView) convertView.findViewById(R.id.pingjia_id);
				tView.setText(pinglun_info.getNeirong());
				
				//评分设置
				RatingBar s_xingji = (RatingBar) convertView.findViewById(R.id.xingjipingfen);
				// As in the header, only the values 1 to 5 set this row's rating.
				int xi = Integer.parseInt(pinglun_info.getXingji());
				if (xi == 1) {
					s_xingji.setRating((float) 1.0);
				}if (xi == 2) {
					s_xingji.setRating((float) 2.0);
				}if (xi == 3) {
					s_xingji.setRating((float) 3.0);
				}if (xi == 4) {
					s_xingji.setRating((float) 4.0);
				}if (xi == 5) {
					s_xingji.setRating((float) 5.0);
				}
				
				//时间
				TextView time = (TextView) convertView.findViewById(R.id.shijia_Id);
				time.setText(pinglun_info.getShijian());
				
				return convertView;
			}
			
			@Override
			public long getItemId(int position) {
				// Comments have no id of their own, so the position serves as the id.
				return position;
			}
			
			@Override
			public Object getItem(int position) {
				return list_pinglun.get(position);
			}
			
			@Override
			public int getCount() {
				return list_pinglun.size();
			}
		};
		listView.setAdapter(adapter);

	}

	private void Siji_pinglun() {
		new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(Void... arg0) {
					try {
						if (PracticalTools.CheckNetwork(Xiangqing_Activity.this)) {
							
							int sid = Integer.parseInt((String) Aplication.siji_id.get("Id"));
							list_pinglun = Webservice.Siji_pinglun(sid);
							if (list_pinglun != null) {
								return true;
							}else {
								runOnUiThread(new Runnable() {
									public void run() {
										Toast.makeText(Xiangqing_Activity.this,"请检查网络！123", Toast.LENGTH_SHORT).show();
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
				// An empty comment list installs no adapter, so the list view stays empty.
				if (result && list_pinglun.size()!=0) {
					Pinglun_liebiao();		
				}
			}
		}.execute();
	}
}
