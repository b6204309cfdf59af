/*
 * Shows an update prompt, downloads the new package to a fixed path in shared storage, then opens
 * the system installer for it. showUpdateDialog builds the dialog and wires its confirm and cancel
 * buttons to listeners. Those listeners start DownloadRunnable on a new thread or set the
 * cancelled flag. The runnable writes the shared progress field and posts messages to handler,
 * which updates the dialog and calls installApk when the download ends.
 */
package com.renbevik.tj100ms.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;

import com.renbevik.tj100ms.util.HttpUtil;

import java.io.File;
import java.util.Arrays;

@SuppressLint("HandlerLeak")
public class ApkDownloader {
    Context context;
    /**
     * Percent done, written by the download thread and read by DownloadProgressHandler.
     */
    int progress;
    Thread downloadThread;
    /**
     * Set by the cancel listener and checked by the download loop after each written chunk.
     */
    boolean cancelled = false;
    String url;
    private String message;

    static final String downloadDir = HttpUtil.storageDir;
    public static final String apkPath = downloadDir + "/android_shop.apk";

    UpdateDialog dialog;

    /**
     * Built with the downloader, so its messages run on the looper of the thread that constructs
     * it.
     */
    Handler handler = new DownloadProgressHandler(this);

    Runnable downloadRunnable = new DownloadRunnable(this);

    public ApkDownloader(Context c, String url, String message) {
        context = c;
        this.url = url;
        this.message = message;
    }

    public void showUpdateDialog() {
        dialog = new UpdateDialog(context);
        dialog.titleText.setText(message);
        dialog.show();

        dialog.confirmButton.setOnClickListener(new DownloadStartListener(this));
        dialog.cancelButton.setOnClickListener(new DownloadCancelListener(this));
    }

    final void installApk() {
        final File apkfile = new File(ApkDownloader.apkPath);

        if (!apkfile.exists()) {
            return;
        }

        // The installer is not opened for a package whose signatures differ from this app's.
        if (!isSignedLikeThisApp(apkfile)) {
            return;
        }

        Intent i = new Intent(Intent.ACTION_VIEW);

        i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
                "application/vnd.android.package-archive");

        context.startActivity(i);
    }

    private boolean isSignedLikeThisApp(File apkfile) {
        try {
            final PackageManager pm = context.getPackageManager();
            final PackageInfo archive = pm.getPackageArchiveInfo(apkfile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            final PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // True only when the archive parses, has at least one signature, and its whole
            // signature array equals the installed app's, element by element in order.
            return archive != null && archive.signatures != null && archive.signatures.length > 0
                    && installed.signatures != null
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            // If this app's own package cannot be found, it counts as a mismatch.
            return false;
        }
    }
}
