/*
 * Shows a map with the device's current position, a labelled marker for each coordinate a web
 * service returns, and a walking route to the current position. onCreate creates the route search
 * and starts the location client, then calls requestLocClick. requestLocClick asks for a fix and
 * launches Siji_weizhi, which reads the longitude and latitude the listener last stored in
 * Aplication and redraws the markers. Each fix also requests a walking route, which
 * onGetWalkingRouteResult draws. The isLocationClientStop flag, set in onPause and onDestroy,
 * makes the listener ignore fixes.
 */
package com.example.new_daijia;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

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
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.fenrenex.entity.Siji_kehu_zuobiao_info;
import com.fenrenex.util.Constants;
import com.fenrenex.webutil.Aplication;
import com.fenrenex.webutil.Webservice;
import com.fenrenex.yibu.PracticalTools;

import java.util.List;

/**
 * Implements the route-plan listener so that walking searches started by the location listener
 * report back to this activity.
 */
public class New_Weizhi_mapActivity extends Activity implements
		OnGetRoutePlanResultListener {
	MapView mMapView;
	BaiduMap mBaiduMap;

	// UI相关
	private Button requestLocButton;
	LocationClient mLocClient;
	private MyLocationConfiguration.LocationMode mCurrentMode;
	/**
	 * Starting node of every walking route: the position of the last marker in the most recent
	 * successful fetch, and null until a fetch returns at least one item.
	 */
	private PlanNode enNode;
	private List<Siji_kehu_zuobiao_info> lists;
	private View view;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.siji_weizhi_viewpaerger);

		mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
		requestLocButton = (Button) findViewById(R.id.button1s);

		requestLocButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				requestLocClick();
			}
		});

		// Route search is created and wired before the location client starts, because the
		// location listener may call mSearch.walkingSearch on any fix.
		mSearch = RoutePlanSearch.newInstance();
		mSearch.setOnGetRoutePlanResultListener(this);

		// 地图初始化
		mMapView = (MapView) findViewById(R.id.bmapView);
		mBaiduMap = mMapView.getMap();

		mLocClient = new LocationClient(getApplicationContext());
		mLocClient.registerLocationListener(myListener);

		LocationClientOption option = new LocationClientOption();
		mBaiduMap.setMyLocationEnabled(true);// 设置允许定位图层
		option.setOpenGps(true);// 打开GPS
		// Coordinates come back in bd09ll, and the same values go to the map layer and to
		// Aplication, so the web service receives them in this system too.
		option.setCoorType("bd09ll");
		mLocClient.setLocOption(option);
		mMapView.showZoomControls(false);
		mMapView.showScaleControl(true);
		mLocClient.start();
		// The first fetch runs right after start, with whatever coordinates are already stored in
		// Aplication.
		requestLocClick();// 在此获取地址位置
	}

	// 获取坐标并标注

	private void Siji_weizhi() {

		// Returns true only when the web service gives a non-null list and the network check
		// passes. The check runs after the call, so a list fetched while the check fails is
		// dropped.
		new AsyncTask<Void, Void, Boolean>() {
			List<Siji_kehu_zuobiao_info> zuobiao;
			@Override
			protected Boolean doInBackground(Void... arg0) {
				// Aplication.siji_id must hold a numeric string under "Id".
				int sid = Integer
						.parseInt((String) Aplication.siji_id.get("Id")); // 员工编号
				// jingdu goes in as Siji_zb's lat1 argument and weidu as lng1, in the
				// argument order Siji_zb takes them.
				String jingdu = (String) Aplication.jingdu.get("jingdu");// 经度
				String weidu = (String) Aplication.weidu.get("weidu");// 纬度

				try {
					zuobiao = Webservice.Siji_zb(sid, jingdu, weidu);
					if (PracticalTools.CheckNetwork(New_Weizhi_mapActivity.this)) {// 判断网络是否连接
						if (zuobiao != null) {
							return true;
						} else {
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
				// The map view is gone once onDestroy has run.
				if (result && mMapView != null) {
					lists = zuobiao;
					// Clearing removes every overlay, including earlier markers and route lines,
					// before the new list is drawn.
					clearClick();
					// Each item becomes a marker whose icon is a bitmap of an inflated label view.
					// enNode is overwritten on every pass, so after three items it is the third
					// item's position. An empty list leaves the map cleared and enNode unchanged.
					for (int i = 0; i < lists.size(); i++) {
						view = getLayoutInflater().inflate(
								R.layout.map_atm_action, null);
						Siji_kehu_zuobiao_info info = lists.get(i);
						TextView name = (TextView) view
								.findViewById(R.id.atm_text);
						name.setText(info.getName());
						// LatLng takes latitude first, so weidu is used as latitude and jingdu as
						// longitude.
						LatLng latLng = new LatLng(info.getWeidu(),
								info.getJingdu());

						OverlayOptions ooA = new MarkerOptions().position(
								latLng)
								.icon(Constants.getViewBitmaps(view))
								.zIndex(9).draggable(true);

						mBaiduMap.addOverlay(ooA);
						enNode = PlanNode.withLocation(latLng);// 起点(客户位置)
					}

				}
			}
		}.execute();
	}

	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// map view 销毁后不在处理新接收的位置
			if (location == null || isLocationClientStop)
				return;
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					// 此处设置开发者获取到的方向信息，顺时针0-360
					.direction(0).latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			mBaiduMap.setMyLocationData(locData);
			// 经纬度被存储在缓存中
			String jingdu = location.getLongitude() + "";
			Aplication.jingdu.put("jingdu", jingdu);

			String weidu = location.getLatitude() + "";
			Aplication.weidu.put("weidu", weidu);

			// 地址信息被存储在缓存中
			String dizhi = location.getAddrStr();
			Aplication.dizhi.put("dizhi", dizhi);

			if (isRequest || isFirstLoc) {
				isRequest = false;
			}

			// A route is requested on every fix, from enNode to the current position, once the first
			// marker list has loaded and set enNode.
			PlanNode stNode = PlanNode.withLocation(new LatLng(location.getLatitude(),// 终点(我当前的位置)
					location.getLongitude()));
			// 当前位置与目标位置的距离及路线 //发送请求
			if (enNode != null) mSearch.walkingSearch(new WalkingRoutePlanOption().from(enNode)
					.to(stNode));
			// isFirstLoc is never set back to true, so centering at zoom 14 happens only on the
			// first fix of this activity instance.
			if (isFirstLoc) {
				isFirstLoc = false;
				LatLng ll = new LatLng(location.getLatitude(),
						location.getLongitude());
				MapStatusUpdate u = MapStatusUpdateFactory
						.newLatLngZoom(ll, 14.0f);
				mBaiduMap.animateMapStatus(u);
			}
		}

	}

	/**
	 * Runs from onCreate and from the button. Each call also starts a new marker fetch, so the
	 * markers and enNode are refreshed on every request.
	 */
	public void requestLocClick() {
		isRequest = true;
		mLocClient.requestLocation();
		Siji_weizhi();
		Toast.makeText(this, "正在获取定位....", Toast.LENGTH_SHORT).show();
	}

	public void clearClick() {
		mMapView.getMap().clear();
	}

	/**
	 * Replaces the my-location icon with ditu_wo, using the mode set in onCreate and a true
	 * direction flag.
	 */
	public void modifyLocationOverlayIcon() {
		BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory
				.fromResource(R.drawable.ditu_wo);
		MyLocationConfiguration config = new MyLocationConfiguration(
				mCurrentMode, true, mCurrentMarker);
		mBaiduMap.setMyLocationConfigeration(config);
	}

	MyLocationListenner myListener = new MyLocationListenner();
	boolean isRequest = false;// 是否手动触发请求定位
	boolean isFirstLoc = true;// 是否首次定位
	boolean isLocationClientStop = false;

	@Override
	protected void onPause() {
		// The flag is set before the map pauses, so fixes arriving during the pause are dropped.
		isLocationClientStop = true;
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mMapView.onResume();
		// Restarting the client and clearing the flag lets fixes reach the map again.
		mLocClient.start();
		isLocationClientStop = false;
		mMapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// 退出时销毁定位
		if (mLocClient != null) {
			mLocClient.stop();
		}
		// The location client stops before the search and the map view are torn down. Setting
		// mMapView to null is what onPostExecute checks before it draws.
		mSearch.destroy();
		// 关闭定位图层
		mBaiduMap.setMyLocationEnabled(false);
		mMapView.onDestroy();
		mMapView = null;
		isLocationClientStop = true;
		super.onDestroy();
	}

	/**
	 * Assigned in onCreate. Only walking searches are issued, so the driving and transit callbacks
	 * below do nothing.
	 */
	RoutePlanSearch mSearch = null;

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult arg0) {
	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult arg0) {
	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {
		// A null result or any error code shows a toast and returns, so the branch below always
		// runs with NO_ERROR.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			// Each result adds a new overlay and becomes the marker-click listener. Route lines
			// stay on the map until the next successful fetch clears it.
			MyWalkingRouteOverlay overlay = new MyWalkingRouteOverlay(mBaiduMap);
			mBaiduMap.setOnMarkerClickListener(overlay);
			// Only the first route line is drawn.
			overlay.setData(result.getRouteLines().get(0));
			overlay.addToMap();
			// Moves the camera to fit the route, which replaces the zoom set on the first fix.
			overlay.zoomToSpan();
		}
	}

	/**
	 * 修改起点终点图标
	 */
	private class MyWalkingRouteOverlay extends WalkingRouteOverlay {

		/**
		 * The route runs from enNode to the current position. The start icon is transparent, so
		 * the customer marker already there stays visible, and the end shows ditu_wo.
		 */
		public MyWalkingRouteOverlay(BaiduMap baiduMap) {
			super(baiduMap);
		}

		@Override
		public BitmapDescriptor getStartMarker() {
			return BitmapDescriptorFactory
					.fromResource(R.drawable.transparent); // 定义起点图标
		}

		@Override
		public BitmapDescriptor getTerminalMarker() {
			return BitmapDescriptorFactory.fromResource(R.drawable.ditu_wo); // 定义终点图标
		}
	}

}
