/*
 * Loads one page of audit opinions into AuditOpinionListActivity. Each callback first stops the
 * list's refresh and load-more indicators. On HTTP 200 the UTF-8 body is parsed by
 * AuditOpinionList.newInstanceList and added to activity.opinionList, and the adapter is then
 * given the list and redrawn. Non-200 failures hide progress and show the checkNet string.
 */
package com.renbevik.tj100ms.ui;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.renbevik.tj100ms.R;
import com.renbevik.tj100ms.beans.AuditOpinionList;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.Header;

class AuditOpinionListResponseHandler extends AsyncHttpResponseHandler {

	final AuditOpinionListActivity activity;

	AuditOpinionListResponseHandler(AuditOpinionListActivity activity) {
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
				// A two-character body, such as an empty JSON array "[]", shows the noData toast.
				// Processing still continues, so a page-1 response still clears the list.
				if (responseString.length() == 2) {
					activity.showToast(R.string.noData);
				}
				// Page 1 replaces opinionList; later pages append to it.
				if (activity.page == 1) {
					activity.opinionList.clear();
				}
				ArrayList<AuditOpinionList> resultList = AuditOpinionList.newInstanceList(responseString);
				 // page advances only when this response had rows, so an empty response leaves it
				 // unchanged.
				 if (resultList.size() > 0)
				 activity.page++;
				activity.opinionList.addAll(resultList);
				activity.adapter.setOpinionList(activity.opinionList);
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
			activity.showToast(R.string.checkNet);
		}
	}

}
