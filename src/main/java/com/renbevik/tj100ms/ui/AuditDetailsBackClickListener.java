package com.renbevik.tj100ms.ui;

import android.view.View;

/**
 * Despite its name, this click submits the audit rather than going back.
 */
class AuditDetailsBackClickListener implements View.OnClickListener{

	AuditDetailsBackClickListener(AuditDetailsActivity activity){
		this.activity = activity;
	}
	
	final AuditDetailsActivity activity;
	
	@Override
	public void onClick(View v) {
		activity.submitAudit();
	}

}
