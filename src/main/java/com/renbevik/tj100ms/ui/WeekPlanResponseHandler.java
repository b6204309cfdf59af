/*
 * Loads one page of week plans into WeekPlanListActivity. The success callback stops the list's
 * refresh and load-more indicators and hides progress whatever the status. On HTTP 200 it parses
 * the UTF-8 body with WeekPlan.newInstanceList and adds the plans to activity.weekPlans, clearing
 * it first when pageNum is 1. The adapter is then given the list and redrawn. Non-200 failures
 * hide progress and show the checkNet string.
 */
package com.renbevik.tj100ms.ui;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.renbevik.tj100ms.R;
import com.renbevik.tj100ms.bean.WeekPlan;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.Header;

class WeekPlanResponseHandler extends AsyncHttpResponseHandler {

    final WeekPlanListActivity activity;

    WeekPlanResponseHandler(WeekPlanListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        activity.hideProgress();
        if (statusCode == 200) {
            try {
                String responseString = new String(responseBody, "utf-8");
                if (activity.pageNum == 1) {
                    activity.weekPlans.clear();
                }
                ArrayList<WeekPlan> weekPlans = WeekPlan.newInstanceList(responseString);
                // totalCount holds this page's count only, not a running total, and pageNum
                // advances only when the page was non-empty.
                activity.totalCount = weekPlans.size();
                if (weekPlans.size() > 0)
                    activity.pageNum++;
                activity.weekPlans.addAll(weekPlans);
                activity.adapter.setPlans(activity.weekPlans);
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
