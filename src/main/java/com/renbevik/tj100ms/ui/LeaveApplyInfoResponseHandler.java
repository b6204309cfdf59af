/*
 * Fills the leave application form with the server's prefill data: teacher name, group and apply
 * date go into their text views, and the embedded types string becomes the list the type dialog
 * shows. Only a 200 reply that parses to a LeaveApply is applied.
 */
package com.renbevik.tj100ms.ui;

import android.text.TextUtils;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.renbevik.tj100ms.beans.LeaveApply;
import com.renbevik.tj100ms.beans.LeaveApplyType;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

class LeaveApplyInfoResponseHandler extends AsyncHttpResponseHandler {

	LeaveApplyInfoResponseHandler(LeaveApplyActivity activity){
		this.activity = activity;
	}
	
	final LeaveApplyActivity activity;
	
	@Override
	public void onSuccess(int statusCode, Header[] headers,
			byte[] responseBody) {
		if(statusCode == 200){
			activity.hideProgress();
			String result;
			try {
				result = new String(responseBody, "utf-8");
				LeaveApply leaveApply = LeaveApply
						.newInstance(result);
				if(leaveApply != null){
					// Empty or null fields become an empty string, so a missing value leaves its
					// view blank.
					activity.nameView.setText(TextUtils.isEmpty(leaveApply.getTeacherName())?"":leaveApply.getTeacherName());
					activity.groupView.setText(TextUtils.isEmpty(leaveApply.getGroupName())?"":leaveApply.getGroupName());
					activity.applyDateView.setText(TextUtils.isEmpty(leaveApply.getApplyDate())?"":leaveApply.getApplyDate());
					// leaveTypes is set only here, so opening the type dialog before this reply
					// arrives passes whatever value it held before.
					activity.leaveTypes = LeaveApplyType.newInstanceList(leaveApply.getTypes());
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		if (statusCode != 200) {
			activity.hideProgress();
			Toast.makeText(activity, "保存失败！", Toast.LENGTH_LONG).show();
		}
	}

}
