/*
 * Download lifecycle callbacks: start, integer progress updates, and finish.
 */
package com.norvavex.new_prophet.common.widget.update;

public interface OnDownloadListener {

    void onStart();

    void onFinish();

    void onProgress(int progress);
}
