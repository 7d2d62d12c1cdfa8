package com.norvavex.new_prophet.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One SharedPreferences instance is cached statically. The context passed on the first call opens
 * it, and contexts passed later are ignored.
 */
public class PreferenceStore
{
	private static SharedPreferences preferences = null;

	private static void initPreferences(Context context)
	{
		if(preferences == null)
		{
			// The file name packageName + "_preferences" is the same file that PreferenceManager's
			// default shared preferences use.
			preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_MULTI_PROCESS);
		}
	}

	/**
	 * Put int.
	 *
	 * @param context the context
	 * @param key     the key
	 * @param value   the value
	 */
	public static void putInt2(Context context, String key, int value)
	{
		if(preferences == null)
		{
			initPreferences(context);
		}
		// commit() writes to disk synchronously, so the calling thread blocks until the write
		// ends. Its success result is discarded.
		preferences.edit().putInt(key, value).commit();
	}

	/**
	 * Gets int.
	 *
	 * @param context the context
	 * @param key     the key
	 * @return the int
	 */
	public static int getInt(Context context, String key)
	{
		if(preferences == null)
		{
			initPreferences(context);
		}

		// A missing key returns 0, which looks the same as a stored 0.
		return preferences.getInt(key, 0);
	}

	/**
	 * Put long.
	 *
	 * @param context the context
	 * @param key     the key
	 * @param value   the value
	 */
	public static void putLong2(Context context, String key, long value)
	{
		if(preferences == null)
		{
			initPreferences(context);
		}
		preferences.edit().putLong(key, value).commit();
	}

	/**
	 * Gets long.
	 *
	 * @param context the context
	 * @param key     the key
	 * @return the long
	 */
	public static long getLong(Context context, String key)
	{
		if(preferences == null)
		{
			initPreferences(context);
		}

		// A missing key returns 0L, which looks the same as a stored 0.
		return preferences.getLong(key, 0);
	}

	/**
	 * Put float.
	 *
	 * @param context the context
	 * @param key     the key
	 * @param value   the value
	 */
	public static void putFloat2(Context context, String key, float value)
	{
		if(preferences == null)
		{
			initPreferences(context);
		}
		preferences.edit().putFloat(key, value).commit();
	}

	/**
	 * Gets float.
	 *
	 * @param context the context
	 * @param key     the key
	 * @return the float
	 */
	public static Float getFloat(Context context, String key)
	{
		if(preferences == null)
		{
			initPreferences(context);
		}
		// The value is boxed but never null, because a missing key yields 0f.
		return preferences.getFloat(key, 0f);
	}

	/**
	 * Put boolean.
	 *
	 * @param context the context
	 * @param key     the key
	 * @param value   the value
	 */
	public static void putBoolean2(Context context, String key, boolean value)
	{
		if(preferences == null)
		{
			initPreferences(context);
		}
		preferences.edit().putBoolean(key, value).commit();
	}

	/**
	 * Gets boolean.
	 *
	 * @param context the context
	 * @param key     the key
	 * @return the boolean
	 */
	public static Boolean getBoolean(Context context, String key)
	{
		if(preferences == null)
		{
			initPreferences(context);
		}

		// The value is boxed but never null, because a missing key yields false.
		return preferences.getBoolean(key, false);
	}

	/**
	 * Put string.
	 *
	 * @param context the context
	 * @param key     the key
	 * @param value   the value
	 */
	public static void putString2(Context context, String key, String value)
	{
		if(preferences == null)
		{
			initPreferences(context);
		}

		// Storing null removes the key, so a later getString returns "".
		preferences.edit().putString(key, value).commit();
	}

	/**
	 * Gets string.
	 *
	 * @param context the context
	 * @param key     the key
	 * @return the string
	 */
	public static String getString(Context context, String key)
	{
		if(preferences == null)
		{
			initPreferences(context);
		}

		// A missing key returns "", so an empty stored string can't be told apart from an absent
		// one.
		return preferences.getString(key, "");
	}
}
