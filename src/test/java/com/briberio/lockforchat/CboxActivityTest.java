/*
 * Robolectric tests for CboxActivity, the locker screen. Its checkbox shows whether MyService is
 * among the running services. Clicking the checkbox writes "keystatus" and starts or stops
 * MyService. The change-password view finishes the screen and opens SmartRegisterActivity, and the
 * rate icon on all three screens opens the market details page for this package. Each test builds
 * a fresh activity through open(), so any state the activity reads when it is built, such as the
 * running-service list, must be set before open() is called.
 */
package com.briberio.lockforchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.briberio.util.MyService;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CboxActivityTest {
	final Application app = RuntimeEnvironment.getApplication();
	final SharedPreferences prefs = app.getSharedPreferences("com.briberio.lockforchat", Context.MODE_PRIVATE);

	CboxActivity open() {
		// setup() runs create, start and resume, so the views and their click listeners are ready
		// before a test touches them.
		return Robolectric.buildActivity(CboxActivity.class).setup().get();
	}

	@Test
	public void checkboxShowsWhetherServiceRuns() {
		assertFalse(open().statusBox.isChecked());
		ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
		running.service = new ComponentName(app, MyService.class);
		// The checkbox state is read when the activity is built, so a second activity is opened
		// after the running-service list is replaced.
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
		assertTrue(open().statusBox.isChecked());
	}

	@Test
	public void checkboxStartsAndStopsService() {
		CboxActivity activity = open();
		activity.statusBox.performClick();
		assertTrue(prefs.getBoolean("keystatus", false));
		assertEquals(MyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		// The second click toggles back: "keystatus" becomes false and the stop request names
		// MyService.
		activity.statusBox.performClick();
		assertFalse(prefs.getBoolean("keystatus", true));
		assertEquals(MyService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void changePasswordOpensRegister() {
		CboxActivity activity = open();
		activity.changePasswordView.performClick();
		assertTrue(activity.isFinishing());
		assertEquals(SmartRegisterActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void rateOnEveryScreenOpensMarket() {
		// The same rate check runs on each screen in turn, and each loop pass takes only the
		// activity that its own click started.
		for (Class<? extends Activity> screen : Arrays.asList(SmartRegisterActivity.class, SmartEnterActivity.class, CboxActivity.class)) {
			Robolectric.buildActivity(screen).setup().get().findViewById(R.id.iv_rate).performClick();
			Intent rate = shadowOf(app).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, rate.getAction());
			assertEquals("market://details?id=com.briberio.lockforchat", rate.getDataString());
		}
	}
}
