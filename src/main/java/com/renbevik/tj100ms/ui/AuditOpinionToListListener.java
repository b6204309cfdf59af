/*
 * Opens AuditOpinionListActivity for the current leaveId. It uses plain startActivity, so no
 * result comes back to AuditOpinionDetailsActivity.
 */
package com.renbevik.tj100ms.ui;

import android.content.Intent;
import android.view.View;

class AuditOpinionToListListener implements View.OnClickListener {
	final AuditOpinionDetailsActivity activity;

	AuditOpinionToListListener(AuditOpinionDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, AuditOpinionListActivity.class);
		intent.putExtra("leaveId", activity.leaveId);
		activity.startActivity(intent);
	}
}
