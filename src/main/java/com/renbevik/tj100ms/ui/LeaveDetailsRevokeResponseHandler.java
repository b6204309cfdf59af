package com.renbevik.tj100ms.ui;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.renbevik.tj100ms.R;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Handles the revoke reply. Only "true" closes the details screen and hands back okResult.
 */
class LeaveDetailsRevokeResponseHandler extends AsyncHttpResponseHandler {

	LeaveDetailsRevokeResponseHandler(LeaveApplyDetailsActivity activity){
		this.activity = activity;
	}
	
	final LeaveApplyDetailsActivity activity;
	
	@Override
	public void onSuccess(int statusCode, Header[] headers,
			byte[] responseBody) {
		if(statusCode == 200){
			activity.hideProgress();
			String result;
			try {
				result = new String(responseBody, "utf-8");
				try {
					JSONObject jsonObject = new JSONObject(result);
					if("true".equals(jsonObject.getString("result"))){
						activity.showToast(R.string.success);
						// okResult goes back to the list screen, which started details with request
						// code 100 and reloads on it.
						activity.finishWithResult(activity.okResult);
					}else{
						activity.showToast(R.string.faild);
					}
				} catch (Exception e) {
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
			activity.showToast(R.string.checkNet);
		}
	}

}
