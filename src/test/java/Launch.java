/*
 * Runs the app's launch path twice from the package's launcher intent and saves a picture of every
 * screen it reaches. launch makes sure something answers on Backend.port(), starting the backend
 * when a connect fails, and hands each launcher intent to follow. follow builds the named
 * activity, lets three seconds of real and looper time pass, has picture draw the window, and
 * moves on to the activity that screen started. The shot counter is shared by both launches, so
 * file numbers keep rising.
 */
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.net.Socket;
import java.time.Duration;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android would, from its launcher intent (twice: the first launch and a later
 * one), follows every screen it starts and writes a picture of each to target/screens/.
 * Run with: mvn test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
	private int shot;

	@Test
	public void launch() throws Exception {
		boolean running;
		// A successful connect is the only test of whether a backend listens; any exception, not
		// only a refusal, counts as not running.
		try (Socket s = new Socket("127.0.0.1", Backend.port())) {
			running = true;
		} catch (Exception e) {
			running = false;
		}
		if (!running) {
			Backend.start();
		}
		try {
			for (int i = 0; i < 2; i++) {
				Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
						.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
				follow(intent);
			}
		} finally {
			Backend.stop();
		}
	}

	private void follow(Intent intent) throws Exception {
		// A null next intent ends a chain, and depth caps it at ten screens when screens keep
		// starting each other.
		for (int depth = 0; intent != null && depth < 10; depth++) {
			Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
			for (int i = 0; i < 30; i++) { // let delays and background work finish
				Thread.sleep(100);
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			}
			picture(activity);
			intent = shadowOf(activity).getNextStartedActivity();
		}
	}

	private void picture(Activity activity) throws Exception {
		View view = activity.getWindow().getDecorView();
		// A view not yet laid out reports 0×0, and a bitmap needs both sides at least 1, hence the
		// max.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, (++shot) + "_" + activity.getClass().getSimpleName() + ".png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen " + shot + ": " + activity.getClass().getSimpleName());
	}
}
