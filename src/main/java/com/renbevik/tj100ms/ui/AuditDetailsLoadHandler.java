/*
 * Fills AuditDetailsActivity's name and date views from the server's audit record. On HTTP 200 it
 * hides progress, parses the UTF-8 body as a JSON object and copies auditUserName and auditDate
 * into nameView and dateView. A parse error is only printed, and the views keep their text. A
 * non-200 failure hides progress and shows the checkNet string.
 */
package com.renbevik.tj100ms.ui;

import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.renbevik.tj100ms.R;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class AuditDetailsLoadHandler extends AsyncHttpResponseHandler {

	final AuditDetailsActivity activity;

	AuditDetailsLoadHandler(AuditDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		if (statusCode == 200) {
			activity.hideProgress();
			try {
				String responseString = new String(responseBody, "utf-8");
				try {
					JSONObject jsonObject = new JSONObject(responseString);
					System.out.println("=============json:" + responseString);
					String auditUserName = jsonObject.getString("auditUserName");
					// Both keys are read before either view is set, so a missing auditDate leaves
					// nameView untouched as well.
					String auditDateStr = jsonObject.getString("auditDate");
					// A null or empty value is written as "", which clears any earlier text.
					activity.nameView
							.setText(TextUtils.isEmpty(auditUserName) ? ""
									: auditUserName);
					activity.dateView.setText(TextUtils.isEmpty(auditDateStr) ? "" : auditDateStr);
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
