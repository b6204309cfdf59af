package com.renbevik.tj100ms.ui;

import android.content.DialogInterface;

import com.renbevik.tj100ms.R;

/**
 * Removing the picture clears the preview, hasPicture and picturePath together, then restores the
 * camera icon, so the picture is no longer uploaded.
 */
class LeaveImageClearClickListener implements DialogInterface.OnClickListener{

	LeaveImageClearClickListener(LeaveApplyActivity activity){
		this.activity = activity;
	}
	
	final LeaveApplyActivity activity;
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.pictureView.setImageDrawable(null);
		activity.hasPicture = false;
		activity.picturePath = null;
		activity.cameraView.setImageDrawable(activity.getResources()
			.getDrawable(R.drawable.img_camera));
	}

}
