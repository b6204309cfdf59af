/*
 * Opens AuditOpinionDetailsActivity for the tapped row of AuditListActivity's list. It passes the
 * row's leaveId and uses request code 100, so the list activity gets a result back.
 */
package com.renbevik.tj100ms.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.renbevik.tj100ms.beans.AuditList;

class AuditListItemClickListener implements AdapterView.OnItemClickListener {
	final AuditListActivity activity;

	AuditListItemClickListener(AuditListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AuditList auditList = (AuditList) activity.listView.getItemAtPosition(position);
		// A null item at that position starts nothing.
		if (auditList != null) {
			Intent intent = new Intent(activity, AuditOpinionDetailsActivity.class);
			intent.putExtra("leaveId", auditList.getLeaveId());
			activity.startActivityForResult(intent, 100);
		}
	}

}
