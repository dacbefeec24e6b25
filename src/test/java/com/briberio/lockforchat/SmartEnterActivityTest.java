/*
 * Robolectric tests for SmartEnterActivity, the password prompt. Before each test, a com.whatsapp
 * launcher activity is registered and the password "1234" is saved. Both the Enter button and the
 * text watcher compare the typed text with the saved password. A match opens CboxActivity, or,
 * when the "chh" extra is true, sets "wait" and opens the WhatsApp launcher activity. A mismatch
 * on Enter shows a toast, shakes the form and clears the field. The last test checks that a loaded
 * interstitial is shown only while the activity manager lists running processes.
 */
package com.briberio.lockforchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.view.animation.TranslateAnimation;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SmartEnterActivityTest {
	final Application app = RuntimeEnvironment.getApplication();
	final SharedPreferences prefs = app.getSharedPreferences("com.briberio.lockforchat", Context.MODE_PRIVATE);

	@Before
	public void installWhatsappAndSavePassword() throws Exception {
		// A main/launcher intent filter on com.whatsapp.Main lets a launch intent for that package
		// resolve to this activity.
		ComponentName main = new ComponentName("com.whatsapp", "com.whatsapp.Main");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
		prefs.edit().putString("password", "1234").commit();
	}

	SmartEnterActivity open(boolean fromLockService) {
		// The "chh" extra marks an open started by the lock service; when it is true, a match
		// leads to WhatsApp instead of the locker.
		Intent intent = new Intent(app, SmartEnterActivity.class).putExtra("chh", fromLockService);
		return Robolectric.buildActivity(SmartEnterActivity.class, intent).setup().get();
	}

	// Typing the right password already unlocks, so that result is undone before Enter is pressed.
	void typeRightPasswordThenEnter(SmartEnterActivity activity) {
		activity.passwordInput.setText("1234");
		shadowOf(app).clearNextStartedActivities();
		// Removing "wait" as well means that any "wait" value seen afterwards was written by the
		// Enter press alone.
		prefs.edit().remove("wait").commit();
		activity.findViewById(R.id.button_enter_ok).performClick();
	}

	String nextStarted() {
		return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void enterWithRightPasswordOpensLocker() {
		SmartEnterActivity activity = open(false);
		typeRightPasswordThenEnter(activity);
		assertEquals(CboxActivity.class.getName(), nextStarted());
		assertFalse(prefs.contains("wait"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void enterFromLockServiceSavesWaitAndOpensWhatsapp() {
		SmartEnterActivity activity = open(true);
		typeRightPasswordThenEnter(activity);
		assertEquals("com.whatsapp.Main", nextStarted());
		assertTrue(prefs.getBoolean("wait", false));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void enterWithWrongPasswordShakesAndClears() {
		SmartEnterActivity activity = open(false);
		activity.passwordInput.setText("123");
		activity.findViewById(R.id.button_enter_ok).performClick();
		assertEquals("Password is wrong. Try again", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.findViewById(R.id.login_scroll).getAnimation() instanceof TranslateAnimation);
		assertEquals("", activity.passwordInput.getText().toString());
		assertNull(shadowOf(app).getNextStartedActivity());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void typingUnlocksOnceTextEqualsPassword() {
		SmartEnterActivity activity = open(true);
		// With "123" the watcher finds no match, so nothing starts; appending "4" fires the
		// watcher again, this time with the full text "1234".
		activity.passwordInput.setText("123");
		assertNull(shadowOf(app).getNextStartedActivity());
		activity.passwordInput.append("4");
		assertEquals("com.whatsapp.Main", nextStarted());
		assertTrue(prefs.getBoolean("wait", false));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void loadedAdShowsOnlyInForeground() {
		open(false);
		// The ad stub posts onAdLoaded to the main looper, so idling the looper delivers the load,
		// and show() then writes the single "Ads" log line.
		ShadowLooper.idleMainLooper();
		assertEquals(1, ShadowLog.getLogsForTag("Ads").size());
		ShadowLog.clear();
		ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
		// With an empty process list the activity does not count itself as in the foreground, so
		// the loaded ad is not shown and nothing is logged.
		shadowOf(am).setProcesses(Collections.emptyList());
		open(false);
		ShadowLooper.idleMainLooper();
		assertTrue(ShadowLog.getLogsForTag("Ads").isEmpty());
	}
}
