/*
 * Fills the leave details screen from the server's reply: each text field is copied into its view,
 * with an empty string for missing values and "无" for a missing reason. It also stores revokeFlag
 * and needAudit on the activity, shows the cancel button unless revokeFlag is exactly "false", and
 * shows and loads the attachment picture only when its address is non-empty. On a parsed 200 reply
 * the progress dialog is hidden last; a non-200 failure hides it and toasts.
 */
package com.renbevik.tj100ms.ui;

import android.text.TextUtils;
import android.view.View;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.renbevik.tj100ms.R;
import com.renbevik.tj100ms.beans.LeaveApply;
import com.renbevik.tj100ms.util2.CommonUtils;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

class LeaveDetailsResponseHandler extends AsyncHttpResponseHandler {

	LeaveDetailsResponseHandler(LeaveApplyDetailsActivity activity){
		this.activity = activity;
	}
	
	final LeaveApplyDetailsActivity activity;
	
	@Override
	public void onSuccess(int statusCode, Header[] headers,
			byte[] responseBody) {
		try {
			if(statusCode == 200){
				
					LeaveApply leaveApply = LeaveApply
							.newInstance(new String(responseBody,
									"utf-8"));
	
					if (leaveApply != null) {
						activity.nameView.setText(TextUtils
								.isEmpty(leaveApply.getTeacherName()) ? ""
								: leaveApply.getTeacherName());
						activity.groupView.setText(TextUtils
								.isEmpty(leaveApply.getGroupName()) ? ""
								: leaveApply.getGroupName());
						activity.applyDateView.setText(TextUtils
								.isEmpty(leaveApply.getApplyDate()) ? ""
								: leaveApply.getApplyDate());
						activity.typeView
								.setText(TextUtils.isEmpty(leaveApply
										.getType()) ? ""
										: leaveApply.getType());
						// Only the reason runs through CommonUtils.formatText; the other fields
						// are shown as received.
						activity.reasonView
								.setText(TextUtils.isEmpty(leaveApply
										.getReason()) ? "无"
										: CommonUtils
												.formatText(leaveApply.getReason()));
						activity.startDateView
								.setText(TextUtils.isEmpty(leaveApply
										.getBeginDate()) ? ""
										: leaveApply.getBeginDate());
						activity.nextPeopleView
								.setText(TextUtils.isEmpty(leaveApply
										.getNextAudit()) ? ""
										: leaveApply.getNextAudit());
						activity.endDateView
								.setText(TextUtils.isEmpty(leaveApply
										.getEndDate()) ? ""
										: leaveApply.getEndDate());
						activity.countView
								.setText(TextUtils.isEmpty(leaveApply
										.getLeaveTime()) ? ""
										: leaveApply.getLeaveTime());
						// Both flags become "" when absent, so later string comparisons on them do
						// not meet null.
						activity.revokeFlag = TextUtils.isEmpty(leaveApply
								.getRevoke()) ? "" : leaveApply.getRevoke();
						activity.needAudit = TextUtils.isEmpty(leaveApply
								.getNeedAudit()) ? "" : leaveApply
								.getNeedAudit();
						// An empty or missing revoke value becomes "", which is not "false", so
						// the cancel button stays visible; only the exact string "false" hides it.
						if (activity.revokeFlag.equals("false")) {
							activity.cancelButton.setVisibility(View.GONE);
						} else {
							activity.cancelButton
									.setVisibility(View.VISIBLE);
						}
	
						if (leaveApply.getPicture().length() == 0) {
							activity.attachmentView.setVisibility(View.GONE);
						} else {
							activity.attachmentView
									.setVisibility(View.VISIBLE);
							// The image loader fetches the picture asynchronously with the
							// activity's display options and listener.
							activity.imageLoader.displayImage(leaveApply.getPicture(),
									activity.pictureView,
									activity.displayOptions,
									activity.imageLoadListener);
						}
						activity.hideProgress();
				}
			}
		} catch (UnsupportedEncodingException e2) {
			e2.printStackTrace();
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
