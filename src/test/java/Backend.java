import static org.robolectric.Shadows.shadowOf;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import android.os.Looper;

/** Test helper: DaijiaServer on the webservice.url port, the driver side, and waiting for AsyncTasks. */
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

	static void stop() {
		if (server != null) {
			server.stop();
			server = null;
		}
	}

	/** The drivers' app: form POST to /driver, e.g. driver("num", order, "state", "代驾出发"). */
	static void driver(String... pairs) throws IOException {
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
		c.disconnect();
	}

	interface Condition {
		boolean met();
	}

	/** Runs the main looper while background work finishes, until the condition holds (or 10 s pass). */
	static boolean waitFor(Condition condition) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.met()) {
				return true;
			}
			Thread.sleep(50);
		}
		return false;
	}
}
