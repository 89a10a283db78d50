/*
 * Runs the launch splash. onCreate counts app launches on baseApplication. On the first launch
 * only, it clears notifications, posts an ongoing notification that reopens WviewActivity, fades
 * in the logo and shows a loading toast. A background thread then waits on itself for the
 * configured splash lifetime, and a touch can notify it to end the wait early. proceed() opens
 * FeedSourceActivity or WviewActivity, chosen by the native_navigation_enable flag, and finishes
 * the splash.
 */
package com.dradadex.krnews;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

public class EntryPointActivity extends BaseActivity {
	final static String TAG = "EntryPointActivity";
	static Resources r;

	final Activity activity = this;
	private Thread thread;
	Toast loadingToast;
	int toastDuration;
	Notification notificationReturn2App;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		r = getResources();
		setContentView(R.layout.splash);
		baseApplication.appLaunchIdCounter++;
		Log.v(TAG, "app launched: " + baseApplication.appLaunchIdCounter);
		// On any launch after the first, proceed() runs here and the splash is skipped.
		if (baseApplication.appLaunchIdCounter > 1) { proceed(); return; }
		
		notificationManager.cancelAll();
		
		notificationReturn2App = new Notification(R.drawable.ic_launcher,
				getString(R.string.app_name),
				System.currentTimeMillis());
		notificationReturn2App.flags = Notification.FLAG_ONGOING_EVENT;
		Intent notificationIntent = new Intent(getApplicationContext(),
				WviewActivity.class);
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		PendingIntent contentIntent = PendingIntent.getActivity(
				getApplicationContext(), 0, notificationIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		notificationReturn2App.setLatestEventInfo(getApplicationContext(),
				getString(R.string.app_name),
				getString(R.string.return_to_app), contentIntent);
		// Post-increment: the notification takes the counter's current value as its id, and the
		// counter moves on for the next one.
		notificationManager.notify(
				baseApplication.notificationIdCounter++,
				notificationReturn2App);			
		
		Animation fadeInAnimation = AnimationUtils.loadAnimation(this,
				android.R.anim.fade_in);
		// The fade lasts the lifetime divided by 1.4, truncated. A 3000 ms lifetime gives 2142 ms,
		// so the fade ends before the wait does.
		fadeInAnimation.setDuration((int) (r.getInteger(R.integer.splashscreen_lifetime_milisecond) / 1.4));
		findViewById(R.id.loadingLogo).startAnimation(
				fadeInAnimation);

		toastDuration = Toast.LENGTH_SHORT;
		// Only lifetimes above 2000 ms get the long toast; exactly 2000 keeps the short one.
		if (r.getInteger(R.integer.splashscreen_lifetime_milisecond) > 2000)
			toastDuration = Toast.LENGTH_LONG;
		loadingToast = Toast.makeText(activity,
				getString(R.string.msg_loading), toastDuration);

		// thread for displaying splashscreen
		thread = new Thread() {
			@Override
			public void run() {
				try {
					// Locks the thread object itself, which is the same monitor onTouchEvent
					// notifies, so a touch can cut the timed wait short.
					synchronized (this) {
						loadingToast.show();
						wait(r.getInteger(R.integer.splashscreen_lifetime_milisecond));
					}
				} catch (InterruptedException ex) {
				}
				// Runs on the splash thread, not the UI thread, whether the wait timed out or was
				// interrupted, unless the user has left the splash.
				if (!isFinishing())
					proceed();
			}
		};
		// With the splash disabled, the thread is never started and proceed() runs straight from
		// onCreate.
		if (r.getBoolean(R.bool.splashscreen_enable)) {
			thread.start();
		} else {
			proceed();
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent evt) {
		if (evt.getAction() == MotionEvent.ACTION_DOWN)
			if (r.getBoolean(R.bool.splashscreen_enable)) {
				synchronized (thread) {
					thread.notifyAll();
				}
			}
		return true;
	}

	private void proceed() {
		if (r.getBoolean(R.bool.native_navigation_enable)) {
			startActivity(new Intent(getApplicationContext(),
					FeedSourceActivity.class));
		} else {
			startActivity(new Intent(getApplicationContext(),
					WviewActivity.class));
		}
		finish();
	}

	@Override
	protected void onDestroy() {
		Log.v(TAG, "onDestroy called");
		super.onDestroy();
	}
}
