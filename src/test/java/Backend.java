import static org.robolectric.Shadows.shadowOf;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;

/** Test helper: DaijiaServer on the webservice.url port, the driver side, waiting for AsyncTasks, finding views. */
public class Backend {
	static DaijiaServer server;

	static int port() {
		return Integer.parseInt(System.getProperty("webservice.url").replaceAll(".*:(\\d+)/.*", "$1"));
	}

	/** Starts DaijiaServer in-process unless it already runs; a fresh one gives every test clean state. */
	static void start() throws IOException {
		stop();
		server = DaijiaServer.start(port());
	}

	/** Lets the AsyncTasks already queued end while the backend still answers, and delivers their results (and those of the tasks these start), so none lands in the next test. */
	static void settle() throws InterruptedException {
		for (int i = 0; i < 2; i++) {
			CountDownLatch done = new CountDownLatch(1);
			AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
			done.await(10, TimeUnit.SECONDS);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	static void stop() {
		if (server != null) {
			server.stop();
			server = null;
		}
	}

	/** The drivers' app: form POST to /driver, e.g. driver("num", order, "state", "代驾出发"); gives the reply. */
	static String driver(String... pairs) throws IOException {
		StringBuilder body = new StringBuilder();
		for (int i = 0; i < pairs.length; i += 2) {
			body.append(i == 0 ? "" : "&").append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
		}
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port() + "/driver").openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		c.getOutputStream().write(body.toString().getBytes("UTF-8"));
		if (c.getResponseCode() != 200) {
			throw new IOException("driver side refused: " + c.getResponseCode());
		}
		try (Scanner s = new Scanner(c.getInputStream(), "UTF-8")) {
			return s.useDelimiter("\\A").hasNext() ? s.next() : "";
		}
	}

	interface Condition {
		boolean met();
	}

	/** Runs the main looper while background work finishes, until the condition holds (or 10 s pass). */
	static boolean waitFor(Condition condition) throws InterruptedException {
		return waitFor(condition, 10);
	}

	/** The same, for as many seconds as a screen's own countdown needs. */
	static boolean waitFor(Condition condition, int seconds) throws InterruptedException {
		for (int i = 0; i < seconds * 20; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.met()) {
				return true;
			}
			Thread.sleep(50);
		}
		return false;
	}

	/** Live threads created after the mark (new Thread().getId()) whose stack runs a nested class matching the pattern. */
	static List<Thread> threads(long mark, String pattern) {
		List<Thread> found = new ArrayList<>();
		for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
			for (StackTraceElement f : e.getValue()) {
				if (e.getKey().getId() > mark && f.getClassName().matches(".*\\$" + pattern)) {
					found.add(e.getKey());
					break;
				}
			}
		}
		return found;
	}

	/** The view under v showing exactly that text, or null. */
	static View withText(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = withText(((ViewGroup) v).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** What the map stand-in of a map screen (its field mBaiduMap) holds; the drawn overlays have no other reader. */
	@SuppressWarnings("unchecked")
	static List<Object> overlays(Activity map) {
		try {
			Field mapField = map.getClass().getDeclaredField("mBaiduMap");
			mapField.setAccessible(true);
			Field overlays = BaiduMap.class.getDeclaredField("overlays");
			overlays.setAccessible(true);
			return (List<Object>) overlays.get(mapField.get(map));
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
