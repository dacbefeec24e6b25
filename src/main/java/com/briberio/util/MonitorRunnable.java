package com.briberio.util;

class MonitorRunnable implements Runnable {
		final MyService	service;

		MonitorRunnable(MyService	service) {
			this.service	=	service;
		}
		
		@Override
		public void run() {
			// Catching here keeps a loop exception from crashing the whole app; the service then stops,
			// so it does not look on while nothing locks.
			try
			{
				service.runMonitorLoop();
			}
			catch (Exception e)
			{
				e.printStackTrace();
				service.stopSelf();
			}
		}
}
