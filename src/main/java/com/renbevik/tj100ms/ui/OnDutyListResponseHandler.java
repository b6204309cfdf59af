/*
 * Applies one page of duty-list results to the activity's pull-to-refresh list. Both callbacks
 * first stop the list's refresh and load-more indicators. On a success with status 200, the body
 * is decoded as UTF-8 and page 1 clears the list built up so far. The parsed page is then
 * appended, and pageNum goes up only if the page had items. A failure with a status other than 200
 * hides progress and shows a toast.
 */
package com.renbevik.tj100ms.ui;

import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.renbevik.tj100ms.bean.OnDutyList;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.Header;

class OnDutyListResponseHandler extends AsyncHttpResponseHandler {
    final OnDutyListActivity activity;

    OnDutyListResponseHandler(OnDutyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();

        activity.hideProgress();

        // hideProgress has already run, so a success with any other status leaves the list
        // unchanged.
        if (statusCode != 200) {
            return;
        }
        String result = null;
        try {
            result = new String(responseBody, "utf-8");
            // Clearing only on page 1 lets later pages build up: pages 1 and 2 of 10 items each
            // show 20 rows.
            if (activity.pageNum == 1)
                activity.dutyList.clear();
            final ArrayList<OnDutyList> resultList = OnDutyList.newInstanceList(result);
            // totalCount holds the item count of this page only.
            activity.totalCount = resultList.size();
            if (resultList.size() > 0)
                activity.pageNum++;
            activity.dutyList.addAll(resultList);
            activity.adapter.setOnDutyList(activity.dutyList);
            activity.adapter.notifyDataSetChanged();

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        // A failure reported with status 200 returns here, leaving progress shown and no toast.
        if (statusCode == 200) {
            return;
        }
        activity.hideProgress();
        Toast.makeText(activity, "数据获取失败！", Toast.LENGTH_SHORT).show();
    }
}
