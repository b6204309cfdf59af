/*
 * Shows the state of cache clearing in SettingFragment. Message 0 opens a modal progress dialog
 * that cannot be cancelled and stores it in fragment.progressDialog. The success and failure codes
 * close that dialog and show a matching toast.
 */
package com.renbevik.tj100ms.ui;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ClearCacheResultHandler extends Handler {
    final SettingFragment fragment;

    ClearCacheResultHandler(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            fragment.progressDialog = ProgressDialog.show(fragment.getActivity(), "正在获取数据...", "请稍等...", true, false);
        }
        // These codes come from ClearCacheThread once clearCacheFiles returns or throws.
        if (msg.what == fragment.clearSuccessCode) {
            fragment.progressDialog.dismiss();
            Toast.makeText(fragment.getActivity(), "清除成功!", Toast.LENGTH_SHORT).show();
        }
        if (msg.what == fragment.clearFailureCode) {
            fragment.progressDialog.dismiss();
            Toast.makeText(fragment.getActivity(), "清除失败!", Toast.LENGTH_SHORT).show();
        }
    }
}
