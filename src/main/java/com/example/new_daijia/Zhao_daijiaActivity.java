/*
 * Main screen with a slide-out left menu beside a content area that hosts either a map or a list
 * activity through the LocalActivityManager. The menu is moved by changing its leftMargin between
 * leftEdge (fully hidden) and rightEdge 0 (fully shown). Touch drags on the content move that
 * margin directly, and on release ScrollTask finishes the move in 30 px steps. Menu entries open
 * other screens, and most send the user to login while uername shows no text. onCreate registers a
 * receiver that finishes the activity, starts an update check and loads stored user info;
 * onDestroy unregisters the receiver.
 */
package com.example.new_daijia;

import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.fenrenex.gengxin.UpdateManager;

import com.fenrenex.util.ExitManager;
import com.fenrenex.webutil.Aplication;
import com.fenrenex.webutil.Webservice;
import com.fenrenex.yibu.PracticalTools;

public class Zhao_daijiaActivity extends ActivityGroup implements View.OnTouchListener {
	private LinearLayout.LayoutParams menuParams; // 可变菜单的布局管理器对象
	private int screenWidth;// 屏幕的宽度
	/**
	 * Set in initValues to minus the menu width, so a margin of leftEdge hides the whole menu.
	 */
	private int leftEdge; // 左侧菜单的偏移量的最小值
	private int rightEdge = 0; // 左侧菜单的偏移量的最大值
	private float xDown; // 按下时的x坐标
	private float xMove; // 移动时的x坐标
	private float xUp; // 抬起时的x坐标
	/**
	 * Replaced in initValues by screenWidth / 6, so the 80 only holds before that call.
	 */
	private int menuPadding = 80; // 左侧菜单剩下的宽度
	/**
	 * Written only at the end of ScrollTask.doInBackground from the sign of the step, so dragging
	 * alone never changes it.
	 */
	private boolean isMenuVisible; // 菜单当前是否可见
	private View menu; // 菜单界面
	private View content; // 内容界面
	public static final int SNAP_VELOCITY = 200; // 指速要大于200才执行滑动效果
	private long mExitTime = 0;
	private VelocityTracker mVelocityTracker; // 速度追踪器对象
	private Button ditu_moshi, liebiao_moshi;
	private LinearLayout linearLayout;
	/**
	 * 1 while the button treats the menu as closed and 2 while it treats it as open; the button
	 * and the menu tap keep it updated.
	 */
	int menuState;
	private UpdateManager mUpdateManager;
	private Button denglu_zhuce;
	private TextView uername;
	private RelativeLayout xian;
	private RelativeLayout layout;
	int kongzhi_button;
	private RelativeLayout jiemian;
	/**
	 * Written on the background thread in Gengxin and read in its onPostExecute, which runs after
	 * doInBackground returns.
	 */
	String fh_gengxin;
	String qudao;
	Intent intent = new Intent();
	/**
	 * Registered in onCreate and unregistered in onDestroy, so its lifetime matches this
	 * activity's.
	 */
	private MyBroadcastReciver reciver = new MyBroadcastReciver();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gengduo_activity_main);
		IntentFilter intentfilter = new IntentFilter();
		intentfilter.addAction("cn.abel.action.broad");
		registerReceiver(reciver, intentfilter);
		// Gengxin is asynchronous, so its result arrives later on the UI thread. initValues must
		// run before content.setOnTouchListener, because it assigns content and menu.
		Gengxin();
		// 初始化常量值
		initValues();
		// Replaces the field with the launching intent. LoadUserData reads extras from it and Delog reuses
		// it, so it must be set before they run.
		intent = getIntent();
		// 带有该参数时弹出注册提示
		String diyici = intent.getStringExtra("paly_zp");
		// Delog only builds and shows a dialog, so it can run before the view lookups below.
		if (diyici != null && !diyici.equals("")) {
			Delog();
		}
		denglu_zhuce = (Button) findViewById(R.id.denglu_zuce_id);
		denglu_zhuce.setText("注册/登陆");
		uername = (TextView) findViewById(R.id.name);
		jiemian = (RelativeLayout) findViewById(R.id.lay_rel);
		layout = (RelativeLayout) findViewById(R.id.zhuxiao);
		xian = (RelativeLayout) findViewById(R.id.xian_10);
		// Hidden until LoadUserData finds a stored user name. That is why LoadUserData runs after
		// these lookups.
		layout.setVisibility(View.INVISIBLE);
		layout.setVisibility(View.GONE);
		xian.setVisibility(View.INVISIBLE);
		xian.setVisibility(View.GONE);
		// 读取并显示用户登陆信息
		LoadUserData();
		// 添加退出
		ExitManager.getInstance().addActivity(this);
		denglu_zhuce.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// kongzhi_button is 1 only after LoadUserData has found a non-empty user name.
				if (kongzhi_button == 1) {
					intent.setClass(Zhao_daijiaActivity.this, My_ziliaoActivity.class);
					startActivity(intent);
				} else {
					intent.setClass(Zhao_daijiaActivity.this, Login_Activity.class);
					startActivity(intent);
				}
			}
		});
		// Drags anywhere on content go to onTouch, which moves the menu.
		content.setOnTouchListener(this);
		// 点击菜单时收起菜单
		chouti_quxiao();
		// Matches initValues, which starts the menu at leftEdge, hidden.
		menuState = 1;
		liebiao_moshi = (Button) findViewById(R.id.liebiaoId);
		ditu_moshi = (Button) findViewById(R.id.dituId);
		gengduo();
		linearLayout = (LinearLayout) findViewById(R.id.contents);
		// The map starts in the content area, so the list button starts in its unselected image.
		liebiao_moshi.setBackgroundResource(R.drawable.liebiao);
		if (linearLayout.getChildCount() > 0) {
			linearLayout.removeAllViews();
		}
		// This local intent shadows the field, which still holds the launching intent for Delog.
		Intent intent = new Intent(this, NewMapViewActivity.class);
		// The child's decor view becomes the only child of linearLayout, because the old views are
		// removed first.
		linearLayout.addView(getLocalActivityManager().startActivity("ad", intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView());
	}

	/**
	 * Swaps the embedded child activity and the two button images. Only the list and map ids set a
	 * target class.
	 */
	public void action(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.liebiaoId:
			intent.setClass(this, Liebiao_Activity.class);
			liebiao_moshi.setBackgroundResource(R.drawable.liebiao_1);
			ditu_moshi.setBackgroundResource(R.drawable.ditu_);
			break;
		case R.id.dituId:
			intent.setClass(this, NewMapViewActivity.class);
			ditu_moshi.setBackgroundResource(R.drawable.ditu_1);
			liebiao_moshi.setBackgroundResource(R.drawable.liebiao);
			break;
		default:
			break;
		}
		if (linearLayout.getChildCount() > 0) {
			linearLayout.removeAllViews();
		}
		linearLayout.addView(getLocalActivityManager().startActivity("", intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView());
	}

	/**
	 * Tapping the open menu panel scrolls it back to hidden and resets menuState, so the next tap
	 * on the more button opens it again.
	 */
	private void chouti_quxiao() {
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.menu);
		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new ScrollTask().execute(-30);
				menuState = 1;
			}
		});
	}

	private void gengduo() {
		ImageButton bu = (ImageButton) findViewById(R.id.gengduo_id);
		bu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// menuState changes only through this button and taps on the menu. Swipes do not
				// update it.
				if (menuState == 1) {
					new ScrollTask().execute(30);
					menuState = 2;
				} else if (menuState == 2) {
					new ScrollTask().execute(-30);
					menuState = 1;
				}
			}
		});
	}

	/**
	 * 初始化整体布局中的参数变量。
	 */
	private void initValues() {
		WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		screenWidth = wm.getDefaultDisplay().getWidth();
		content = findViewById(R.id.content);
		menu = findViewById(R.id.menu);
		menuParams = (LinearLayout.LayoutParams) menu.getLayoutParams();
		// Example: screenWidth 720 gives menuPadding 120, a menu width of 600 and leftEdge -600,
		// so 120 px of content stays visible when the menu is open.
		menuPadding = screenWidth / 6;
		menuParams.width = screenWidth - menuPadding;
		// 将菜单的宽度设置为屏幕宽度减去左侧菜单剩下的宽度
		leftEdge = -menuParams.width;
		// 左侧菜单的偏移量至少是整个菜单的宽度
		menuParams.leftMargin = leftEdge;
		// 将菜单的leftMargin设置为左侧菜单的偏移值，正好是把整个菜单隐藏起来。
		content.getLayoutParams().width = screenWidth;
		// 将主页面的宽度设置为手机屏幕的宽度。
	}

	/**
	 * Always returns true, so content consumes every touch it receives.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		createVelocityTracker(event);
		// 为主页面绑定了Touch事件，也就是当屏幕发生触摸事件时，这个方法就会执行
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 当触屏开始时，取得按下时的x坐标
			xDown = event.getRawX();
			break;
		case MotionEvent.ACTION_MOVE:
			// 当手指移动时，计算偏移量，和移动后的leftMargin值
			xMove = event.getRawX();
			// Drag distance since ACTION_DOWN. With the menu open the base margin is 0, and with
			// it hidden the base is leftEdge. Example: leftEdge -600 and a 250 px drag right gives
			// -350.
			int distanceX = (int) (xMove - xDown);
			if (isMenuVisible) {
				menuParams.leftMargin = distanceX;
			} else {
				menuParams.leftMargin = leftEdge + distanceX;
			}
			// 必须左侧菜单的偏移量在可以接受的范围内
			if (menuParams.leftMargin < leftEdge) {
				menuParams.leftMargin = leftEdge;
			} else if (menuParams.leftMargin > rightEdge) {
				menuParams.leftMargin = rightEdge;
			}
			menu.setLayoutParams(menuParams);
			break;
		case MotionEvent.ACTION_UP:
			// 当手指抬起时，根据当前的滑动速度和距离判断应该执行滚动还是执行回滚
			xUp = event.getRawX();
			// At most one branch applies, because each test needs a different isMenuVisible. A
			// right swipe on a hidden menu scrolls it open or back closed.
			if (wantToShowMenu()) {
				if (shouldScrollToMenu()) {
					scrollToMenu();
				} else {
					scrollToContent();
				}
			} else if (wantToShowContent()) {
				if (shouldScrollToContent()) {
					scrollToContent();
				} else {
					scrollToMenu();
				}
			}
			// Cleared on every release, so the next gesture starts a fresh tracker in
			// createVelocityTracker.
			recycleVelocityTracker();
			break;
		}
		return true;
	}

	/**
	 * 当滑动执行回滚操作时，该方法会返回true.
	 * 
	 * @return 如果需要执行回滚就返回true，否则返回false。
	 */
	private boolean wantToShowContent() {
		return xUp - xDown < 0 && isMenuVisible;
	}
 
	/**
	 * 当滑动执行滚动操作时，该方法会返回true.
	 * 
	 * @return 如果需要执行滚动就返回true，否则返回false。
	 */
	private boolean wantToShowMenu() {
		return xUp - xDown > 0 && !isMenuVisible;
	}

	/**
	 * 该方法用于判断是否应该滚动将Menu展示出来。
	 * 
	 * @return 如果手指移动距离大于屏幕的1/2，或者手指移动速度大于SNAP_VELOCITY，就认为应该滚动
	 *         将Menu展示出来，返回true。
	 */
	private boolean shouldScrollToMenu() {
		// Example with screenWidth 720: a release 361 px right of the press, or a speed above 200
		// px/s, opens the menu.
		return xUp - xDown > screenWidth / 2 || getScrollVelocity() > SNAP_VELOCITY;
	}

	private boolean shouldScrollToContent() {
		// menuPadding is added to the leftward distance. With menuPadding 120 and screenWidth 720,
		// a 241 px left drag is enough (241 + 120 = 361 > 360).
		return xDown - xUp + menuPadding > screenWidth / 2 || getScrollVelocity() > SNAP_VELOCITY;
	}

	/**
	 * 将屏幕滚动到Menu界面，滚动速度设定为30.
	 */
	private void scrollToMenu() {
		new ScrollTask().execute(30);
	}

	private void scrollToContent() {
		new ScrollTask().execute(-30);
	}

	/**
	 * 创建VelocityTracker对象，并将触摸content界面的滑动事件加入到VelocityTracker当中。
	 * 
	 * @param event
	 *            content界面的滑动事件
	 */
	private void createVelocityTracker(MotionEvent event) {
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(event);
	}

	/**
	 * 获取手指在content界面滑动的速度。
	 * 
	 * @return 滑动速度，以每秒钟移动了多少像素值为单位。
	 */
	private int getScrollVelocity() {
		// 1000 gives pixels per second. The absolute value drops direction, because the wantTo
		// methods already checked direction.
		mVelocityTracker.computeCurrentVelocity(1000);
		// getXVelocity： 这个方法必须在computeCurrentVelocity（int）方法被调用
		int velocity = (int) mVelocityTracker.getXVelocity();
		return Math.abs(velocity);
	}

	/**
	 * 回收VelocityTracker对象。
	 */
	private void recycleVelocityTracker() {
		// After recycle the tracker must not be used again; nulling it makes createVelocityTracker
		// obtain a new one.
		mVelocityTracker.recycle();
		mVelocityTracker = null;
	}

	/**
	 * 异步任务
	 * 
	 */
	class ScrollTask extends AsyncTask<Integer, Integer, Integer> {
		@Override
		protected Integer doInBackground(Integer... speed) {
			// Starts from the current margin, so a scroll continues from wherever a drag left the
			// menu.
			int leftMargin = menuParams.leftMargin;
			// 滚动
			while (true) {
				// Example from -600 with +30: twenty steps publish -570 up to 0. The next step
				// exceeds rightEdge, is clamped to 0 and ends the loop, so the scroll takes about
				// 200 ms.
				leftMargin = leftMargin + speed[0];
				if (leftMargin > rightEdge) {
					leftMargin = rightEdge;
					break;
				}
				if (leftMargin < leftEdge) {
					leftMargin = leftEdge;
					break;
				}
				// publishProgress hands the value to onProgressUpdate on the UI thread, because
				// layout params must be applied there.
				publishProgress(leftMargin);
				// 为了要有滚动效果，产生了一个休眠，这样可以做到比较细腻的滚动效果
				sleep(10);
			}
			// A positive step always ends at rightEdge and a negative one at leftEdge, so the sign
			// alone decides the new visibility.
			if (speed[0] > 0) {
				isMenuVisible = true;
			} else {
				isMenuVisible = false;
			}
			return leftMargin;
		}

		@Override
		protected void onProgressUpdate(Integer... leftMargin) {
			// 滚动
			menuParams.leftMargin = leftMargin[0];
			menu.setLayoutParams(menuParams);
		}

		@Override
		protected void onPostExecute(Integer leftMargin) {
			// Applies the clamped edge value, so the menu ends exactly at leftEdge or rightEdge.
			menuParams.leftMargin = leftMargin;
			menu.setLayoutParams(menuParams);
		}
	}

	private void sleep(long millis) {
		try {
			// An interruption is only printed, and the scroll loop keeps going.
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public void Action(View v) {
		Intent intent = new Intent();
		// uername gets text only from LoadUserData, so empty text means no user is signed in and
		// the entry leads to login.
		String dianhua = uername.getText().toString();
		switch (v.getId()) {
		case R.id.one:
			if (dianhua.equals("")) {
				intent.setClass(this, Login_Activity.class);
				startActivity(intent);
			} else {
				intent.setClass(this, My_ziliaoActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.two:
			if (dianhua.equals("")) {
				intent.setClass(this, Login_Activity.class);
				startActivity(intent);
			} else {
				intent.setClass(this, Xinxi_huodongActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.three:
			if (dianhua.equals("")) {
				// Stores this value in the shared Aplication map before login opens. The other
				// branches store nothing.
				Aplication.danqian_panduan.put("zp", "22");
				intent.setClass(this, Login_Activity.class);
				startActivity(intent);
			} else {
				intent.setClass(this, Dangqian_yuyue_liebiaoActivty.class);
				startActivity(intent);
			}

			break;
		case R.id.fors:
			if (dianhua.equals("")) {
				intent.setClass(this, Login_Activity.class);
				startActivity(intent);
			} else {
				intent.setClass(this, Lishi_dingdanActivity.class);
				startActivity(intent);
			}

			break;
		case R.id.five:
			if (dianhua.equals("")) {
				intent.setClass(this, Login_Activity.class);
				startActivity(intent);
			} else {
				intent.setClass(this, K_bi_zhuanghuActivity.class);
				startActivity(intent);
			}

			break;
		case R.id.youhui_ma:
			if (dianhua.equals("")) {
				intent.setClass(this, Login_Activity.class);
				startActivity(intent);
			} else {
				intent.setClass(this, Youhui_ku_Activty.class);
				startActivity(intent);
			}

			break;
		case R.id.sven:
			if (dianhua.equals("")) {
				intent.setClass(this, Login_Activity.class);
				startActivity(intent);
			} else {
				// Does not open a screen directly; the network reply in qudao_mingcheng picks the
				// next screen.
				qudao_mingcheng();
			}
			break;
		case R.id.jiage:
			intent.setClass(this, Fuwu_jiage_Activty.class);
			startActivity(intent);
			break;
		case R.id.sixs:
			if (dianhua.equals("")) {
				intent.setClass(this, Login_Activity.class);
				startActivity(intent);
				ExitManager.getInstance().addActivity(this);
			} else {
				intent.setClass(this, Shezhi_Activity.class);
				startActivity(intent);
			}

			break;
		case R.id.eiht:
			intent.setClass(this, Fenxiang_Activty.class);
			startActivity(intent);
			break;
		case R.id.teenss:
			if (dianhua.equals("")) {
				intent.setClass(this, Login_Activity.class);
				startActivity(intent);
			} else {
				intent.setClass(this, Qita_Activity.class);
				startActivity(intent);
			}

			break;
		case R.id.guanyu:
			intent.setClass(this, Guanyu_Activity.class);
			startActivity(intent);
			break;
		// Logout order: the broadcast finishes existing instances, the stored user info is
		// cleared, and a fresh instance starts with "es", which makes LoadUserData blank the
		// cached user name.
		case R.id.zhuxiao:
			intent.setAction("cn.abel.action.broad");
			intent.putExtra("paly", "paly");
			sendBroadcast(intent);
			SharedPreferences sp = getSharedPreferences("MyUserInfo", MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.clear();
			editor.commit();
			// The same intent still carries the broadcast action and the "paly" extra, but the
			// explicit class makes startActivity open a new instance of this activity.
			intent.putExtra("es", "b");
			intent.setClass(this, Zhao_daijiaActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	// 提供信息的
	private void Delog() {
		// The register button reuses the intent field, so it carries the launching intent's
		// extras, such as "paly_zp", into Zhuce_Activity.
		final AlertDialog.Builder builder_ = new AlertDialog.Builder(this);
		builder_.setMessage("现在注册可获得10条优惠码");
		builder_.setTitle("活动提示");
		builder_.setPositiveButton("注册", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				intent.setClass(Zhao_daijiaActivity.this, Zhuce_Activity.class);
				startActivity(intent);
				dialog.dismiss();
			}
		});
		builder_.setNegativeButton("暂不注册", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder_.create().show();
	}

	private class MyBroadcastReciver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Every broadcast with this action finishes this instance. This includes the one sent
			// during logout, which closes the old screen while the new one starts.
			if (intent.getAction().equals("cn.abel.action.broad")) {
				intent.getStringExtra("paly");
				Zhao_daijiaActivity.this.finish();
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Pairs with registerReceiver in onCreate; skipping it would leak the receiver after the
		// activity is gone.
		unregisterReceiver(reciver);
		super.onDestroy();
	}

	/**
	 * Checks the network, sends the installed version name to Webservice.Gengxin, and on an "ok"
	 * reply lets UpdateManager check for an update.
	 */
	private void Gengxin() {
		new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... arg0) {
				try {
					if (PracticalTools.CheckNetwork(Zhao_daijiaActivity.this)) {
						// 获取当前应用的版本号
						PackageManager packageManager = getPackageManager();
						PackageInfo packInfo = null;
						try {
							packInfo = packageManager.getPackageInfo(getPackageName(), 0);
						} catch (PackageManager.NameNotFoundException e) {
							e.printStackTrace();
						}
						fh_gengxin = Webservice.Gengxin(packInfo.versionName);
						if (fh_gengxin != null) {
							return true;
						} else {
							// doInBackground runs off the UI thread, so the toast has to be posted
							// to it.
							runOnUiThread(new Runnable() {
								public void run() {
									Toast.makeText(Zhao_daijiaActivity.this, "请检查网络！", Toast.LENGTH_SHORT).show();
								}
							});
							return false;
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

				// Reached when there is no network or an exception was caught, so onPostExecute
				// shows the network toast.
				return false;

			}

			@Override
			protected void onPostExecute(Boolean result) {
				super.onPostExecute(result);
				if (result) {
					if (fh_gengxin == "ok" || fh_gengxin.equals("ok")) {
						mUpdateManager = new UpdateManager(Zhao_daijiaActivity.this);
						mUpdateManager.checkUpdateInfo();
					}
				} else {
					Toast.makeText(Zhao_daijiaActivity.this, "请检查网络!", Toast.LENGTH_SHORT).show();
				}
			}
		}.execute();
	}

	/**
	 * The stored name is applied first, then a non-empty "username" extra overrides the label and
	 * the global entry, and last an "es" extra blanks the global entry. Only the stored name
	 * reveals the logout row and divider.
	 */
	private void LoadUserData() {
		SharedPreferences sp = getSharedPreferences("MyUserInfo", MODE_PRIVATE);
		final SharedPreferences.Editor spEd = sp.edit();
		String username = sp.getString("name", null);
		spEd.commit();
		if (username != null && !username.equals("")) {
			Aplication.dianhua.put("username", username);
			denglu_zhuce.setBackgroundResource(R.drawable.log_ziliao);
			denglu_zhuce.setText("");
			kongzhi_button = 1;
			uername.setText(username);
			layout.setVisibility(View.VISIBLE);
			xian.setVisibility(View.VISIBLE);
		}
		// intent is the launching intent assigned in onCreate, so this reads the extras this
		// screen was started with.
		String user = intent.getStringExtra("username");
		if (user != null && !user.equals("")) {
			Aplication.dianhua.put("username", user);
			denglu_zhuce.setBackgroundResource(R.drawable.log_ziliao);
			denglu_zhuce.setText("");
			kongzhi_button = 1;
			uername.setText(user);
		}
		
		String es = intent.getStringExtra("es");
		if (es != null && !es.equals("")) {
			// Only the global entry is blanked; the label and kongzhi_button keep any value set
			// above.
			Aplication.dianhua.put("username", "");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean retvalue;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// DouBleClick to exit system
			if ((System.currentTimeMillis() - mExitTime) > 2000) {
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				mExitTime = System.currentTimeMillis();
			} else {
				ExitManager.getInstance().exit();
			}
			// Back is consumed in both branches, so the default back handling never runs here.
			retvalue = true;
		} else {
			retvalue = super.onKeyDown(keyCode, event);
		}
		return retvalue;
	}

	/**
	 * 网络请求
	 */
	private void qudao_mingcheng() {
		// Sends the user name kept in Aplication.dianhua to Webservice.Qudao. A reply of "无" opens
		// Renzheng_Activity, and any other reply is passed as the "qudao" extra to
		// Youyue_renzheng_xiangxi.
		new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(Void... arg0) {
				try {
					if (PracticalTools.CheckNetwork(Zhao_daijiaActivity.this)) {
						// 获取用户的电话号码
						String tel = (String) Aplication.dianhua.get("username");
						// Stored in a field so onPostExecute, which runs after doInBackground
						// returns, can read it.
						qudao = Webservice.Qudao(tel);
						if (qudao != null) {
							return true;
						} else {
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
					if (qudao.equals("无") || qudao == "无") {
						Intent intent = new Intent();
						intent.setClass(Zhao_daijiaActivity.this, Renzheng_Activity.class);
						startActivity(intent);
					} else {
						//跳转页面
						Intent intent = new Intent();
						intent.putExtra("qudao", qudao);
						intent.setClass(Zhao_daijiaActivity.this, Youyue_renzheng_xiangxi.class);
						startActivity(intent);
					}
				} else {
					// A null reply, no network or a caught exception all lead here.
					Toast.makeText(Zhao_daijiaActivity.this, "请检查网络!", Toast.LENGTH_SHORT).show();
				}

			}
		}.execute();
	}
}
