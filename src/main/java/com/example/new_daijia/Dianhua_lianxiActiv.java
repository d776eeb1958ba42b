/*
 * Shows the driver's phone number from the shared Aplication.siji_num map and calls that number
 * when the confirm button is tapped.
 */
package com.example.new_daijia;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrenex.webutil.Aplication;

public class Dianhua_lianxiActiv extends Activity {

	private TextView telnumber;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.siji_dianhua_viewpaerger);
		
		telnumber = (TextView) findViewById(R.id.dianhua_id);
		// The value stored under "dianhua" is cast to String, so any other type there throws a
		// ClassCastException when the screen opens.
		String tel =(String) Aplication.siji_num.get("dianhua");
		telnumber.setText(tel);
	}
	 
	public void Action(View v){
		switch (v.getId()) {
		case R.id.queding:
			 // Reads the number back from the field, so the call goes to whatever text the field
			 // holds when the button is tapped. getText().toString() does not return null, so the
			 // check below in practice rejects only empty text. ACTION_CALL dials at once without
			 // a confirmation screen.
			 String number = telnumber.getText().toString();
			if (number != null && !number.equals("")) {
				Intent phoneIntent = new Intent(Intent.ACTION_CALL,
						Uri.parse("tel:" + number));
				startActivity(phoneIntent);
			} else {
				Toast.makeText(this, "操作失误!", Toast.LENGTH_SHORT).show();
			}
			break;

		
		}
	}
}
