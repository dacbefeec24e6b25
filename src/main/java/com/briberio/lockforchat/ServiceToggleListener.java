/*
 * Keeps the stored "keystatus" flag and MyService in step with the CboxActivity checkbox, using
 * that activity's preferences and serviceIntent.
 */
package com.briberio.lockforchat;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

class ServiceToggleListener implements OnCheckedChangeListener {
	final CboxActivity cboxActivity;

	ServiceToggleListener(CboxActivity activity) {
		cboxActivity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if (isChecked) {
			// commit() writes synchronously, so the flag is stored before the service starts.
			cboxActivity.preferences.edit().putBoolean("keystatus", true).commit();
			cboxActivity.startService(cboxActivity.serviceIntent);
		} else {
			cboxActivity.preferences.edit().putBoolean("keystatus", false).commit();
			cboxActivity.stopService(cboxActivity.serviceIntent);
		}
	}
}
