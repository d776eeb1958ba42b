/*
 * Exercises the screens used while an order is under way and after it ends, each test starting
 * from one booked order. setUp starts the backend and puts the account, the home position, and the
 * order and driver ids into Aplication's static maps for the screens to use; it also sets
 * isflag_5_5. Tests move the order through its states with Backend.driver, then wait with
 * Backend.waitFor, because the screens fetch and poll on background threads. started and ends find
 * those threads by the Runnable they run and check that they stop. tearDown stops progress and
 * chat polling before it stops the backend.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.List;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Polyline;
import com.example.new_daijia.Dangqian_yuyue_liebiaoActivty;
import com.example.new_daijia.Dianhua_lianxiActiv;
import com.example.new_daijia.Dingdan_Activity;
import com.example.new_daijia.Fenxiang_Activty;
import com.example.new_daijia.Jiesu_pingjia_Activity;
import com.example.new_daijia.Jiesu_pinglun_Activty;
import com.example.new_daijia.Liaotian_Activity;
import com.example.new_daijia.Lishi_dingdanActivity;
import com.example.new_daijia.New_Weizhi_mapActivity;
import com.example.new_daijia.Pinglun;
import com.example.new_daijia.R;
import com.example.new_daijia.SijixiangqingActivity;
import com.example.new_daijia.Zhao_daijiaActivity;
import com.fenrenex.entity.Siji_pinglun_info;
import com.fenrenex.webutil.Aplication;
import com.fenrenex.webutil.Webservice;

/** During and after the trip: order screen and tabs, progress, cancel, chat, settlement, rating, bookings, history. */
@RunWith(RobolectricTestRunner.class)
public class TripTest {
	static final String TEL = "13800000000"; // seeded account with plate 渝A12345
	/**
	 * Order number of the current booking; book replaces it, so tests that book twice keep only
	 * the latest.
	 */
	String num;

	/** A booking from the home position, taken by the nearest driver (1001 张师傅), as the waiting screen leaves it. */
	@Before
	public void setUp() throws Exception {
		Backend.start();
		Aplication.dianhua.put("username", TEL);
		Aplication.jingdu.put("jingdu", "106.55");
		Aplication.weidu.put("weidu", "29.56");
		Aplication.isflag_5_5 = true;
		book();
	}

	void book() {
		num = Webservice.Yijian_yuyue(TEL, "解放碑", "0", "106.55", "29.56", "0", "");
		// The order number and its driver's id go where the order screens find them. Siji_id must
		// already list a driver, so book expects the booking to be taken at once.
		Aplication.Ding_danhao.put("list", num);
		Aplication.siji_id.put("Id", Webservice.Siji_id(num).get(0).getId_1());
	}

	@After
	public void tearDown() throws Exception {
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("quxia.broadcast")); // stops progress polling
		Aplication.isflag_5_5 = false; // stops chat polling
		// Idling runs whatever the broadcast and the flag change posted before the backend goes
		// away.
		shadowOf(Looper.getMainLooper()).idle();
		Backend.settle();
		Backend.stop();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static View row(ListView list, int i) {
		// Builds a fresh row view with nothing to reuse, offset past the headers, so each call
		// reflects the adapter's data at that moment.
		return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
	}

	static int rows(ListView list) {
		// Counts data rows only. Before a screen sets its adapter this is 0, so a wait can start
		// polling at once; for example, 3 items with one header and one footer give 1.
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	static Intent nextStarted() {
		// Each call takes one intent off the started list, including starts from embedded tab
		// screens. Tests call it once before a click to discard an earlier start.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static String driverSays(String... pairs) {
		try {
			// Rethrows as unchecked, so it can run inside a Backend.Condition lambda.
			return Backend.driver(pairs);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	void trip() throws IOException {
		Backend.driver("num", num, "state", "前往客户处");
		Backend.driver("num", num, "state", "到达预约地点");
		Backend.driver("num", num, "state", "代驾出发");
	}

	void endTrip() throws IOException {
		trip();
		// Ends the order with 12 km, a 40-minute wait and a destination; the fee checks in
		// settlementShowsTheFeesAndLeadsToRating depend on these numbers.
		Backend.driver("num", num, "state", "代驾结束", "km", "12", "wait", "40", "mudidi", "观音桥");
	}

	static boolean has(List<Object> overlays, Class<?> type) {
		for (Object o : overlays)
			if (type.isInstance(o))
				return true;
		return false;
	}

	@Test
	public void orderScreenShowsDriverAndItsTabs() throws Exception {
		final SijixiangqingActivity a = Robolectric.buildActivity(SijixiangqingActivity.class).setup().get();
		// The driver's details load in the background, so the test waits for the name first and
		// then checks the rest as loaded.
		assertTrue(Backend.waitFor(() -> text(a, R.id.name_Id).equals("张师傅")));
		assertEquals(5f, ((RatingBar) a.findViewById(R.id.xingjipingfen)).getRating(), 0);
		assertEquals("8年", text(a, R.id.jialing_id));
		assertEquals("CQ001", text(a, R.id.s_gonghao));
		assertEquals("320次", text(a, R.id.fuwu_cishu));
		assertTrue(text(a, R.id.juli_id).matches("\\d+\\.\\d米"));
		assertEquals(num, text(a, R.id.qidian));
		// Opened without a pd extra, the screen keeps its back button hidden;
		// currentBookingsOpenTheOrderScreenWithBack sees it shown with pd set to e.
		assertEquals(View.INVISIBLE, a.findViewById(R.id.fanhui_id).getVisibility());
		assertTrue(a.getLocalActivityManager().getActivity("ad") instanceof Dingdan_Activity);

		a.findViewById(R.id.pinglun).performClick();
		// Each tab click swaps the embedded screen, so the test fetches it again from the
		// LocalActivityManager after every click.
		final ListView reviews = (ListView) a.getLocalActivityManager().getActivity("").findViewById(R.id.pingjia);
		assertTrue(a.getLocalActivityManager().getActivity("") instanceof Pinglun);
		assertTrue(Backend.waitFor(() -> rows(reviews) == 1));
		assertEquals("准时到达，开车很稳", text(row(reviews, 0), R.id.pingjia_id));

		a.findViewById(R.id.dianhua).performClick();
		Dianhua_lianxiActiv phone = (Dianhua_lianxiActiv) a.getLocalActivityManager().getActivity("");
		assertEquals("13700000001", text(phone, R.id.dianhua_id));
		nextStarted();
		phone.findViewById(R.id.queding).performClick();
		Intent call = nextStarted();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13700000001", call.getDataString());

		a.findViewById(R.id.weizhi).performClick();
		final New_Weizhi_mapActivity map = (New_Weizhi_mapActivity) a.getLocalActivityManager().getActivity("");
		assertTrue(Backend.waitFor(() -> has(Backend.overlays(map), Marker.class)));
		map.findViewById(R.id.button1s).performClick(); // a fix after the driver's marker: the walking route
		boolean route = false; // (until the markers, reloaded by the same click, clear the map again)
		// Stepping one task at a time catches the route between the click drawing it and the
		// marker reload clearing it; idle() would run past it.
		while (!route && !shadowOf(Looper.getMainLooper()).isIdle()) {
			shadowOf(Looper.getMainLooper()).runOneTask();
			route = has(Backend.overlays(map), Polyline.class);
		}
		assertTrue(route);
	}

	@Test
	public void progressVibratesOncePerChangeAndItsCountdownEndsAtTheJump() throws Exception {
		Backend.driver("num", num, "state", "前往客户处");
		Backend.driver("num", num, "state", "到达预约地点");
		// The id of an unstarted Thread serves as the mark: threads the screen creates afterwards
		// get higher ids, which started uses to tell them from older ones.
		long mark = new Thread().getId();
		final Dingdan_Activity d = Robolectric.buildActivity(Dingdan_Activity.class).setup().get();
		// Opening after two changes must vibrate; cancelling then lets the later check see whether
		// any further vibration starts.
		assertTrue(Backend.waitFor(() -> d.findViewById(R.id.state3).getVisibility() == View.VISIBLE));
		android.os.Vibrator vibrator = (android.os.Vibrator) d.getSystemService(Activity.VIBRATOR_SERVICE);
		assertTrue(shadowOf(vibrator).isVibrating());
		vibrator.cancel();
		Backend.driver("num", num, "state", "代驾出发");
		Backend.driver("num", num, "state", "代驾结束", "km", "12", "wait", "40", "mudidi", "观音桥");
		started(mark, "BtnThread").interrupt(); // polls now, not in 20 s
		assertTrue(Backend.waitFor(() -> d.findViewById(R.id.state5).getVisibility() == View.VISIBLE));
		assertEquals(false, shadowOf(vibrator).isVibrating()); // the list still holds 前往客户处 and 到达预约地点
		// The countdown thread must already run before the jump, and it must end within three
		// seconds once the settlement screen has started.
		Thread countdown = started(mark, "BtnThread_tiaozhuan");
		assertTrue(Backend.waitFor(() -> {
			Intent next = nextStarted();
			return next != null && Jiesu_pinglun_Activty.class.getName().equals(next.getComponent().getClassName());
		}, 15));
		assertTrue(ends(countdown));
	}

	@Test
	public void reviewsAndChatSayAFailureAndChatStopsPollingWhenLeft() throws Exception {
		long mark = new Thread().getId();
		org.robolectric.android.controller.ActivityController<Liaotian_Activity> chat = Robolectric.buildActivity(Liaotian_Activity.class).setup();
		// The chat poller is found first and the backend is then stopped, so sending and the
		// reviews screen both fail with their own toasts.
		Thread poller = started(mark, "BtnThread_5_5");
		Backend.stop();
		((EditText) chat.get().findViewById(R.id.editText1)).setText("我在路口");
		chat.get().findViewById(R.id.imageB).performClick();
		assertTrue(Backend.waitFor(() -> "请检查网络!".equals(ShadowToast.getTextOfLatestToast())));
		Robolectric.buildActivity(Pinglun.class).setup();
		assertTrue(Backend.waitFor(() -> "请检查网络！123".equals(ShadowToast.getTextOfLatestToast())));
		// Destroying the chat must end its poller; the interrupt only cuts short the wait it
		// sleeps in.
		chat.pause().stop().destroy();
		poller.interrupt(); // ends its 10 s wait
		assertTrue(ends(poller));
	}

	@Test
	public void settlementLoadsTheDriverPhotoOffTheMainThread() throws Exception {
		endTrip();
		final java.util.concurrent.atomic.AtomicReference<Thread> loader = new java.util.concurrent.atomic.AtomicReference<Thread>();
		final java.net.ProxySelector direct = java.net.ProxySelector.getDefault();
		// A default ProxySelector records which thread opens the photo's connection, leaves the
		// real choice to the previous selector, and is restored in finally so later tests connect
		// as before.
		java.net.ProxySelector.setDefault(new java.net.ProxySelector() { // asked on the thread that opens the connection
			public List<java.net.Proxy> select(java.net.URI uri) {
				if ("images.example".equals(uri.getHost()))
					loader.set(Thread.currentThread());
				return direct.select(uri);
			}

			public void connectFailed(java.net.URI uri, java.net.SocketAddress address, IOException e) {
			}
		});
		try {
			Robolectric.buildActivity(Jiesu_pinglun_Activty.class).setup();
			assertTrue(Backend.waitFor(() -> loader.get() != null));
			assertTrue(loader.get() != Looper.getMainLooper().getThread());
		} finally {
			java.net.ProxySelector.setDefault(direct);
		}
	}

	/** The thread created after the mark that runs the named Runnable, once it runs (2 s at most). */
	static Thread started(long mark, String runnable) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			List<Thread> found = Backend.threads(mark, runnable);
			if (!found.isEmpty())
				return found.get(0);
			Thread.sleep(20);
		}
		throw new AssertionError("no thread runs " + runnable);
	}

	/** Whether the thread ends within 3 s. */
	static boolean ends(Thread t) throws InterruptedException {
		t.join(3000);
		return !t.isAlive();
	}

	@Test
	public void progressShowsEachStateHidesCancelAndOpensSettlementOnce() throws Exception {
		trip();
		final SijixiangqingActivity a = Robolectric.buildActivity(SijixiangqingActivity.class).setup().get();
		// The progress screen is the order screen's ad child; its state rows fill as its polls are
		// answered.
		final Dingdan_Activity d = (Dingdan_Activity) a.getLocalActivityManager().getActivity("ad");
		assertTrue(Backend.waitFor(() -> d.findViewById(R.id.state4).getVisibility() == View.VISIBLE));
		for (int id : new int[] { R.id.time1, R.id.time2, R.id.time3, R.id.time4 })
			assertTrue(text(d, id).matches(">>\t\\d\\d:\\d\\d:\\d\\d"));
		assertEquals(View.INVISIBLE, d.findViewById(R.id.state5).getVisibility());
		assertEquals(View.INVISIBLE, a.findViewById(R.id.quxiao_Id).getVisibility());

		// Leaving and reopening the progress tab twice builds it anew each time, so d2 is the
		// latest of three; any earlier one still polling would open its own settlement.
		for (int i = 0; i < 2; i++) {
			a.findViewById(R.id.pinglun).performClick();
			a.findViewById(R.id.dingdan).performClick(); // the 订单 tab loads the progress again
		}
		final Dingdan_Activity d2 = (Dingdan_Activity) a.getLocalActivityManager().getActivity("ad");
		assertTrue(Backend.waitFor(() -> d2.findViewById(R.id.state4).getVisibility() == View.VISIBLE));
		a.findViewById(R.id.pinglun).performClick(); // the trip ends while another tab shows
		Backend.driver("num", num, "state", "代驾结束", "km", "12", "wait", "40", "mudidi", "观音桥");
		// Drains the starts made so far, so the count sees only what follows the end of the trip.
		while (nextStarted() != null)
			;
		final int[] settlements = new int[1];
		Backend.Condition count = () -> {
			for (Intent next; (next = nextStarted()) != null;)
				if (Jiesu_pinglun_Activty.class.getName().equals(next.getComponent().getClassName()))
					settlements[0]++;
			return settlements[0] > 0;
		};
		assertTrue(Backend.waitFor(count, 30));
		// Expected to time out: the extra eight seconds only give a duplicate settlement start the
		// chance to appear.
		Backend.waitFor(() -> count.met() && settlements[0] > 1, 8); // a screen still polling would open another
		assertEquals(1, settlements[0]);
		assertTrue(text(d2, R.id.time5).matches(">>\t\\d\\d:\\d\\d:\\d\\d"));
	}

	@Test
	public void driverCancelIsShown() throws Exception {
		// The driver cancels before the order screen opens, so the screen must show the cancel
		// message once it loads.
		Backend.driver("num", num, "state", "取消");
		Robolectric.buildActivity(SijixiangqingActivity.class).setup();
		assertTrue(Backend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
		assertEquals("司机已经取消了当前订单", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void cancelClosesTheOrder() throws Exception {
		final SijixiangqingActivity a = Robolectric.buildActivity(SijixiangqingActivity.class).setup().get();
		a.findViewById(R.id.quxiao_Id).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您确定取消订单吗?", shadowOf(confirm).getTitle().toString());
		// Confirming cancels on the server, closes the screen, and leaves the account with no
		// current order.
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(Backend.waitFor(() -> "取消订单成功!".equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(a.isFinishing());
		assertEquals("no", Webservice.panduan_dangqian(TEL));
	}

	@Test
	public void chatWithTheDriverOnALaterOrder() throws Exception {
		trip(); // an earlier order of this run ends the chat polling once its driver arrives
		org.robolectric.android.controller.ActivityController<SijixiangqingActivity> earlier = Robolectric.buildActivity(SijixiangqingActivity.class).setup();
		// Waits until the earlier order's screen clears the flag, then tears that screen down
		// before booking again.
		assertTrue(Backend.waitFor(() -> !Aplication.isflag_5_5));
		earlier.pause().stop().destroy();
		book();
		SijixiangqingActivity a = Robolectric.buildActivity(SijixiangqingActivity.class).setup().get();
		nextStarted();
		a.findViewById(R.id.liaotian).performClick();
		Intent open = nextStarted();
		assertEquals(Liaotian_Activity.class.getName(), open.getComponent().getClassName());
		Liaotian_Activity chat = Robolectric.buildActivity(Liaotian_Activity.class, open).setup().get();
		final ListView list = (ListView) chat.findViewById(R.id.listView1);

		// An empty message is refused with a toast before anything is sent.
		chat.findViewById(R.id.imageB).performClick();
		assertEquals("聊天内容不能为空!", ShadowToast.getTextOfLatestToast());
		((EditText) chat.findViewById(R.id.editText1)).setText("我在路口");
		chat.findViewById(R.id.imageB).performClick();
		// The customer's own message shows at once in layout B of the first row, before the driver
		// replies.
		assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.layoutB).getVisibility());
		assertEquals("我在路口", text(row(list, 0), R.id.messageB));
		// driverSays returns what the backend answers the driver; the wait ends once that answer
		// includes the customer's line.
		assertTrue(Backend.waitFor(() -> driverSays("num", num, "talk", "马上到").contains("客户: 我在路口")));

		// The reply arrives through chat polling, hence the longer wait.
		assertTrue(Backend.waitFor(() -> rows(list) == 2, 30));
		assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.layoutA).getVisibility());
		assertEquals("马上到", text(row(list, 1), R.id.messageA));
	}

	@Test
	public void settlementShowsTheFeesAndLeadsToRating() throws Exception {
		endTrip();
		final Jiesu_pinglun_Activty s = Robolectric.buildActivity(Jiesu_pinglun_Activty.class).setup().get();
		assertTrue(Backend.waitFor(() -> text(s, R.id.che_id).equals("渝A12345") && text(s, R.id.siji_name).equals("张师傅")));
		assertEquals("大众帕萨特", text(s, R.id.xing_id));
		assertEquals("解放碑", text(s, R.id.chufa_di_id_1));
		assertEquals("观音桥", text(s, R.id.daoda_id_2));
		assertTrue(text(s, R.id.time_id_1).startsWith(LocalDate.now().toString()));
		assertTrue(text(s, R.id.time_id_2).startsWith(LocalDate.now().toString()));
		String t = LocalTime.now().toString();
		// Zero-padded LocalTime text compares in clock order and picks the start price for the
		// time of day: at 14:05, 38 + 20 gives 58元(12公里).
		int start = t.compareTo("06:00") < 0 ? 78 : t.compareTo("22:00") < 0 ? 38 : 58; // 重庆 start price by time
		assertEquals((start + 20) + "元(12公里)", text(s, R.id.lc_fei)); // 2 km beyond 10: one started 5 km
		assertEquals("40元(等候40分钟)", text(s, R.id.denghou_qian)); // two started 30 min
		assertEquals("0元", text(s, R.id.qian_id)); // paid from the balance
		nextStarted();
		s.findViewById(R.id.pingfen_id).performClick();
		assertEquals(Jiesu_pingjia_Activity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void ratingSatisfiedThenShare() throws Exception {
		endTrip();
		Jiesu_pingjia_Activity r = Robolectric.buildActivity(Jiesu_pingjia_Activity.class).setup().get();
		r.findViewById(R.id.manyi_id).performClick();
		r.findViewById(R.id.tijiao_id).performClick();
		assertTrue(Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null));
		// The satisfied choice must be stored as driver 1001's first listed review, with its text
		// and 4 stars.
		Siji_pinglun_info review = Webservice.Siji_pinglun(1001).get(0);
		assertEquals("满意", review.getNeirong());
		assertEquals("4", review.getXingji());
		nextStarted();
		ShadowDialog.getLatestDialog().findViewById(R.id.fanhui).performClick();
		assertEquals(Fenxiang_Activty.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void ratingComplaintSendsTheTypedReasonThenLeave() throws Exception {
		endTrip();
		Jiesu_pingjia_Activity r = Robolectric.buildActivity(Jiesu_pingjia_Activity.class).setup().get();
		// Choosing the complaint opens the reason box, and the typed reason is stored with 1 star.
		r.findViewById(R.id.cha_id).performClick();
		assertEquals(View.VISIBLE, r.findViewById(R.id.for_id).getVisibility());
		((EditText) r.findViewById(R.id.wenben_id)).setText("迟到半小时");
		r.findViewById(R.id.tijiao_id).performClick();
		assertTrue(Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null));
		Siji_pinglun_info review = Webservice.Siji_pinglun(1001).get(0);
		assertEquals("迟到半小时", review.getNeirong());
		assertEquals("1", review.getXingji());
		Dialog leave = ShadowDialog.getLatestDialog();
		leave.findViewById(R.id.quxiao_id).performClick();
		assertTrue(r.isFinishing());
	}

	@Test
	public void currentBookingsOpenTheOrderScreenWithBack() throws Exception {
		Zhao_daijiaActivity home = Robolectric.buildActivity(Zhao_daijiaActivity.class,
				new Intent().putExtra("username", TEL)).setup().get();
		final View banner = home.getLocalActivityManager().getActivity("ad").findViewById(R.id.tishi_id);
		assertTrue(Backend.waitFor(() -> banner.getVisibility() == View.VISIBLE));
		nextStarted();
		banner.performClick();
		Dangqian_yuyue_liebiaoActivty b = Robolectric.buildActivity(Dangqian_yuyue_liebiaoActivty.class, nextStarted()).setup().get();
		final ListView list = (ListView) b.findViewById(R.id.listView);
		assertTrue(Backend.waitFor(() -> rows(list) == 1));
		View row = row(list, 0);
		assertEquals(num, text(row, R.id.hao_id));
		assertEquals("解放碑", text(row, R.id.didian_id));
		assertTrue(text(row, R.id.shijian_id).startsWith(LocalDate.now().toString()));
		nextStarted();
		row.findViewById(R.id.xingqing).performClick();
		Intent open = nextStarted();
		assertEquals(SijixiangqingActivity.class.getName(), open.getComponent().getClassName());
		// The list opens the order screen with pd set to e, which must show its back button.
		assertEquals("e", open.getStringExtra("pd"));
		SijixiangqingActivity a = Robolectric.buildActivity(SijixiangqingActivity.class, open).setup().get();
		assertEquals(View.VISIBLE, a.findViewById(R.id.fanhui_id).getVisibility());
		// Both the down and the up events are sent, because back may be handled on either one.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(a.isFinishing());
	}

	@Test
	public void historyRatesAnUnratedOrder() throws Exception {
		endTrip();
		org.robolectric.android.controller.ActivityController<Lishi_dingdanActivity> c = Robolectric.buildActivity(Lishi_dingdanActivity.class).setup();
		final ListView list = (ListView) c.get().findViewById(R.id.listView);
		assertTrue(Backend.waitFor(() -> rows(list) == 1));
		View row = row(list, 0);
		assertEquals(LocalDate.now().toString(), text(row, R.id.shijian));
		assertEquals("12.0公里", text(row, R.id.gongli));
		assertTrue(text(row, R.id.shishou_id).matches("\\d+\\.0元"));
		assertEquals("去评价", text(row, R.id.pingjia_id));
		nextStarted();
		row.findViewById(R.id.pingjia_id).performClick();
		Intent rate = nextStarted();
		assertEquals("b", rate.getStringExtra("a"));
		// History is paused while the rating runs and resumed afterwards, so its reload on resume
		// must hide the rated row's button.
		c.pause();
		final Jiesu_pingjia_Activity r = Robolectric.buildActivity(Jiesu_pingjia_Activity.class, rate).setup().get();
		((EditText) r.findViewById(R.id.wenben_id)).setText("很好");
		r.findViewById(R.id.tijiao_id).performClick();
		assertTrue(Backend.waitFor(() -> "评价成功!".equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(r.isFinishing());
		c.resume();
		assertTrue(Backend.waitFor(() -> row(list, 0).findViewById(R.id.pingjia_id).getVisibility() == View.INVISIBLE));
	}

	@Test
	public void historyShowsThePlaceholderAndRecycledRowsOfferRating() throws Exception {
		Backend.driver("num", num, "state", "代驾结束"); // no km: the service answers 暂无
		assertEquals("true", Webservice.Kehu_pingjia(num, "好", 5));
		// A second order is booked and ended without a rating, which gives two rows with the rated
		// one first.
		book();
		endTrip();
		final ListView list = (ListView) Robolectric.buildActivity(Lishi_dingdanActivity.class).setup().get().findViewById(R.id.listView);
		assertTrue(Backend.waitFor(() -> rows(list) == 2));
		View rated = row(list, 0);
		assertEquals("暂无", text(rated, R.id.gongli));
		assertEquals("暂无", text(rated, R.id.shishou_id));
		// Passing the rated row as the view to reuse checks that the adapter shows and enables the
		// rating button again rather than keeping the rated row's state.
		View unrated = list.getAdapter().getView(list.getHeaderViewsCount() + 1, rated, list);
		assertEquals(View.VISIBLE, unrated.findViewById(R.id.pingjia_id).getVisibility());
		assertTrue(unrated.findViewById(R.id.pingjia_id).isEnabled());
	}

	@Test
	public void bookingsKeepTheirListWhenARefreshFails() throws Exception {
		Dangqian_yuyue_liebiaoActivty b = Robolectric.buildActivity(Dangqian_yuyue_liebiaoActivty.class).setup().get();
		final ListView list = (ListView) b.findViewById(R.id.listView);
		assertTrue(Backend.waitFor(() -> rows(list) == 1));
		// The backend goes down after the first load; a failed refresh must show a toast and leave
		// the one row in place.
		Backend.stop();
		b.findViewById(R.id.shuaxin_id).performClick();
		assertTrue(Backend.waitFor(() -> "请检查网络!".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(1, rows(list));
	}

	@Test
	public void mapAsksNoRouteBeforeItsMarkersAndOutlivesItsFetch() throws Exception {
		java.util.concurrent.CountDownLatch gate = new java.util.concurrent.CountDownLatch(1);
		// AsyncTask.execute runs tasks one at a time on the serial executor, so this task holds
		// back every later one, including the map's marker fetch, until the gate opens.
		android.os.AsyncTask.execute(() -> { // holds the marker fetch back
			try {
				gate.await();
			} catch (InterruptedException e) {
			}
		});
		try {
			org.robolectric.android.controller.ActivityController<New_Weizhi_mapActivity> c = Robolectric.buildActivity(New_Weizhi_mapActivity.class).setup();
			// While the markers are held back, no route search may run, so its not-found toast
			// must not appear; the screen is then destroyed before its fetch ends.
			org.junit.Assert.assertFalse(ShadowToast.showedToast("抱歉，未找到结果"));
			c.pause().stop().destroy();
		} finally {
			gate.countDown();
		}
		final boolean[] fetched = new boolean[1];
		// This task runs only after the released fetch, and idling then delivers the fetch's
		// result to the destroyed screen, which must not fail.
		android.os.AsyncTask.execute(() -> fetched[0] = true);
		assertTrue(Backend.waitFor(() -> fetched[0]));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
