/*
 * No-op OnDownloadListener for callers that ignore download start, progress and finish events.
 */
package com.norvavex.new_prophet.common.widget.update;

public class DefaultDownloadListener implements OnDownloadListener {

    public void onStart() {
    }

    public void onFinish() {
    }

    public void onProgress(int progress) {
    }
}
