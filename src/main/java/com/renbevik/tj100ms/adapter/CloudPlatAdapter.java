/*
 * Lists cloud-storage entries in a ListView and starts downloads from them. getView binds each
 * entry to a recycled row, switches between a folder layout and a file layout, and attaches a
 * CloudPlatClickListener to the download view. A click calls downloadFile, which posts the user id
 * and entry id to the server and passes the reply to CloudDownloadResponseHandler. That handler
 * reaches the Android context through the package-visible context field.
 */
package com.renbevik.tj100ms.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.renbevik.tj100ms.R;
import com.renbevik.tj100ms.common.ApiClient;
import com.renbevik.tj100ms.util.HttpUtil;
import com.renbevik.tj100ms.beans.CloudPlatList;
import com.renbevik.tj100ms.userprefs.UserInfoPrefs;

import java.util.ArrayList;

public class CloudPlatAdapter extends BaseAdapter {
	/**
	 * Package-visible so CloudDownloadResponseHandler can show toasts and start activities with
	 * it.
	 */
	Context context;
	private LayoutInflater inflater;
	private ArrayList<CloudPlatList> cloudPlatList;

	public CloudPlatAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return cloudPlatList == null ? 0 : cloudPlatList.size();
	}

	@Override
	public Object getItem(int position) {
		return cloudPlatList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Swaps the backing list without calling notifyDataSetChanged, so the caller refreshes the
	 * list view.
	 */
	public void setCloudPlatList(ArrayList<CloudPlatList> cloudPlatList) {
		this.cloudPlatList = cloudPlatList;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CloudPlatViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listview_cloud_plat_list_item, null);
			viewHolder = new CloudPlatViewHolder();
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.nameID);
			viewHolder.uploadTimeView = (TextView) convertView.findViewById(R.id.uploadTimeID);
			viewHolder.typeIconView = (ImageView) convertView.findViewById(R.id.typeIconID);
			viewHolder.downView = (TextView) convertView.findViewById(R.id.downID);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.cloud_title);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CloudPlatViewHolder) convertView.getTag();
		}
		CloudPlatList cloudPlat = cloudPlatList.get(position);
		viewHolder.nameView
				.setText(cloudPlat.getName() == null ? "" : cloudPlat.getName());
		// A missing value and the literal text "null" are both shown as blank. For example, time
		// "null" with user "admin" yields the line "  admin" (two spaces, then the user).
		String time = TextUtils.isEmpty(cloudPlat.getUploadTime()) ? ""
				: cloudPlat.getUploadTime();
		String timeText = "null".equals(time) ? "" : time;
		String user = TextUtils.isEmpty(cloudPlat.getUploadUser()) ? ""
				: cloudPlat.getUploadUser();
		String userText = "null".equals(user) ? "" : user;
		viewHolder.uploadTimeView.setText(timeText + "  "
				+ userText);
		// type "2" is a folder, anything else a downloadable file
		if (cloudPlat.getType().equals("2")) {
			// Folders show the name as a title and hide the download, name and time views.
			viewHolder.typeIconView.setImageResource(R.drawable.img_cloud_floder);
			viewHolder.titleView.setVisibility(View.VISIBLE);
			viewHolder.titleView.setText(cloudPlat.getName() == null ? ""
					: cloudPlat.getName());
			viewHolder.downView.setVisibility(View.GONE);
			viewHolder.nameView.setVisibility(View.GONE);
			viewHolder.uploadTimeView.setVisibility(View.GONE);
		} else {
			// Every visibility is set in both branches because rows are recycled: a row last used
			// for a folder must have its file views turned back on.
			viewHolder.typeIconView.setImageResource(R.drawable.img_cloud_file);
			viewHolder.downView.setVisibility(View.VISIBLE);
			viewHolder.titleView.setVisibility(View.GONE);
			viewHolder.nameView.setVisibility(View.VISIBLE);
			viewHolder.uploadTimeView.setVisibility(View.VISIBLE);
		}
		// A fresh listener replaces the old one on each bind, so a recycled row downloads the
		// entry it now shows. Folders get it too, although their download view is hidden.
		viewHolder.downView.setOnClickListener(new CloudPlatClickListener(
				this, cloudPlat));
		return convertView;
	}

	/**
	 * Sends the stored user id and the entry id (a null id goes as an empty string) to the
	 * cloudStorageDown.do endpoint under ApiClient.serverUrl; the reply is handled by
	 * CloudDownloadResponseHandler.
	 */
	public void downloadFile(String id) {
		String userId = UserInfoPrefs.getUserId(context);
		RequestParams params = new RequestParams();
		params.put("userId", userId);
		params.put("id", id == null ? "" : id);
		HttpUtil.request(ApiClient.serverUrl + "cloudStorageDown.do", params,
				new CloudDownloadResponseHandler(this));
	}

	class CloudPlatViewHolder {
		ImageView typeIconView;
		TextView nameView;
		TextView uploadTimeView;
		TextView downView;
		TextView titleView;
	}
}
