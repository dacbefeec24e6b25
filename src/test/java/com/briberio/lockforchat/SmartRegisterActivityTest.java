/*
 * Robolectric tests for SmartRegisterActivity. set() fills the password and repeat fields and then
 * presses the set button. Equal, non-empty values are saved under "password" and open
 * CboxActivity. Mismatched or empty values show a toast, clear both fields and save nothing, and
 * the activity stays open. The cancel button only finishes the activity.
 */
package com.briberio.lockforchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SmartRegisterActivityTest {
	/**
	 * JUnit creates a new instance of the class for each test method, so every test gets a freshly
	 * set-up activity.
	 */
	final SmartRegisterActivity activity = Robolectric.buildActivity(SmartRegisterActivity.class).setup().get();
	final SharedPreferences prefs = RuntimeEnvironment.getApplication()
			.getSharedPreferences("com.briberio.lockforchat", Context.MODE_PRIVATE);

	void set(String password, String repeat) {
		((EditText) activity.findViewById(R.id.et_register_password)).setText(password);
		((EditText) activity.findViewById(R.id.et_register_password_repeat)).setText(repeat);
		activity.findViewById(R.id.button_register_set).performClick();
	}

	void assertRefused(String toast) {
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		assertEquals("", activity.passwordInput.getText().toString());
		assertEquals("", activity.repeatInput.getText().toString());
		// contains() is used rather than getString, because a refused attempt must leave no
		// "password" key at all, not even an empty one.
		assertFalse(prefs.contains("password"));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void equalFieldsSavePasswordAndOpenLocker() {
		set("1234", "1234");
		assertEquals("1234", prefs.getString("password", ""));
		assertEquals(CboxActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void differentOrEmptyFieldsAreRefused() {
		set("1234", "1235");
		assertRefused("Passwords do not match. Try again");
		set("", "");
		assertRefused("Password can not be empty");
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void cancelFinishes() {
		activity.findViewById(R.id.button_register_cancel).performClick();
		assertTrue(activity.isFinishing());
	}
}
