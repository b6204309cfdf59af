package com.renbevik.tj100ms.ui;

import android.os.Environment;
import android.view.View;
import android.widget.Toast;

/**
 * Confirm button. Downloading needs mounted external storage, otherwise only a toast shows. A tap
 * while a download runs does nothing.
 */
class DownloadStartListener implements View.OnClickListener {
    final ApkDownloader downloader;

    DownloadStartListener(ApkDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void onClick(View v) {
        if (downloader.downloadThread != null && downloader.downloadThread.isAlive()) {
            return;
        }
        String sdCardExist = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(sdCardExist)) {
            downloader.downloadThread = new Thread(downloader.downloadRunnable);
            downloader.downloadThread.start();
        } else {
            Toast.makeText(downloader.context, "亲，SD卡不在了，快去找找！！", Toast.LENGTH_SHORT).show();
        }
    }
}
