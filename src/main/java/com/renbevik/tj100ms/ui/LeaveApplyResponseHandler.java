/*
 * Fills AuditOpinionDetailsActivity with one leave application fetched from the server. On HTTP
 * 200 it hides progress and parses the UTF-8 body with LeaveApply.newInstance. It then copies each
 * field into its view, writing "" for any null or empty value. It also stores needAudit on the
 * activity and uses it to show or hide the approve button. The attachment area is shown, with the
 * picture loaded through the activity's imageLoader, only when the picture string is non-empty.
 * Non-200 failures hide progress and show the checkNet string.
 */
package com.renbevik.tj100ms.ui;

import android.text.TextUtils;
import android.view.View;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.renbevik.tj100ms.R;
import com.renbevik.tj100ms.beans.LeaveApply;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

class LeaveApplyResponseHandler extends AsyncHttpResponseHandler {

    final AuditOpinionDetailsActivity activity;

    LeaveApplyResponseHandler(AuditOpinionDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        if (statusCode == 200) {
            activity.hideProgress();
            try {
                String responseString = new String(responseBody, "utf-8");
                // A null LeaveApply leaves every view unchanged.
                LeaveApply leaveApply = LeaveApply.newInstance(responseString);
                if (leaveApply != null) {
                    activity.nameView.setText(TextUtils.isEmpty(leaveApply.getTeacherName()) ? ""
                            : leaveApply.getTeacherName());
                    activity.groupView.setText(TextUtils.isEmpty(leaveApply.getGroupName()) ? ""
                            : leaveApply.getGroupName());
                    activity.applyDateView.setText(TextUtils.isEmpty(leaveApply.getApplyDate()) ? ""
                            : leaveApply.getApplyDate());
                    activity.typeView.setText(TextUtils.isEmpty(leaveApply.getType()) ? ""
                            : leaveApply.getType());
                    // The reason alone gets a non-empty fallback, the literal "无", when it is
                    // blank.
                    activity.reasonView.setText(TextUtils.isEmpty(leaveApply.getReason()) ? "无"
                            : leaveApply.getReason());
                    activity.startDateView.setText(TextUtils.isEmpty(leaveApply.getBeginDate()) ? ""
                            : leaveApply.getBeginDate());
                    activity.endDateView.setText(TextUtils.isEmpty(leaveApply.getEndDate()) ? ""
                            : leaveApply.getEndDate());
                    activity.countView.setText(TextUtils.isEmpty(leaveApply.getLeaveTime()) ? ""
                            : leaveApply.getLeaveTime());
                    activity.nextPeopleView.setText(TextUtils.isEmpty(leaveApply.getNextAudit()) ? ""
                            : leaveApply.getNextAudit());
                    // needAudit is normalised to "" when null or empty, so the equals check below
                    // never runs on null.
                    activity.needAudit = TextUtils.isEmpty(leaveApply.getNeedAudit()) ? ""
                            : leaveApply.getNeedAudit();
                    // Only the exact string "false" hides the approve button; an empty value or
                    // any other value shows it.
                    if (activity.needAudit.equals("false")) {
                        activity.approveButton.setVisibility(View.GONE);
                    } else {
                        activity.approveButton.setVisibility(View.VISIBLE);
                    }
                    // getPicture() is expected to be non-null. An empty string hides the
                    // attachment area and skips image loading.
                    if (leaveApply.getPicture().length() == 0) {
                        activity.attachmentView.setVisibility(View.GONE);
                    } else {
                        activity.attachmentView.setVisibility(View.VISIBLE);
                        // displayImage loads the picture into pictureView in the background, using
                        // the activity's displayOptions, and reports loading events to
                        // imageListener.
                        activity.imageLoader.displayImage(leaveApply.getPicture(),
                                activity.pictureView, activity.displayOptions,
                                activity.imageListener);
                    }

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
