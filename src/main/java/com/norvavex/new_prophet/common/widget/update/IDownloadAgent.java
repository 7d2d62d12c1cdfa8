/*
 * Download callback that also exposes an UpdateInfo and accepts an UpdateError.
 */
package com.norvavex.new_prophet.common.widget.update;

public interface IDownloadAgent extends OnDownloadListener {

    UpdateInfo getInfo();

    void setError(UpdateError error);
}
