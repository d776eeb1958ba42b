/*
 * Tracks the device position through the Baidu location SDK, asking for a fix every 5 seconds.
 * Each non-empty address is written both to the TextView passed in and to Aplication.dizhi under
 * the key "dizhi". getLocation creates and starts the client, the inner listener updates the
 * TextView on every result, and onDestroy stops the updates.
 */
package com.fenrenex.loaction;

import android.content.Context;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.fenrenex.webutil.Aplication;

public class NewLoaction {
    private LocationClient mLocClient;
    /**
     * Shows either the resolved address or a placeholder while no address is known.
     */
    private TextView textView;
    private Context context;

    public NewLoaction(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
    }

    public void getLocation() {

        mLocClient = new LocationClient(context);
        mLocClient.registerLocationListener(new MyBDLocationListener());
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        option.setAddrType("all"); //返回的定位结果包含地址信息
        option.setOpenGps(true); //打开GPS
        option.setCoorType("bd09ll");
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // 5000 ms between fixes, so the listener fires repeatedly, about 12 times a minute, until
        // onDestroy stops the client.
        option.setScanSpan(5000);

        mLocClient.setLocOption(option);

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
        // Stopping ends the periodic callbacks; setting the field to null means a later
        // getLocation call builds a fresh client.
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

            String dizhi = location.getAddrStr();
            //如果定位到了，就把获取到的地址保存在地址目录中
            if (dizhi==null||dizhi.equals("")){
                textView.setText("定位中");
            }else{
                // Overwrites the previous address under the same key.
                Aplication.dizhi.put("dizhi",dizhi);
                textView.setText(dizhi);
            }

        }
    }
}
