/*
 * Shows a share screen with two tabs, each hosting a child activity inside the content
 * LinearLayout. onCreate shows Kuaijie_fenxiangActivity with the huang_xian underline. action
 * switches to that activity or to DuanXin_fenxiangActivity and sets the matching underline. Each
 * switch clears the container and adds the child's decor view, obtained from the
 * LocalActivityManager.
 */
package com.example.new_daijia;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class Fenxiang_Activty extends ActivityGroup{
	private RelativeLayout  fanhui_button;
	private LinearLayout  linearLayout;
 	/**
 	 * Reused by action, so its target class stays whatever was set last.
 	 */
 	Intent intent=new Intent();
	private ImageView xian_tiao;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fenxiang_activity);
		
		xian_tiao=(ImageView) findViewById(R.id.xian_tiao);
		fanhui_button=(RelativeLayout) findViewById(R.id.fanhui_id);
		fanhui_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Fenxiang_Activty.this.finish();
			}
			});
		linearLayout = (LinearLayout) findViewById(R.id.content_id);
  	xian_tiao.setBackgroundResource(R.drawable.huang_xian);
   	if(linearLayout.getChildCount() > 0)
  		linearLayout.removeAllViews();
  		Intent intent = new Intent(Fenxiang_Activty.this,Kuaijie_fenxiangActivity.class);
  		linearLayout.addView(getLocalActivityManager().startActivity("ad", intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView());
					
	}

	public void action(View v){
		
		switch (v.getId()) {
		case R.id.kuaijie_id:
			intent.setClass(this, Kuaijie_fenxiangActivity.class);	
			xian_tiao.setBackgroundResource(R.drawable.huang_xian);
			break;
		case R.id.duanxing:
			intent.setClass(this, DuanXin_fenxiangActivity.class);	
			xian_tiao.setBackgroundResource(R.drawable.lan_xian);
			break;
			
		}
		if(linearLayout.getChildCount() > 0)
			linearLayout.removeAllViews();
		// Children started here use the id "", while onCreate used "ad".
		linearLayout.addView(getLocalActivityManager().startActivity("", intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView());	
		
	}

}
