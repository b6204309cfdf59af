/*
 * Reads the leave screen's permission flags from the server: auditFlag and leaveFlag are stored as
 * auditPermission and leavePermission on LeaveActivity.
 */
package com.renbevik.tj100ms.ui;

import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class LeaveInfoResponseHandler extends AsyncHttpResponseHandler {

	LeaveInfoResponseHandler(LeaveActivity activity){
		this.activity = activity;
	}
	
	final LeaveActivity activity;
	
	@Override
	public void onSuccess(int statusCode,
			Header[] headers, byte[] responseBody) {
		if (statusCode == 200) {
			activity.hideProgress();
			String result;
			try {
				// All square brackets are stripped so a reply wrapped as a one-element JSON array
				// parses as a single object, e.g. [{"auditFlag":"1"}] becomes {"auditFlag":"1"};
				// brackets inside values are removed too.
				result = new String(responseBody, "utf-8").replaceAll(
						"\\[", "").replaceAll("\\]", "");
				try {
					JSONObject jsonObject = new JSONObject(result);
					activity.auditPermission = jsonObject.getString("auditFlag");
					activity.leavePermission = jsonObject.getString("leaveFlag");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void onFailure(int statusCode,
			Header[] headers, byte[] responseBody, Throwable error) {
		if (statusCode != 200) {
			activity.hideProgress();
			Toast.makeText(activity, "请打开网络连接", Toast.LENGTH_LONG).show();
		}
	}
}
