/*
 * Handles the reply to a submitted leave application. A 200 reply whose JSON result is "true"
 * toasts success, broadcasts action "2" so the leave list reloads from page 1, and closes the
 * form; any other result toasts an error and keeps the form open.
 */
package com.renbevik.tj100ms.ui;

import android.content.Intent;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.renbevik.tj100ms.R;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class LeaveApplySubmitResponseHandler extends AsyncHttpResponseHandler {

	LeaveApplySubmitResponseHandler(LeaveApplyActivity activity){
		this.activity = activity;
	}
	
	final LeaveApplyActivity activity;
	
	@Override
	public void onSuccess(int statusCode, Header[] headers,
			byte[] responseBody) {
		// Hidden before the status check, so the dialog closes even when this callback gets a
		// status other than 200.
		activity.hideProgress();
		try {
			if (statusCode == 200) {
				String result = new String(responseBody, "utf-8");
				try {
					JSONObject jsonObject = new JSONObject(result);
					if (jsonObject.getString("result").equals("true")) {
						activity.showToast(R.string.leave_apply_adult_ok);
						// 通知请假列表刷新
						Intent intent = new Intent(
								"2");
						activity.sendBroadcast(intent);
						activity.finish();
					} else {
						activity.showToast(R.string.leave_apply_adult_error);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		if (statusCode != 200) {
			activity.hideProgress();
			activity.showToast(R.string.checkNet);
		}
		
	}

}
