/*
 * Starts the app as its manifest declares it under Robolectric. It checks the launcher's splash
 * screen, its ongoing notification and toast, and the move to the feed list. It also checks that a
 * tap ends the splash early and that a later launch skips it. await and nextStarted poll while
 * idling the main looper, and other tests share them. Two further tests check that every
 * resolvable R id maps to a resource of the matching name and that the boot broadcast reaches
 * BootReceiver.
 */
package com.dradadex.krnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The app as its manifest joins it; the first test is the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/** Idles the main looper until the condition holds or 30 s have passed; answers the condition. */
	public static boolean await(BooleanSupplier condition) throws InterruptedException {
		// Uses the 30000 ms default.
		return await(condition, 30000);
	}

	static boolean await(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
		long deadline = System.currentTimeMillis() + timeoutMillis;
		// The condition is checked before each idle, so one that already holds returns without
		// running queued work. The final check reports the state at the deadline, so a timeout
		// answers false.
		while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
			// Runs whatever is queued on the main looper, such as the splash's posted steps. The
			// 10 ms sleep lets background threads progress between polls.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		return condition.getAsBoolean();
	}

	static Intent nextStarted(Activity activity, long timeoutMillis) throws InterruptedException {
		// Peeking leaves the intent queued for the pop below. If nothing starts before the
		// timeout, the pop returns null.
		await(() -> shadowOf(activity).peekNextStartedActivity() != null, timeoutMillis);
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void launcherShowsSplashThenOpensFeedList() throws Exception {
		// The launch intent is taken from the manifest, so the test follows whatever activity the
		// launcher would open.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity splash = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		View logo = splash.findViewById(R.id.loadingLogo);
		Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getAllNotifications().get(0);
		// These printed lines show what the start command reports before the assertions run.
		System.out.println("launcher: " + launch.getComponent().getClassName());
		long fadeIn = shadowOf(logo).getAnimations().get(0).getDuration();
		System.out.println("splash: logo shown " + logo.isShown() + ", fading in over " + fadeIn + " ms");
		System.out.println("notification: " + notification.extras.getString(Notification.EXTRA_TITLE) + " - "
				+ notification.extras.getCharSequence(Notification.EXTRA_TEXT));
		Intent next = nextStarted(splash, 10000);
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		System.out.println("next screen: " + next.getComponent().getClassName());

		assertEquals(EntryPointActivity.class.getName(), launch.getComponent().getClassName());
		assertTrue(logo.isShown());
		// The splash logo's fade-in animation is expected to last 2142 ms.
		assertEquals(2142, fadeIn);
		assertEquals(app.getString(R.string.return_to_app), notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
		assertEquals(WviewActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
		assertEquals(app.getString(R.string.msg_loading), ShadowToast.getTextOfLatestToast());
		assertEquals(FeedSourceActivity.class.getName(), next.getComponent().getClassName());
		// After starting the feed list, the splash must finish itself.
		assertTrue(await(splash::isFinishing));
	}

	@Test
	public void tapEndsSplashEarlyAndALaterLaunchGoesStraightOnOnce() throws Exception {
		Activity splash = Robolectric.buildActivity(EntryPointActivity.class).setup().get();
		// Waiting for the loading toast ensures the splash is fully running before the tap
		// arrives.
		await(() -> ShadowToast.shownToastCount() > 0);
		long tapped = System.currentTimeMillis();
		splash.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
		Intent next = nextStarted(splash, 2000);
		// The tap must lead on to the feed list within 2 s of the touch.
		assertTrue(System.currentTimeMillis() - tapped < 2000);
		assertEquals(FeedSourceActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(await(splash::isFinishing));

		// A second launch in the same process starts the feed list during setup and finishes at
		// once, with no logo animation started.
		Activity later = Robolectric.buildActivity(EntryPointActivity.class).setup().get();
		assertEquals(FeedSourceActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
		assertTrue(later.isFinishing());
		assertTrue(shadowOf((View) later.findViewById(R.id.loadingLogo)).getAnimations().isEmpty());
		// A 200 ms wait finds no further start, so the later launch moves on exactly once.
		assertNull(nextStarted(later, 200));
	}

	@Test
	public void everyResourceOfRJavaIsInTheApk() throws Exception {
		Resources resources = app.getResources();
		int found = 0;
		for (Class<?> type : R.class.getDeclaredClasses()) {
			for (Field field : type.getFields()) {
				// Non-int fields such as styleable arrays are skipped, and so is R.styleable,
				// whose int fields are attribute indices rather than resource ids.
				if (field.getType() != int.class || type == R.styleable.class) continue;
				int id = field.getInt(null);
				String name;
				try {
					name = resources.getResourceName(id);
				} catch (Resources.NotFoundException e) {
					continue;
				}
				// The resolved name, package:type/entry, must match the R class and field it came
				// from.
				assertEquals(app.getPackageName() + ":" + type.getSimpleName() + "/" + field.getName(), name);
				found++;
			}
		}
		// 56 resolvable resources are expected, so adding or removing a resource changes this
		// number.
		assertEquals(56, found);
	}

	@Test
	public void bootCompletedReachesTheManifestsReceiver() {
		// Clearing the static first proves the receiver set it during this broadcast.
		BootReceiver.r = null;
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(app.getResources(), BootReceiver.r);
	}
}
