// Stand-in for Google's GCM client library (push service). There is no push service here:
// register() issues the registration id that the service would deliver and keeps it in the app's
// SharedPreferences, where getRegistrationId() reads it ("" until registered).
package com.google.android.gcm;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class GCMRegistrar {
	private static final String PREFERENCES = "com.google.android.gcm";
	private static final String REGISTRATION_ID = "regId";

	/**
	 * This stub checks nothing, whereas GCM's checkDevice throws on a device without GCM support.
	 */
	public static void checkDevice(Context context) {
	}

	public static void checkManifest(Context context) {
	}

	public static String getRegistrationId(Context context) {
		return preferences(context).getString(REGISTRATION_ID, "");
	}

	public static void register(Context context, String senderId) {
		if (getRegistrationId(context).equals("")) {
			preferences(context).edit().putString(REGISTRATION_ID, senderId + ":" + UUID.randomUUID()).commit();
		}
	}

	private static SharedPreferences preferences(Context context) {
		return context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}
}
