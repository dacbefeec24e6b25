/*
 * Polls the foreground task about every 666 ms on a background thread and launches
 * SmartEnterActivity, with extra "chh" set to true, whenever the top activity's class name is
 * empty or starts with "com.whatsapp" and the "wait" preference is false. onStartCommand loads
 * prefs and then starts a MonitorRunnable thread, which calls runMonitorLoop, so prefs is set
 * before the loop reads it. onDestroy sets stopRequested, and the loop ends after its current
 * pass.
 */
package com.briberio.util;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.briberio.lockforchat.SmartEnterActivity;

import java.util.List;

public class MyService extends Service {
	
	public boolean waiting;
	/**
	 * Written on the main thread in onStartCommand and onDestroy, read on the loop thread;
	 * volatile makes those writes visible to the loop.
	 */
	public volatile boolean stopRequested = false;
	SharedPreferences prefs;

	// Polls the top activity and shows the lock screen whenever WhatsApp comes to the front.
	public void runMonitorLoop() {

		do
		{
			try {
				Thread.sleep(666);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
			List< ActivityManager.RunningTaskInfo > taskInfo = am.getRunningTasks(1);
			// An empty list shows nothing on top: skip to the next pass.
			if(taskInfo.isEmpty()) continue;
			String name = taskInfo.get(0).topActivity.getClassName();

			waiting = prefs.getBoolean("wait", false);

			if(!waiting && (name.equals("") || name.startsWith("com.whatsapp")))
			{
				Intent lockIntent = new Intent().setClass(this, SmartEnterActivity.class);
				lockIntent.putExtra("chh", true);
				lockIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(lockIntent);
			}
			// Clears "wait" once neither WhatsApp nor this app is on top, so the next return to
			// WhatsApp locks again.
			if(waiting && !(name.equals("")) && !(name.startsWith("com.whatsapp")) && !(name.startsWith("com.briberio.lockforchat")))
			{
				prefs.edit().putBoolean("wait", false).commit();
			}
		}		
		while (!stopRequested);
		stopSelf();
	}

	@Override
	public IBinder onBind(Intent intent) {
		Log.i("My Service", "On bind of service");
		return null;
	}


	@Override
	public void onCreate() {        
		super.onCreate();
		Toast.makeText(this, "Locker is turned ON!", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onDestroy() {
		Toast.makeText(this, "Locker is turned OFF!", Toast.LENGTH_LONG).show();
		stopRequested = true;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		prefs = getApplicationContext().getSharedPreferences("com.briberio.lockforchat", MODE_PRIVATE);

		boolean keystatus = prefs.getBoolean("keystatus", true);
		// The do-while still runs one full pass before it checks this flag and calls stopSelf.
		if(keystatus == false){
			stopRequested = true;
		}
		new Thread(new MonitorRunnable(this)).start();
		return super.onStartCommand(intent, flags, startId);
	}

}
