/*
 * Checks WviewActivity under Robolectric, starting with which URL it loads from the launchUrl
 * extra. It then covers how its WebViewClient routes links and errors, the geolocation prompt, and
 * back navigation. It also checks the page across recreation, the unreachable-server alert, the
 * options menu, and the offer wall's launch counter kept in saved state. PAGE is a mobile page and
 * PROXIED is the proxy host followed by that full URL.
 */
package com.dradadex.krnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WviewActivityTest {
	static final String PAGE = "http://m.feedhub.example/go/12?a=b";
	static final String PROXIED = "http://proxy.feedhub.example/" + PAGE;
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Returns the controller before any lifecycle step, so a test can change the environment
	 * before the activity is created.
	 */
	private static ActivityController<WviewActivity> start(String launchUrl) {
		return Robolectric.buildActivity(WviewActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), WviewActivity.class).putExtra("launchUrl", launchUrl));
	}

	/**
	 * Pops the next started intent, so repeated calls each see a fresh start.
	 */
	private static String startedClass(android.app.Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void loadsWebLaunchUrlElseLaunchUrlWithBanner() {
		WviewActivity activity = start(PROXIED).setup().get();
		assertEquals(PROXIED, shadowOf(activity.webView).getLastLoadedUrl());
		LinearLayout banner = activity.findViewById(R.id.bannerview);
		assertEquals("Ad", ((AdView) banner.getChildAt(0)).getText().toString());
		// The banner stays hidden until progress reaches 100; then it is shown and the horizontal
		// progress bar hidden.
		assertEquals(View.GONE, banner.getVisibility());
		shadowOf(activity.webView).getWebChromeClient().onProgressChanged(activity.webView, 100);
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.progressbar_Horizontal).getVisibility());

		// A market: launch URL is not loaded; the launch_url string resource is loaded instead.
		WviewActivity other = start("market://details?id=x").setup().get();
		assertEquals(app.getString(R.string.launch_url), shadowOf(other.webView).getLastLoadedUrl());
	}

	@Test
	public void routesLinksAndShowsLoadErrors() {
		WviewActivity activity = start(PROXIED).setup().get();
		WebView webView = activity.webView;
		WebViewClient client = shadowOf(webView).getWebViewClient();
		// Non-web schemes become an ACTION_VIEW intent, and returning true keeps the WebView from
		// loading them itself.
		for (String url : new String[] { "market://details?id=x", "tel:123" }) {
			assertTrue(client.shouldOverrideUrlLoading(webView, url));
			Intent view = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals(url, view.getDataString());
		}
		// A proxied page returns false, so the WebView loads it in place.
		assertFalse(client.shouldOverrideUrlLoading(webView, PROXIED));
		// A proxied link to the portal index on port 80 instead opens the feed list and finishes
		// this screen.
		assertTrue(client.shouldOverrideUrlLoading(webView,
				"http://proxy.feedhub.example/http://m.feedhub.example:80/mobvibePortal/index?x=1"));
		assertEquals(FeedSourceActivity.class.getName(), startedClass(activity));
		assertTrue(activity.isFinishing());

		// Error -2 loads the bundled error page and shows the description after the error prefix.
		client.onReceivedError(webView, -2, "host lookup", PROXIED);
		assertEquals("file:///android_asset/webViewError.html", shadowOf(webView).getLastLoadedUrl());
		assertEquals(app.getString(R.string.error_prefix) + "host lookup", ShadowToast.getTextOfLatestToast());

		// no app handles the link: an error toast, no crash
		shadowOf(app).checkActivities(true);
		for (String url : new String[] { "market://details?id=x", "tel:123" }) {
			// Reset so each pass checks its own toast.
			ShadowToast.reset();
			assertTrue(client.shouldOverrideUrlLoading(webView, url));
			assertTrue(ShadowToast.getTextOfLatestToast().startsWith(app.getString(R.string.error_prefix)));
		}
	}

	@Test
	public void locationIsSharedOnlyWhenTheUserAllows() {
		WviewActivity activity = start(PROXIED).setup().get();
		List<Boolean> answers = new ArrayList<Boolean>();
		WebChromeClient chrome = shadowOf(activity.webView).getWebChromeClient();
		// Deny first, then allow. The callback must not run before a button is clicked, so answers
		// grows by one per click.
		for (int button : new int[] { DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE }) {
			chrome.onGeolocationPermissionsShowPrompt("http://proxy.feedhub.example/", (origin, allow, retain) -> answers.add(allow));
			assertEquals(button == DialogInterface.BUTTON_NEGATIVE ? 0 : 1, answers.size());
			ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
			// Idling runs the dialog's click handling before the next prompt.
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(Arrays.asList(false, true), answers);
	}

	@Test
	public void backGoesBackAndPageSurvivesRecreation() {
		ActivityController<WviewActivity> controller = start(PROXIED).setup();
		// Two history entries give goBack a page to return to. The back key must be consumed and
		// land on PROXIED.
		shadowOf(controller.get().webView).pushEntryToHistory(PROXIED);
		shadowOf(controller.get().webView).pushEntryToHistory("http://m.feedhub.example/next");
		assertTrue(controller.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(1, shadowOf(controller.get().webView).getGoBackInvocations());
		assertEquals(PROXIED, controller.get().webView.getUrl());

		// After recreate, the rebuilt activity's web view must show PROXIED again.
		controller.recreate();
		assertEquals(PROXIED, controller.get().webView.getUrl());
	}

	@Test
	public void unreachableServerAlertClosesTheScreen() {
		// With no active network, the activity shows the unreachable alert and loads no URL.
		shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		WviewActivity activity = start(PROXIED).setup().get();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.error_server_unreachable), shadowOf(alert).getMessage().toString());
		assertNull(shadowOf(activity.webView).getLastLoadedUrl());
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void menuSharesCommentsAndNavigates() {
		WviewActivity activity = start(PROXIED).setup().get();
		// PopupMenu only supplies a real Menu for the options menu to inflate into.
		Menu menu = new PopupMenu(activity, activity.webView).getMenu();
		assertTrue(activity.onCreateOptionsMenu(menu));
		activity.onPrepareOptionsMenu(menu);
		// Opening the menu sets whether share and comment are enabled from the page currently
		// loaded.
		activity.onMenuOpened(0, menu);
		assertTrue(menu.findItem(R.id.share).isEnabled());
		assertTrue(menu.findItem(R.id.comment).isEnabled());

		activity.onOptionsItemSelected(menu.findItem(R.id.share));
		Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(PROXIED, share.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(activity.webView.getTitle(), share.getStringExtra(Intent.EXTRA_SUBJECT));

		activity.onOptionsItemSelected(menu.findItem(R.id.comment));
		AlertDialog comment = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.webView.getTitle(), shadowOf(comment).getTitle());
		assertEquals("http://proxy.feedhub.example/" + PAGE, shadowOf(comment).getMessage().toString());

		activity.onOptionsItemSelected(menu.findItem(R.id.setting));
		assertEquals(app.getString(R.string.setting_url), shadowOf(activity.webView).getLastLoadedUrl());
		activity.onOptionsItemSelected(menu.findItem(R.id.home));
		assertEquals(FeedSourceActivity.class.getName(), startedClass(activity));
		activity.onOptionsItemSelected(menu.findItem(R.id.rate));
		assertEquals(app.getString(R.string.rate_description), ShadowToast.getTextOfLatestToast());
		assertEquals("market://details?id=com.dradadex.krnews", shadowOf(activity).getNextStartedActivity().getDataString());
		activity.onOptionsItemSelected(menu.findItem(R.id.offer));
		assertEquals(AdsWallActivity.class.getName(), startedClass(activity));
		activity.onOptionsItemSelected(menu.findItem(R.id.close));
		assertTrue(activity.isFinishing());

		// A proxied page on host private.feedhub.example disables share and comment the next time
		// the menu opens.
		activity.webView.loadUrl("http://proxy.feedhub.example/http://private.feedhub.example/x");
		activity.onMenuOpened(0, menu);
		assertFalse(menu.findItem(R.id.share).isEnabled());
		assertFalse(menu.findItem(R.id.comment).isEnabled());
	}

	@Test
	public void offerWallIsShownAndLaunchCountKeptAcrossRecreation() {
		// The first launch raises the counter, so the second is the second showOfferWall call, as
		// the two log lines show.
		Robolectric.buildActivity(AdsWallActivity.class).setup();
		ActivityController<AdsWallActivity> controller = Robolectric.buildActivity(AdsWallActivity.class).setup();
		assertTrue(controller.get().isFinishing());
		assertEquals(2, ShadowLog.getLogsForTag("AppBrain").stream().filter(l -> l.msg.startsWith("showOfferWall")).count());
		Bundle state = new Bundle();
		controller.saveInstanceState(state);

		// The counter on the shared application is reset, and restoring from the saved bundle must
		// bring it back to 2.
		controller.get().baseApplication.offerLaunchIdCounter = 0;
		AdsWallActivity restored = Robolectric.buildActivity(AdsWallActivity.class).setup(state).get();
		assertEquals(2, restored.baseApplication.offerLaunchIdCounter);
	}
}
