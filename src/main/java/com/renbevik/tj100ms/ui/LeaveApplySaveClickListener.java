/*
 * Hands each tap on the view it is set on to the activity it was built with, which then submits
 * the leave application; the listener keeps no state of its own.
 */
package com.renbevik.tj100ms.ui;

import android.view.View;

/**
 * Save button: submits the leave application.
 */
class LeaveApplySaveClickListener implements View.OnClickListener{

	LeaveApplySaveClickListener(LeaveApplyActivity activity){
		this.activity = activity;
	}
	
	final LeaveApplyActivity activity;
	
	@Override
	public void onClick(View v) {
		activity.submitLeave();
	}

}
