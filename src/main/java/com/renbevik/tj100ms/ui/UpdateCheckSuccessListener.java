/*
 * Compares the server's latest version with the installed versionCode and offers an update dialog
 * through ApkDownloader when the server's number is higher.
 */
package com.renbevik.tj100ms.ui;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class UpdateCheckSuccessListener implements Response.Listener<JSONObject>{

	UpdateCheckSuccessListener(LoginActivity activity){
		this.activity = activity;
	}
	
	final LoginActivity activity;
	
	@Override
	public void onResponse(JSONObject response) {
		try {
			String content = response.getString("content");
			String downloadUrl = response.getString("downloadUrl");
			// The version arrives as a string and is parsed as an integer; e.g. "12" against
			// versionCode 11 offers the update, while "11" does nothing.
			int latestCode = Integer.parseInt(response.getString("version"));
			if (latestCode > activity.versionCode) {
				ApkDownloader downloader = new ApkDownloader(
						activity, downloadUrl, content);
				downloader.showUpdateDialog();
			}
		} catch (JSONException e) {
		e.printStackTrace();
		}
	}

}
