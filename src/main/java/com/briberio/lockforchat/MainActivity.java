/*
 * Routes each launch of the app. It exits with a toast when the com.whatsapp package is missing.
 * Otherwise it opens password setup if no password is stored, or password entry if one is, and
 * then finishes so it leaves no screen behind.
 */
package com.briberio.lockforchat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import com.briberio.util.ProcessUtils;

public class MainActivity extends Activity {

	SharedPreferences preferences = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		preferences = getSharedPreferences("com.briberio.lockforchat",
				Context.MODE_PRIVATE);

		if (!ProcessUtils.isPackageInstalled("com.whatsapp",
				getApplicationContext())) {
			Toast.makeText(this, "Whatsapp is not installed. Install Whatsapp first!", Toast.LENGTH_LONG).show();
			finish();
		} else {

			// A missing key yields the empty default, so a first launch goes to registration.
			if (preferences.getString("password", "").length() == 0) {
				Intent launchIntent = new Intent(MainActivity.this,
						SmartRegisterActivity.class);
				startActivity(launchIntent);
			} else {
				Intent launchIntent = new Intent(MainActivity.this,
						SmartEnterActivity.class);
				startActivity(launchIntent);
			}
			finish();
		}

	}
}
