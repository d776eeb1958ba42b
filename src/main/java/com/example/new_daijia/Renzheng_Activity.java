/*
 * Verifies a card number and password against a web service. Two help blocks are removed from the
 * layout at start and re-added or removed on each tap of the question text. On confirm, empty
 * fields show a toast. Otherwise yanzheng sends the number, password and stored phone in the
 * background, and a reply of "ok" counts as success.
 */
package com.example.new_daijia;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrenex.webutil.Aplication;
import com.fenrenex.webutil.Webservice;
import com.fenrenex.yibu.PracticalTools;

public class Renzheng_Activity extends Activity {
	private EditText kahao, mima;
	RelativeLayout layout;
	RelativeLayout wenzi_1, wenzi_2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.youyue_renzheng_1);
		kahao = (EditText) findViewById(R.id.shouji_id);
		mima = (EditText) findViewById(R.id.mima_id);

		layout = (RelativeLayout) findViewById(R.id.paly);
		wenzi_1 = (RelativeLayout) findViewById(R.id.wenzi_1);
		wenzi_2 = (RelativeLayout) findViewById(R.id.wenzi_2);
		// 文字一开始就不是显示的
		layout.removeView(wenzi_1);
		layout.removeView(wenzi_2);
		TextView textView = (TextView) findViewById(R.id.wenti);
		textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// wenziShown is 0 while the help text is hidden and 1 while it is shown. Each tap
				// flips it.
				if (wenziShown == 0) {
					layout.addView(wenzi_1);
					layout.addView(wenzi_2);
					wenziShown = 1;
				} else if (wenziShown == 1) {
					layout.removeView(wenzi_1);
					layout.removeView(wenzi_2);
					wenziShown = 0;
				}

			}
		});
	}

	int wenziShown = 0;

	public void Action(View v) {
		switch (v.getId()) {
		case R.id.fanhui_id:
			finish();
			break;
		case R.id.queren:

			String num = kahao.getText().toString();
			String pwd = mima.getText().toString();
			// getText().toString() does not return null here, so the empty-string checks are what
			// reject input.
			if (num == null || num.equals("") || pwd == null
					|| pwd.equals("")) {
				Toast.makeText(Renzheng_Activity.this, "卡号或者密码不能为空",
						Toast.LENGTH_SHORT).show();

			} else {
				yanzheng();
			}
			break;

		// Adds both blocks without changing wenziShown.
		case R.id.wenti:
			layout.addView(wenzi_1);
			layout.addView(wenzi_2);
			break;
		default:
			break;
		}
	}

	private String tel;

	// 验证卡号密码
	private void yanzheng() {
		new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(Void... arg0) {

				try {
					// The phone number is read from Aplication.dianhua under the key "username".
					tel = (String) Aplication.dianhua.get("username");
					String num = kahao.getText().toString();
					String pwd = mima.getText().toString();

					if (PracticalTools.CheckNetwork(Renzheng_Activity.this)) {
						// fanhui_jieguo is written on the background thread and read in
						// onPostExecute.
						fanhui_jieguo = Webservice.Youyue_renzheng(num, pwd,
								tel);
						if (fanhui_jieguo != null) {
							return true;
						} else {
							Toast.makeText(Renzheng_Activity.this, "请检查网络！",
									Toast.LENGTH_SHORT).show();
							return false;
						}

					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return false;
			}

			@Override
			protected void onPostExecute(Boolean result) {
				super.onPostExecute(result);
				if (result) {
					// Only a reply equal to "ok" counts as success. Any other non-null reply shows
					// the failure toast.
					if (fanhui_jieguo.equals("ok") || fanhui_jieguo == "ok") {
						Toast.makeText(Renzheng_Activity.this, "验证成功!",
								Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(Renzheng_Activity.this, "验证失败,请重新尝试!",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					// false covers being offline, a null reply and an exception.
					Toast.makeText(Renzheng_Activity.this, "请检查网络！",
							Toast.LENGTH_SHORT).show();
				}
			}
		}.execute();
	}

	String fanhui_jieguo;
}
