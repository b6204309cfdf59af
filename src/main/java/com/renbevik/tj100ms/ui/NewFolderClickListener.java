/*
 * Sends a create-folder request for the name typed into the new-folder dialog of
 * CloudPlatListActivity. It posts userId, folderName, the parent pId and pRelateData to
 * cloudStorageNewFolder.do. NewFolderResponseHandler receives this listener, so it can reach the
 * dialog and the activity.
 */
package com.renbevik.tj100ms.ui;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.loopj.android.http.RequestParams;
import com.renbevik.tj100ms.common.ApiClient;
import com.renbevik.tj100ms.util.HttpUtil;
import com.renbevik.tj100ms.userprefs.UserInfoPrefs;

class NewFolderClickListener implements View.OnClickListener {

    final CloudPlatListActivity activity;
    final Dialog dialog;

    NewFolderClickListener(CloudPlatListActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String userId = UserInfoPrefs.getUserId(activity.getApplicationContext());
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        String folderName = activity.folderNameEdit.getText().toString();
        
        // An empty name sends nothing and leaves the dialog open.
        if (!TextUtils.isEmpty(folderName)) {
            params.put("folderName", folderName);
            // A null parent id or relateData is sent as an empty string, so both parameters are
            // always present.
            params.put("pId", activity.ids == null ? "" : activity.ids);
            params.put("pRelateData", activity.relateData == null ? "" : activity.relateData);
            HttpUtil.getClient().post(ApiClient.serverUrl + "cloudStorageNewFolder.do", params, new NewFolderResponseHandler(this));
        }
    }

}
