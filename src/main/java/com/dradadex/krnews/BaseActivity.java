/*
 * Base screen that the app's activities extend. onCreate caches the resources in a static field,
 * the application cast to BaseApplication, and the notification service. The shared options menu
 * sends its items to the feed list, to the store page for this package, to the offer wall, or
 * closes the screen.
 */
package com.dradadex.krnews;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.dradadex.news.BaseApplication;

import java.util.Random;

public class BaseActivity extends Activity {
	/**
	 * Static, so each onCreate overwrites it and it holds the resources of whichever activity was
	 * created last.
	 */
	static Resources r;
	BaseApplication baseApplication;
	NotificationManager notificationManager;
	Random myRandom = new Random();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		r = getResources();
		// Throws ClassCastException when the manifest's application class is not a
		// BaseApplication.
		baseApplication = (BaseApplication) getApplication();
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.home:
			startActivity(new Intent(getApplicationContext(), FeedSourceActivity.class));
			return true;
		case R.id.rate:
			// The market URI is built from this app's own package name, so the store page always
			// matches the installed package.
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + getPackageName())));
			return true;
		case R.id.offer:
			startActivity(new Intent(getApplicationContext(), AdsWallActivity.class));
			return true;
		case R.id.close:
			finish();
			return true;
		default:
			// Ids not listed here fall through to Activity's own handling.
			return super.onOptionsItemSelected(item);
		}
	}
}
