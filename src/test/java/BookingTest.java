/*
 * Drives the booking screens under Robolectric against a fresh in-process backend per test,
 * asserting what each screen shows and which orders the backend then holds. setUp restarts the
 * backend and seeds the static maps in Aplication with a fixed position, address and phone.
 * tearDown clears the isflag booleans of tracked screens, settles queued AsyncTasks while the
 * backend still answers, then stops it. Most tests start a screen, run the main looper through
 * Backend.waitFor until an asynchronous result shows, and cross-check through direct Webservice
 * calls or Backend.driver. Thread checks take a mark at test start and count only threads created
 * later.
 */
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.example.new_daijia.*;
import com.fenrenex.entity.Zhao_siji_info;
import com.fenrenex.entity.dingdan_liebiao_info;
import com.fenrenex.webutil.Aplication;
import com.fenrenex.webutil.Webservice;

/** Finding and booking a driver, against DaijiaServer. */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {
	/**
	 * Defaults for setUp and the order helpers; tests that need no nearby driver pass other
	 * coordinates instead.
	 */
	static final String JD = "106.5500", WD = "29.5600", TEL = "13800000000";

	@Before
	public void setUp() throws Exception {
		Backend.start();
		Aplication.jingdu.put("jingdu", JD);
		Aplication.weidu.put("weidu", WD);
		Aplication.dizhi.put("dizhi", "渝中区解放碑");
		Aplication.dianhua.put("username", TEL);
		// These two maps are emptied, not overwritten by key, because tests such as
		// wrongSmsCodeIsRefused add keys that would otherwise remain for later tests in the run.
		Aplication.panduan.clear();
		Aplication.danqian_panduan.clear();
	}

	/** Screens whose countdown threads must end with the test. */
	static List<Activity> running = new java.util.ArrayList<Activity>();

	/**
	 * Returns its argument so it can wrap a builder chain; only registered screens get their
	 * isflag fields cleared in tearDown.
	 */
	static <T extends Activity> T track(T a) {
		running.add(a);
		return a;
	}

	@After
	public void tearDown() throws Exception {
		// Every boolean field of the screen's own class whose name starts with isflag is set
		// false; inherited fields are not reached by getDeclaredFields.
		for (Activity a : running) {
			for (java.lang.reflect.Field f : a.getClass().getDeclaredFields()) {
				if (f.getType() == boolean.class && f.getName().startsWith("isflag")) {
					f.setAccessible(true);
					f.setBoolean(a, false);
				}
			}
		}
		// The list is static, so it must be emptied or screens from this test would be touched
		// again by the next tearDown.
		running.clear();
		// Order matters: settling first lets pending tasks get real answers, whereas stopping
		// first would make them fail and deliver error results late.
		Backend.settle();
		Backend.stop();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static void click(Activity a, int id) {
		// performClick still runs a listener on a disabled view, so this check is what catches a
		// button a user could not tap.
		assertTrue(a.findViewById(id).isEnabled());
		assertTrue(a.findViewById(id).performClick());
		// Runs whatever the click posted to the main looper before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Intent next(Activity a, Class<?> cls) {
		// getNextStartedActivity removes the intent it returns, so successive calls check
		// successive starts in order.
		Intent i = shadowOf(a).getNextStartedActivity();
		assertNotNull("nothing started, expected " + cls.getSimpleName(), i);
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return i;
	}

	static Adapter rows(ListView l) {
		Adapter a = l.getAdapter();
		// A ListView with header or footer views wraps its adapter, and the wrapper's count
		// includes those views; unwrapping leaves just the data rows to compare against a driver
		// list.
		return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	/** Picks an item of the latest list dialog, as a tap does. */
	static void pick(String item) {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		ListView l = d.getListView();
		for (int i = 0; i < l.getAdapter().getCount(); i++) {
			// Items are matched by equals on what the adapter returns, so the label must be the
			// exact string.
			if (item.equals(l.getAdapter().getItem(i))) {
				shadowOf(l).performItemClick(i);
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		// Reached only when no row matched, after the whole list was scanned.
		fail("no item " + item);
	}

	@Test
	public void listShowsNearbyDriversRefreshesAndOpensDetails() throws Exception {
		Zhao_daijiaActivity home = Robolectric.buildActivity(Zhao_daijiaActivity.class).setup().get();
		click(home, R.id.liebiaoId);
		// Clicking the tab makes the list screen the current child of the home screen's
		// LocalActivityManager.
		final Liebiao_Activity list = (Liebiao_Activity) home.getLocalActivityManager().getCurrentActivity();
		final ListView lv = (ListView) list.findViewById(R.id.listView);
		// The same coordinates are queried directly, so the expected row count and order come from
		// the backend itself.
		final List<Zhao_siji_info> drivers = Webservice.zhaodaijia(JD, WD);
		assertTrue(drivers.size() >= 3);
		assertTrue(Backend.waitFor(() -> lv.getAdapter() != null && rows(lv).getCount() == drivers.size()));
		for (int i = 0; i < drivers.size(); i++) {
			View row = ((android.widget.BaseAdapter) rows(lv)).getView(i, null, lv);
			Zhao_siji_info d = drivers.get(i);
			assertEquals(d.getSiji_name(), text(row, R.id.siji_name));
			// The rating is compared exactly, with zero tolerance, against the integer parsed from
			// the driver record.
			assertEquals(Integer.parseInt(d.getSiji_xingji()), ((RatingBar) row.findViewById(R.id.xingjipingfen)).getRating(), 0);
			assertEquals(d.getSiji_jialing() + "年", text(row, R.id.siji_jialing_Id));
			assertEquals(d.getSiji_gonghao(), text(row, R.id.gonghao_Id));
			// Distance must be digits, one decimal, then 米 or 千米, such as 850.0米 or 1.2千米.
			assertTrue(text(row, R.id.juli_Id).matches("\\d+\\.\\d(米|千米)"));
		}
		// the nearest driver takes an order; pulling down reloads the list without him
		assertNotEquals("", Webservice.Yijian_yuyue("13900000009", "解放碑", "0", JD, WD, "0", ""));
		long t = SystemClock.uptimeMillis();
		// A synthetic drag: down at y 10, thirteen moves at y 40, 120 and so on up to 1000, up at
		// 1000 after 1100 ms, long enough to pull the list down.
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		for (int y = 40; y <= 1000; y += 80) {
			lv.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 10, y, 0));
		}
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, 10, 1000, 0));
		// One driver fewer once the refresh reloads.
		assertTrue(Backend.waitFor(() -> rows(lv).getCount() == drivers.size() - 1));
		View row = ((android.widget.BaseAdapter) rows(lv)).getView(0, null, lv);
		// The driver who was second now heads the list.
		assertEquals(drivers.get(1).getSiji_name(), text(row, R.id.siji_name));
		row.performClick();
		next(list, Xiangqing_Activity.class);
		// Tapping a row records that driver's Id in Aplication.siji_id, which the details screen
		// then uses.
		assertEquals(drivers.get(1).getSiji_Id(), Aplication.siji_id.get("Id"));
		click(home, R.id.dituId);
		assertTrue(home.getLocalActivityManager().getCurrentActivity() instanceof NewMapViewActivity);
	}

	@Test
	public void mapLeftWhileDriversLoadAndClosedOrderScreenLetGo() throws Exception {
		ActivityController<NewMapViewActivity> c = Robolectric.buildActivity(NewMapViewActivity.class).setup();
		final NewMapViewActivity map = c.get();
		// Waiting for the first overlays means the first load is done before the reload is asked
		// for.
		assertTrue(Backend.waitFor(() -> !Backend.overlays(map).isEmpty()));
		map.findViewById(R.id.chongxin).performClick(); // drivers asked again, then the screen is left
		c.pause().stop().destroy();
		// The condition never holds, so this just runs the looper for two seconds; the test fails
		// only if the late answer throws.
		Backend.waitFor(() -> false, 2); // the answer comes to a gone screen
		Intent hide = new Intent("cn.kai.action.broadcast");
		ActivityController<SijixiangqingActivity> order = Robolectric.buildActivity(SijixiangqingActivity.class).setup();
		// The receiver for this action exists only while the order screen is alive.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(hide));
		order.pause().stop().destroy();
		assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(hide));
	}

	@Test
	public void detailsShowDriverAndReviewsAndChooseBooksHim() throws Exception {
		// The values asserted below are what the backend returns for driver 1001.
		Aplication.siji_id.put("Id", "1001");
		final Xiangqing_Activity a = Robolectric.buildActivity(Xiangqing_Activity.class).setup().get();
		final ListView reviews = (ListView) a.findViewById(R.id.pingjia);
		// Name and reviews may arrive at different times, so both are awaited.
		assertTrue(Backend.waitFor(() -> text(a, R.id.name_Id).length() > 0 && reviews.getAdapter() != null));
		assertEquals("张师傅", text(a, R.id.name_Id));
		assertEquals(5f, ((RatingBar) a.findViewById(R.id.xingjipingfen)).getRating(), 0);
		assertEquals("8年", text(a, R.id.jialing_id));
		assertEquals("CQ001", text(a, R.id.s_gonghao));
		assertEquals("320次", text(a, R.id.fuwu_cishu));
		assertTrue(text(a, R.id.juli_id).matches("\\d+\\.\\d(米|千米)"));
		assertNotNull(((android.widget.ImageView) a.findViewById(R.id.touxiang_Id)).getDrawable());
		View review = ((android.widget.BaseAdapter) rows(reviews)).getView(0, null, reviews);
		assertEquals("准时到达，开车很稳", text(review, R.id.pingjia_id));
		click(a, R.id.xuanze);
		next(a, Yueyu_daijia_yiduiyi_Activity.class);
		// Choosing the driver also closes the details screen.
		assertTrue(a.isFinishing());
	}

	@Test
	public void oneTapBookingBindsPhoneTakesCouponAndSends() throws Exception {
		// Without a stored phone the confirm button goes to phone binding first.
		Aplication.dianhua.remove("username");
		Yueyu_daijiaActivity a = Robolectric.buildActivity(Yueyu_daijiaActivity.class).setup().get();
		assertEquals("渝中区解放碑", text(a, R.id.dangqian_id));
		// 刷新 asks the location stand-in again
		Aplication.dizhi.clear();
		click(a, R.id.shuaxin);
		assertTrue(Backend.waitFor(() -> Aplication.dizhi.get("dizhi") != null));
		assertEquals(Aplication.dizhi.get("dizhi"), text(a, R.id.dangqian_id));
		// the address search is started for a result "a"
		click(a, R.id.qishidian);
		Intent search = next(a, NewJianshuoActivity.class);
		// Delivers the search result as if the search screen had returned extra a.
		shadowOf(a).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("a", "渝中区大坪"));
		assertEquals("渝中区大坪", text(a, R.id.dangqian_id));
		// time: a preset, then 其它时间 through the wheel, which opens on today
		click(a, R.id.shijian);
		pick("立即");
		assertEquals("立即", text(a, R.id.time_id));
		click(a, R.id.shijian);
		pick("其它时间");
		AlertDialog wheel = ShadowAlertDialog.getLatestAlertDialog();
		wheel.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		String when = text(a, R.id.time_id);
		// Accepting the wheel untouched gives today in year-month-day form, a space, then hours
		// and minutes.
		assertTrue(when.matches(java.time.LocalDate.now() + " \\d{2}:\\d{2}"));
		// no phone yet: 确定 asks for the binding first
		click(a, R.id.queding_id);
		Intent bind = next(a, Yuyue_yanzhengActivity.class);
		// The binding screen is built from the intent the form sent.
		final Yuyue_yanzhengActivity v = track(Robolectric.buildActivity(Yuyue_yanzhengActivity.class, bind).setup().get());
		((TextView) v.findViewById(R.id.shouji_id)).setText("13955550501");
		click(v, R.id.yan_id);
		// The code is requested in the background, so the backend is polled for it.
		assertTrue(Backend.waitFor(() -> DaijiaServer.lastCode("13955550501") != null));
		((TextView) v.findViewById(R.id.yanzheng_id)).setText(DaijiaServer.lastCode("13955550501"));
		click(v, R.id.zhuce_id);
		assertTrue(Backend.waitFor(() -> v.isFinishing()));
		assertEquals(" 验证成功!", ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_OK, shadowOf(v).getResultCode());
		// Robolectric does not route results between separately built activities, so the result is
		// handed back by hand.
		shadowOf(a).receiveResult(bind, Activity.RESULT_OK, shadowOf(v).getResultIntent());
		assertEquals("13955550501", text(a, R.id.pone));
		// coupon from the coupon screen (extra b), shown as 可抵X元
		click(a, R.id.youhui_ma);
		Intent ku = next(a, Youhui_ku_Activty.class);
		assertEquals("ss", ku.getStringExtra("b"));
		// A result with qian 10 shows as 可抵10元.
		shadowOf(a).receiveResult(ku, Activity.RESULT_OK, new Intent().putExtra("ma", "YH1001").putExtra("qian", "10"));
		assertEquals("可抵10元", text(a, R.id.kedi_id));
		// 1 driver: yijianyuyuedanren, then the waiting screen
		final Yueyu_daijiaActivity f = a;
		click(a, R.id.queding_id);
		assertTrue(Backend.waitFor(() -> f.isFinishing()));
		assertEquals("发送成功!", ShadowToast.getTextOfLatestToast());
		Intent wait = next(a, Dengdai_jiedanActivity.class);
		// The order number travels as extra list and is also stored in Aplication.Ding_danhao.
		String num = wait.getStringExtra("list");
		assertEquals("渝中区大坪", wait.getStringExtra("qishi"));
		assertEquals(num, Aplication.Ding_danhao.get("list"));
		// The new order is the first open order for the bound phone and carries the time picked on
		// the wheel.
		List<dingdan_liebiao_info> open = Webservice.Dingdan_liebiao("13955550501");
		assertEquals(num, open.get(0).getD_bianhao());
		assertEquals(when, open.get(0).getYuyue_time());
	}

	@Test
	public void chosenDriverBookingSendsOneToOne() throws Exception {
		Aplication.siji_id.put("Id", "1003");
		final Yueyu_daijia_yiduiyi_Activity a = Robolectric.buildActivity(Yueyu_daijia_yiduiyi_Activity.class).setup().get();
		assertEquals(TEL, text(a, R.id.pone));
		// Confirm is pressed only after the coupon field shows this hint.
		assertTrue(Backend.waitFor(() -> "请选择优惠码".equals(((TextView) a.findViewById(R.id.youhui_id)).getHint().toString())));
		click(a, R.id.queding_id);
		assertTrue(Backend.waitFor(() -> a.isFinishing()));
		assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());
		Intent wait = next(a, Dengdai_jiedanActivity.class);
		// Looking up the order's driver gives 1003, the one chosen before booking.
		assertEquals("1003", Webservice.Siji_id(wait.getStringExtra("list")).get(0).getId_1());
	}

	/**
	 * Places a one-tap order directly through Webservice at the given position, stores its number
	 * and opens a tracked waiting screen for it; the coordinates decide whether a driver is near.
	 */
	static Dengdai_jiedanActivity waiting(String jd, String wd) {
		Aplication.jingdu.put("jingdu", jd);
		Aplication.weidu.put("weidu", wd);
		String num = Webservice.Yijian_yuyue(TEL, "解放碑", "0", jd, wd, "0", "");
		Aplication.Ding_danhao.put("list", num);
		Intent i = new Intent().putExtra("list", num).putExtra("qishi", "解放碑");
		return track(Robolectric.buildActivity(Dengdai_jiedanActivity.class, i).setup().get());
	}

	@Test
	public void waitingShowsAcceptingDriverAndOpensOrder() throws Exception {
		final Dengdai_jiedanActivity a = waiting(JD, WD);
		assertEquals("解放碑", text(a, R.id.qidian));
		// The status line shows the accepting driver before the screen moves on.
		assertTrue(Backend.waitFor(() -> text(a, R.id.zhuangtai).startsWith("司机")));
		assertEquals("司机张师傅已接单,点击头像查看动态", text(a, R.id.zhuangtai));
		assertTrue(Backend.waitFor(() -> a.isFinishing()));
		next(a, SijixiangqingActivity.class);
		assertEquals("1001", Aplication.siji_id.get("Id"));
	}

	@Test
	public void waitingWithNoDriverCancelsAndOffersHotline() throws Exception {
		final Dengdai_jiedanActivity a = waiting("100.0000", "20.0000");
		// Up to 75 seconds, so the screen's own waiting countdown can run out.
		assertTrue(Backend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 75));
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("暂无司机接单请拨打客服电话", shadowOf(d).getMessage().toString());
		assertEquals("重新预约", d.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		// The order is cancelled as the dialog opens: no open orders remain for the phone.
		assertTrue(Webservice.Dingdan_liebiao(TEL).isEmpty());
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(a.isFinishing());
		// The positive button closes the screen and starts a call to Aplication.number.
		Intent call = shadowOf(a).getNextStartedActivity();
		assertEquals("android.intent.action.CALL", call.getAction());
		assertEquals("tel:" + Aplication.number, call.getDataString());
	}

	@Test
	public void severalDriversShowEachSeatAndCancelOrChooseOne() throws Exception {
		Yueyu_daijiaActivity form = Robolectric.buildActivity(Yueyu_daijiaActivity.class).setup().get();
		click(form, R.id.quan_3);
		click(form, R.id.queding_id);
		Intent intent = next(form, Duoren_yuyueActivity.class);
		// Only created, not started, so the driver-side changes below happen before the screen
		// first shows.
		ActivityController<Duoren_yuyueActivity> controller = Robolectric.buildActivity(Duoren_yuyueActivity.class, intent).create();
		final Duoren_yuyueActivity a = track(controller.get());
		// the three orders exist once duorenyuyue answered; the driver side moves two of them
		List<dingdan_liebiao_info> seats = null;
		// Polls up to 100 times 50 ms for the three orders the screen sends.
		for (int i = 0; i < 100 && (seats == null || seats.size() < 3); i++) {
			Thread.sleep(50);
			seats = Webservice.Dingdan_liebiao(TEL);
		}
		assertEquals(3, seats.size());
		String s1 = seats.get(0).getD_bianhao(), s2 = seats.get(1).getD_bianhao(), s3 = seats.get(2).getD_bianhao();
		// s1 goes two steps to arrived, s2 one step, s3 none; the seats should read 成为我的司机, 取    消
		// and 司机已接单.
		Backend.driver("num", s1, "state", "前往客户处");
		Backend.driver("num", s1, "state", "到达预约地点");
		Backend.driver("num", s2, "state", "前往客户处");
		controller.start().resume().visible();
		// a countdown tick queued before the answer relabels a button until the next answer: let it settle
		Backend.Condition shown = () -> text(a, R.id.juli_1).equals("成为我的司机") && text(a, R.id.juli_2).equals("取    消")
				&& text(a, R.id.juli_3).equals("司机已接单");
		assertTrue(Backend.waitFor(shown));
		// Two seconds of looper time, then the same check again, so a passing label that a late
		// tick overwrites is not accepted.
		Backend.waitFor(() -> false, 2);
		assertTrue(Backend.waitFor(shown));
		assertEquals(s1, text(a, R.id.dingdan_id_1));
		assertEquals("到达预约地点", text(a, R.id.zhuangtai_Id));
		assertEquals("接单出发", text(a, R.id.zhuangtai_Id_2));
		assertEquals("已接单", text(a, R.id.zhuangtai_Id_3));
		// 取消 on seat 2 cancels only that order
		click(a, R.id.juli_2);
		// Confirms the cancel dialog.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(Backend.waitFor(() -> a.findViewById(R.id.two).getVisibility() == View.GONE));
		List<dingdan_liebiao_info> open = Webservice.Dingdan_liebiao(TEL);
		assertEquals(2, open.size());
		assertEquals(s1, open.get(0).getD_bianhao());
		// The backend keeps the other two orders, in seat order.
		assertEquals(s3, open.get(1).getD_bianhao());
		// 成为我的司机 on seat 1 opens the order screen for that seat
		click(a, R.id.juli_1);
		next(a, SijixiangqingActivity.class);
		assertEquals(s1, Aplication.Ding_danhao.get("list"));
		assertEquals(open.get(0).getSiji_id(), Aplication.siji_id.get("Id"));
	}

	@Test
	public void listWithoutServiceOffersRetry() throws Exception {
		// The backend is down before the screen loads, so the first request fails.
		Backend.stop();
		final Liebiao_Activity a = Robolectric.buildActivity(Liebiao_Activity.class).setup().get();
		assertTrue(Backend.waitFor(() -> a.findViewById(R.id.e).getVisibility() == View.VISIBLE));
		assertEquals("请检查网络!", ShadowToast.getTextOfLatestToast());
		// Restarted before the retry tap, which then loads the three drivers.
		Backend.start();
		click(a, R.id.chongxin);
		final ListView lv = (ListView) a.findViewById(R.id.listView);
		assertTrue(Backend.waitFor(() -> lv.getAdapter() != null && rows(lv).getCount() == 3));
		assertEquals(View.INVISIBLE, a.findViewById(R.id.e).getVisibility());
	}

	@Test
	public void waitingJumpStopsAtDestroyAndRestartRunsOneCountdown() throws Exception {
		// Thread ids grow, so a fresh unstarted thread's id marks the point after which
		// Backend.threads counts threads.
		long mark = new Thread().getId();
		String num = Webservice.Yijian_yuyue(TEL, "解放碑", "0", JD, WD, "0", "");
		Aplication.Ding_danhao.put("list", num);
		ActivityController<Dengdai_jiedanActivity> c = Robolectric.buildActivity(Dengdai_jiedanActivity.class,
				new Intent().putExtra("list", num)).setup();
		final Dengdai_jiedanActivity b = track(c.get());
		assertTrue(Backend.waitFor(() -> b.isFinishing()));
		c.pause().stop().destroy();
		Backend.waitFor(() -> false, 2);
		// Two seconds after destroy, no jump countdown thread is alive.
		assertEquals(0, Backend.threads(mark, "BtnThread_tiaozhuan").size());
		// a failed poll offers 重新; tapped while the old countdown still sleeps, only the new one runs
		final Dengdai_jiedanActivity a = waiting("100.0000", "20.0000");
		android.net.ConnectivityManager cm = (android.net.ConnectivityManager) a.getSystemService(Activity.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo on = cm.getActiveNetworkInfo();
		// No active network makes the poll fail; the original info is restored once the error view
		// shows.
		shadowOf(cm).setActiveNetworkInfo(null);
		assertTrue(Backend.waitFor(() -> a.findViewById(R.id.e).getVisibility() == View.VISIBLE));
		shadowOf(cm).setActiveNetworkInfo(on);
		click(a, R.id.chongxin);
		Backend.waitFor(() -> false, 2);
		// String.matches needs a full match, so this pattern counts only classes named exactly
		// BtnThread, not BtnThread_tiaozhuan.
		assertEquals(1, Backend.threads(mark, "BtnThread").size());
	}

	/** The seat screen for n people, created: its countdowns run, the booking goes out. */
	static ActivityController<Duoren_yuyueActivity> seats(String n) {
		Aplication.renshus.put("renshu", n);
		// Sets no delay, then creates the seat screen without starting it.
		Aplication.shijian_time.put("fenzhonghou", "0");
		Intent i = new Intent().putExtra("dianhua", TEL).putExtra("qishi", "解放碑");
		ActivityController<Duoren_yuyueActivity> c = Robolectric.buildActivity(Duoren_yuyueActivity.class, i).create();
		track(c.get());
		return c;
	}

	@Test
	public void seatsBookWithoutStoredPositionAndStopAtDestroy() throws Exception {
		long mark = new Thread().getId();
		// Position removed to check the seats still book.
		Aplication.jingdu.remove("jingdu");
		Aplication.weidu.remove("weidu");
		ActivityController<Duoren_yuyueActivity> c = seats("2");
		final Duoren_yuyueActivity a = c.get();
		c.start().resume().visible();
		assertTrue(Backend.waitFor(() -> "发送成功!".equals(ShadowToast.getTextOfLatestToast())));
		List<dingdan_liebiao_info> open = Webservice.Dingdan_liebiao(TEL);
		assertEquals(2, open.size());
		assertEquals(open.get(1).getD_bianhao(), text(a, R.id.danhao_2));
		// Three countdown threads, one each for the classes ending BtnThread_1, BtnThread_2 and
		// BtnThread_g.
		assertEquals(3, Backend.threads(mark, "BtnThread_(1|2|g)").size());
		c.pause().stop().destroy();
		Backend.waitFor(() -> false, 2);
		// After destroy and two seconds, none of the seat countdowns remains.
		assertEquals(0, Backend.threads(mark, "BtnThread_.*").size());
	}

	@Test
	public void seatStartsOnePollAndArrivedDriverCanBeChosen() throws Exception {
		long mark = new Thread().getId();
		ActivityController<Duoren_yuyueActivity> c = seats("2");
		final Duoren_yuyueActivity a = c.get();
		List<dingdan_liebiao_info> open = null;
		// Polls up to five seconds for the two orders.
		for (int i = 0; i < 100 && (open == null || open.size() < 2); i++) {
			Thread.sleep(50);
			open = Webservice.Dingdan_liebiao(TEL);
		}
		String s2 = open.get(1).getD_bianhao();
		// Only the second seat's driver has arrived.
		Backend.driver("num", s2, "state", "到达预约地点");
		// several ticks queue up; each one's query finds the driver
		Thread.sleep(3000);
		c.start().resume().visible();
		Backend.Condition shown = () -> text(a, R.id.juli_1).equals("司机已接单") && text(a, R.id.juli_2).equals("成为我的司机");
		assertTrue(Backend.waitFor(shown));
		Backend.waitFor(() -> false, 2);
		assertTrue(Backend.waitFor(shown));
		// Despite several queued ticks, each seat runs exactly one poll thread.
		assertEquals(1, Backend.threads(mark, "BtnThread_1_1").size());
		assertEquals(1, Backend.threads(mark, "BtnThread_2_2").size());
		click(a, R.id.juli_2);
		next(a, SijixiangqingActivity.class);
		assertEquals(s2, Aplication.Ding_danhao.get("list"));
	}

	@Test
	public void wrongSmsCodeIsRefused() throws Exception {
		Aplication.panduan.put("a", "11");
		final Yuyue_yanzhengActivity v = track(Robolectric.buildActivity(Yuyue_yanzhengActivity.class).setup().get());
		((TextView) v.findViewById(R.id.shouji_id)).setText("13955550502");
		click(v, R.id.yan_id);
		assertTrue(Backend.waitFor(() -> DaijiaServer.lastCode("13955550502") != null));
		((TextView) v.findViewById(R.id.yanzheng_id)).setText("x" + DaijiaServer.lastCode("13955550502"));
		click(v, R.id.zhuce_id);
		assertTrue(Backend.waitFor(() -> "验证码输入错误！！".equals(ShadowToast.getTextOfLatestToast())));
		assertFalse(v.isFinishing());
		// A refused code leaves the stored phone as setUp put it.
		assertEquals(TEL, Aplication.dianhua.get("username"));
	}

	@Test
	public void pickedTimeBooksEverySeatAndCancelledWheelKeepsIt() throws Exception {
		Yueyu_daijiaActivity form = Robolectric.buildActivity(Yueyu_daijiaActivity.class).setup().get();
		// Two people, so two seats are booked.
		click(form, R.id.quan_2);
		click(form, R.id.shijian);
		pick("其它时间");
		AlertDialog wheel = ShadowAlertDialog.getLatestAlertDialog();
		android.widget.NumberPicker year = (android.widget.NumberPicker) wheel.findViewById(R.id.year);
		// The last year the wheel offers, so the result differs from the default.
		year.setValue(year.getMaxValue());
		wheel.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		String when = text(form, R.id.time_id);
		assertTrue(when.startsWith(year.getMaxValue() + "-"));
		// 其它时间 again, then 取消: the picked time stays
		click(form, R.id.shijian);
		pick("其它时间");
		// Cancelling the wheel must keep the earlier pick.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(when, text(form, R.id.time_id));
		click(form, R.id.queding_id);
		Intent intent = next(form, Duoren_yuyueActivity.class);
		track(Robolectric.buildActivity(Duoren_yuyueActivity.class, intent).create().get());
		// Both seats carry the picked time.
		assertTrue(Backend.waitFor(() -> Webservice.Dingdan_liebiao(TEL).size() == 2));
		for (dingdan_liebiao_info seat : Webservice.Dingdan_liebiao(TEL)) {
			assertEquals(when, seat.getYuyue_time());
		}
	}

	@Test
	public void codeButtonTappedAgainAtZeroCountsDownOnce() throws Exception {
		final Yuyue_yanzhengActivity v = track(Robolectric.buildActivity(Yuyue_yanzhengActivity.class).setup().get());
		((TextView) v.findViewById(R.id.shouji_id)).setText("13955550503");
		click(v, R.id.yan_id);
		// Up to 65 seconds for the first countdown to end and the button to read 验证 again.
		assertTrue(Backend.waitFor(() -> text(v, R.id.yan_id).equals("验证"), 65));
		final List<String> shown = new java.util.ArrayList<String>();
		((TextView) v.findViewById(R.id.yan_id)).addTextChangedListener(new android.text.TextWatcher() {
			public void beforeTextChanged(CharSequence s, int a, int b, int c) {}
			public void onTextChanged(CharSequence s, int a, int b, int c) {
				shown.add(s.toString());
			}
			public void afterTextChanged(android.text.Editable s) {}
		});
		// tapped while the first countdown's thread still sleeps after its 0
		click(v, R.id.yan_id);
		Backend.waitFor(() -> false, 3);
		// 57秒 shows a new countdown ran; no label starting with a minus shows the old one did not
		// go below zero.
		assertTrue(shown.contains("57秒"));
		assertFalse(shown.toString(), shown.stream().anyMatch(t -> t.startsWith("-")));
	}
}
