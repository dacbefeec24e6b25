/*
 * Robolectric tests for MainActivity's launch routing. Without the com.whatsapp package installed,
 * it shows a toast and finishes without starting anything. Once that package is installed, it
 * opens SmartRegisterActivity when no "password" preference exists and SmartEnterActivity when one
 * does. launch() builds the activity only through create(), since the routing and the finish
 * happen there, and it returns the class name of the started activity.
 */
package com.briberio.lockforchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	final Application app = RuntimeEnvironment.getApplication();

	String launch() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
		assertTrue(activity.isFinishing());
		return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void withoutWhatsappToastsAndFinishes() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
		assertEquals("Whatsapp is not installed. Install Whatsapp first!", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void opensRegisterWithoutPasswordAndEnterWithOne() {
		PackageInfo whatsapp = new PackageInfo();
		whatsapp.packageName = "com.whatsapp";
		shadowOf(app.getPackageManager()).installPackage(whatsapp);
		assertEquals(SmartRegisterActivity.class.getName(), launch());
		// commit() writes synchronously, so the second launch already sees the saved password.
		app.getSharedPreferences("com.briberio.lockforchat", Context.MODE_PRIVATE).edit().putString("password", "1234").commit();
		assertEquals(SmartEnterActivity.class.getName(), launch());
	}
}
