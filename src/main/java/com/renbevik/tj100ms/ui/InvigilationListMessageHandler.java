/*
 * Main-thread dispatcher for the invigilation list screen's message codes: 100 shows the progress
 * dialog, 110 and 111 hide it and show an error toast, and 11 hides it and opens the discipline
 * list screen.
 */
package com.renbevik.tj100ms.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.renbevik.tj100ms.R;

class InvigilationListMessageHandler extends Handler{

	InvigilationListMessageHandler(InvigilationListActivity activity){
		this.activity = activity;
	}
	
	final InvigilationListActivity activity;
	
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 110:
			activity.hideProgress();
			Toast.makeText(activity, "网络连接异常", Toast.LENGTH_SHORT).show();
			break;
		// 111 is what the load thread sends for a null, empty or "404" reply.
		case 111:
			activity.hideProgress();
			Toast.makeText(activity, "无数据", Toast.LENGTH_SHORT).show();
			break;
		case 11:
			activity.hideProgress();
			Intent intent = new Intent();
			intent.setClass(activity, InvigilationDisciplineListActivity.class);
			activity.startActivity(intent);
			break;
		case 100:
			activity.showProgress(R.string.dialog);
			break;
		default:
			break;
		}
	}
}
