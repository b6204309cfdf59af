/*
 * Turns message codes into UI changes for the teacher fetch. Code 100 opens a progress dialog.
 * Codes 111 and 110 close it with a no-data or network-error toast. Code 11 closes it and opens
 * the teacher list screen.
 */
package com.renbevik.tj100ms.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class InvigilationHandler extends Handler {

    final InvigilationDisciplineListActivity activity;

    InvigilationHandler(final InvigilationDisciplineListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
        case 111:
            // Codes 111, 110 and 11 dismiss progressDialog, so it must already be set, as code 100
            // does.
            activity.progressDialog.dismiss();
            Toast.makeText(activity, "无数据", Toast.LENGTH_SHORT).show();
            break;
        case 110:
            activity.progressDialog.dismiss();
            Toast.makeText(activity, "网络连接异常", Toast.LENGTH_SHORT).show();
            break;
        case 11:
            activity.progressDialog.dismiss();
            Intent intent = new Intent();
            intent.setClass(activity, InvigilationTeacherListActivity.class);
            activity.startActivity(intent);
            break;
        case 100:
            // show() creates the dialog as not cancelable. The next two lines then let back and
            // outside touches cancel it.
            activity.progressDialog = ProgressDialog.show(activity, "正在获取数据...", "请稍等...", true, false);
            activity.progressDialog.setCancelable(true);
            activity.progressDialog.setCanceledOnTouchOutside(true);
            break;
        }
    }
}
