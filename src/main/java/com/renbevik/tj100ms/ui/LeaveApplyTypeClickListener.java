/*
 * Shows the leave type dialog with the types loaded by the prefill reply, held in leaveTypes.
 */
package com.renbevik.tj100ms.ui;

import android.view.View;

class LeaveApplyTypeClickListener implements View.OnClickListener{

	LeaveApplyTypeClickListener(LeaveApplyActivity activity){
		this.activity = activity;
	}
	
	final LeaveApplyActivity activity;
	
	@Override
	public void onClick(View v) {
		activity.showTypeDialog(activity.leaveTypes);
	}

}
