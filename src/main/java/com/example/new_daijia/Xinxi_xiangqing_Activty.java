/*
 * Shows, in a WebView with JavaScript enabled, the page whose address arrives as the "url" extra
 * from the join button in Xinxi_huodongActivity; a null or empty address leaves the view blank.
 * Action closes the screen, opens the share popup anchored to the share button, or replaces this
 * screen with Fenxiang_Activty.
 */
package com.example.new_daijia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.fenrenex.webutil.Fenxiang_addpopwindow;

public class Xinxi_xiangqing_Activty extends Activity {
	private ImageButton fenxiang;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xinxi_xiangqing_tivity);
		
		//由活动管理中的参与按钮传递过来的webView链接
		String url = getIntent().getStringExtra("url");
		if (url != null && !url.equals("")) {
			WebView wView=(WebView) findViewById(R.id.wenben_leirong);
			//支持javascript
			wView.getSettings().setJavaScriptEnabled(true);
			wView.loadUrl(url);
		}
		
		//分享
		fenxiang = (ImageButton) findViewById(R.id.fengxiang_id);
	}
	public void Action(View v){
		switch (v.getId()) {
		case R.id.fanhui_id:
			Xinxi_xiangqing_Activty.this.finish();
			break;
		case R.id.fengxiang_id:
			Fenxiang_addpopwindow addPopWindow = new Fenxiang_addpopwindow(Xinxi_xiangqing_Activty.this);
			addPopWindow.showPopupWindow(fenxiang);
			
			break;
		case R.id.fenxiang_anniu:
			Xinxi_xiangqing_Activty.this.finish();			
			Intent intent = new Intent();
			intent.setClass(Xinxi_xiangqing_Activty.this, Fenxiang_Activty.class);
			startActivity(intent);
			
			break;
		}
	}
}
