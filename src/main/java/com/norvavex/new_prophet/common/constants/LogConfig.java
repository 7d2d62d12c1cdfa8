/*
 * Holds the shared log tag, the string "logger".
 */
package com.norvavex.new_prophet.common.constants;

public class LogConfig
{
	public static final String LOGGER_TAG = "logger";
}
