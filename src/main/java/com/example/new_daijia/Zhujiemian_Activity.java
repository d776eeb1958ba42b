/*
 * Launch router that keeps a launch counter in preferences. A stored count of 0 (the first launch)
 * opens the guide screen, and any other count opens the preload screen. Each launch then
 * increments and commits the counter.
 */
package com.example.new_daijia;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

public class Zhujiemian_Activity extends Activity {
	SharedPreferences preferences;
	Intent intent = new Intent();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//使用SharedPreferences记录启动次数
		preferences = getSharedPreferences("count",MODE_WORLD_READABLE);
		//取出key为count的值，如果不存在，返回默认值为0。
		int count = preferences.getInt("count", 0);
		//如果count为0，跳转到引导页面
		if(count==0){
			intent.setClass(getApplicationContext(), Yingdao_Activity.class);
			startActivity(intent);
			finish();
		//否则，跳转到预加载页面
		}else{
			intent.setClass(this,Yujiazai_Activity.class);
			startActivity(intent);
			finish();
		}
		// This still runs after finish(), so the first launch moves the count from 0 to 1 and
		// later launches skip the guide.
		SharedPreferences.Editor editor = preferences.edit();
		//存入count这个key对应的值。
		editor.putInt("count", ++count);
		//提交修改。
		editor.commit();
	}
	
}
