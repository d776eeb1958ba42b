/*
 * Exercises the path from the launcher to the home screen, and the home's own map, menu and update
 * check. launch builds Zhujiemian_Activity from the launcher intent and returns the intent for the
 * screen it started, which the test then builds; a count of 1 in the count preferences selects the
 * splash over the guide. The home embeds its map as the LocalActivityManager child ad. No test
 * here starts the backend in advance, so the map test first finds it down. tearDown calls settle
 * and stop and clears the daijia.version property before the next test.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.example.new_daijia.Login_Activity;
import com.example.new_daijia.NewMapViewActivity;
import com.example.new_daijia.R;
import com.example.new_daijia.Yingdao_Activity;
import com.example.new_daijia.Yujiazai_Activity;
import com.example.new_daijia.Zhao_daijiaActivity;
import com.example.new_daijia.Zhuce_Activity;
import com.example.new_daijia.Zhujiemian_Activity;

/** The start: launcher chain, the home's map and menu, the update check. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@After
	public void tearDown() throws Exception {
		Backend.settle();
		Backend.stop();
		System.clearProperty("daijia.version");
	}

	/**
	 * Always builds Zhujiemian_Activity, passing the launcher intent only as its intent, and fails
	 * unless the screen it starts is the expected class.
	 */
	private static Intent launch(Class<? extends Activity> screen) {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity activity = Robolectric.buildActivity(Zhujiemian_Activity.class, intent).setup().get();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return next;
	}

	/** The shown AlertDialog with this title, or null (the loading dialog is an AlertDialog too). */
	static AlertDialog titled(String title) {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			// String.valueOf turns a missing title into the text null rather than throwing, and
			// the title test skips the loading dialog; the first match in shown order wins.
			if (dialog instanceof AlertDialog && title.equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()))) {
				return (AlertDialog) dialog;
			}
		}
		return null;
	}

	@Test
	public void firstLaunchShowsGuideThenHomeOffersRegistration() throws Exception {
		Yingdao_Activity guide = Robolectric.buildActivity(Yingdao_Activity.class, launch(Yingdao_Activity.class)).setup().get();
		ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
		// Jumping to the last page and idling lets the pager attach that page, so withText can
		// find its start button.
		pager.setCurrentItem(pager.getAdapter().getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		Backend.withText(pager, "立即体验").performClick();
		Intent home = shadowOf(guide).getNextStartedActivity();
		assertTrue(guide.isFinishing());
		Zhao_daijiaActivity zhao = Robolectric.buildActivity(Zhao_daijiaActivity.class, home).setup().get();
		// With no count stored, the home shows the offer dialog, and its positive button opens
		// registration.
		AlertDialog offer = titled("活动提示");
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Zhuce_Activity.class.getName(), shadowOf(zhao).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void laterLaunchShowsSplashThenHomeWithoutOffer() throws Exception {
		// A stored count of 1 marks a later launch; commit writes it synchronously, before the
		// splash is built.
		RuntimeEnvironment.getApplication().getSharedPreferences("count", Context.MODE_PRIVATE).edit().putInt("count", 1).commit();
		Yujiazai_Activity splash = Robolectric.buildActivity(Yujiazai_Activity.class, launch(Yujiazai_Activity.class)).setup().get();
		// The splash starts nothing at once; only after three seconds of looper time is the home
		// started.
		assertNull(shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent home = shadowOf(splash).getNextStartedActivity();
		assertEquals(Zhao_daijiaActivity.class.getName(), home.getComponent().getClassName());
		Robolectric.buildActivity(Zhao_daijiaActivity.class, home).setup();
		assertNull(titled("活动提示"));
	}

	@Test
	public void homeMapPlacesDriversAndRetriesWhenTheBackendComesBack() throws Exception {
		Zhao_daijiaActivity zhao = Robolectric.buildActivity(Zhao_daijiaActivity.class).setup().get();
		final NewMapViewActivity map = (NewMapViewActivity) zhao.getLocalActivityManager().getActivity("ad");
		final View panel = map.findViewById(R.id.wangluo_buju);
		// No backend runs yet, so the map shows its network panel and a toast; once the backend
		// starts, the retry button must hide the panel and place at least two overlays.
		assertTrue(Backend.waitFor(() -> panel.getVisibility() == View.VISIBLE));
		assertEquals("请检查网络!", ShadowToast.getTextOfLatestToast());
		Backend.start();
		map.findViewById(R.id.chongxin).performClick();
		assertTrue(Backend.waitFor(() -> panel.getVisibility() == View.GONE));
		assertTrue(Backend.overlays(map).size() >= 2);
	}

	@Test
	public void homeMenuOpensClosesAndBackTwiceExits() throws Exception {
		final Zhao_daijiaActivity zhao = Robolectric.buildActivity(Zhao_daijiaActivity.class).setup().get();
		final LinearLayout.LayoutParams menu = (LinearLayout.LayoutParams) zhao.findViewById(R.id.menu).getLayoutParams();
		// The menu is hidden by a negative left margin and slides by changing it, so each click is
		// followed by a wait rather than by a single check.
		final int hidden = menu.leftMargin;
		assertTrue(hidden < 0);
		zhao.findViewById(R.id.gengduo_id).performClick();
		assertTrue(Backend.waitFor(() -> menu.leftMargin == 0));
		zhao.findViewById(R.id.gengduo_id).performClick();
		assertTrue(Backend.waitFor(() -> menu.leftMargin == hidden));
		Button login = (Button) zhao.findViewById(R.id.denglu_zuce_id);
		assertEquals("注册/登陆", login.getText().toString());
		login.performClick();
		assertEquals(Login_Activity.class.getName(), shadowOf(zhao).getNextStartedActivity().getComponent().getClassName());
		// The first back press leaves the home open; the second finishes it.
		zhao.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(zhao.isFinishing());
		zhao.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(zhao.isFinishing());
	}

	@Test
	public void updatePromptShowsOnlyWhenTheServiceHasANewerVersion() throws Exception {
		// The version is set before the backend starts, so the service offers 2.0 and the home
		// must prompt.
		System.setProperty("daijia.version", "2.0");
		Backend.start();
		Zhao_daijiaActivity home = Robolectric.buildActivity(Zhao_daijiaActivity.class).setup().get();
		assertTrue(Backend.waitFor(() -> titled("软件版本更新") != null));
		// Drains every start so far, so the next started intent is the one that the prompt's
		// button sends.
		while (shadowOf(home).getNextStartedActivity() != null)
			;
		titled("软件版本更新").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent download = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://127.0.0.1:" + Backend.port() + "/new_daijia.apk", download.getDataString());
		// Clearing the shown dialogs keeps the first prompt from matching titled later; the second
		// start then offers 1.0.
		ShadowDialog.reset();
		System.setProperty("daijia.version", "1.0");
		Backend.start();
		Zhao_daijiaActivity zhao = Robolectric.buildActivity(Zhao_daijiaActivity.class).setup().get();
		final NewMapViewActivity map = (NewMapViewActivity) zhao.getLocalActivityManager().getActivity("ad");
		// Overlays on the new home's map show that its requests were answered before the test
		// asserts that no prompt appeared.
		assertTrue(Backend.waitFor(() -> !Backend.overlays(map).isEmpty()));
		assertNull(titled("软件版本更新"));
	}
}
