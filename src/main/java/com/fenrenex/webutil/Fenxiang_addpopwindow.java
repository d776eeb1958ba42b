/*
 * Popup that inflates the share-menu layout, sizes itself to the content, takes focus and closes
 * on outside touches; showPopupWindow toggles it below an anchor view.
 */
package com.fenrenex.webutil;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.example.new_daijia.R;

/**
 * 分享菜单弹出框，布局中的按钮由所在界面的 Action 处理
 */
public class Fenxiang_addpopwindow extends PopupWindow {

	public Fenxiang_addpopwindow(Activity context) {
		View conentView = context.getLayoutInflater().inflate(R.layout.fengxiang_add_popup_dialog, null);
		this.setContentView(conentView);
		this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		// A transparent background is set because on older platform versions PopupWindow dismisses
		// on outside touches only when it has a background.
		this.setBackgroundDrawable(new ColorDrawable(0));
		this.setAnimationStyle(R.style.AnimationPreview);
	}

	/**
	 * 未显示时在按钮下方弹出，已显示时关闭
	 */
	public void showPopupWindow(View parent) {
		if (!this.isShowing()) {
			// Drops 18 px below the anchor's bottom-left corner.
			this.showAsDropDown(parent, 0, 18);
		} else {
			this.dismiss();
		}
	}
}
