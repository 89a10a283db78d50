/*
 * Runs FeedSourceActivity against a local HTTP server on a free port. Paths ending in /feed get a
 * one-item feed JSON and paths ending in /page get a non-feed JSON; any other path gets status
 * 500. Paths starting with /slow block until release is counted down, and replied is counted down
 * once a reply has been written. The tests cover listing and opening an item, a reply outliving a
 * garbage collection, redirection to the web view, error toasts, destroying while loading, and the
 * rate menu.
 */
package com.dradadex.krnews;

import static com.dradadex.krnews.AppStartTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedSourceActivityTest {
	private HttpServer server;
	private String base;
	/**
	 * Holds /slow handlers until counted down; tests and stop() release it so no handler thread
	 * stays blocked.
	 */
	private final CountDownLatch release = new CountDownLatch(1);
	/**
	 * Counted down after the first reply body is written, so a test knows the response has left
	 * the server.
	 */
	private final CountDownLatch replied = new CountDownLatch(1);

	@Before
	public void serve() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			if (path.startsWith("/slow")) {
				try {
					// An interrupt is swallowed and the reply is sent anyway.
					release.await();
				} catch (InterruptedException e) {
				}
			}
			// The item title carries markup and an entity that the list must remove and decode.
			String reply = path.endsWith("/feed")
					? "{\"feed-link-list\":{\"title\":\"News\",\"items\":["
							+ "{\"title\":\"<b>Seoul</b> &amp; more\",\"url\":\"http://www.feedhub.example/go/seoul\",\"count\":\"7\"}]}}"
					: "{\"page\":1}";
			byte[] body = reply.getBytes(StandardCharsets.UTF_8);
			// Both JSON paths get 200; everything else gets 500 with the page JSON as its body.
			exchange.sendResponseHeaders(path.endsWith("/feed") || path.endsWith("/page") ? 200 : 500, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
			replied.countDown();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stop() {
		// Releasing before stop(0) lets any blocked handler finish, since stop(0) does not wait
		// for exchanges to complete.
		release.countDown();
		server.stop(0);
	}

	/**
	 * The jsonUrl extra is the address the activity fetches; setup runs create, start and resume.
	 */
	private ActivityController<FeedSourceActivity> start(String jsonUrl) {
		return Robolectric.buildActivity(FeedSourceActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), FeedSourceActivity.class).putExtra("jsonUrl", jsonUrl))
				.setup();
	}

	private FeedSourceActivity open(String jsonUrl) {
		return start(jsonUrl).get();
	}

	@Test
	public void listsFeedItemsAndOpensAnItemsFeed() throws Exception {
		FeedSourceActivity activity = open(base + "/json/feed");
		ListView list = activity.findViewById(R.id.listView1);
		// The adapter is set and the loading dialog closed only once the reply has been handled.
		assertTrue(await(() -> list.getAdapter() != null && !ShadowDialog.getLatestDialog().isShowing()));
		ListAdapter adapter = list.getAdapter();
		assertEquals(1, adapter.getCount());
		android.view.View item = adapter.getView(0, null, list);
		// The <b> tags are removed and &amp; is decoded to "&".
		assertEquals("Seoul & more", ((TextView) item.findViewById(R.id.title)).getText().toString());
		assertEquals("7", ((TextView) item.findViewById(R.id.count)).getText().toString());

		list.performItemClick(item, 0, 0);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(FeedSourceActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("http://www.feedhub.example/json/seoul", next.getStringExtra("jsonUrl"));
	}

	@Test
	public void feedReplyOutlivesAGarbageCollectionBeforeItIsHandled() throws Exception {
		FeedSourceActivity activity = open(base + "/slow/feed");
		release.countDown();
		replied.await();
		// Waits until no thread is inside the loopj request class, so the reply is left waiting
		// only for the main looper.
		while (Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
				.anyMatch(frame -> frame.getClassName().equals("com.loopj.android.http.AsyncHttpRequest"))) {
			Thread.sleep(10);
		}
		WeakReference<Object> probe = new WeakReference<>(new Object());
		// A cleared weak reference shows that a collection has run. A reply handler reachable only
		// weakly would then be gone before the looper handles it.
		while (probe.get() != null) {
			System.gc();
		}
		ListView list = activity.findViewById(R.id.listView1);
		assertTrue(await(() -> list.getAdapter() != null, 5000));
		assertEquals(1, list.getAdapter().getCount());
	}

	@Test
	public void replyThatIsNoFeedOpensTheWebView() throws Exception {
		FeedSourceActivity activity = open(base + "/json/www.feedhub.example/page");
		assertTrue(await(activity::isFinishing));
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(WviewActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("http://proxy.feedhub.example/" + base + "/go/m.feedhub.example/page", next.getStringExtra("launchUrl"));
		assertTrue(await(() -> !ShadowDialog.getLatestDialog().isShowing()));
	}

	@Test
	public void failedRequestShowsAnError() throws Exception {
		// /json/error ends with neither suffix, so it gets 500. The toast must carry the error
		// prefix and the status text, and the dialog must be closed.
		FeedSourceActivity activity = open(base + "/json/error");
		assertTrue(await(() -> ShadowToast.shownToastCount() > 0));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith(activity.getString(R.string.error_prefix)));
		assertTrue(ShadowToast.getTextOfLatestToast().contains("Internal Server Error"));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void destroyWhileLoadingDismissesTheDialog() throws Exception {
		// "/slow" ends with neither suffix, so once released it gets 500. The error toast still
		// appears after the activity is destroyed.
		ActivityController<FeedSourceActivity> controller = start(base + "/slow");
		assertTrue(await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
		controller.destroy();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		release.countDown();
		assertTrue(await(() -> ShadowToast.shownToastCount() > 0));
	}

	@Test
	public void rateShowsToastAndOpensMarketPage() {
		FeedSourceActivity activity = open(base + "/json/feed");
		shadowOf(activity).clickMenuItem(R.id.rate);
		assertEquals(activity.getString(R.string.rate_description), ShadowToast.getTextOfLatestToast());
		// The market URI carries this app's package, com.dradadex.krnews.
		assertEquals("market://details?id=com.dradadex.krnews", shadowOf(activity).getNextStartedActivity().getDataString());
		assertFalse(activity.isFinishing());
	}
}
