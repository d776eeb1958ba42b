/*
 * Lets the customer score a finished trip and upload that score with a comment. The four rating
 * buttons set the score to 5, 4, 3 or 1, move the grey highlight to the chosen button and move the
 * rating bar to match; only the lowest score shows the reason area. On submit, the launching
 * intent's extra "a" picks one of two background uploads. Both send the order number, a text and
 * the score through Webservice.Kehu_pingjia, and treat a reply of "true" as success. The back key
 * is swallowed, and the activity registers with ExitManager so the exit dialog can close it.
 */
package com.example.new_daijia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrenex.util.ExitManager;
import com.fenrenex.webutil.Aplication;
import com.fenrenex.webutil.Webservice;
import com.fenrenex.yibu.PracticalTools;

/**
 * 用户结束以后点击评分进入该界面，用户对此次代驾进行评分。
 * 
 */
public class Jiesu_pingjia_Activity extends Activity {

	private Button feichang_manyi;
	RatingBar bar;
	private Button daoda_bujishi;
	private Button shoushoufei;
	private Button meichuan;
	private Button jiashi_jishu;
	private Button weichao_licheng;
	private Button taidu;
	private Button manyi;
	private Button yiban;
	private Button cha;
	/**
	 * Score sent with the upload; the buttons only ever set 5, 4, 3 or 1, and onCreate starts it
	 * at 5.
	 */
	int fenshu;
	/**
	 * Holds the reason input area; it is hidden at start and by every button except the
	 * lowest-score one.
	 */
	RelativeLayout layout;
	private EditText nei_rong;
	String wenben;
	String fanhui_jg;
	/**
	 * Replaced in onCreate by the launching intent, whose extra "a" decides which upload runs on
	 * submit.
	 */
	Intent intent=new Intent();
	private TextView tishi;
	/**
	 * Order number, read once at creation from the shared Aplication.Ding_danhao map under key
	 * "list".
	 */
	String num;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pingjia);
		intent=getIntent();
		layout=(RelativeLayout)findViewById(R.id.for_id);
		layout.setVisibility(RelativeLayout.INVISIBLE);
		
		bar=(RatingBar)findViewById(R.id.xingjipingfen);
		/**
		 * 非常满意默认为选中。
		 */
		feichang_manyi=(Button)findViewById(R.id.fc_manyi_id);
		// The default highlight, rating 5.0 and fenshu 5 must agree so that a submit without any
		// tap sends "very satisfied".
		feichang_manyi.setBackgroundResource(R.drawable.huise);
		bar.setRating(5.0f);
		manyi=(Button)findViewById(R.id.manyi_id);
		yiban=(Button)findViewById(R.id.yiban_id);
		cha=(Button)findViewById(R.id.cha_id);
		
		nei_rong=(EditText)findViewById(R.id.wenben_id);
		
		wenben=nei_rong.getText().toString();
		fenshu=5;
		tishi=(TextView)findViewById(R.id.yuanying);
		//获取订单号
		num=(String) Aplication.Ding_danhao.get("list");
		// Registering here lets ExitManager.exit(), called from the exit dialog, close this screen
		// together with the others.
		ExitManager.getInstance().addActivity(this);

	}
	
	/**
	 * 按钮监听事件
	 * 
	 * @param v
	 */
	public void Action(View v) {
		// Dispatches on the clicked view's id; each rating case greys one button and resets the
		// other three, so exactly one looks selected.
		switch (v.getId()) {
		case R.id.fanhui_id:
			finish();
			break;
			/**
		     * 非常满意
		     */
		case R.id.fc_manyi_id:
			feichang_manyi.setBackgroundResource(R.drawable.huise);
			manyi.setBackgroundResource(R.drawable.btn_chengse_ty_button);
			yiban.setBackgroundResource(R.drawable.btn_chengse_ty_button);
			cha.setBackgroundResource(R.drawable.btn_chengse_ty_button);
			layout.setVisibility(RelativeLayout.INVISIBLE);
			// Only this case makes tishi visible; the other cases change its text but not its
			// visibility.
			tishi.setVisibility(TextView.VISIBLE);
			bar.setRating(5.0f);
			fenshu=5;
			tishi.setText("您选择了非常满意!");
			break;
			/**
			 * 满意
			 */
		case R.id.manyi_id:
			feichang_manyi.setBackgroundResource(R.drawable.btn_chengse_ty_button);
			manyi.setBackgroundResource(R.drawable.huise);
			yiban.setBackgroundResource(R.drawable.btn_chengse_ty_button);
			cha.setBackgroundResource(R.drawable.btn_chengse_ty_button);
			bar.setRating(4.0f);
			layout.setVisibility(RelativeLayout.INVISIBLE);
			fenshu=4;
			tishi.setText("您选择了满意!");
			break;
		case R.id.yiban_id:
			feichang_manyi.setBackgroundResource(R.drawable.btn_chengse_ty_button);
			manyi.setBackgroundResource(R.drawable.btn_chengse_ty_button);
			yiban.setBackgroundResource(R.drawable.huise);
			cha.setBackgroundResource(R.drawable.btn_chengse_ty_button);
			bar.setRating(3.0f);
			layout.setVisibility(RelativeLayout.INVISIBLE);
			fenshu=3;
			tishi.setText("您选择了一般!");
			break;
		case R.id.cha_id:
			feichang_manyi.setBackgroundResource(R.drawable.btn_chengse_ty_button);
			manyi.setBackgroundResource(R.drawable.btn_chengse_ty_button);
			yiban.setBackgroundResource(R.drawable.btn_chengse_ty_button);
			cha.setBackgroundResource(R.drawable.huise);
			// The lowest button maps to 1, not 2, so no button ever produces a score of 2.
			bar.setRating(1.0f);
			fenshu=1;
			layout.setVisibility(RelativeLayout.VISIBLE);
			tishi.setText("差评原因!");
			break;
			//提交ID
			case R.id.tijiao_id:
				// Extra "a" picks the path. Without it, Dangqian_pingjia runs and shows the exit
				// dialog. With it, Lishi_pingjia runs, shows a toast and closes this screen.
				String pd=intent.getStringExtra("a");
				if(pd==null){
					Dangqian_pingjia();
				}
				
				if(pd!=null){
					Lishi_pingjia();
				}
			
			break;

		default:
			break;
		}
	}
	
	
	/**
	 * Uploads with a fixed label for high scores; only a score of 1 sends what the user typed, and
	 * on a "true" reply the exit dialog is shown.
	 */
	private void Dangqian_pingjia() {
		// 使用Asy连接类上传此次订单的评分以及对代驾司机以及本次服务的评论。
		AsyncTask<Void, Void, Boolean> execute = new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(
					Void... arg0) {
				try {
				
				String txt;
				if (!PracticalTools
						.CheckNetwork(Jiesu_pingjia_Activity.this)) {
					return false;
				}
				txt=nei_rong.getText().toString();
				// For example, fenshu 4 turns txt into "满意" whatever was typed, so the reason box
				// only matters for the lowest score.
				if(fenshu==5){
					txt="非常满意";
				}
				if(fenshu==4){
					txt="满意";
				}
				if(fenshu==3){
					txt="一般";
				}
				fanhui_jg = Webservice
						.Kehu_pingjia(num, txt, fenshu);
				
				// A null reply, no network or any exception ends as false, which shows the network
				// toast in onPostExecute.
				if (fanhui_jg== null) {
					return false;
				}
				return true;
				} catch (Exception e) {
					e.printStackTrace();
				}
				return false;
			}

			@Override
			protected void onPostExecute(Boolean result) {
				super.onPostExecute(result);
				if (result) {
					// A non-null reply other than "true" does nothing visible: no dialog and no
					// toast.
					if (fanhui_jg.equals("true")|| fanhui_jg=="true") {
						
						Delog();// 退出提示
					}

				} else {
					Toast.makeText(
							Jiesu_pingjia_Activity.this,
							"请检查网络！123", Toast.LENGTH_SHORT)
							.show();
				}
			}
		};
		execute.execute();
	}
	
	/**
	 * Upload for the path where extra "a" is present; on a "true" reply it shows a success toast
	 * and closes this screen instead of showing the exit dialog.
	 */
	private void Lishi_pingjia() {
		// 使用多线程使用Asy连接类上传此次订单的评分以及对代驾司机以及本次服务的评论。
		AsyncTask<Void, Void, Boolean> execute = new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(
					Void... arg0) {
				try {
				
				String txt;
				if (!PracticalTools
						.CheckNetwork(Jiesu_pingjia_Activity.this)) {
					return false;
				}
				txt=nei_rong.getText().toString();
				// Unlike Dangqian_pingjia, the typed text is sent for every score, with no fixed
				// label.
				fanhui_jg = Webservice
						.Kehu_pingjia(num, txt, fenshu);
				if (fanhui_jg != null) {
					return true;
				}
				Toast.makeText(
						Jiesu_pingjia_Activity.this,
						"请检查网络！123", Toast.LENGTH_SHORT)
						.show();
				return false;
				
				} catch (Exception e) {
					e.printStackTrace();
				}
				return false;
			}

			@Override
			protected void onPostExecute(Boolean result) {
				super.onPostExecute(result);
				if (result) {
					if (fanhui_jg.equals("true")|| fanhui_jg=="true") {
						Toast.makeText(
								Jiesu_pingjia_Activity.this,
								"评价成功!", Toast.LENGTH_SHORT)
								.show();
						finish();
					}

				} else {
					Toast.makeText(
							Jiesu_pingjia_Activity.this,
							"请检查网络!", Toast.LENGTH_SHORT)
							.show();
				}
			}
		};
		execute.execute();
	}
	/**
	 * Builds a non-cancelable exit dialog with two buttons: one opens Fenxiang_Activty and leaves
	 * the dialog open, the other exits through ExitManager and then dismisses it.
	 */
	private void Delog() {
		// 退出提示的Dialog界面
		final Dialog dialog = new Dialog(Jiesu_pingjia_Activity.this,
				R.style.MyDialog);
		dialog.setContentView(R.layout.tuichu_dialog);
		dialog.show();
		dialog.setCancelable(false);// 设置为不可被取消的
		Button fanhuis = (Button) dialog.findViewById(R.id.fanhui);
		fanhuis.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(Jiesu_pingjia_Activity.this,
						Fenxiang_Activty.class);
				startActivity(intent);
			}
		});
		Button shiyong = (Button) dialog.findViewById(R.id.quxiao_id);
		shiyong.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ExitManager.getInstance().exit();
				dialog.dismiss();
			}
		});
	}
	
	// 设置点击返回键按钮不能退出 目标按钮
			@Override
			public boolean onKeyDown(int keyCode, KeyEvent event) {
				// Because back is consumed, this screen closes only through the fanhui_id button,
				// a successful upload on the "a" path, or the exit dialog.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					return true;
				} else {

					return super.onKeyDown(keyCode, event);
				}
			}
}
