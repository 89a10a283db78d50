/*
 * Registers and unregisters a device with the notify server through Notify. The test starts its
 * own server on a free port unless notify.server.url already names one. isRegistered posts key and
 * uid as a form body to the URL Notify reports, and counts only the exact reply "true" as
 * registered. Any I/O failure is rethrown as IllegalStateException, so a failing server fails the
 * poll instead of reading as unregistered.
 */
package com.dradadex;

import static com.dradadex.krnews.AppStartTest.await;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.google.android.gcm.GCMRegistrar;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import notifyserver.NotifyServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Against the notify server stand-in; -Dnotify.server.url points it at one already running. */
@RunWith(RobolectricTestRunner.class)
public class NotifyTest {
	private static boolean isRegistered(Notify notify, String uid) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(notify.getIsRegisteredUrl()).openConnection();
			connection.setDoOutput(true);
			try (OutputStream out = connection.getOutputStream()) {
				// The uid is URL-encoded so that any reserved characters in a registration id
				// survive the form body.
				out.write(("key=key1&uid=" + URLEncoder.encode(uid, "UTF-8")).getBytes(StandardCharsets.UTF_8));
			}
			return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8).equals("true");
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	@Test
	public void registersAndUnregistersThisDevice() throws Exception {
		NotifyServer server = null;
		if (System.getProperty("notify.server.url") == null) {
			// Port 0 lets the OS pick a free port; start() returns the URL that the property then
			// carries.
			server = new NotifyServer(0);
			System.setProperty("notify.server.url", server.start());
		}
		Application app = RuntimeEnvironment.getApplication();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Notify notify = new Notify(app, activity, app.getPackageName(), "1234", "key1");
		assertTrue(notify.isDeviceGCMRegistered());
		// Clearing the GCM preferences file drops the stored id, so isDeviceGCMRegistered must
		// turn false.
		app.getSharedPreferences("com.google.android.gcm", 0).edit().clear().commit();
		assertFalse(notify.isDeviceGCMRegistered());
		// GCM delivers a new id after the Notify was built: that id is the one the server gets
		GCMRegistrar.register(app, "1234");
		String uid = GCMRegistrar.getRegistrationId(app);

		notify.onNotification();
		// Registration reaches the server asynchronously, so await keeps polling it while idling
		// the looper, for up to 30 s.
		assertTrue(await(() -> isRegistered(notify, uid)));
		notify.offNotification();
		assertTrue(await(() -> !isRegistered(notify, uid)));
		// Only a server this test started is stopped and its property cleared, so an externally
		// running server is left alone.
		if (server != null) {
			server.stop();
			System.clearProperty("notify.server.url");
		}
	}
}
