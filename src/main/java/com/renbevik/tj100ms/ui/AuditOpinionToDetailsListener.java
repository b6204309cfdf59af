/*
 * Opens AuditDetailsActivity for the leave shown in AuditOpinionDetailsActivity, passing its
 * leaveId. Request code 100 lets the details screen return a result.
 */
package com.renbevik.tj100ms.ui;

import android.content.Intent;
import android.view.View;

class AuditOpinionToDetailsListener implements View.OnClickListener {
	final AuditOpinionDetailsActivity activity;

	AuditOpinionToDetailsListener(AuditOpinionDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, AuditDetailsActivity.class);
		intent.putExtra("leaveId", activity.leaveId);
		activity.startActivityForResult(intent, 100);
	}

}
