/*
 * Opens the details screen for the tapped leave application, passing its leaveId.
 */
package com.renbevik.tj100ms.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class LeaveApplyListItemClickListener implements AdapterView.OnItemClickListener{

	LeaveApplyListItemClickListener(LeaveApplyListActivity activity){
		this.activity = activity;
	}
	
	final LeaveApplyListActivity activity;
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Intent intent = new Intent(activity,
				LeaveApplyDetailsActivity.class);
		// Offset by one against leaveList: a tap reporting position 1 reads the entry at index 0.
		intent.putExtra("leaveId", activity.leaveList
				.get(position - 1).getLeaveId());
		// Started for a result; revoke finishes details with okResult "1", which reloads the list.
		activity.startActivityForResult(intent, 100);
	}

}
