/*
 * Android service that, given "url" and "versionName" extras, either offers an APK already saved
 * in the app's APK directory for installation or downloads a new one and then offers it.
 * onStartCommand posts an indeterminate progress notification and asks isApkUpToDate whether the
 * saved file has this package name, the requested version name and the installed app's signatures.
 * If it does not, downloadApk enqueues a Retrofit call, writes the body on a new thread while
 * updating that same notification, and checks the result with matchesInstalledPackage before
 * installApk. The static downloading flag stops a second start request from launching a parallel
 * download.
 */
package com.norvavex.new_prophet.common.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.api.ApiClient;
import com.norvavex.new_prophet.common.utils.StorageUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 下载Apk服务
 */

public class DownLoadService extends Service {

    /**
     * Static, so it is shared across service instances. It is set when a download is requested,
     * and cleared on a failed response, after the write loop or on any exception.
     */
    private static boolean downloading = false;
    /**
     * Used for every notify and cancel call. A start intent may replace it with its "notifyId"
     * extra; without that extra the previous value is kept, because the current value is the
     * default.
     */
    private int notificationId = 1;
    /**
     * Created anew for each accepted start request and shared with the download thread, which
     * changes its progress and text before each notify.
     */
    private NotificationCompat.Builder notificationBuilder;
    private int progressValue;
    private NotificationManager notificationManager;
    /**
     * The doubled percent sign yields a literal "%", so a progress of 42 shows the digits 42
     * followed by a percent sign.
     */
    private String progressFormat = "进度：%d%%";
    private String savedUrl;

    public DownLoadService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A null intent, or one missing either extra, falls through without a notification or a
        // download.
        if (intent != null && intent.hasExtra("url") && intent.hasExtra("versionName")) {
            // While a download runs, a new request is ignored entirely, including its notifyId
            // extra.
            if (downloading) return super.onStartCommand(intent, flags, startId);

            String url = intent.getStringExtra("url");
            String versionName = intent.getStringExtra("versionName");
            notificationId = intent.getIntExtra("notifyId", notificationId);
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationBuilder = new NotificationCompat.Builder(this);
            // A maximum of 0 with indeterminate set shows an animated bar until the first chunk
            // arrives and sets a real percentage.
            notificationBuilder.setProgress(0, 0, true);
            notificationBuilder.setContentTitle("预言家").setContentText(String.format(progressFormat, 0))
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher)).setSmallIcon(R.mipmap.ic_launcher);
            notificationManager.notify(notificationId, notificationBuilder.build());
            // A saved file that matches is offered for installation without any network call, and
            // the downloading flag is left untouched on this path.
            if (isApkUpToDate(versionName)) {

                installApk(this, new File(StorageUtils.getApkDir(this).getAbsolutePath(), getString(R.string.app_name) + ".apk"));
            } else {
                // The flag is set before the asynchronous call, so a start request that arrives
                // before the response is already rejected by the check above.
                downloading = true;
                downloadApk(url);

            }
        }


        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * 判断下载的apk是否最新
     *
     * @return true 最新下载的   false 不是最新下载的
     */
    private boolean isApkUpToDate(String pVersionName) {

        boolean upToDate = false;
        // This is the same path the download writes to: the app name string plus ".apk" inside
        // StorageUtils.getApkDir.
        String path = StorageUtils.getApkDir(this).getAbsolutePath() + File.separator + getString(R.string.app_name) + ".apk";
        PackageManager pm = getPackageManager();
        // getPackageArchiveInfo gives null when the file is absent or cannot be parsed as a
        // package, which leaves the result false.
        PackageInfo info = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
        if (info != null) {
            String appName = info.applicationInfo.packageName;
            String versionName = info.versionName;  //得到版本信息
            // All three checks must pass. The version name is compared as an exact string, so
            // "1.2" and "1.2.0" count as different.
            if (getPackageName().equals(appName) && versionName.equals(pVersionName)
                    && matchesInstalledPackage(new File(path))) {
                upToDate = true;
            }
        }
        return upToDate;
    }

    /**
     * 判断apk的包名和签名是否与当前安装的应用一致
     */
    private boolean matchesInstalledPackage(File file) {
        PackageManager pm = getPackageManager();
        // An archive with no signatures, or one for another package, is rejected before the
        // installed package is queried.
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            Signature[] installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            // The signatures are compared as sets, so order does not matter: installed [A, B] and
            // archive [B, A] match, while [A] and [A, B] do not.
            return installed != null && installed.length > 0
                    && new HashSet<Signature>(Arrays.asList(installed)).equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException ex) {
            // This is reached only if this app's own package cannot be found, which is treated as
            // a mismatch.
            return false;
        }
    }

    /**
     * 下载Apk
     *
     * @param url
     */
    private void downloadApk(String url) {
        Call<ResponseBody> call = ApiClient.getInstance(2).downloadFile(url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                // A non-successful response is reported as failed here. Only transport failures
                // reach onFailure.
                if (response.isSuccessful()) {
                    //下载文件放在子线程
                    downloading = true;
                    // The body is streamed on its own thread, so onResponse returns at once and
                    // the file writing happens after the callback has finished.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            //保存到本地
                            try {
                                InputStream is = response.body().byteStream();
                                // contentLength is -1 when the server sends no length; the loop
                                // handles that case with an indeterminate bar.
                                long total = response.body().contentLength();
                                // This overwrites any earlier saved APK at the same path that
                                // isApkUpToDate inspects.
                                File file = new File(StorageUtils.getApkDir(getApplicationContext()).getAbsolutePath(), getString(R.string.app_name) + ".apk");
                                FileOutputStream fos = new FileOutputStream(file);
                                BufferedInputStream bis = new BufferedInputStream(is);
                                // The body is read in 4 KiB chunks, and the notification is
                                // rebuilt and posted again after each chunk.
                                byte[] buffer = new byte[1024 * 4];
                                int len;
                                float sum = 0;

                                try {
                                    while ((len = bis.read(buffer)) != -1) {
                                        fos.write(buffer, 0, len);
                                        sum += len;
                                        // Example: with a total of 2,000,000 bytes and 500,000
                                        // read so far, progress is (int)(0.25 * 100) = 25. With an
                                        // unknown length (total <= 0), progress stays 0 and the
                                        // bar is indeterminate.
                                        int progress = total > 0 ? (int) (((float) sum / total) * 100) : 0;
                                        notificationBuilder.setProgress(100, progress, total <= 0);
                                        notificationBuilder.setContentText(String.format(progressFormat, progress));
                                        notificationManager.notify(notificationId, notificationBuilder.build());
                                    }

                                } catch (Exception ex) {
                                    // A read or write error ends the loop but is not rethrown, so
                                    // the partial file still goes through the signature check
                                    // below.
                                    ex.printStackTrace();
                                } finally {
                                    // Flushing and closing run whether the loop ended normally or
                                    // by an exception.
                                    try {
                                        fos.flush();
                                        fos.close();
                                        bis.close();
                                        is.close();
                                    } catch (Exception ex1) {
                                        ex1.printStackTrace();
                                    }

                                }

                                // The flag is cleared before verification, so a new start request
                                // can be accepted while installation is being offered.
                                downloading = false;
                                // The signature check also acts as the integrity check. A
                                // truncated or foreign archive fails to parse or match, is
                                // deleted, and the notification turns into a dismissible failure
                                // message.
                                if (matchesInstalledPackage(file)) {
                                    // The progress notification is removed before the installer is
                                    // launched.
                                    notificationManager.cancel(notificationId);
                                    installApk(getApplicationContext(), file);
                                } else {
                                    file.delete();
                                    notificationBuilder.setContentText("下载失败").setProgress(0, 0, false).setAutoCancel(true);
                                    notificationManager.notify(notificationId, notificationBuilder.build());
                                }


                            } catch (Exception ex) {
                                // This is reached when, for example, the file cannot be opened. It
                                // clears the flag and closes the body; no failure notification is
                                // posted on this path.
                                downloading = false;
                                response.body().close();
                                ex.printStackTrace();

                            }

                        }
                    }).start();

                } else {
                    // HTTP error statuses, such as 404, end up here and leave a dismissible
                    // failure notification.
                    downloading = false;
                    notificationBuilder.setContentText("下载失败").setProgress(0, 0, false).setAutoCancel(true);
                    notificationManager.notify(notificationId, notificationBuilder.build());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Clearing the flag lets a later start request try the download again.
                downloading = false;
                notificationBuilder.setContentText("下载失败").setProgress(0, 0, false).setAutoCancel(true);
                notificationManager.notify(notificationId, notificationBuilder.build());
            }
        });
    }


    /**
     * Static, so callers outside the service can offer a saved APK. It does nothing when the file
     * is null or missing. FLAG_ACTIVITY_NEW_TASK is needed because the context may be a service or
     * application context rather than an activity.
     */
    public static void installApk(Context context, File file) {
        if (file != null && file.exists()) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            // A file Uri with the package-archive MIME type lets the system package installer
            // handle the view action.
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            context.startActivity(intent);
        }
    }

    /**
     * Builds the same intent as installApk but does not check the file or start the activity; both
     * are left to the caller.
     */
    public static Intent createInstallIntent(File file) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        return intent;
    }


}
