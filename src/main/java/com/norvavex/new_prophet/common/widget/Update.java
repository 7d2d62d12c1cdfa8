/*
 * Two version checks against the installed app. update compares the server's numeric version code
 * with the installed one and, when it is newer, drives UpdateManager with a checker and parser
 * that take their data from checkUpdateResult: the checker passes an empty string and the parser
 * ignores its source. Otherwise it may tell the user the app is current. check compares a minimum
 * version name with the installed version name segment by segment.
 */
package com.norvavex.new_prophet.common.widget;

import android.content.Context;

import com.norvavex.new_prophet.common.utils.StringUtils;
import com.norvavex.new_prophet.common.utils.ToastUtils;
import com.norvavex.new_prophet.common.utils.AppForegroundUtils;
import com.norvavex.new_prophet.common.widget.update.ICheckAgent;
import com.norvavex.new_prophet.common.widget.update.IUpdateChecker;
import com.norvavex.new_prophet.common.widget.update.IUpdateParser;
import com.norvavex.new_prophet.common.widget.update.UpdateInfo;
import com.norvavex.new_prophet.common.widget.update.UpdateManager;
import com.norvavex.new_prophet.function.other.launch.bean.CheckUpdateBean;

public class Update {
    /**
     * Set as a side effect of parse to the bean's force flag, so it reflects the last update info
     * built.
     */
    public static boolean isFoceUpdate;

    public static void update(final CheckUpdateBean checkUpdateResult, Context context, boolean fromPersonal) {
        if (checkUpdateResult == null) return;
        int newVersionCode = StringUtils.toInt(checkUpdateResult.getAndVerNum());
        int currentVersionCode = AppForegroundUtils.getVersionCode(context);
        // Equal codes count as up to date; only a strictly higher server code starts the update
        // flow.
        if (newVersionCode > currentVersionCode) {
            UpdateManager.create(context).setChecker(new IUpdateChecker() {
                @Override
                public void check(ICheckAgent checkAgent, String url) {
                    checkAgent.setInfo("");
                }
            }).setUrl(checkUpdateResult.getDownload())
                    .setManual(true).setNotifyId(912999).setParser(new IUpdateParser() {
                @Override
                public UpdateInfo parse(String source) throws Exception {
                    // Each release-note entry is followed by a newline, so ["a", "b"] becomes
                    // "a\nb\n"; a null list leaves the content empty.
                    StringBuilder builder = new StringBuilder();
                    if (checkUpdateResult.getReleaseDesc() != null)
                        for (String msg : checkUpdateResult.getReleaseDesc()) {
                            builder.append(msg);
                            builder.append("\n");
                        }
                    UpdateInfo info = new UpdateInfo();
                    info.hasUpdate = true;
                    info.updateContent = builder.toString();
                    info.versionCode = StringUtils.toInt(checkUpdateResult.getAndVerNum());
                    info.versionName = checkUpdateResult.getLastVersion();
                    info.url = checkUpdateResult.getDownload();
                    info.md5 = checkUpdateResult.getMd5();
                    info.size = StringUtils.toLong(checkUpdateResult.getFileSize());
                    info.isForce = checkUpdateResult.isEnforeUpdate();
                    isFoceUpdate = info.isForce;
                    info.isIgnorable = false;
                    info.isSilent = true;
                    info.isDownLoad = false;
                    return info;
                }
            }).check();
        } else {
            // The up-to-date toast appears only when fromPersonal is true; otherwise nothing is
            // shown.
            if (fromPersonal)
                ToastUtils.showToast(context, "您当前应用已是最新版本，无需更新");
        }
    }


    // 比较版本名（去掉首字符后按"."分段），minVersion高于当前版本时返回true
    public static boolean check(Context context, String minVersion) {
        if (minVersion == null || minVersion.equals(""))
            return false;
        try {
            // The first character of the minimum version is dropped whatever it is, such as a leading "v".
            // The current name loses its first character only when that character is not a digit.
            String[] minVersions = minVersion.substring(1, minVersion.length()).split("\\.");
            String currentVersionCode = AppForegroundUtils.getVersionName(context);
            int start = currentVersionCode.length() > 0 && !Character.isDigit(currentVersionCode.charAt(0)) ? 1 : 0;
            String[] currentVs = currentVersionCode.substring(start, currentVersionCode.length()).split("\\.");
            // Example: "v1.3.0" against "1.2.5" splits to [1,3,0] and [1,2,5]; the first segments
            // match, then 3 > 2 returns true. Missing current segments count as 0, so "v1.2.1"
            // against "1.2" is true; extra current segments are ignored, so "v1.2" against "1.2.9"
            // is false.
            for (int i = 0; i < minVersions.length; i++) {
                int min = Integer.parseInt(minVersions[i]);
                int cur = i < currentVs.length ? Integer.parseInt(currentVs[i]) : 0;
                // A lower minimum segment means no update is required, so the loop ends and false
                // is returned.
                if (min < cur) {
                    break;
                } else if (min > cur) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
