package com.renbevik.tj100ms.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * Opens the gallery to pick a picture. The result comes back with request code 10, and
 * onActivityResult reads the "_data" column of the returned uri.
 */
class LeaveGalleryDialogClickListener implements DialogInterface.OnClickListener{

	LeaveGalleryDialogClickListener(LeaveApplyActivity activity){
		this.activity = activity;
	}
	
	final LeaveApplyActivity activity;
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		activity.startActivityForResult(intent, 10);
	}

}
