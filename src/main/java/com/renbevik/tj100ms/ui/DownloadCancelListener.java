/*
 * Cancel-button listener: it sets the downloader's cancelled flag, which the download loop checks
 * after each written chunk, and closes the dialog.
 */
package com.renbevik.tj100ms.ui;

import android.view.View;

class DownloadCancelListener implements View.OnClickListener {
    final ApkDownloader downloader;

    DownloadCancelListener(ApkDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void onClick(View v) {
        downloader.cancelled = true;
        downloader.dialog.dismiss();
    }
}
