/*
 * Downloads from url into dir and reports through the IDownloadAgent.
 */
package com.norvavex.new_prophet.common.widget.update;

import java.io.File;

public interface IUpdateDownloader {

    void download(IDownloadAgent agent, String url, File dir);
}
