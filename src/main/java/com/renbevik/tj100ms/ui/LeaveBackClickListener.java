/*
 * Back button for the leave screen: a click finishes LeaveActivity and returns to the screen
 * below.
 */
package com.renbevik.tj100ms.ui;

import android.view.View;

class LeaveBackClickListener implements View.OnClickListener{

	LeaveBackClickListener(LeaveActivity activity){
		this.activity = activity;
	}
	
	final LeaveActivity activity;
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
