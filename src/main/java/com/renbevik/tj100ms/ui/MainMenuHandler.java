/*
 * Main-thread handler that turns message codes into progress-dialog and badge updates on
 * MainMenuActivity. Code 100 creates and shows activity.progressDialog, and every other handled
 * code (51, 52, 54, 110, 111) dismisses it. Code 52 also refreshes the contact count badge from
 * ApiClient.contacts, and 110 and 111 add a toast.
 */
package com.renbevik.tj100ms.ui;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.renbevik.tj100ms.util2.CommonUtils;
import com.renbevik.tj100ms.common.ApiClient;

class MainMenuHandler extends Handler {

    final MainMenuActivity activity;

    MainMenuHandler(MainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 51:
                activity.progressDialog.dismiss();
                break;
            case 52:
                // The count stays 0 whenever CommonUtils.isEmpty reports ApiClient.contacts as
                // empty, which leads to the hidden-badge branch.
                int contactSize = 0;
                if (CommonUtils.isEmpty(ApiClient.contacts) == false) {
                    contactSize = ApiClient.contacts.size();
                }
                // The badge is capped at two digits: 42 contacts shows "42", 150 shows "99+", and
                // 0 hides it with INVISIBLE so the layout keeps its space.
                if (contactSize > 0 && contactSize < 100) {
                    activity.countText.setVisibility(View.VISIBLE);
                    activity.countText.setText(contactSize + "");

                } else if (contactSize >= 100) {
                    activity.countText.setVisibility(View.VISIBLE);
                    activity.countText.setText("99+");
                } else {
                    activity.countText.setVisibility(View.INVISIBLE);
                }
                activity.progressDialog.dismiss();
                break;
            case 54:

                activity.progressDialog.dismiss();
                break;
            case 100:
                activity.progressDialog = ProgressDialog.show(activity, "正在获取数据...", "请稍等...", true, false);
                activity.progressDialog.setCancelable(true);
                activity.progressDialog.setCanceledOnTouchOutside(true);
                break;
            case 110:
                activity.progressDialog.dismiss();
                Toast.makeText(activity, "网络连接异常", Toast.LENGTH_SHORT).show();
                break;
            case 111:
                activity.progressDialog.dismiss();
                Toast.makeText(activity, "无数据", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
