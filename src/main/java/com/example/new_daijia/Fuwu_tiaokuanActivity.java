/*
 * Shows the service terms from the bundled asset 1.html in a WebView with JavaScript enabled. Both
 * the back and the agree buttons just close the screen.
 */
package com.example.new_daijia;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

public class Fuwu_tiaokuanActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fuwu_tiaokuan_tivity);
		
		WebView wView=(WebView) findViewById(R.id.wenben_leirong);
		wView.getSettings().setJavaScriptEnabled(true);
		wView.loadUrl("file:///android_asset/1.html");
	}
	public void  Action(View v){
		
		switch (v.getId()) {
		case R.id.fanhui_id:	
			finish();
			break;
		case R.id.tongyi_id:	
			finish();
			break;
		}
		
	}

}
