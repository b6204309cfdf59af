/*
 * Applies one page of wage-list results to the activity's pull-to-refresh list. Both callbacks
 * first stop the refresh and load-more indicators. A success with status 200 decodes the body as
 * UTF-8, appends the parsed page and passes the whole list to the adapter. A failure with a status
 * other than 200 hides progress and shows a toast.
 */
package com.renbevik.tj100ms.ui;

import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.renbevik.tj100ms.beans.WagesList;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.Header;

class WagesListResponseHandler extends AsyncHttpResponseHandler {
    final WagesListActivity activity;

    WagesListResponseHandler(WagesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();

        activity.hideProgress();

        if (statusCode != 200) {
            return;
        }
        String result = null;
        try {
            result = new String(responseBody, "utf-8");
            // Clearing only on page 1 lets later pages build up: pages 1 and 2 of 10 items each
            // show 20 rows.
            if (activity.pageNum == 1)
                activity.wagesList.clear();
            final ArrayList<WagesList> resultList = WagesList.newInstanceList(result);
            // totalCount holds this page's item count, and pageNum advances only on a non-empty
            // page.
            activity.totalCount = resultList.size();
            if (resultList.size() > 0) {
                ++activity.pageNum;
            }
            activity.wagesList.addAll(resultList);
            activity.adapter.setWagesList(activity.wagesList);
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
        Toast.makeText(activity, "请打开网络连接", Toast.LENGTH_LONG).show();
    }
}
