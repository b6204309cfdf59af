/*
 * Dialog choice that launches the camera to take a photo into a new jpg file under
 * HttpUtil.uploadDir.
 */
package com.renbevik.tj100ms.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.renbevik.tj100ms.util.HttpUtil;

import java.io.File;

class LeaveCameraDialogClickListener implements DialogInterface.OnClickListener{

	LeaveCameraDialogClickListener(LeaveApplyActivity activity){
		this.activity = activity;
	}
	
	final LeaveApplyActivity activity;
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The millisecond timestamp keeps file names from repeating between captures.
		File outFile = new File(HttpUtil.uploadDir
				+ "/daka" + System.currentTimeMillis() + ".jpg");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outFile));
		// The path is stored before launch so it is known when the camera returns under request
		// code 12.
		activity.app.setValue(outFile.getAbsolutePath());
		activity.startActivityForResult(intent, 12);
	}

}
