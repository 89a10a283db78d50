/*
 * Application subclass holding three public mutable integer counters, each starting at zero, with
 * no lifecycle overrides.
 */
package com.dradadex.news;

import android.app.Application;

public class BaseApplication extends Application {
	static final String TAG 			= "BaseApplication";
	public  int 		appLaunchIdCounter= 0;
	public 	int 		offerLaunchIdCounter= 0;
	public 	int 		notificationIdCounter= 0;
}
