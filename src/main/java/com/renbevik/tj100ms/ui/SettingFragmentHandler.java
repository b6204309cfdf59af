/*
 * Drives the UI for the about flow in SettingFragment. Message 100 opens a modal progress dialog
 * that cannot be cancelled. 110 and 111 close it with a network or no-data toast. 11 closes it and
 * starts AboutActivity with aboutContent under the about_res extra; unknown codes are ignored.
 */
package com.renbevik.tj100ms.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class SettingFragmentHandler extends Handler {
    final SettingFragment fragment;

    SettingFragmentHandler(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                fragment.progressDialog = ProgressDialog.show(fragment.getActivity(), "正在获取数据...", "请稍等...", true, false);
                break;
            case 110:
                // Relies on 100 being handled first, since fetchAbout sends it before any outcome
                // code.
                fragment.progressDialog.dismiss();
                Toast.makeText(fragment.getActivity(), "网络连接异常", Toast.LENGTH_SHORT).show();
                break;
            case 111:
                fragment.progressDialog.dismiss();
                Toast.makeText(fragment.getActivity(), "无数据", Toast.LENGTH_SHORT).show();
                break;
            case 11:
                fragment.progressDialog.dismiss();
                final Intent intent = new Intent();
                intent.putExtra("about_res", fragment.aboutContent);
                intent.setClass(fragment.getActivity(), AboutActivity.class);
                fragment.startActivity(intent);
                break;
        }
    }
}
