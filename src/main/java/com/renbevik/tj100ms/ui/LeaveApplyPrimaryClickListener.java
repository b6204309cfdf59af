package com.renbevik.tj100ms.ui;

import android.view.View;

/**
 * The header's primary button delegates to the activity's back handling.
 */
class LeaveApplyPrimaryClickListener implements View.OnClickListener{

	LeaveApplyPrimaryClickListener(LeaveApplyActivity activity){
		this.activity = activity;
	}
	
	final LeaveApplyActivity activity;
	
	@Override
	public void onClick(View v) {
		activity.handleBack();
	}

}
