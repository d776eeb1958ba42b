/*
 * Copies the text shown in wenben_id into the system SMS composer. The "smsto:" URI has no
 * recipient, so the body is prefilled and the user picks who to send it to.
 */
package com.example.new_daijia;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class DuanXin_fenxiangActivity extends Activity {
	private TextView wenben;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.duanxin_fenxiang_activity);
		wenben = (TextView) findViewById(R.id.wenben_id);
	}
	public void Action(View v) {
		switch (v.getId()) {
		case R.id.xuanze_button:
			 String neirong = wenben.getText().toString();
			Uri uri = Uri.parse("smsto:");
			Intent it = new Intent(Intent.ACTION_SENDTO, uri);
			// "sms_body" is the extra that messaging apps read to prefill the message text.
			it.putExtra("sms_body", neirong);
			startActivity(it);
			break;
		}
	}
}
