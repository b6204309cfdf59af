/*
 * Cancel handler for the upload dialog in CloudPlatListActivity. A click dismisses the Dialog
 * given at construction and sends no upload request.
 */
package com.renbevik.tj100ms.ui;

import android.app.Dialog;
import android.view.View;

class UploadDialogCancelListener implements View.OnClickListener {

    final CloudPlatListActivity activity;
    final Dialog dialog;

    UploadDialogCancelListener(CloudPlatListActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
