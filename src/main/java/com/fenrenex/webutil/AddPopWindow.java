/*
 * A drop-down PopupWindow listing cities. Each of its 13 rows, when tapped, closes the popup,
 * copies the text of that row's label into the Button passed in, and sets a background image on
 * the ImageView passed in. Only the first row sets the jiage drawable; every other row sets
 * zanwu_jiage. All rows are wired once in the constructor, and showPopupWindow toggles the window
 * below a given anchor view.
 */
package com.fenrenex.webutil;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.new_daijia.R;

public class AddPopWindow extends PopupWindow {

	/**
	 * The inflated add_popup_dialog layout; the click handlers look up their labels in it at click
	 * time.
	 */
	private View conentView;
	private Button addButton;
	private ImageView jiage_img;

	/**
	 * The Button and ImageView are kept so the handlers can still update them after the popup has
	 * closed.
	 */
	public AddPopWindow(final Activity context,final Button addButton,final ImageView jiage_img) {
		this.addButton=addButton;
		this.jiage_img=jiage_img;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		conentView = inflater.inflate(R.layout.add_popup_dialog, null);
		context.getWindowManager().getDefaultDisplay().getHeight();
		// getWidth gives the screen width in pixels, and the popup is given one third of it, e.g.
		// 1080 / 3 = 360 pixels.
		int w = context.getWindowManager().getDefaultDisplay().getWidth();
		// 设置弹出窗体的View
		this.setContentView(conentView);
		// 设置弹出窗体的宽
		this.setWidth(w/3);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// Focusable plus outside-touchable lets a tap outside the window or the back key close it;
		// on older Android versions the background drawable set below is also required for outside
		// touches to dismiss.
		this.setOutsideTouchable(true);
		this.update();
		// 实例化一个ColorDrawable颜色为透明
		ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
		// Transparent, so only the inflated layout's own drawing is visible.
		this.setBackgroundDrawable(dw);
		this.setAnimationStyle(R.style.AnimationPreview);
		// If the layout lacks any row id used below, findViewById returns null and
		// setOnClickListener throws, so add_popup_dialog must contain all 13 row ids and their
		// label ids.
		LinearLayout chongqing = (LinearLayout) conentView
				.findViewById(R.id.add_task_layout);
		LinearLayout chengdu = (LinearLayout) conentView
				.findViewById(R.id.team_member_layout);

		// Each handler follows the same order: dismiss first, then read the label text and apply
		// it.
		chongqing.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				AddPopWindow.this.dismiss();
				System.out.println("--------------------11111111");
				// The label is read on each click, so a change to its text takes effect without
				// rebuilding the popup.
				TextView textview=(TextView) conentView.findViewById(R.id.chongqi);
				String e = textview.getText().toString();
				System.out.println("-------------------- 获取到的城市"+e);
				// The button shows exactly the label's text, whatever string R.id.chongqi
				// displays.
				addButton.setText(e);
				// Only this row uses the jiage drawable.
				jiage_img.setBackgroundResource(R.drawable.jiage);
			}
		});

		chengdu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AddPopWindow.this.dismiss();
				System.out.println("--------------------22222222222");
				TextView textview=(TextView) conentView.findViewById(R.id.chengdu);
				String e = textview.getText().toString();
				System.out.println("-------------------- 获取到的城市"+e);
				addButton.setText(e);
				// This row and all rows after it use zanwu_jiage.
				jiage_img.setBackgroundResource(R.drawable.zanwu_jiage);
			}
		});


		//天津 城市
		LinearLayout tianjin = (LinearLayout) conentView
				.findViewById(R.id.tianjing);

		// Each row pairs a container id with a separate label id, here tianjing with tianjing_id;
		// mixing up the pair would copy the wrong text.
		tianjin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				AddPopWindow.this.dismiss();
				System.out.println("--------------------22222222222");
				TextView textview=(TextView) conentView.findViewById(R.id.tianjing_id);
				String e = textview.getText().toString();
				System.out.println("-------------------- 获取到的城市"+e);
				addButton.setText(e);
				jiage_img.setBackgroundResource(R.drawable.zanwu_jiage);
			}
		});
		//上海 城市
		LinearLayout shanghai = (LinearLayout) conentView
				.findViewById(R.id.shanghai);

		// From here on, each row repeats the chengdu handler with its own label id, so a change to
		// that behavior must be made in every copy.
		shanghai.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				AddPopWindow.this.dismiss();
				System.out.println("--------------------22222222222");
				TextView textview=(TextView) conentView.findViewById(R.id.shanghai_id);
				String e = textview.getText().toString();
				System.out.println("-------------------- 获取到的城市"+e);
				addButton.setText(e);
				jiage_img.setBackgroundResource(R.drawable.zanwu_jiage);
			}
		});
		//广州 城市
		LinearLayout guangzhou = (LinearLayout) conentView
				.findViewById(R.id.guangzhou);

		guangzhou.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				AddPopWindow.this.dismiss();
				System.out.println("--------------------22222222222");
				TextView textview=(TextView) conentView.findViewById(R.id.guangzhou_id);
				String e = textview.getText().toString();
				System.out.println("-------------------- 获取到的城市"+e);
				addButton.setText(e);
				jiage_img.setBackgroundResource(R.drawable.zanwu_jiage);
			}
		});

		//深圳 城市
		LinearLayout shengzheng = (LinearLayout) conentView
				.findViewById(R.id.shengzheng);

		shengzheng.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				AddPopWindow.this.dismiss();
				System.out.println("--------------------22222222222");
				TextView textview=(TextView) conentView.findViewById(R.id.shengzheng_id);
				String e = textview.getText().toString();
				System.out.println("-------------------- 获取到的城市"+e);
				addButton.setText(e);
				jiage_img.setBackgroundResource(R.drawable.zanwu_jiage);
			}
		});
		//杭州 城市
		LinearLayout hangzhou = (LinearLayout) conentView
				.findViewById(R.id.hangzhou);

		hangzhou.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				AddPopWindow.this.dismiss();
				System.out.println("--------------------22222222222");
				TextView textview=(TextView) conentView.findViewById(R.id.hangzhou_id);
				String e = textview.getText().toString();
				System.out.println("-------------------- 获取到的城市"+e);
				addButton.setText(e);
				jiage_img.setBackgroundResource(R.drawable.zanwu_jiage);
			}
		});
		LinearLayout lanjing = (LinearLayout) conentView.findViewById(R.id.lanjing);

		// Row lanjing reads label lanjing_id.
		lanjing.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				AddPopWindow.this.dismiss();
				System.out.println("--------------------22222222222");
				TextView textview=(TextView) conentView.findViewById(R.id.lanjing_id);
				String e = textview.getText().toString();
				System.out.println("-------------------- 获取到的城市"+e);
				addButton.setText(e);
				jiage_img.setBackgroundResource(R.drawable.zanwu_jiage);
			}
		});

		//济南 城市
		LinearLayout jinan = (LinearLayout) conentView.findViewById(R.id.jinan);

		jinan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				AddPopWindow.this.dismiss();
				System.out.println("--------------------22222222222");
				TextView textview=(TextView) conentView.findViewById(R.id.jinan_id);
				String e = textview.getText().toString();
				System.out.println("-------------------- 获取到的城市"+e);
				addButton.setText(e);
				jiage_img.setBackgroundResource(R.drawable.zanwu_jiage);
			}
		});

		//青岛  城市
		LinearLayout qingdao = (LinearLayout) conentView
				.findViewById(R.id.qingdao);

		qingdao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				AddPopWindow.this.dismiss();
				System.out.println("--------------------22222222222");
				TextView textview=(TextView) conentView.findViewById(R.id.qingdao_id);
				String e = textview.getText().toString();
				System.out.println("-------------------- 获取到的城市"+e);
				addButton.setText(e);
				jiage_img.setBackgroundResource(R.drawable.zanwu_jiage);
			}
		});
		//大连 城市
		LinearLayout dalian = (LinearLayout) conentView
				.findViewById(R.id.dalian);

		dalian.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				AddPopWindow.this.dismiss();
				System.out.println("--------------------22222222222");
				TextView textview=(TextView) conentView.findViewById(R.id.dalian_id);
				String e = textview.getText().toString();
				System.out.println("-------------------- 获取到的城市"+e);
				addButton.setText(e);
				jiage_img.setBackgroundResource(R.drawable.zanwu_jiage);
			}
		});

		LinearLayout lingbo = (LinearLayout) conentView
				.findViewById(R.id.lingbo);

		// Row lingbo reads label lingbo_id.
		lingbo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				AddPopWindow.this.dismiss();
				System.out.println("--------------------22222222222");
				TextView textview=(TextView) conentView.findViewById(R.id.lingbo_id);
				String e = textview.getText().toString();
				System.out.println("-------------------- 获取到的城市"+e);
				addButton.setText(e);
				jiage_img.setBackgroundResource(R.drawable.zanwu_jiage);
			}
		});

		//厦门 城市
		LinearLayout xiamen = (LinearLayout) conentView
				.findViewById(R.id.xiamen);

		// Last of the 13 rows; adding a row needs its ids in the layout plus a handler like this
		// one.
		xiamen.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				AddPopWindow.this.dismiss();
				System.out.println("--------------------22222222222");
				TextView textview=(TextView) conentView.findViewById(R.id.xiamen_id);
				String e = textview.getText().toString();
				System.out.println("-------------------- 获取到的城市"+e);
				addButton.setText(e);
				jiage_img.setBackgroundResource(R.drawable.zanwu_jiage);
			}
		});
	}

	/**
	 * Toggles the window: a second call while it is visible closes it instead. The x offset is
	 * half the anchor's layout width, e.g. 200 px gives 100 px; with MATCH_PARENT (-1) or
	 * WRAP_CONTENT (-2), integer division gives 0 or -1. The window appears 18 px below the
	 * anchor.
	 */
	public void showPopupWindow(View parent) {
		if (!this.isShowing()) {
			// 以下拉方式显示popupwindow
			this.showAsDropDown(parent,
					parent.getLayoutParams().width / 2, 18);
		} else {
			this.dismiss();
		}

	}

}
