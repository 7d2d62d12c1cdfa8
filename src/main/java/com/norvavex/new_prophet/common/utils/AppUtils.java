/*
 * Two independent static helpers query the system through a Context. One gathers the labels of
 * packages without the system flag into a comma-separated string and prints it to standard output.
 * The other inspects running services and processes through ActivityManager and returns false on
 * every path, including when an exception or error is thrown.
 */
package com.norvavex.new_prophet.common.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.List;

public class AppUtils {
    // 安装的应用
    public static void printInstalledApps(Context context) {
        // Labels are joined with commas and no leading separator: two user apps labelled A and B
        // print as A,B, and with none only the prefix is printed.
        String installedApps = "";
        PackageManager mPackageManager = context.getPackageManager();
        List<PackageInfo> packageInfoList = mPackageManager.getInstalledPackages(0);
        for (int i = 0; i < packageInfoList.size(); i++) {
            PackageInfo packageInfo = packageInfoList.get(i);
            // FLAG_SYSTEM is a single bit, so the masked value is zero exactly when the package is
            // not a system app.
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
                if (TextUtils.isEmpty(installedApps))
                    installedApps = packageInfo.applicationInfo.loadLabel(mPackageManager)
                            .toString();
                else
                    installedApps = installedApps
                            + ","
                            + packageInfo.applicationInfo.loadLabel(mPackageManager).toString();
            }
        }
        System.out.print("应用信息：" + installedApps);
    }

    // 检测结果未被使用，始终返回 false
    public static boolean isXposedRunning(Context context) {
        try {
            final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> process_iter = activityManager.getRunningAppProcesses();
            // Asks ActivityManager for at most 1000 running services.
            List<ActivityManager.RunningServiceInfo> servive_iter = activityManager.getRunningServices(1000);
            for (ActivityManager.RunningServiceInfo service : servive_iter) {
                if (service.process.contains("io.va.exposed")) {
                    return false;
                }
            }
            for (ActivityManager.RunningAppProcessInfo process : process_iter) {
                if ("de.robv.android.xposed.installer".equals(process.processName)) {
                    break;
                }
            }
            return false;
        } catch (Exception e) {
        } catch (Throwable e) {
        }
        return false;
    }
}
