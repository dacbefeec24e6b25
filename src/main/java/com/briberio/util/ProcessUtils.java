/*
 * Static helpers that ask the system whether MyService appears among the running services, whether
 * a named package is installed, and whether this app's own process is in the foreground.
 */
package com.briberio.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Iterator;
import java.util.List;

public class ProcessUtils {
	/**
	 * Equals 12, the length of "com.whatsapp".
	 */
	public static final int WHATSAPP_LENGTH = "com.whatsapp".length();
	
	public static boolean isServiceRunning(Context c) {
	    ActivityManager manager = (ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE);
	    // Integer.MAX_VALUE asks for every running service, and each one is matched on the full
	    // class name of MyService.
	    for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
	        if (MyService.class.getName().equals(service.service.getClassName())) {
	            return true;
	        }
	    }
	    return false;
	}
	
	public static boolean isPackageInstalled(String packagename, Context context) {
	    boolean installed;
		PackageManager pm = context.getPackageManager();
	    try {
	        pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
	        installed = true;
	    } catch (PackageManager.NameNotFoundException e) {
	        installed = false;
	    }
	    return installed;
	}
	
	public static boolean isAppInForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) 
        context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        // A null list is treated the same as finding no foreground process.
        if (processes != null) {
            String packageName = context.getPackageName();
            Iterator<ActivityManager.RunningAppProcessInfo> iterator = processes.iterator();
            while (iterator.hasNext()) {
                ActivityManager.RunningAppProcessInfo info = iterator.next();
                // Both conditions must hold, so a process whose name differs from the package
                // name, such as one with a ":" suffix, never counts.
                if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND  &&
                    info.processName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
