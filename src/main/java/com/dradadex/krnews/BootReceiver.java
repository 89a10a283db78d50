/*
 * Each received broadcast stores the context's Resources in the static field r. Any exception is
 * only printed, and nothing else happens.
 */
package com.dradadex.krnews;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

public class BootReceiver extends BroadcastReceiver {
	public static Resources r;

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			r = context.getResources();
		} catch (Exception e) {
			e.printStackTrace();			
		}
	}

}
