/*
 * Shows the user's position on a map, draws nearby drivers as markers, and offers call, booking
 * and order-list shortcuts. onCreate shows a progress dialog and starts the location client. Each
 * fix reaching MyLocationListenner stores coordinates, city, district and address in Aplication's
 * static maps and the "CITY" preference. It then calls Jiazai_siji_zuobiao, which queries drivers
 * around jingdu/weidu in the background and redraws the markers on the UI thread. Each marker's
 * title carries a driver id that the marker click passes on. panduan_dangqian separately asks the
 * server about the current user and reveals tishi_kuang on a "yes" reply.
 */
package com.example.new_daijia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.fenrenex.dialog.MyDialog;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.fenrenex.entity.Siji_zuobiao_info;
import com.fenrenex.loaction.Loaction_city;
import com.fenrenex.util.Constants;
import com.fenrenex.util.DemoApplication;
import com.fenrenex.webutil.Aplication;
import com.fenrenex.webutil.Webservice;
import com.fenrenex.yibu.PracticalTools;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class NewMapViewActivity extends Activity {
	MapView mMapView;
	BaiduMap mBaiduMap;
	/**
	 * jingdu and weidu are written by the location listener and read by the driver query; they
	 * stay null until the first fix arrives.
	 */
	private String jingdu,weidu,tel,fanhui_jieguo;
	private ImageLoader loader;
	// UI相关
	LocationClient mLocClient;
	public MyLocationListenner myListener = new MyLocationListenner();
	/**
	 * Set to true by requestLocClick and cleared after each fix.
	 */
	boolean isFirstLoc = true;// 是否首次定位
	/**
	 * Replaced by each driver query and read by that query's onPostExecute.
	 */
	private List<Siji_zuobiao_info> lists;
	BitmapDescriptor mCurrentMarker;
	RadioGroup.OnCheckedChangeListener radioButtonListener;
	private Button button;
	private ProgressDialog pd;
	private View view = null;
	private RelativeLayout layout;
	BitmapDescriptor bdA = BitmapDescriptorFactory.fromResource(R.drawable.map_siji_beijing);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_location);

		// The dialog is dismissed only in Jiazai_siji_zuobiao's onPostExecute, which runs after a
		// location fix or after the retry button is pressed.
		pd=new MyDialog(this);
		// The server check runs here only when a non-empty user name is stored.
		tel = (String) Aplication.dianhua.get("username");
		if (tel!=null&&!tel.equals("")) {
			panduan_dangqian();
		}
		pd.show();
		mMapView = (MapView) findViewById(R.id.bmapView);
		mBaiduMap = mMapView.getMap();
		layout = (RelativeLayout) findViewById(R.id.wangluo_buju);
		mBaiduMap.setMyLocationEnabled(true);
		/**
		 * 点击 Maker 事件
		 */
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(final Marker marker) {
				Intent intent = new Intent();
				// The driver id is handed over through the static Aplication.siji_id map, not
				// intent extras; the title was set to getSj_id when the marker was drawn.
				Aplication.siji_id.put("Id",marker.getTitle());
				intent.setClass(NewMapViewActivity.this, Xiangqing_Activity.class );
				startActivity(intent);
				
				return false;
			}
		});
		// 定位初始化
		mLocClient = new LocationClient(getApplicationContext());
		mLocClient.registerLocationListener(myListener); // 注册监听函数
		// bd09ll coordinates can be fed straight into the map's LatLng, and address lookup fills
		// getCity, getDistrict and getAddrStr in the listener.
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setIsNeedAddress(true);
		mLocClient.setLocOption(option);
		mMapView.showZoomControls(false);
		mMapView.showScaleControl(false);
		// Fixes from here on are delivered to myListener.
		mLocClient.start();

		// panduan_dangqian may already have run above, but its onPostExecute runs on the UI thread
		// after onCreate returns, so by then this field is set.
		tishi_kuang = (RelativeLayout) findViewById(R.id.tishi_id);
		// The box is shown only when panduan_dangqian gets "yes" from the server.
		tishi_kuang.setVisibility(View.GONE);
		tishi_kuang.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(NewMapViewActivity.this,
						Dangqian_yuyue_liebiaoActivty.class);
				NewMapViewActivity.this.startActivity(intent);

			}
		});
		button = (Button) findViewById(R.id.chongxin);
		button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Reloads drivers from the last stored coordinates at once, then requests a new
				// fix, which reloads them again, and repeats the server check.
				Jiazai_siji_zuobiao();
				requestLocClick();
				panduan_dangqian();
			}
		});

	}

	// 定位SDK监听
	public class MyLocationListenner implements BDLocationListener {
		@SuppressLint("CommitPrefEdits") @Override
		public void onReceiveLocation(BDLocation location) {
			// onDestroy sets mMapView to null, so fixes arriving after teardown are dropped.
			if (location == null || mMapView == null) {
				return;
			}
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					// 设置定位数据的精度信息，单位：米
					.direction(100).latitude(location.getLatitude())
					// 此处设置开发者获取到的方向信息，顺时针0-360
					.longitude(location.getLongitude()).build();
			mBaiduMap.setMyLocationData(locData);
			// String concatenation turns the doubles into text, e.g. 106.55 becomes "106.55".
			jingdu=""+location.getLongitude();
			weidu=""+location.getLatitude();
			
			if (jingdu==null) {
				jingdu="0";
				Aplication.jingdu.put("jingdu", jingdu);
			}else {
				Aplication.jingdu.put("jingdu", jingdu);
			}
			if (weidu==null) {
				weidu="0";
				Aplication.weidu.put("weidu", weidu);
			}else {
				Aplication.weidu.put("weidu", weidu);

			}
			// Stored under "CITY", the key NewJianshuoActivity reads to scope its place search;
			// commit writes synchronously.
			if (location.getCity()!=null) {
				SharedPreferences.Editor editor = DemoApplication.getInstance().preferences.edit();
				editor.putString("CITY", location.getCity());
				editor.commit();
			}
			
			// Without a district from the SDK, the lookup falls back to Loaction_city.
			if (location.getDistrict()!=null) {
				Aplication.chengshi.put("chengshi", location.getDistrict());
			}else {
				Loaction_city loaction = new Loaction_city(NewMapViewActivity.this.getApplicationContext());
				loaction.getLocation();
				
			}
			// Every fix starts a new driver query, so the markers are cleared and redrawn on each
			// one.
			Jiazai_siji_zuobiao();
			Aplication.dizhi.put("dizhi", location.getAddrStr());
			// 将地图位置移动到当前位置
			MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(),
							location.getLongitude()), 14); 
			mBaiduMap.animateMapStatus(u);
			if (isFirstLoc) {
					isFirstLoc = false;
			}
		}
		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	/**
	 * The background step returns true only when the network check passes and the query gave a
	 * non-null list; any exception or lack of network yields false.
	 */
	private void Jiazai_siji_zuobiao() {
		AsyncTask<Void, Void, Boolean> zuobiaoTask= new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(Void... arg0) {
				try {
					lists = Webservice.Siji_zuobiao(jingdu,weidu);
					if (PracticalTools.CheckNetwork(NewMapViewActivity.this)) {
						if (lists != null) {
							return true;
						}
						return false;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return false;
			}

			@Override
			protected void onPostExecute(Boolean result) {
				super.onPostExecute(result);
				// The task can finish after the activity is destroyed, when mMapView has been set
				// to null.
				if (mMapView == null) {
					return;
				}
				if (result) {
					// Removes every overlay before redrawing. An empty driver list leaves the map
					// bare.
					clearClick();
					layout.setVisibility(View.GONE);
					// Each driver gets a freshly inflated view holding avatar, name and work
					// number, and that view becomes the marker's icon.
					for (int i = 0; i < lists.size(); i++) {
						view = getLayoutInflater().inflate(R.layout.map_dialog, null);
						final Siji_zuobiao_info info = lists.get(i);
						ImageView imageView = (ImageView) view.findViewById(R.id.portrait);
						TextView name = (TextView) view.findViewById(R.id.name);
						TextView workNumber = (TextView) view.findViewById(R.id.work_number);
						bundleImage(imageView, "http://sysadmin.example/tmpimg/"+info.getTouxiang());
						name.setText(info.getSj_name());
						workNumber.setText(info.getGonghao());
						// LatLng takes latitude first, so the driver's latitude goes before the
						// longitude.
						LatLng latLng=new LatLng(info.getSj_weidu(), info.getSj_jingdu());
						// The title holds the driver id that the marker click listener reads back.
						OverlayOptions ooA = new MarkerOptions().title(info.getSj_id())
								.position(latLng)
								.icon(Constants.getViewBitmaps(view))
								.zIndex(9).draggable(true);
						mBaiduMap.addOverlay(ooA);
					}

				} else {
					// On failure the wangluo_buju panel is shown; on success it is hidden again.
					layout.setVisibility(View.VISIBLE);
					pd.dismiss();
					Toast.makeText(NewMapViewActivity.this, "请检查网络!",
							Toast.LENGTH_SHORT).show();

				}
				// Reached after either outcome, so the dialog from onCreate closes once the first
				// query completes.
				pd.dismiss();

			}

		};
		zuobiaoTask.execute();
	}
	/**
	 * 清除所有覆盖物
	 */
	public void clearClick() {
		mMapView.getMap().clear();

	}


	/***
	 * 异步请求加载图片
	 */
	public void bundleImage(ImageView iv, String url) {
		// The shared ImageLoader instance is fetched once and reused for every avatar.
		if (loader == null) {
			loader = ImageLoader.getInstance();
		}
		loader.displayImage(url, iv);
	}
	/**
	 * Click handler chosen by view id. The location button re-requests a fix and repeats the
	 * server check. Both phone buttons dial Aplication.number with a direct call intent, which
	 * Android allows only with the CALL_PHONE permission, and show a toast when no number is set.
	 */
	public void onAction(View view){
		Intent intents = new Intent();
		switch (view.getId()) {
		case R.id.location:
			requestLocClick();
			panduan_dangqian();
			break;
		case R.id.yijian_yuyue:
			intents.setClass(NewMapViewActivity.this,
					Yueyu_daijiaActivity.class);
			startActivity(intents);
			break;
		case R.id.dianhua:
			String numbers=Aplication.number;
			if (numbers!=null) {
				Intent phoneIntent = 
						new Intent("android.intent.action.CALL", 
								Uri.parse("tel:"+numbers));
				//启动
				startActivity(phoneIntent);
			}else {
				Toast.makeText(NewMapViewActivity.this, "操作失误!", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.dianhua_s://代驾联系司机绑定事件

			String number=Aplication.number;
			if (number!=null) {
				Intent phoneIntent = 
						new Intent("android.intent.action.CALL", 
								Uri.parse("tel:"+number));
				//启动
				startActivity(phoneIntent);
			}else {
				Toast.makeText(NewMapViewActivity.this, "操作失误!", Toast.LENGTH_SHORT).show();
			}
			break;

		default:
			break;
		}
	}
	/**
	 * The fresh fix arrives later through myListener, which in turn reloads the drivers.
	 */
	public void requestLocClick() {
		isFirstLoc = true;
		mLocClient.requestLocation();
	}

	@Override
	protected void onPause() {
		// The map view is given the activity's pause and resume so it can stop and restart its own
		// rendering.
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mMapView.onResume();
		super.onResume();
	}

	RelativeLayout tishi_kuang;

	@Override
	protected void onDestroy() {
		// 停止定位
		mLocClient.stop();
		mBaiduMap.setMyLocationEnabled(false);

		mMapView.onDestroy();
		mMapView = null;
		super.onDestroy();
	}

	/**
	 * Reads the user name again in the background and stores the reply in fanhui_jieguo. The box
	 * is shown only on a "yes" reply, and in this code it is hidden only once, in onCreate, so it
	 * stays visible afterwards.
	 */
	private void panduan_dangqian() {
		AsyncTask<Void, Void, Boolean> panduanTask = new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... arg0) {
				try {
					tel = (String) Aplication.dianhua.get("username");
					if (PracticalTools.CheckNetwork(NewMapViewActivity.this)) {
						fanhui_jieguo = Webservice.panduan_dangqian(tel);
						if (fanhui_jieguo != null) {
							return true;
						}
						return false;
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
					if (fanhui_jieguo.equals("yes") || fanhui_jieguo == "yes") {
						tishi_kuang.setVisibility(View.VISIBLE);
					}

				}

			}
		};
		panduanTask.execute();
	}

}
