/*
 * Sets the app password. The set button runs registerPassword, which requires the two fields to
 * match and be non-empty. It then stores the value under "password" in the shared preferences that
 * MainActivity and SmartEnterActivity read, and moves to CboxActivity. Cancel just closes the
 * screen.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class SmartRegisterActivity extends Activity implements OnClickListener {

	EditText passwordInput;
	EditText repeatInput;
	Button cancelButton;
	Button setButton;
	SharedPreferences preferences = null;

	/**
	 * The match is checked before emptiness, so two different entries get the mismatch message
	 * even if one is blank. Both fields are cleared on either failure.
	 */
	public void registerPassword() {
		String password = passwordInput.getText().toString();

		if (!password.equals(repeatInput.getText().toString())) {
			Toast.makeText(this, "Passwords do not match. Try again",
					Toast.LENGTH_LONG).show();
			passwordInput.setText("");
			repeatInput.setText("");
		} else {

			// Only one field needs testing here because both are already known to be equal.
			if (password.equals("")) {
				Toast.makeText(this, "Password can not be empty",
						Toast.LENGTH_LONG).show();
				passwordInput.setText("");
				repeatInput.setText("");
			} else {
				// Overwrites any earlier password, and commit() writes synchronously, so the value
				// is stored before CboxActivity starts.
				preferences.edit().putString("password", password).commit();

				Intent launchIntent = new Intent(SmartRegisterActivity.this,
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
		case R.id.button_register_set:
			registerPassword();
			break;

		case R.id.button_register_cancel:
			// Closing without saving leaves the stored password unchanged. On first run none is
			// set, so the next launch comes back here through MainActivity.
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_smart_register);
		
		preferences = getSharedPreferences("com.briberio.lockforchat",
				Context.MODE_PRIVATE);

		findViewById(R.id.iv_rate).setOnClickListener(this);
		
		passwordInput = findViewById(R.id.et_register_password);
		repeatInput = findViewById(R.id.et_register_password_repeat);
		cancelButton = findViewById(R.id.button_register_cancel);
		cancelButton.setOnClickListener(this);
		
		setButton = findViewById(R.id.button_register_set);
		setButton.setOnClickListener(this);

	}

}
