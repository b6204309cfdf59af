/*
 * Turns download-thread messages into UI work. Message 1 refreshes the progress text and bar from
 * downloader.progress, and message 2 closes the dialog and calls installApk; other codes are
 * ignored.
 */
package com.renbevik.tj100ms.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class DownloadProgressHandler extends Handler {
    final ApkDownloader downloader;

    DownloadProgressHandler(ApkDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // The text shows one more than the bar value, so a progress of 49 displays as 50%.
                downloader.dialog.progressText.setText("下载:" + (downloader.progress + 1) + "%");
                downloader.dialog.progressBar.setProgress(downloader.progress);
                break;
            case 2:
                Toast.makeText(downloader.context, "下载完成现在安装！！", Toast.LENGTH_SHORT).show();
                downloader.dialog.dismiss();
                downloader.installApk();
                break;
        }
    }
}
