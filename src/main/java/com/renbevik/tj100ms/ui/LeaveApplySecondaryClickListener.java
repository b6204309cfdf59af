package com.renbevik.tj100ms.ui;

import android.view.View;

/**
 * The header's secondary button submits the leave application.
 */
class LeaveApplySecondaryClickListener implements View.OnClickListener{

	LeaveApplySecondaryClickListener(LeaveApplyActivity activity){
		this.activity = activity;
	}
	
	final LeaveApplyActivity activity;
	
	@Override
	public void onClick(View v) {
		activity.submitLeave();
	}

}
