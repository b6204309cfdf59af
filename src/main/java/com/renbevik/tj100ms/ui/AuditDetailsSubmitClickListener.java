/*
 * Forwards a click to submitAudit on the activity it was built with, and does nothing else.
 */
package com.renbevik.tj100ms.ui;

import android.view.View;

/**
 * Submit button: sends the audit opinion.
 */
class AuditDetailsSubmitClickListener implements View.OnClickListener{

	AuditDetailsSubmitClickListener(AuditDetailsActivity activity){
		this.activity = activity;
	}
	
	final AuditDetailsActivity activity;
	
	@Override
	public void onClick(View v) {
		activity.submitAudit();
	}

}
