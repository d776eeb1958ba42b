/*
 * Robolectric tests of the wallet and information screens: coupons, K-coin balance, news, prices,
 * sharing, the other tab and about. Before each test the Backend helper is started and the seeded
 * phone number is stored as the logged-in user; after each test Backend is settled and then
 * stopped. Screens reached by a click are built from the intent the previous activity started,
 * which next checks, so each test follows the path a user would take. List rows are found by their
 * visible text, and several tests stop the backend partway through to check that a reload with no
 * answer keeps what is already on screen.
 */
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.example.new_daijia.*;
import com.fenrenex.webutil.Aplication;
import com.fenrenex.webutil.Webservice;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Wallet and information: coupons, K-coin account, news, prices, sharing, other, about. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
	static final String TEL = "13800000000"; // seeded account: balance 200, coupon YH2001

	@Before
	public void setUp() throws Exception {
		Backend.start();
		// Stored after Backend.start so that every screen built later in the test queries as this
		// account.
		Aplication.dianhua.put("username", TEL);
	}

	@After
	public void tearDown() throws Exception {
		Backend.settle();
		Backend.stop();
	}

	/**
	 * If the id is missing, findViewById gives null and this throws NullPointerException. If the
	 * view is not a TextView, it throws ClassCastException.
	 */
	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static Intent next(Activity a, Class<?> screen) {
		// getNextStartedActivity removes the intent from the shadow's queue, so a second call
		// gives the one after it. When nothing was started, it is null and getComponent throws.
		Intent it = shadowOf(a).getNextStartedActivity();
		assertEquals(screen.getName(), it.getComponent().getClassName());
		return it;
	}

	/** The list row (a direct child of the list) holding a text view with that text. */
	static View row(ListView list, String text) {
		// Only children that are laid out now are searched, so a row not yet bound or not on
		// screen gives null.
		for (int i = 0; i < list.getChildCount(); i++) {
			if (Backend.withText(list.getChildAt(i), text) != null) {
				return list.getChildAt(i);
			}
		}
		return null;
	}

	/** Lays the list out again, as a scroll or redraw does, and gives the row holding that text. */
	static View relaid(ListView list, String text) throws InterruptedException {
		// Once isLayoutRequested turns false, a layout pass has rebuilt the rows from the adapter.
		// A hit then shows that the list's data still holds the text, not just a stale view.
		list.requestLayout();
		Backend.waitFor(() -> !list.isLayoutRequested());
		return row(list, text);
	}

	@Test
	public void couponAddedShowsSuccessAndJoinsList() throws Exception {
		ActivityController<Youhui_ku_Activty> c = Robolectric.buildActivity(Youhui_ku_Activty.class).setup();
		Youhui_ku_Activty ku = c.get();
		ListView list = (ListView) ku.findViewById(R.id.listView);
		// The list fills only after an answer arrives, so the test waits for the row instead of
		// checking at once.
		assertTrue(Backend.waitFor(() -> row(list, "YH2001") != null));
		View own = row(list, "YH2001");
		assertNotNull(Backend.withText(own, "15元"));
		assertNotNull(Backend.withText(own, "2030-12-31"));
		assertNotNull(Backend.withText(own, "老用户回馈"));

		ku.findViewById(R.id.tianjia_id).performClick();
		// The add screen is built from the exact intent the list started, so any extras on that
		// intent reach it.
		Youhuima_tianjia_Activty add = Robolectric.buildActivity(Youhuima_tianjia_Activty.class, next(ku, Youhuima_tianjia_Activty.class)).setup().get();
		((EditText) add.findViewById(R.id.youhuima)).setText("YH1001");
		add.findViewById(R.id.queren).performClick();
		// peekNextStartedActivity does not consume the intent, so next(add, ...) below still finds
		// the success screen's intent.
		assertTrue(Backend.waitFor(() -> shadowOf(add).peekNextStartedActivity() != null));
		Chenggong_Activty ok = Robolectric.buildActivity(Chenggong_Activty.class, next(add, Chenggong_Activty.class)).setup().get();
		assertEquals("10元", text(ok, R.id.qian));
		assertEquals("请在2030-12-31前使用,过期失效", text(ok, R.id.shixiao));
		assertEquals("获得微信活动馈赠的临时优惠", text(ok, R.id.qudao));
		ok.findViewById(R.id.queren).performClick();
		// The waitFor result is not checked here; the assertTrue after it reports the failure.
		Backend.waitFor(() -> add.isFinishing());
		assertTrue(add.isFinishing());

		// Pausing and resuming makes the list load again, and the newly added YH1001 must come
		// from that reload.
		c.pause().resume();
		assertTrue(Backend.waitFor(() -> row(list, "YH1001") != null));
		assertNotNull(Backend.withText(row(list, "YH1001"), "10元"));

		// a reload that gets no answer keeps the shown coupons
		Backend.stop();
		// The same pause and resume now gets no answer. The toast shows the failure path ran, and
		// then YH1001 must still be there after a new layout.
		c.pause().resume();
		assertTrue(Backend.waitFor(() -> "请检查网络!".equals(ShadowToast.getTextOfLatestToast())));
		assertNotNull(relaid(list, "YH1001"));
	}

	@Test
	public void couponPickedFromBookingReturnsCodeAndValue() throws Exception {
		// The extra b=ss opens the list in picking mode: clicking a row returns a result and
		// finishes instead of opening another screen.
		Intent it = new Intent().putExtra("b", "ss");
		Youhui_ku_Activty ku = Robolectric.buildActivity(Youhui_ku_Activty.class, it).setup().get();
		ListView list = (ListView) ku.findViewById(R.id.listView);
		assertTrue(Backend.waitFor(() -> row(list, "YH2001") != null));
		row(list, "YH2001").performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(ku).getResultCode());
		assertEquals("YH2001", shadowOf(ku).getResultIntent().getStringExtra("ma"));
		// The value comes back without its unit: the row shows 15元 and the result carries "15".
		assertEquals("15", shadowOf(ku).getResultIntent().getStringExtra("qian"));
		assertTrue(ku.isFinishing());
	}

	@Test
	public void unknownCouponCodeAsksToCheckIt() throws Exception {
		Youhuima_tianjia_Activty add = Robolectric.buildActivity(Youhuima_tianjia_Activty.class).setup().get();
		((EditText) add.findViewById(R.id.youhuima)).setText("YH9999");
		add.findViewById(R.id.queren).performClick();
		assertTrue(Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
		assertEquals("请检查该优惠码输入是否正确!", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(add).getNextStartedActivity());
	}

	@Test
	public void kCoinAccountShowsBalanceAndRecords() throws Exception {
		// Books an order through Webservice directly. Backend.driver then reports the driver
		// starting and ending the trip (12 km, no waiting), which should add a spending record to
		// the account.
		String num = Webservice.Yijian_yuyue(TEL, "解放碑", "0", "106.5520", "29.5630", "1", "");
		Backend.driver("num", num, "state", "代驾出发");
		Backend.driver("num", num, "state", "代驾结束", "km", "12", "wait", "0", "mudidi", "江北区");
		K_bi_zhuanghuActivity k = Robolectric.buildActivity(K_bi_zhuanghuActivity.class).setup().get();
		ListView list = (ListView) k.findViewById(R.id.listView);
		// The record is read from child 1, so the wait needs more than one child and a non-empty
		// balance before reading.
		assertTrue(Backend.waitFor(() -> list.getChildCount() > 1 && !text(k, R.id.yue_id).isEmpty()));
		String jilu = ((TextView) list.getChildAt(1).findViewById(R.id.yue)).getText().toString();
		// Group 1 is the amount paid from the balance. For example, for "代驾订单<num> 消费58元,余额支付58元"
		// the group is 58, so the expected balance is 200 - 58 = 142元.
		Matcher m = Pattern.compile("代驾订单" + num + " 消费.*余额支付(\\d+)元").matcher(jilu);
		assertTrue(jilu, m.find());
		assertEquals((200 - Integer.parseInt(m.group(1))) + "元", text(k, R.id.yue_id));
	}

	@Test
	public void newsOpenLinkAndShare() throws Exception {
		Xinxi_huodongActivity x = Robolectric.buildActivity(Xinxi_huodongActivity.class).setup().get();
		ListView list = (ListView) x.findViewById(R.id.listView);
		assertTrue(Backend.waitFor(() -> row(list, "新用户首单立减20元") != null));
		assertNotNull(row(list, "酒后请找代驾"));
		row(list, "新用户首单立减20元").findViewById(R.id.canyu_id).performClick();
		Intent it = next(x, Xinxi_xiangqing_Activty.class);
		// Only the end of the URL is checked, because the host part depends on where the backend
		// listens.
		assertTrue(it.getStringExtra("url").endsWith("/news?id=1"));
		Xinxi_xiangqing_Activty page = Robolectric.buildActivity(Xinxi_xiangqing_Activty.class, it).setup().get();
		assertEquals(it.getStringExtra("url"), shadowOf((WebView) page.findViewById(R.id.wenben_leirong)).getLastLoadedUrl());
		page.findViewById(R.id.fengxiang_id).performClick();
		// The share button opens a popup rather than a new activity, so the test takes it from the
		// application shadow.
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(pop.isShowing());
		pop.getContentView().findViewById(R.id.fenxiang_anniu).performClick();
		next(page, Fenxiang_Activty.class);

		// pulling the news down with no answer keeps them
		Backend.stop();
		long t = SystemClock.uptimeMillis();
		// All three events share down time t, and the pointer moves from y=10 to y=1000: a drag
		// long enough to pull the list's refresh header.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, 1000, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 10, 1000, 0));
		TextView updated = (TextView) list.findViewById(R.id.head_lastUpdatedTextView);
		// The header's last-updated text starting with 最近更新 shows the refresh has finished even
		// though no answer came.
		assertTrue(Backend.waitFor(() -> updated.getText().toString().startsWith("最近更新")));
		assertNotNull(relaid(list, "酒后请找代驾"));
	}

	@Test
	public void pricesOfLocatedCityThenChosenCity() throws Exception {
		// The located district 渝中区 has to be resolved to its city; the expected 38 and the rules
		// below belong to that city.
		Aplication.chengshi.put("chengshi", "渝中区");
		Fuwu_jiage_Activty p = Robolectric.buildActivity(Fuwu_jiage_Activty.class).setup().get();
		assertTrue(Backend.waitFor(() -> !text(p, R.id.qibu_id).isEmpty()));
		assertEquals("38", text(p, R.id.qibu_id));
		assertEquals("10公里以内(包含10公里)", text(p, R.id.baohan_id));
		assertEquals("每超出5公里加收20元(不足5公里按5公里计算)", text(p, R.id.chaochu_gongli));
		assertEquals("等候时间超出30分钟每30分钟加收20元(包括30分钟)", text(p, R.id.chaochu_denghou));
		ListView rows = (ListView) p.findViewById(R.id.listView);
		assertTrue(Backend.waitFor(() -> row(rows, "22:00~24:00") != null));
		assertNotNull(Backend.withText(row(rows, "22:00~24:00"), "58元"));

		p.findViewById(R.id.city_id).performClick();
		Intent pick = next(p, Sortlistview_MainActivity.class);
		Sortlistview_MainActivity s = Robolectric.buildActivity(Sortlistview_MainActivity.class, pick).setup().get();
		ListView cities = (ListView) s.findViewById(R.id.country_lvcountry);
		// Exactly two cities are expected, in the order 北京 then 重庆.
		assertTrue(Backend.waitFor(() -> cities.getChildCount() == 2));
		assertNotNull(Backend.withText(cities.getChildAt(0), "北京"));
		assertNotNull(Backend.withText(cities.getChildAt(1), "重庆"));
		cities.performItemClick(cities.getChildAt(0), 0, 0);
		assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());
		assertEquals("北京", shadowOf(s).getResultIntent().getStringExtra("chengshi"));

		// Feeds the picker's result back into the price screen, as if the user had returned from
		// it.
		shadowOf(p).receiveResult(pick, Activity.RESULT_OK, shadowOf(s).getResultIntent());
		assertEquals("北京", text(p, R.id.city_id));
		// The switch to 北京 shows in the new start price 39 and in a 10 km step instead of 5 km.
		assertTrue(Backend.waitFor(() -> text(p, R.id.qibu_id).equals("39")));
		assertEquals("每超出10公里加收20元(不足10公里按10公里计算)", text(p, R.id.chaochu_gongli));

		// a later pick that gets no answer keeps the rows shown
		Backend.stop();
		// The same pick is sent again with the backend down. The rows for the earlier city must
		// survive a new layout.
		shadowOf(p).receiveResult(pick, Activity.RESULT_OK, shadowOf(s).getResultIntent());
		assertTrue(Backend.waitFor(() -> "请检查网络!".equals(ShadowToast.getTextOfLatestToast())));
		assertNotNull(relaid(rows, "22:00~24:00"));
	}

	@Test
	public void shareQuickToPlatformAndBySms() throws Exception {
		Fenxiang_Activty f = Robolectric.buildActivity(Fenxiang_Activty.class).setup().get();
		// The quick-share tab is an inner activity registered under id "ad", so its buttons are
		// clicked on that activity.
		Activity quick = f.getLocalActivityManager().getActivity("ad");
		quick.findViewById(R.id.weixn).performClick();
		assertEquals(Wechat.NAME, ShareSDK.getLastSharedPlatform().getName());
		quick.findViewById(R.id.pengyou).performClick();
		assertEquals(WechatMoments.NAME, ShareSDK.getLastSharedPlatform().getName());
		// The Moments share must point imagePath at a file that exists.
		assertTrue(new File(ShareSDK.getLastShared().get("imagePath").toString()).isFile());
		quick.findViewById(R.id.kongjian).performClick();
		// Sharing to the third button is asynchronous, so the test waits for its success toast.
		assertTrue(Backend.waitFor(() -> "分享成功!".equals(ShadowToast.getTextOfLatestToast())));

		f.findViewById(R.id.duanxing).performClick();
		// The SMS tab is registered under an empty id once the 短信 button has been clicked.
		Activity sms = f.getLocalActivityManager().getActivity("");
		assertTrue(sms instanceof DuanXin_fenxiangActivity);
		sms.findViewById(R.id.xuanze_button).performClick();
		Intent it = shadowOf(f).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, it.getAction());
		// smsto: with no number leaves the choice of recipient to the messaging app, while
		// sms_body must match the text shown on the tab.
		assertEquals("smsto:", it.getDataString());
		assertEquals(text(sms, R.id.wenben_id), it.getStringExtra("sms_body"));
	}

	@Test
	public void otherShowsTermsAndFaqAnswers() throws Exception {
		Qita_Activity q = Robolectric.buildActivity(Qita_Activity.class).setup().get();
		// The terms tab loads a bundled asset page, not a backend URL.
		WebView terms = (WebView) q.getLocalActivityManager().getActivity("ad").findViewById(R.id.wenben_leirong);
		assertEquals("file:///android_asset/yinan.html", shadowOf(terms).getLastLoadedUrl());
		q.findViewById(R.id.jieda).performClick();
		ExpandableListView faq = ((Yinan_jiedaActivty) q.getLocalActivityManager().getActivity("")).getExpandableListView();
		Backend.waitFor(() -> faq.getChildCount() > 0);
		// The answer text must be absent before the first group is clicked and appear after it,
		// which shows the click expands the group.
		assertNull(Backend.withText(faq, "您可以拨打4001234567请调度中心为您派遣驾驶员。"));
		faq.performItemClick(faq.getChildAt(0), 0, 0);
		assertTrue(Backend.waitFor(() -> Backend.withText(faq, "您可以拨打4001234567请调度中心为您派遣驾驶员。") != null));
	}

	@Test
	public void aboutShowsAndBackCloses() {
		Guanyu_Activity a = Robolectric.buildActivity(Guanyu_Activity.class).setup().get();
		// Searches the whole window for the about string resource, so it does not depend on which
		// view holds it.
		assertNotNull(Backend.withText(a.getWindow().getDecorView(), a.getString(R.string.wallet_guanyu)));
		a.findViewById(R.id.fanhui_id).performClick();
		assertTrue(a.isFinishing());
	}
}
