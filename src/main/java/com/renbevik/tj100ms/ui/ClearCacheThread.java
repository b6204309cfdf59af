/*
 * Background thread that deletes the cache files through SettingFragment.clearCacheFiles and
 * reports the result to clearHandler. Any exception during clearing is printed and becomes the
 * failure code, so a result message is still sent.
 */
package com.renbevik.tj100ms.ui;

import android.os.Message;

class ClearCacheThread extends Thread {
    final SettingFragment fragment;

    ClearCacheThread(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        final Message msg = new Message();

        try {
            fragment.clearCacheFiles();
            msg.what = fragment.clearSuccessCode;
        } catch (Exception ex) {
            ex.printStackTrace();
            msg.what = fragment.clearFailureCode;
        }

        fragment.clearHandler.sendMessage(msg);
    }
}
