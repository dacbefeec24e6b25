/*
 * Robolectric tests for MyService, the background poller. onTop() sets the top activity of the
 * single running task, and the service reacts to it on another thread. With "keystatus" false, a
 * started service polls once and then stops itself, and awaitStopSelf() waits for that. When a
 * WhatsApp activity is on top, the service opens SmartEnterActivity in a new task with "chh" set.
 * "wait" survives while the lock screen is on top and is cleared once another app is. Creating the
 * service shows an on toast, and destroying it shows an off toast.
 */
package com.briberio.util;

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
import android.content.SharedPreferences;

import com.briberio.lockforchat.SmartEnterActivity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyServiceTest {
	final Application app = RuntimeEnvironment.getApplication();
	final SharedPreferences prefs = app.getSharedPreferences("com.briberio.lockforchat", Context.MODE_PRIVATE);

	void onTop(String className) {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		// The package is the class name up to its last dot, so "com.whatsapp.HomeActivity" gives
		// the package "com.whatsapp".
		task.topActivity = new ComponentName(className.substring(0, className.lastIndexOf('.')), className);
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
	}

	void awaitStopSelf(MyService service) throws InterruptedException {
		// It checks at most 100 times with a 50 ms pause, about five seconds in all, because the
		// stop happens on the service's own thread.
		for (int i = 0; i < 100 && !shadowOf(service).isStoppedBySelf(); i++) {
			Thread.sleep(50);
		}
		assertTrue(shadowOf(service).isStoppedBySelf());
	}

	// With "keystatus" false the service polls once, then stops itself.
	void pollOnce() throws InterruptedException {
		prefs.edit().putBoolean("keystatus", false).commit();
		awaitStopSelf(Robolectric.buildService(MyService.class).create().startCommand(0, 1).get());
	}

	@Test
	public void whatsappOnTopOpensLockScreen() throws InterruptedException {
		onTop("com.whatsapp.HomeActivity");
		pollOnce();
		Intent lock = shadowOf(app).getNextStartedActivity();
		assertEquals(SmartEnterActivity.class.getName(), lock.getComponent().getClassName());
		assertTrue(lock.getBooleanExtra("chh", false));
		// Only the new-task bit is compared, because a start from a service needs that flag and
		// other flags may be set as well.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, lock.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
	}

	@Test
	public void waitClearsOnlyWhenAnotherAppIsOnTop() throws InterruptedException {
		prefs.edit().putBoolean("wait", true).commit();
		onTop(SmartEnterActivity.class.getName());
		pollOnce();
		assertTrue(prefs.getBoolean("wait", false));
		onTop("com.android.launcher.Launcher");
		pollOnce();
		assertFalse(prefs.getBoolean("wait", true));
		// Neither poll opened the lock screen, because neither top activity belongs to
		// com.whatsapp.
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void togglesToastAndLoopEndsOnDestroy() throws InterruptedException {
		onTop("com.android.launcher.Launcher");
		ServiceController<MyService> controller = Robolectric.buildService(MyService.class).create();
		assertEquals("Locker is turned ON!", ShadowToast.getTextOfLatestToast());
		controller.startCommand(0, 1).destroy();
		assertEquals("Locker is turned OFF!", ShadowToast.getTextOfLatestToast());
		awaitStopSelf(controller.get());
	}
}
