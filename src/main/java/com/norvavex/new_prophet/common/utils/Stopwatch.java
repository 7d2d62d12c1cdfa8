package com.norvavex.new_prophet.common.utils;

import android.util.Log;

/**
 * Uses the wall clock in milliseconds, so changing the device time shifts results and can make
 * them negative.
 */
public class Stopwatch {

	private static final String tag = Stopwatch.class.getSimpleName();

	private long startTime;

	/**
	 * Defaulted constructor that sets the start time once initialized.
	 */
	public Stopwatch() {
		resetStartTime();
	}

	/**
	 * startTime must be epoch milliseconds, the same clock as System.currentTimeMillis.
	 */
	public Stopwatch(long startTime) {
		this.startTime = startTime;
	}

	/**
	 * Sets the start time to be the current time. This method is used either when initializing this object or when
	 * you want to time something again.
	 *
	 * @return the new start time
	 */
	public long resetStartTime() {
		startTime = System.currentTimeMillis();
		return startTime;
	}

	/**
	 * Gets the amount of time that has passed since the last time this method was called and resets the start time.
	 *
	 * @return the floor amount of time that has passed since this method was called in milliseconds
	 */
	public long lapTime() {
		// One reading serves as both the lap end and the new start, so no time is lost between
		// laps.
		long now = System.currentTimeMillis();
		long elapsedTime = now - startTime;

		startTime = now;

		return elapsedTime;
	}

	/**
	 * Gets the amount of time that has passed since the existing start time.
	 *
	 * @return the floor amount of time that has passed since the start time in milliseconds
	 */
	public long elapsedTime() {
		return System.currentTimeMillis() - startTime;
	}

	public void logElapsed(String tag) {
		// The parameter shadows the field: Stopwatch.tag is the log tag and the argument is only a
		// label.
		Log.i(Stopwatch.tag, tag + " :  " + elapsedTime());
	}

	public void logLap(String tag) {
		Log.i(Stopwatch.tag, tag + " :  " + lapTime());
	}
}
