/*
 * Click handler that finishes AuditListActivity when its back view is tapped.
 */
package com.renbevik.tj100ms.ui;

import android.view.View;

class AuditListBackListener implements View.OnClickListener {
	final AuditListActivity activity;

	AuditListBackListener(AuditListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}

}
