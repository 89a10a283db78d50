/*
 * Shows an AppBrain offer wall and closes right away. onCreate inflates the offer layout and calls
 * roundRobinLoadAd, which bumps the shared offer launch counter on baseApplication, derives two
 * flags from it, initializes AppBrain, requests the wall and finishes. The counter is written into
 * the instance-state bundle under "stateLaunchId" and read back from it.
 */
package com.dradadex.krnews;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import com.appbrain.AppBrain;

public class AdsWallActivity extends BaseActivity {
	final static String TAG = "AdsWallActivity";
	static Resources r;
	protected Context context;

	private boolean useLeadBolt, useAirpush = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		r = getResources();
		setContentView(R.layout.offer);
		context = this;
		roundRobinLoadAd();
	}

	private void roundRobinLoadAd() {
		Log.v(TAG, "roundRobinLoadAd called");
		baseApplication.offerLaunchIdCounter++;
		Log.v(TAG, "Launch ID: " + baseApplication.offerLaunchIdCounter);
		// The flags come from the counter after the increment: 6 sets both, 4 sets only
		// useLeadBolt, 3 sets only useAirpush, and 5 sets neither.
		useLeadBolt = (baseApplication.offerLaunchIdCounter % 2 == 0);
		useAirpush = (baseApplication.offerLaunchIdCounter % 3 == 0);

		// initApp is called before getAds. finish() follows the wall request in the same call, so
		// the activity ends without waiting on the wall.
		AppBrain.initApp(context);
		AppBrain.getAds().showOfferWall(context);
		finish();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		Log.v(TAG, "onSaveInstanceState called");
		savedInstanceState.putInt("stateLaunchId", baseApplication.offerLaunchIdCounter);
		super.onSaveInstanceState(savedInstanceState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		Log.v(TAG, "onRestoreInstanceState called");
		super.onRestoreInstanceState(savedInstanceState);
		// Overwrites the shared counter with the saved value. A bundle without the key yields 0.
		baseApplication.offerLaunchIdCounter = savedInstanceState.getInt("stateLaunchId");
	}

	@Override
	protected void onStart() {
		Log.v(TAG, "onStart called");
		super.onStart();
	}

	@Override
	protected void onResume() {
		Log.v(TAG, "onResume called");
		super.onResume();
	}
}
