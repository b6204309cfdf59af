/*
 * Receives one page of invigilation entries for the list screen, stops the pull-to-refresh and
 * load-more indicators, and merges the page into the activity's items before refreshing the
 * adapter. Page 1 replaces the list, later pages append, and pageNum advances only when the page
 * brought entries.
 */
package com.renbevik.tj100ms.ui;

import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.renbevik.tj100ms.beans.JianKao;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.Header;

class InvigilationListResponseHandler extends AsyncHttpResponseHandler {

	InvigilationListResponseHandler(InvigilationListActivity activity){
		this.activity = activity;
	}
	
	final InvigilationListActivity activity;
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
		activity.hideProgress();
		if (statusCode == 200) {
			String result = "";
			try {
				result = new String(responseBody, "utf-8");
				if (activity.pageNum == 1) {
					activity.items.clear();// 刷新
				}
				ArrayList<JianKao> mList = JianKao
						.newInstanceList(result);
				// totalCount holds the size of this page alone, not a running total; an empty page
				// leaves pageNum as it is, so the next load asks for the same page again.
				activity.totalCount = mList.size();
				if (mList.size() > 0) {
					activity.pageNum++;// 页码增加
				}
				activity.items.addAll(mList);
				activity.adapter.setJianKaoList(activity.items);
				activity.adapter.notifyDataSetChanged();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
		if (statusCode != 200) {
			activity.hideProgress();
			Toast.makeText(activity, "数据获取失败！", Toast.LENGTH_SHORT)
					.show();
		}
	}

}
