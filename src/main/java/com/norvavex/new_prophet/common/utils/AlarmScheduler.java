/*
 * Schedules and cancels one-shot AlarmManager alarms that start a service, timed on the
 * elapsed-realtime clock so they can wake the device. Each cancel method rebuilds a PendingIntent
 * with the same component, action and request code as its schedule method, so that it matches the
 * pending alarm. The heart pair also sets the static SendHeartService.stopRequested flag before
 * touching the alarm: false on start, true on stop.
 */
package com.norvavex.new_prophet.common.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.norvavex.new_prophet.common.service.SendHeartService;

public class AlarmScheduler
{
	/**
	 * Request codes keep the generic alarms apart from the heart alarm, even if both use the same
	 * class and action.
	 */
	private static final int DEFAULT_REQUEST_CODE = 0;
	private static final int HEART_REQUEST_CODE = 1;

	public static void scheduleServiceDelayed(Context context, long delay, Class< ? > klass, String action)
	{
		AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, klass);
		intent.setAction(action);
		// With request code 0 for every generic call, alarms differ only by class and action.
		// Scheduling the same pair again replaces the earlier alarm instead of adding a second
		// one.
		PendingIntent pendingIntent = PendingIntent.getService(context, DEFAULT_REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		// The delay is in milliseconds from now. For example, 5000 fires five seconds after the
		// call, counting time spent asleep.
		long scheduledTime = SystemClock.elapsedRealtime() + delay;
		alarm.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, scheduledTime, pendingIntent);
	}

	public static void cancelService(Context context, Class< ? > klass, String action)
	{
		AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, klass);
		intent.setAction(action);
		PendingIntent pendingIntent = PendingIntent.getService(context, DEFAULT_REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		alarm.cancel(pendingIntent);
	}

	public static void startHeartService(Context context)
	{
		// The flag is cleared before the alarm is set.
		SendHeartService.stopRequested = false;

		AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, SendHeartService.class);
		intent.setAction("com.norvavex.new_prophet.SendHeartService");
		PendingIntent pendingIntent = PendingIntent.getService(context, HEART_REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		// A second call before the alarm fires replaces the pending alarm rather than queueing
		// another.
		long scheduledTime = SystemClock.elapsedRealtime() + 3000; // 1000 = 1 sec;
		alarm.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, scheduledTime, pendingIntent);
	}

	public static void stopHeartService(Context context)
	{
		SendHeartService.stopRequested = true;

		AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, SendHeartService.class);
		intent.setAction("com.norvavex.new_prophet.SendHeartService");
		PendingIntent pendingIntent = PendingIntent.getService(context, HEART_REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		alarm.cancel(pendingIntent);
	}
}
