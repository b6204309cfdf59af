/*
 * A click finishes the invigilation teacher list activity, returning to the screen that started
 * it.
 */
package com.renbevik.tj100ms.ui;

import android.view.View;

class InvigilationTeacherBackClickListener implements View.OnClickListener{

	InvigilationTeacherBackClickListener(InvigilationTeacherListActivity activity){
		this.activity = activity;
	}
	
	final InvigilationTeacherListActivity activity;
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
