/*
 * Opens the leave form's date picker with type 0, the start counterpart to the end button's 1.
 */
package com.renbevik.tj100ms.ui;

import android.view.View;

class LeaveApplyStartPickClickListener implements View.OnClickListener{

	LeaveApplyStartPickClickListener(LeaveApplyActivity activity){
		this.activity = activity;
	}
	
	final LeaveApplyActivity activity;
	
	@Override
	public void onClick(View v) {
		activity.showDatePicker(0);
	}

}
