/*
 * Downloads the file at the downloader's URL into ApkDownloader.apkPath in 1 KB chunks. After
 * every read it updates the shared progress value and posts message 1. When a read returns no
 * bytes it posts message 2, which leads to installation; if the cancelled flag is set, the loop
 * stops without that message. Connection and I/O errors are printed and end the run.
 */
package com.renbevik.tj100ms.ui;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class DownloadRunnable implements Runnable {
    final ApkDownloader downloader;

    DownloadRunnable(ApkDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void run() {
        try {
            final URL url = new URL(downloader.url);
            final HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.connect();
            final int length = conn.getContentLength();
            final InputStream is = conn.getInputStream();

            final File file = new File(ApkDownloader.downloadDir);
            // mkdir creates only the last directory level.
            if (!file.exists()) {
                file.mkdir();
            }
            final File apkFile = new File(ApkDownloader.apkPath);
            final FileOutputStream fos = new FileOutputStream(apkFile);
            int count = 0;
            final byte[] buffer = new byte[1024];

            while (true) {
                final int numread = is.read(buffer);
                // Percent of the reported content length: with a length of 2048, a count of 1024
                // and a 1024-byte read, progress is 100.
                downloader.progress = (int) (((float) (numread + count) / length) * 100);
                downloader.handler.sendEmptyMessage(1);

                if (numread <= 0) {

                    downloader.handler.sendEmptyMessage(2);
                    break;
                }

                fos.write(buffer, 0, numread);
                count += numread;

                // This check comes after the write, so a cancelled download still leaves a partial
                // file at apkPath.
                if (downloader.cancelled) {
                    break;
                }
            }
            fos.close();
            is.close();

        } catch (MalformedURLException e) {

            e.printStackTrace();
        } catch (IOException e) {

            e.printStackTrace();
        }
    }
}
