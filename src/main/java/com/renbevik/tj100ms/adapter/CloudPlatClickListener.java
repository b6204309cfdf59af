/*
 * Click handler for a cloud row's download view: it keeps the entry bound when the row was drawn
 * and asks the adapter to download that entry's id.
 */
package com.renbevik.tj100ms.adapter;

import android.view.View;

import com.renbevik.tj100ms.beans.CloudPlatList;

class CloudPlatClickListener implements View.OnClickListener {
	final CloudPlatAdapter adapter;
	final CloudPlatList cloudPlat;

	CloudPlatClickListener(CloudPlatAdapter adapter, CloudPlatList cloudPlat) {
		this.adapter = adapter;
		this.cloudPlat = cloudPlat;
	}

	@Override
	public void onClick(View v) {
		this.adapter.downloadFile(cloudPlat.getId());
	}
}
