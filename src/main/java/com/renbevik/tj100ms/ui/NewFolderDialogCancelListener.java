/*
 * Cancel-button handler for the new-folder dialog of CloudPlatListActivity. A click dismisses the
 * Dialog passed in at construction and sends no request.
 */
package com.renbevik.tj100ms.ui;

import android.app.Dialog;
import android.view.View;

class NewFolderDialogCancelListener implements View.OnClickListener {

    final CloudPlatListActivity activity;
    final Dialog dialog;

    NewFolderDialogCancelListener(CloudPlatListActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Only dismisses the dialog; folderNameEdit is not cleared here.
        dialog.dismiss();
    }

}
