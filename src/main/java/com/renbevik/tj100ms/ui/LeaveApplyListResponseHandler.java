/*
 * Receives one page of leave applications, stops the list's refresh and load-more indicators, and
 * merges the page into leaveList before refreshing the adapter. Page 1 replaces the list, later
 * pages append, and pageNum moves on only when the page held entries.
 */
package com.renbevik.tj100ms.ui;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.renbevik.tj100ms.R;
import com.renbevik.tj100ms.beans.LeaveApplyList;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.Header;

class LeaveApplyListResponseHandler extends AsyncHttpResponseHandler {

	LeaveApplyListResponseHandler(LeaveApplyListActivity activity){
		this.activity = activity;
	}
	
	final LeaveApplyListActivity activity;
	
	@Override
	public void onSuccess(int statusCode,
			Header[] headers, byte[] responseBody) {
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
		activity.hideProgress();
		if (statusCode == 200) {

			String result = "";
			try {
				result = new String(responseBody, "utf-8");
				if (activity.pageNum == 1) {
					activity.leaveList.clear();// 刷新
				}

				ArrayList<LeaveApplyList> mList = LeaveApplyList
						.newInstanceList(result);

				// Example: on page 1 a reply with 10 entries clears the list, adds 10, sets
				// totalCount to 10 and pageNum to 2; an empty later page leaves pageNum unchanged.
				activity.totalCount = mList.size();

				if (mList.size() > 0) {
					activity.pageNum++;// 页码增加
				}
				activity.leaveList.addAll(mList);
				activity.adapter.setLeaveApplyList(activity.leaveList);
				activity.adapter.notifyDataSetChanged();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void onFailure(int statusCode,
			Header[] headers, byte[] responseBody,
			Throwable error) {
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
		if (statusCode != 200) {
			activity.hideProgress();
			activity.showToast(R.string.dialog_error);
		}
	}

}
