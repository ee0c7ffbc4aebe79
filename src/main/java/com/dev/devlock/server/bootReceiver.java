/*
 * Starts Service1 on any received broadcast, but only when locking is enabled and the first-open
 * flag has been cleared. Both preferences default to true, so on a fresh install nothing is
 * started.
 */
package com.dev.devlock.server;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dev.devlock.utils.PreferceUtils;

public class bootReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if(PreferceUtils.isEnable(context)) {
            if (PreferceUtils.isFirst(context)) {
                return;
            }

            Intent intent2 = new Intent(context, Service1.class);
            context.startService(intent2);
        }
	}
}
