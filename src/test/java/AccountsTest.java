/*
 * Exercises the account screens under Robolectric. Each test opens real activities, fills
 * EditTexts, clicks views, then waits through Backend.waitFor for the resulting toast, dialog or
 * started activity. setUp starts Backend and puts USER into Aplication.dianhua. tearDown settles
 * and stops Backend and clears the daijia.version property that the update test sets. The helpers
 * open, type, click, toast, started and code keep each step to one line, and PhoneContacts answers
 * the contact lookups in the family-number step.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.webkit.WebView;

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

import com.example.new_daijia.*;
import com.fenrenex.entity.Youyue_renzheng_info;
import com.fenrenex.webutil.Aplication;

/** Account jobs: register, log in, binding, passwords, profile, settings, VIP, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
	static final String USER = "13800000000"; // seeded account, password 123456

	@Before
	public void setUp() throws Exception {
		Backend.start();
		Aplication.dianhua.put("username", USER);
	}

	@After
	public void tearDown() throws Exception {
		Backend.settle();
		Backend.stop();
		System.clearProperty("daijia.version");
	}

	/**
	 * setup() runs the full create, start and resume lifecycle and returns the live activity; the
	 * intent may be null.
	 */
	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void click(Activity a, int id) {
		// Resets the recorded toasts before the click, so a following toast() sees only toasts
		// shown after it.
		ShadowToast.reset();
		a.findViewById(id).performClick();
	}

	static void toast(String expected) throws Exception {
		// Waits for any toast, then compares the latest one, so the expected text must be the last
		// toast shown once the wait ends.
		Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(expected, ShadowToast.getTextOfLatestToast());
	}

	/** Waits for the next screen the activity starts and checks which one it is. */
	static Intent started(final Activity a, Class<?> screen) throws Exception {
		// peek waits without consuming, then getNextStartedActivity pops the intent, so each
		// started screen can be checked only once.
		assertTrue(Backend.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null));
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return next;
	}

	static String code(String phone) throws Exception {
		// Waits until the server holds a code for that phone and returns it, so tests can type the
		// real verification code.
		assertTrue(Backend.waitFor(() -> DaijiaServer.lastCode(phone) != null));
		return DaijiaServer.lastCode(phone);
	}

	static Zhao_daijiaActivity loggedInHome() {
		// Stores USER under name in MyUserInfo before opening home; the logOut test relies on this
		// to see USER on the home screen.
		RuntimeEnvironment.getApplication().getSharedPreferences("MyUserInfo", Context.MODE_PRIVATE).edit().putString("name", USER).commit();
		return open(Zhao_daijiaActivity.class, null);
	}

	@Test
	public void register() throws Exception {
		// Covers, in order: the short-password, wrong-code and duplicate checks, a successful
		// registration with both dialog choices, and the terms link.
		Zhuce_Activity z = open(Zhuce_Activity.class, null);
		String phone = "13900000001";
		type(z, R.id.shouji_id, phone);
		click(z, R.id.yan_id);
		// Fetched once and reused for the later valid attempt and for the duplicate attempt.
		String chk = code(phone);
		// A 5-character password with the right code must be rejected for length.
		type(z, R.id.mima_id, "12345");
		type(z, R.id.yanzheng_id, chk);
		click(z, R.id.zhuce_id);
		toast("密码不能小于6位数!");
		type(z, R.id.mima_id, "654321");
		// A valid password with a wrong code gives the code error.
		type(z, R.id.yanzheng_id, "wrong");
		click(z, R.id.zhuce_id);
		toast("验证码输入错误！！");
		type(z, R.id.yanzheng_id, chk);
		click(z, R.id.zhuce_id);
		// Success shows a dialog whose wanshan button opens the profile with pd=zhi, and the new
		// phone becomes the current username.
		assertTrue(Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null));
		final Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.wanshan).performClick();
		assertEquals("zhi", started(z, My_ziliaoActivity.class).getStringExtra("pd"));
		assertEquals(phone, Aplication.dianhua.get("username"));

		// Registering the same phone again must fail, and an empty phone is refused.
		Zhuce_Activity again = open(Zhuce_Activity.class, null);
		type(again, R.id.shouji_id, phone);
		type(again, R.id.mima_id, "654321");
		type(again, R.id.yanzheng_id, chk);
		click(again, R.id.zhuce_id);
		toast("注册失败,不能重复注册!");
		type(again, R.id.shouji_id, "");
		click(again, R.id.zhuce_id);
		toast("用户名不能为空!");
		type(again, R.id.shouji_id, "13900000003");
		click(again, R.id.yan_id);
		type(again, R.id.yanzheng_id, code("13900000003"));
		click(again, R.id.zhuce_id);
		// Comparing with the first dialog makes sure a new one appeared for the second
		// registration.
		assertTrue(Backend.waitFor(() -> ShadowDialog.getLatestDialog() != dialog));
		// The xuanzhao choice opens the coupon screen with e=zp.
		ShadowDialog.getLatestDialog().findViewById(R.id.xuanzhao).performClick();
		assertEquals("zp", started(again, Youhui_ku_Activty.class).getStringExtra("e"));

		// The terms link opens a WebView on the bundled asset 1.html, which must exist in assets.
		click(again, R.id.tiaokuan_id);
		Fuwu_tiaokuanActivity terms = open(Fuwu_tiaokuanActivity.class, started(again, Fuwu_tiaokuanActivity.class));
		assertEquals("file:///android_asset/1.html", shadowOf((WebView) terms.findViewById(R.id.wenben_leirong)).getLastLoadedUrl());
		assertNotNull(terms.getAssets().open("1.html"));
	}

	@Test
	public void logInAndStayLoggedIn() throws Exception {
		Login_Activity l = open(Login_Activity.class, null);
		// Empty fields come first, then a wrong password, whose toast must match exactly, trailing
		// 123 included.
		click(l, R.id.dengli);
		toast("用户名或密码不能为空");
		type(l, R.id.shouji_id, USER);
		type(l, R.id.mima_id, "000000");
		click(l, R.id.dengli);
		toast("用户名或密码错误！123");
		type(l, R.id.mima_id, "123456");
		((CheckBox) l.findViewById(R.id.rememberPwd)).setChecked(true);
		// Remember-password is checked before this click so that the login survives a restart.
		click(l, R.id.dengli);
		Intent home = started(l, Zhao_daijiaActivity.class);
		toast("登录成功!");
		assertEquals(USER, text(open(Zhao_daijiaActivity.class, home), R.id.name));
		// the next launch reads the remembered login
		Aplication.dianhua.clear();
		// With the in-memory user cleared, a fresh home screen must restore USER from storage into
		// both the name view and Aplication.dianhua.
		assertEquals(USER, text(open(Zhao_daijiaActivity.class, null), R.id.name));
		assertEquals(USER, Aplication.dianhua.get("username"));
	}

	@Test
	public void bindPhoneWithoutAccount() throws Exception {
		Login_Activity l = open(Login_Activity.class, null);
		// The binding path verifies a phone by code without an account and lands on home with that
		// phone shown as the name.
		click(l, R.id.linshi_bangding);
		Linshi_bangdingActivity b = open(Linshi_bangdingActivity.class, started(l, Linshi_bangdingActivity.class));
		String phone = "13900000002";
		type(b, R.id.shouji_id, phone);
		click(b, R.id.yan_id);
		type(b, R.id.yanzheng_id, code(phone));
		click(b, R.id.zhuce_id);
		Intent home = started(b, Zhao_daijiaActivity.class);
		toast("验证成功!");
		assertEquals(phone, text(open(Zhao_daijiaActivity.class, home), R.id.name));
	}

	@Test
	public void forgotPassword() throws Exception {
		Zhaohui_mima_Activty z = open(Zhaohui_mima_Activty.class, null);
		// An unknown number is refused; the seeded USER gets the SMS notice and the screen
		// finishes.
		type(z, R.id.shouji_id, "13911111111");
		click(z, R.id.queding);
		toast("请检查您的手机号是否正确!");
		type(z, R.id.shouji_id, USER);
		click(z, R.id.queding);
		toast("密码将通过短信发送至手机,请注意查收");
		assertTrue(z.isFinishing());
	}

	@Test
	public void changePassword() throws Exception {
		Shezhi_Activity s = open(Shezhi_Activity.class, null);
		click(s, R.id.queding_xiugai);
		Mima_xiugai_Activty m = open(Mima_xiugai_Activty.class, started(s, Mima_xiugai_Activty.class));
		// The errors are expected in this order: confirmation length, then mismatch between new
		// password and confirmation, then a wrong old password.
		type(m, R.id.jiu_mima, "000000");
		type(m, R.id.mima_id, "654321");
		type(m, R.id.quren, "65432");
		click(m, R.id.queding_id);
		toast("确认新密码不能小于6位数!!");
		type(m, R.id.quren, "654320");
		click(m, R.id.queding_id);
		toast("两次输入的密码不一样!!");
		type(m, R.id.quren, "654321");
		click(m, R.id.queding_id);
		toast("旧密码错误,请重新输入!");
		type(m, R.id.jiu_mima, "123456");
		click(m, R.id.queding_id);
		// Success sends the user to login with zhi=zp, and the new password 654321 must then log
		// in.
		assertEquals("zp", started(m, Login_Activity.class).getStringExtra("zhi"));
		toast("密码修改成功!");
		Login_Activity l = open(Login_Activity.class, null);
		type(l, R.id.shouji_id, USER);
		type(l, R.id.mima_id, "654321");
		click(l, R.id.dengli);
		started(l, Zhao_daijiaActivity.class);
	}

	@Test
	public void profileAddressAndFamilyNumber() throws Exception {
		final My_ziliaoActivity p = open(My_ziliaoActivity.class, null);
		// Waits for the profile to load before reading the seeded fields.
		assertTrue(Backend.waitFor(() -> USER.equals(text(p, R.id.dianhua))));
		assertEquals("重庆市渝中区解放碑", text(p, R.id.changy_dizhi));
		assertEquals("渝A12345", text(p, R.id.chepai_id));
		assertEquals("大众帕萨特", text(p, R.id.cl_pinpai));
		assertEquals("无认证", text(p, R.id.liexing_id));

		click(p, R.id.dizhi_id);
		Intent search = started(p, NewJianshuoActivity.class);
		final NewJianshuoActivity j = open(NewJianshuoActivity.class, search);
		// The query must yield exactly one suggestion; picking it and tapping chat_quxiao must
		// finish with RESULT_OK.
		type(j, R.id.suggestionkey, "重庆北");
		final ListView list = (ListView) j.findViewById(R.id.listView1);
		assertTrue(Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1));
		list.performItemClick(null, 0, 0);
		click(j, R.id.chat_quxiao);
		assertEquals(Activity.RESULT_OK, shadowOf(j).getResultCode());
		// Results are not routed between activities here, so the search result intent is passed to
		// the profile by hand.
		shadowOf(p).receiveResult(search, Activity.RESULT_OK, shadowOf(j).getResultIntent());
		assertEquals("重庆北站", text(p, R.id.changy_dizhi));
		type(p, R.id.chepai_id, "渝B54321");
		click(p, R.id.baocun_id);
		toast("保存成功!");
		// A second profile screen shows that the new address and plate were stored, not just
		// displayed.
		final My_ziliaoActivity reloaded = open(My_ziliaoActivity.class, null);
		assertTrue(Backend.waitFor(() -> "重庆北站".equals(text(reloaded, R.id.changy_dizhi))));
		assertEquals("渝B54321", text(reloaded, R.id.chepai_id));

		// Goes back to the first profile screen p to open the SMS settings.
		click(p, R.id.duanxing);
		Duanxin_shezhiActivty d = open(Duanxin_shezhiActivty.class, started(p, Duanxin_shezhiActivty.class));
		// Registered under both authorities; the expected 13911113333 shows the screen read the
		// ContactsContract tables, since the legacy contacts authority answers 13900007777.
		Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
		Robolectric.setupContentProvider(PhoneContacts.class, "contacts");
		click(d, R.id.dianhuan_bo);
		Intent pick = shadowOf(d).getNextStartedActivityForResult().intent;
		// Contact id 7 is delivered as the pick result.
		shadowOf(d).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, 7)));
		assertEquals("13911113333", text(d, R.id.qing_id));
		type(d, R.id.qing_id, "13911112222");
		click(d, R.id.baocun_id);
		toast("保存成功!");
		assertEquals(Activity.RESULT_OK, shadowOf(d).getResultCode());
		assertEquals("13911112222", shadowOf(d).getResultIntent().getStringExtra("qinqing"));
	}

	/** The phone's contacts: the picked contact 7 has 13911113333; in the legacy tables 7 is another person's raw contact. */
	public static class PhoneContacts extends ContentProvider {
		public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
			Object[] row = new Object[columns.length];
			for (int i = 0; i < columns.length; i++) {
				// Columns named exactly number or data1 get the phone number, which differs for
				// the legacy contacts authority; every other column echoes the first selection
				// argument, so args must not be empty.
				row[i] = !columns[i].matches("number|data1") ? args[0] : "contacts".equals(uri.getAuthority()) ? "13900007777" : "13911113333";
			}
			MatrixCursor c = new MatrixCursor(columns);
			c.addRow(row);
			return c;
		}

		public boolean onCreate() { return true; }
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String selection, String[] args) { return 0; }
		public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	@Test
	public void settingsAddressUpdateCheck() throws Exception {
		// Backend is started again after each change to daijia.version: with 2.0 the update dialog
		// appears, with 1.0 the screen reports no update.
		System.setProperty("daijia.version", "2.0");
		Backend.start();
		final Shezhi_Activity s = open(Shezhi_Activity.class, null);
		// xiugai reads 修改 once loaded and 确定 after an address comes back, and the second click
		// saves.
		assertTrue(Backend.waitFor(() -> "修改".equals(text(s, R.id.xiugai))));
		assertEquals("重庆市渝中区解放碑", text(s, R.id.gongli));
		click(s, R.id.xiugai);
		Intent search = started(s, NewJianshuoActivity.class);
		// The search result is passed by hand, with the address in extra a.
		shadowOf(s).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("a", "洪崖洞"));
		assertEquals("确定", text(s, R.id.xiugai));
		click(s, R.id.xiugai);
		toast("保存成功!");
		final Shezhi_Activity again = open(Shezhi_Activity.class, null);
		assertTrue(Backend.waitFor(() -> "洪崖洞".equals(text(again, R.id.gongli))));

		// The version check runs on the first settings screen s.
		click(s, R.id.shengji);
		assertTrue(Backend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
		System.setProperty("daijia.version", "1.0");
		Backend.start();
		click(s, R.id.shengji);
		toast("暂无更新版本!");
	}

	@Test
	public void vipCardThenChannelPrivileges() throws Exception {
		Zhao_daijiaActivity home = loggedInHome();
		click(home, R.id.sven);
		Renzheng_Activity r = open(Renzheng_Activity.class, started(home, Renzheng_Activity.class));
		// A wrong card password fails; VIP8001 with 888888 passes.
		type(r, R.id.shouji_id, "VIP8001");
		type(r, R.id.mima_id, "000000");
		click(r, R.id.queren);
		toast("验证失败,请重新尝试!");
		type(r, R.id.mima_id, "888888");
		click(r, R.id.queren);
		toast("验证成功!");

		// After verification, the same sven button opens the details screen instead.
		click(home, R.id.sven);
		Intent vip = started(home, Youyue_renzheng_xiangxi.class);
		final Youyue_renzheng_xiangxi x = open(Youyue_renzheng_xiangxi.class, vip);
		assertEquals("招商银行贵宾客户", text(x, R.id.qudaos_id));
		final ListView list = (ListView) x.findViewById(R.id.listView_id);
		assertTrue(Backend.waitFor(() -> list.getAdapter() != null));
		StringBuilder rows = new StringBuilder();
		// Starts after the header rows so that only privilege items are collected, each followed
		// by a semicolon.
		for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
			rows.append(((Youyue_renzheng_info) list.getAdapter().getItem(i)).getQunxian()).append(';');
		}
		assertEquals("每月免费代驾2次;专属客服热线;优先派单;", rows.toString());
	}

	@Test
	public void logOut() throws Exception {
		Zhao_daijiaActivity home = loggedInHome();
		assertEquals(USER, text(home, R.id.name));
		// Logging out starts a fresh home and finishes the old one; the waitFor result is ignored
		// because the assert after it does the check.
		click(home, R.id.zhuxiao);
		Intent fresh = started(home, Zhao_daijiaActivity.class);
		Backend.waitFor(() -> home.isFinishing());
		assertTrue(home.isFinishing());
		// The stored name must be cleared, and the fresh home must show the login prompt with an
		// empty name and an empty username.
		assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("MyUserInfo", Context.MODE_PRIVATE).getString("name", ""));
		Zhao_daijiaActivity out = open(Zhao_daijiaActivity.class, fresh);
		assertEquals("注册/登陆", text(out, R.id.denglu_zuce_id));
		assertEquals("", text(out, R.id.name));
		assertEquals("", Aplication.dianhua.get("username"));
	}
}
