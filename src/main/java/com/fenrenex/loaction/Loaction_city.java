/*
 * Asks the Baidu location SDK for a high-accuracy fix with address details and stores the reported
 * district in the shared Aplication.chengshi map under the key "chengshi". getLocation builds and
 * starts a new LocationClient on each call, the inner listener receives the result, and onDestroy
 * stops the client.
 */
package com.fenrenex.loaction;

import android.content.Context;
import android.widget.Button;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.fenrenex.webutil.Aplication;

public class Loaction_city {

	/**
	 * Created anew by every getLocation call and cleared by onDestroy.
	 */
	private LocationClient mLocClient;
	private Button city;
	private Context context;

	public Loaction_city(Context context){
		this.context=context;
	}

	public void getLocation() {

		mLocClient = new LocationClient(context);
		mLocClient.registerLocationListener(new MyBDLocationListener());
		LocationClientOption option = new LocationClientOption();
		option.setIsNeedAddress(true);
		option.setAddrType("all"); //返回的定位结果包含地址信息
		option.setOpenGps(true); //打开GPS
		// Address output is switched on above so that the listener can read the district from the
		// result.
		option.setCoorType("bd09ll");
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);


		mLocClient.setLocOption(option);

		// A client that is already started is only stopped; otherwise it is started and an
		// immediate request is made.
		if (mLocClient.isStarted())
			mLocClient.stop();
		else {
			mLocClient.start();
			mLocClient.requestLocation();
		}
	}

	/**
	 * 退出时，结束接收定位消息
	 */
	protected void onDestroy() {
		// The null check covers the case where getLocation was never called.
		if (mLocClient != null && mLocClient.isStarted()) {
			mLocClient.stop();
			mLocClient = null;
		}
	}

	class MyBDLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location == null)
				return;

			// Each fix overwrites the earlier entry for the key, so the map holds only the most
			// recent district.
			String city_qu = location.getDistrict();
			//如果定位到了，就把获取到的区保存在chengshi中
			Aplication.chengshi.put("chengshi",city_qu);
		}
	}
}
