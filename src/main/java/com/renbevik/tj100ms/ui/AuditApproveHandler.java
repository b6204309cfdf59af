/*
 * Handles the server's reply to an audit approval sent from AuditDetailsActivity. On HTTP 200 it
 * hides progress, decodes the body as UTF-8 and reads the JSON "result" field. "true" shows the
 * success toast and finishes the activity; any other value shows the failure toast. Failures with
 * a non-200 status hide progress and show the checkNet string.
 */
package com.renbevik.tj100ms.ui;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.renbevik.tj100ms.R;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class AuditApproveHandler extends AsyncHttpResponseHandler {

	final AuditDetailsActivity activity;

	AuditApproveHandler(AuditDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		if (statusCode == 200) {
			activity.hideProgress();
			try {
				String responseStr = new String(responseBody, "utf-8");
				try {
					JSONObject jsonObject = new JSONObject(responseStr);
					String resultStr = jsonObject.getString("result");
					// Only the exact string "true" finishes the activity. A missing key throws
					// JSONException, which is only printed, so the screen stays open.
					if (resultStr.equals("true")) {
						activity.showToast("审核成功");

						activity.finishWithResult(activity.flagOn);
					} else {
						activity.showToast("审核失败");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		if (statusCode != 200) {
			activity.hideProgress();
			activity.showToast(R.string.checkNet);
		}
	}
}
