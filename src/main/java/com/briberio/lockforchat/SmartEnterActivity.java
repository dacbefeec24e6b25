/*
 * Guards access with the stored password. onCreate loads the password from shared preferences,
 * wires the enter and rate buttons and a PasswordTextWatcher on the input, and starts loading an
 * interstitial that InterstitialAdListener shows. On a match, the user goes to the com.whatsapp
 * launch intent when the starting intent carried a true "chh" extra, and to CboxActivity
 * otherwise. On a mismatch, checkPassword warns, shakes the form and clears the input.
 */
package com.briberio.lockforchat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SmartEnterActivity extends Activity implements OnClickListener {
	private SharedPreferences preferences = null;
	public EditText passwordInput;
	private Button enterButton;
	/**
	 * Read once in onCreate, so a password changed later is not seen until the activity is
	 * recreated.
	 */
	public String password;
	AdRequest adRequest;
	InterstitialAd interstitialAd;
	/**
	 * Taken from the boolean extra "chh", which defaults to false, so a plain launch leads to the
	 * settings screen.
	 */
	private boolean redirectToWhatsapp;

	public void checkPassword() {
		if (password.equals(passwordInput.getText().toString())) {
			if (redirectToWhatsapp) {
				// Stores "wait" as true synchronously before leaving, so the flag is on disk
				// before this screen finishes.
				preferences.edit().putBoolean("wait", true).commit();
				Intent launchIntent = getPackageManager()
						.getLaunchIntentForPackage("com.whatsapp");
				startActivity(launchIntent);					
				finish();
			} else {
				Intent launchIntent = new Intent(SmartEnterActivity.this,
						CboxActivity.class);
				startActivity(launchIntent);
				finish();
			}
		} else {
			Toast.makeText(this, "Password is wrong. Try again",
					Toast.LENGTH_LONG).show();
			// Shakes the whole login_scroll view rather than just the field, then empties the
			// input for the next try.
			View v = findViewById(R.id.login_scroll);
			Animation shake = AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.shake);
			v.startAnimation(shake);
			passwordInput.setText("");
		}
	}

	/**
	 * Follows the same success path as checkPassword but has no else branch, so a mismatch, such
	 * as a half-typed password, gives no toast, shake or clearing.
	 */
	public void proceedIfPasswordMatches() {
		if (password.equals(passwordInput.getText().toString())) {
			if (redirectToWhatsapp) {
				preferences.edit().putBoolean("wait", true).commit();
				Intent launchIntent = getPackageManager()
						.getLaunchIntentForPackage("com.whatsapp");
				startActivity(launchIntent);			
				finish();
			} else {
				Intent launchIntent = new Intent(SmartEnterActivity.this,
						CboxActivity.class);
				startActivity(launchIntent);
				finish();
			}
		}
	}

	@Override
	public void onClick(View v) {
		Intent launchIntent;
		switch (v.getId()) {
		case R.id.iv_rate:
			launchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.briberio.lockforchat"));
			startActivity(launchIntent);
			break;
		case R.id.button_enter_ok:
			checkPassword();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_smart_login);
		preferences = getSharedPreferences("com.briberio.lockforchat",
				Context.MODE_PRIVATE);

		password = preferences.getString("password", "");
		
		findViewById(R.id.iv_rate).setOnClickListener(this);
		
		enterButton = findViewById(R.id.button_enter_ok);
		enterButton.setOnClickListener(this);
		
		redirectToWhatsapp = getIntent().getBooleanExtra("chh", false);

		passwordInput = findViewById(R.id.et_enter_password);
		passwordInput.addTextChangedListener(new PasswordTextWatcher(this));

		adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.build(); 

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		interstitialAd.loadAd(adRequest);

		interstitialAd.setAdListener(new InterstitialAdListener(this));
	}

}
