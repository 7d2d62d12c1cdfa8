package com.norvavex.new_prophet.common.utils;

import android.Manifest.permission;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * Resolves app directories. It falls back from external storage to internal cache, so the returned
 * location can change with mount state and permission.
 */
public final class StorageUtils
{
	private static final String WRITE_STORAGE_PERMISSION = permission.WRITE_EXTERNAL_STORAGE;

	private static final String APP_DIR_NAME = "prophet";

	private StorageUtils()
	{
	}

	/**
	 * Returns application cache directory. Cache directory will be created on SD card
	 * <i>("/Android/data/[app_package_name]/cache")</i> if external storage is preferred, the card is mounted
	 * and app has appropriate permission. Else - Android defines cache directory on device's file system.
	 *
	 * @param context    Application context
	 * @param preferExternal Whether prefer external location for cache
	 * @return Cache {@link File directory}.
	 */
	public static File getStorageDir(Context context, boolean preferExternal)
	{
		File appCacheDir = null;
		String externalStorageState;
		try
		{
			// If the state lookup throws, the empty state is treated as not mounted, so internal
			// storage is used.
			externalStorageState = Environment.getExternalStorageState();
		}
		catch (NullPointerException e)
		{
			externalStorageState = "";
		}
		// External storage is used only when it is preferred, mounted and WRITE_EXTERNAL_STORAGE
		// is granted.
		if (preferExternal && Environment.MEDIA_MOUNTED.equals(externalStorageState) && hasStoragePermission(context))
		{
			appCacheDir = getExternalCacheDir(context);
		}
		if (appCacheDir == null)
		{
			appCacheDir = context.getCacheDir();
		}
		if (appCacheDir == null)
		{
			// This path is used only if getCacheDir returned null, and the directory is not
			// created here.
			String cacheDirPath = "/data/data/" + context.getPackageName() + "/cache/";
			appCacheDir = new File(cacheDirPath);
		}
		return appCacheDir;
	}

	/**
	 * Returns the [APP_DIR_NAME] directory inside the storage directory, or the storage directory itself
	 * if it can't be created.
	 *
	 * @param context Application context
	 * @return Application directory.
	 */
	public static File getAppDir(Context context)
	{
		return getOrCreateDir(context,  APP_DIR_NAME);
	}

	private static File getOrCreateDir(Context context, String specialPath)
	{
		File baseDir = getStorageDir(context, true);
		File specialDir = new File(baseDir, specialPath);
		// If the subfolder can't be made, the shared base directory comes back instead. Callers
		// can't assume they received the named subfolder.
		if (specialDir.exists() || specialDir.mkdirs())
		{
			return specialDir;
		}
		else
		{
			return baseDir;
		}
	}

	public static File getExternalDir(Context context, String path, boolean preferExternal)
	{
		File appCacheDir = null;
		// When external storage is preferred but not mounted or not permitted, this returns null.
		// The mkdirs result is ignored, so the returned directory may not exist.
		if (preferExternal && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && hasStoragePermission(context))
		{
			appCacheDir = new File(Environment.getExternalStorageDirectory(), path);
			if (appCacheDir != null && !appCacheDir.exists())
			{
				appCacheDir.mkdirs();
			}
		}
		// The internal cache is returned only when external storage isn't preferred, and the path
		// argument is ignored then.
		if (!preferExternal)
		{
			appCacheDir = context.getCacheDir();
		}
		return appCacheDir;
	}

	/**
	 * Returns application cache directory on SD card <i>("/Android/data/[app_package_name]/cache")</i>,
	 * creating it with a ".nomedia" file if needed.
	 *
	 * @param context Application context
	 * @return Cache {@link File directory}, or null if it can't be created
	 */
	private static File getExternalCacheDir(Context context)
	{
		File dataDir = new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data");
		File appCacheDir = new File(new File(dataDir, context.getPackageName()), "cache");
		// ".nomedia" is written only when the directory is newly created, and a failure to write
		// it is ignored. The file keeps the media scanner from indexing the folder.
		if (!appCacheDir.exists())
		{
			if (!appCacheDir.mkdirs())
			{
				return null;
			}
			try
			{
				new File(appCacheDir, ".nomedia").createNewFile();
			}
			catch (IOException e)
			{
			}
		}
		return appCacheDir;
	}

	private static boolean hasStoragePermission(Context context)
	{
		// checkCallingOrSelfPermission also passes when an IPC caller holds the permission, not
		// only this app.
		int perm = context.checkCallingOrSelfPermission(WRITE_STORAGE_PERMISSION);
		return perm == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * 获取接受到的图片文件夹
	 *
	 * @param context
	 * @return 目录
	 */
	public static File getRevedImageDir(Context context)
	{
		// File(parent, child) joins a child starting with "/" under the parent, so the leading
		// slash does not make the path absolute.
		return getOrCreateDir(context, "/mediadata/revedIMG");
	}

	/**
	 * 获取接受到的语音文件夹
	 *
	 * @param context
	 * @return 目录
	 */
	public static File getRecVoiceDir(Context context)
	{
		return getOrCreateDir(context, "/mediadata/recVoice");
	}

	/**
	 * 获取发送的语音文件夹
	 *
	 * @param context
	 * @return 目录
	 */
	public static File getSendVoiceDir(Context context)
	{
		return getOrCreateDir(context, "/mediadata/sendVoice");
	}

	/**
	 * 获取发送的图片文件夹
	 *
	 * @param context
	 * @return 目录
	 */
	public static File getSendImageDir(Context context)
	{
		return getOrCreateDir(context, "/mediadata/sendIMG");
	}

	public static File getDataDir(Context context)
	{
		return getOrCreateDir(context, "/data");
	}

	public static File getImageCacheDir(Context context)
	{
		return getOrCreateDir(context, "/imageCache");
	}

	public static File getProphetImageDir(Context context)
	{
		// This resolves under the external storage root, not the app cache, and may return null.
		return getExternalDir(context, "/prophet/image", true);
	}

	public static File getUpImageDir(Context context)
	{
		return getOrCreateDir(context, "/upImage");
	}

	public static File getProphetDir(Context context)
	{
		return getExternalDir(context, "/prophet", true);
	}

	public static File getLogDir(Context context)
	{
		return getOrCreateDir(context, "/log");
	}

	public static File getCityDir(Context context)
	{
		// Always uses internal storage, so the city directory doesn't depend on the state of
		// external storage.
		File baseDir = getStorageDir(context, false);
		File cityDir = new File(baseDir, "/city");
		if (cityDir.exists() || cityDir.mkdirs())
		{
			return cityDir;
		}
		else
		{
			return baseDir;
		}
	}

	public static File getApkDir(Context context)
	{
		return getOrCreateDir(context, "/apk");
	}
}
