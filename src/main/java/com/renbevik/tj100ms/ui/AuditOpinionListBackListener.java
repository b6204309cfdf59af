/*
 * Click handler that closes AuditOpinionListActivity by calling finish when its back view is
 * tapped.
 */
package com.renbevik.tj100ms.ui;

import android.view.View;

class AuditOpinionListBackListener implements View.OnClickListener {
	final AuditOpinionListActivity activity;

	AuditOpinionListBackListener(AuditOpinionListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
