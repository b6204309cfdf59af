/*
 * Drills into a folder of the cloud file list by starting a new CloudPlatListActivity for the
 * tapped row. The row's name, id and relateData go along as the titleStr, idsStr and relateData
 * extras.
 */
package com.renbevik.tj100ms.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.renbevik.tj100ms.beans.CloudPlatList;

class CloudPlatItemClickListener implements AdapterView.OnItemClickListener {

	final CloudPlatListActivity activity;

	CloudPlatItemClickListener(CloudPlatListActivity activity) {
		this.activity = activity;
	}

	// 进入到文件夹里面进行操作
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CloudPlatList cloudPlatList = (CloudPlatList) activity.listView.getItemAtPosition(position);
		// Rows of type "1" start nothing, and every other type opens a nested list; getType() is
		// expected to be non-null here.
		if (cloudPlatList != null && !cloudPlatList.getType().equals("1")) {
			Intent intent = new Intent(activity, CloudPlatListActivity.class);
			intent.putExtra("titleStr", cloudPlatList.getName());
			intent.putExtra("idsStr", cloudPlatList.getId());
			intent.putExtra("relateData", cloudPlatList.getRelateData());
			activity.startActivity(intent);
		}
	}
}
