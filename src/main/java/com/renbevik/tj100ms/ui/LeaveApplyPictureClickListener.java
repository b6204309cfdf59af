package com.renbevik.tj100ms.ui;

import android.view.View;

/**
 * Picture button: offers to remove the chosen picture, or to take or pick one.
 */
class LeaveApplyPictureClickListener implements View.OnClickListener{

	LeaveApplyPictureClickListener(LeaveApplyActivity activity){
		this.activity = activity;
	}
	
	final LeaveApplyActivity activity;
	
	@Override
	public void onClick(View v) {
		activity.choosePicture();
	}

}
