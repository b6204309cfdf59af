/*
 * Loads one page of the audit list into AuditListActivity. Both callbacks first stop the list's
 * refresh and load-more indicators. On HTTP 200 the UTF-8 body is parsed by
 * AuditList.newInstanceList and added to activity.auditList, which is cleared first when pageNum
 * is 1. The adapter is then given the list and redrawn. Non-200 failures hide progress and show a
 * long toast.
 */
package com.renbevik.tj100ms.ui;

import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.renbevik.tj100ms.beans.AuditList;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.Header;

class AuditListResponseHandler extends AsyncHttpResponseHandler {

	final AuditListActivity activity;

	AuditListResponseHandler(AuditListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
		if (statusCode == 200) {
			activity.hideProgress();
			
			try {
				String responseString = new String(responseBody, "utf-8");
				if (activity.pageNum == 1) {
					activity.auditList.clear();
				}
				ArrayList<AuditList> resultList = AuditList.newInstanceList(responseString);
				// This is the row count of this page, not a running total: two pages of 10 rows
				// leave it at 10.
				activity.totalCount = resultList.size();
				// pageNum advances only when the page had rows, so an empty page leaves it
				// unchanged.
				if (resultList.size() > 0)
					activity.pageNum++;
				activity.auditList.addAll(resultList);
				activity.adapter.setAuditList(activity.auditList);
				activity.adapter.notifyDataSetChanged();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
		if (statusCode != 200) {
			activity.hideProgress();
			Toast.makeText(activity, "请打开网络连接", Toast.LENGTH_LONG).show();
		}
	}

}
