package com.norvavex.new_prophet.common.widget.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.format.Formatter;

import com.norvavex.new_prophet.common.service.DownLoadService;
import com.norvavex.new_prophet.common.utils.StorageUtils;
import com.norvavex.new_prophet.common.utils.ToastUtils;

import java.io.File;

/**
 * One update check: create(context), give the checker, the url it asks and the parser of its
 * answer, then check(). The checker's answer goes through the parser; an update found is
 * downloaded at once (UpdateInfo.isDownLoad) or after the user agrees in a prompt. DownLoadService
 * does the download, shows its progress under the notify id and installs the package.
 */
public class UpdateManager extends DefaultDownloadListener implements ICheckAgent, IUpdateAgent, IDownloadAgent {

    private final Context context;
    private IUpdateChecker checker;
    private IUpdateParser parser;
    private String url;
    /** Started by the user, so each outcome is told, "no update" and errors included. */
    private boolean manual;
    private int notifyId;
    private UpdateInfo info;

    private final IUpdatePrompter prompter = new IUpdatePrompter() {
        @Override
        public void prompt(IUpdateAgent agent) {
            UpdateInfo update = agent.getInfo();
            DefaultPromptClickListener listener = new DefaultPromptClickListener(agent, true);
            String message = update.updateContent == null ? "" : update.updateContent;
            if (update.size > 0) {
                message += "\n大小：" + Formatter.formatShortFileSize(context, update.size);
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setTitle("发现新版本 " + (update.versionName == null ? "" : update.versionName))
                    .setMessage(message)
                    .setCancelable(!update.isForce)
                    .setPositiveButton("立即更新", listener);
            if (!update.isForce) {
                builder.setNegativeButton("以后再说", listener);
            }
            if (update.isIgnorable) {
                builder.setNeutralButton("忽略该版", listener);
            }
            builder.show();
        }
    };

    private final IUpdateDownloader downloader = new IUpdateDownloader() {
        @Override
        public void download(IDownloadAgent agent, String url, File dir) {
            // DownLoadService saves into StorageUtils.getApkDir, the dir given here.
            agent.onStart();
            Intent intent = new Intent(context, DownLoadService.class);
            intent.putExtra("url", url);
            intent.putExtra("versionName", agent.getInfo().versionName);
            intent.putExtra("notifyId", notifyId);
            context.startService(intent);
        }
    };

    private UpdateManager(Context context) {
        this.context = context;
    }

    public static UpdateManager create(Context context) {
        return new UpdateManager(context);
    }

    public UpdateManager setChecker(IUpdateChecker checker) {
        this.checker = checker;
        return this;
    }

    public UpdateManager setParser(IUpdateParser parser) {
        this.parser = parser;
        return this;
    }

    public UpdateManager setUrl(String url) {
        this.url = url;
        return this;
    }

    public UpdateManager setManual(boolean manual) {
        this.manual = manual;
        return this;
    }

    public UpdateManager setNotifyId(int notifyId) {
        this.notifyId = notifyId;
        return this;
    }

    public void check() {
        checker.check(this, url);
    }

    @Override
    public void setInfo(String source) {
        try {
            info = parser.parse(source);
        } catch (Exception e) {
            setError(new UpdateError("检查更新失败", e));
            return;
        }
        if (info == null || !info.hasUpdate) {
            if (manual) {
                ToastUtils.showToast(context, "您当前应用已是最新版本，无需更新");
            }
        } else if (info.isDownLoad) {
            update();
        } else {
            prompter.prompt(this);
        }
    }

    @Override
    public void setError(UpdateError error) {
        if (manual) {
            ToastUtils.showToast(context, error.getMessage());
        }
    }

    @Override
    public UpdateInfo getInfo() {
        return info;
    }

    @Override
    public void update() {
        downloader.download(this, info.url, StorageUtils.getApkDir(context));
    }

    /** Skipping a version leaves nothing to do: no check is made until the user asks again. */
    @Override
    public void ignore() {
    }
}
