// Stand-in for the AppBrain SDK (ad service): no offers exist here, so the offer wall says so in the log.
package com.appbrain;

import android.content.Context;
import android.util.Log;

public final class AppBrain {
	static final String TAG = "AppBrain";
	private static final Ads ADS = new Ads();

	public static void initApp(Context context) {
		Log.v(TAG, "initApp: " + context.getPackageName());
	}

	public static Ads getAds() {
		return ADS;
	}

	public static final class Ads {
		public void showOfferWall(Context context) {
			Log.i(TAG, "showOfferWall: no offers available");
		}
	}
}
