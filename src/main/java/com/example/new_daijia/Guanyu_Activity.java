/*
 * Shows the static about layout and closes when fanhui_id is clicked; other ids are ignored.
 */
package com.example.new_daijia;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class Guanyu_Activity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guanyu_kangxi_activity);
	}
	
	public void   Action(View v){
		switch (v.getId()) {
		case R.id.fanhui_id:
			finish();
			break;
		}
		
	}

}
