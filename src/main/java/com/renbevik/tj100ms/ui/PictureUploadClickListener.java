/*
 * Uploads the file at filePath into the current cloud folder when the upload dialog is confirmed.
 * It posts userId, the file, and the parent pId and pRelateData (empty when null) to
 * uploadPicture.do. PictureUploadResponseHandler receives this listener, so the reply can reach
 * the activity's progress views and close the dialog.
 */
package com.renbevik.tj100ms.ui;

import android.app.Dialog;
import android.view.View;

import com.loopj.android.http.RequestParams;
import com.renbevik.tj100ms.common.ApiClient;
import com.renbevik.tj100ms.util.HttpUtil;
import com.renbevik.tj100ms.userprefs.UserInfoPrefs;

import java.io.File;
import java.io.FileNotFoundException;

class PictureUploadClickListener implements View.OnClickListener {

    final CloudPlatListActivity activity;
    final String filePath;
    final Dialog dialog;

    PictureUploadClickListener(CloudPlatListActivity activity, String filePath, Dialog dialog) {
        this.activity = activity;
        this.filePath = filePath;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String userId = UserInfoPrefs.getUserId(activity.getApplicationContext());
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        try {
            params.put("file", new File(filePath));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        params.put("pId", activity.ids == null ? "" : activity.ids);
        params.put("pRelateData", activity.relateData == null ? "" : activity.relateData);
        HttpUtil.getClient().post(ApiClient.serverUrl + "uploadPicture.do", params, new PictureUploadResponseHandler(this));
    }

}
