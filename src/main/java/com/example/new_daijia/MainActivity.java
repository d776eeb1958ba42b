/*
 * Activity whose one member passes setContentView straight to the framework.
 */
package com.example.new_daijia;

import android.app.Activity;

public class MainActivity extends Activity {

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
	}
}
