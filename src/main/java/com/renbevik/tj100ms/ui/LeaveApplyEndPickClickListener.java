/*
 * Opens the leave form's date picker with type 1; the start button passes 0 instead.
 */
package com.renbevik.tj100ms.ui;

import android.view.View;

class LeaveApplyEndPickClickListener implements View.OnClickListener{

	LeaveApplyEndPickClickListener(LeaveApplyActivity activity){
		this.activity = activity;
	}
	
	final LeaveApplyActivity activity;
	
	@Override
	public void onClick(View v) {
		activity.showDatePicker(1);
	}

}
