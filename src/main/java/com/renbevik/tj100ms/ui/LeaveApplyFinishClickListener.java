/*
 * Closes the leave application form on click without submitting it, returning to the previous
 * screen.
 */
package com.renbevik.tj100ms.ui;

import android.view.View;

class LeaveApplyFinishClickListener implements View.OnClickListener{

	LeaveApplyFinishClickListener(LeaveApplyActivity activity){
		this.activity = activity;
	}
	
	final LeaveApplyActivity activity;
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
