/*
 * Loading dialog: a ProgressDialog built with the MyDialog style, whose content is replaced by the
 * myalert layout once the dialog is created.
 */
package cn.fenrenex.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import com.example.new_daijia.R;

/**
 * 加载中的对话框
 */
public class MyDialog extends ProgressDialog {

	public MyDialog(Context context) {
		super(context, R.style.MyDialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myalert);
	}
}
