/*
 * Only inflates the zidingyi_chongzhi layout; it keeps no state and handles no events.
 */
package com.example.new_daijia;

import android.app.Activity;
import android.os.Bundle;

public class Chongzhi_Activity extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zidingyi_chongzhi);
	}
}
