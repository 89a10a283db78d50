package com.dradadex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.google.android.gcm.GCMRegistrar;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class Notify {
	static final String TAG = "Notify";
	private String notifyProjectId = ""; // Google project ID.
	private String notifyPackage = ""; // Package name.
	private String notifyKey = ""; // Key value.
	private final String notifyPlatform = "android"; // Always android for here.
	private final String notifyServerUrl = System.getProperty("notify.server.url", "http://notify.example"); // Notify server URL.

	Context context;
	Activity activity;
	String deviceId;
	ProgressDialog loadingDialog;
	boolean deviceGCMRegistered;

	/**
	 * Instantiate and register this device.
	 */
	public Notify(Context inputContext, Activity inputActivity, String packageCode, String projectId, String accessKey) {
		context = inputContext;
		activity = inputActivity;
		notifyProjectId = projectId;
		notifyPackage = packageCode;
		notifyKey = accessKey;
		// Runs GCM device and manifest checks and may start a GCM registration during
		// construction. Later requests read the id again, as GCM may deliver it afterwards.
		deviceId = getDeviceId();
	}

	/**
	 * Retrieve the register url.
	 */
	public String getRegisterUrl() {
		String url = notifyServerUrl + "/api.php?package=" + notifyPackage + "&platform=" + notifyPlatform + "&action=register";
		Log.v(TAG, "getRegisterUrl: " + url);
		return url;
	}

	/**
	 * Retrieve the unregister url.
	 */
	public String getUnregisterUrl() {
		String url = notifyServerUrl + "/api.php?package=" + notifyPackage + "&platform=" + notifyPlatform + "&action=unregister";
		Log.v(TAG, "getUnregisterUrl: " + url);
		return url;
	}

	/**
	 * Retrieve the is-registered url.
	 */
	public String getIsRegisteredUrl() {
		String url = notifyServerUrl + "/api.php?package=" + notifyPackage + "&platform=" + notifyPlatform + "&action=isRegistered";
		Log.v(TAG, "getIsRegisteredUrl: " + url);
		return url;
	}

	/**
	 * Retrieve the GCM deviceID. If it does not exist, create it.
	 */
	public String getDeviceId() {
		GCMRegistrar.checkDevice(context);
		GCMRegistrar.checkManifest(context);
		String deviceId = GCMRegistrar.getRegistrationId(context);

		// GCMRegistrar.register works asynchronously, so the id read right after it may still be
		// empty.
		if (deviceId.equals("")) {
			Log.v(TAG, "device is not registered");
			GCMRegistrar.register(context, notifyProjectId);
			deviceId = GCMRegistrar.getRegistrationId(context);
		}
		return deviceId;
	}

	/**
	 * Is this device registered with Google - checks local storage, not the server
	 */
	public boolean isDeviceGCMRegistered() {
		boolean deviceGCMRegistered = false;

		GCMRegistrar.checkDevice(context);
		GCMRegistrar.checkManifest(context);
		String deviceId = GCMRegistrar.getRegistrationId(context);

		if (!deviceId.equals("")) {
			deviceGCMRegistered = true;
		}
		return deviceGCMRegistered;
	}

	/**
	 * Inform the Notify server that we want to be informed of notifications.
	 */
	public void onNotification() {
		RequestParams params = new RequestParams();
		deviceId = GCMRegistrar.getRegistrationId(context);
		Log.v(TAG, "deviceId: " + deviceId);

		params.put("key", notifyKey); // Notify key
		params.put("uid", deviceId); // Device ID

		// Make RESTful POST
		AsyncHttpClient client = new AsyncHttpClient();
		// Every callback only logs, so a failed request is neither retried nor reported to the
		// caller.
		client.post(getRegisterUrl(), params,
				new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				Log.v(TAG, "async onStart");
			}

			@Override
			public void onFinish() {
				Log.v(TAG, "async onFinish");
			}

			@Override
			public void onFailure(Throwable e, String response) {
				Log.v(TAG, "async onFailure");
			}

			@Override
			public void onSuccess(String response) {
				Log.v(TAG, "async onSuccess");
				Log.v(TAG, "response: " + response);

				// Registers with GCM again only after the server accepted the request.
				GCMRegistrar.register(activity, notifyProjectId);
			}
		});

	}

	/**
	 * Inform the Notify server that we no longer want to be informed of notifications.
	 */
	public void offNotification() {
		RequestParams params = new RequestParams();
		deviceId = GCMRegistrar.getRegistrationId(context);
		Log.v(TAG, "deviceId: " + deviceId);

		params.put("key", notifyKey); // Notify key
		params.put("uid", deviceId); // Device ID

		// Make RESTful POST
		AsyncHttpClient client = new AsyncHttpClient();
		// Unregisters only on the server; the local GCM registration is left unchanged.
		client.post(getUnregisterUrl(), params,
				new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				Log.v(TAG, "async onStart");
			}

			@Override
			public void onFinish() {
				Log.v(TAG, "async onFinish");
			}

			@Override
			public void onFailure(Throwable e, String response) {
				Log.v(TAG, "async onFailure");
			}

			@Override
			public void onSuccess(String response) {
				Log.v(TAG, "async onSuccess");
				Log.v(TAG, "response: " + response);
			}
		});

	}

}
