/*
 * Forwards every change in the password field to SmartEnterActivity, which unlocks as soon as the
 * typed text equals the saved password; the before and after callbacks do nothing.
 */
package com.briberio.lockforchat;

import android.text.Editable;
import android.text.TextWatcher;

class PasswordTextWatcher implements TextWatcher {
	final SmartEnterActivity enterActivity;

	PasswordTextWatcher(SmartEnterActivity activity) {
		enterActivity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		enterActivity.proceedIfPasswordMatches();
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
