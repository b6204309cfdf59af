/*
 * Reloads the leave list from the first page when a broadcast with action "2" arrives, which the
 * submit handler sends after a successful application.
 */
package com.renbevik.tj100ms.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LeaveApplyListRefreshReceiver extends BroadcastReceiver{

	LeaveApplyListRefreshReceiver(LeaveApplyListActivity activity){
		this.activity = activity;
	}
	
	final LeaveApplyListActivity activity;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("2")) {
			activity.pageNum = 1;
			activity.loadLeaveList();// 刷新数据
		}
	}

}
