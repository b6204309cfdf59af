package com.renbevik.tj100ms.ui;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.renbevik.tj100ms.R;
import com.renbevik.tj100ms.bean.CurriculumScheduleList;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.Header;

/**
 * Merges one page of curriculum schedules from the server into the list activity. On success it
 * stops the refresh and load-more indicators and hides the progress. It parses the UTF-8 body into
 * schedule entries and appends them to the activity's schedules, clearing them first for page 1.
 * The activity's pageNum and totalCount carry the paging state into the next request.
 */
class CurriculumListResponseHandler extends AsyncHttpResponseHandler {

    final CurriculumScheduleListActivity activity;

    CurriculumListResponseHandler(final CurriculumScheduleListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(final int statusCode, final Header[] headers, final byte[] responseBody) {
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        activity.hideProgress();
        if (statusCode == 200) {
            try {
                String jsonString = new String(responseBody, "utf-8");
                // Page 1 means a fresh load or refresh, so the old rows are dropped instead of
                // duplicated.
                if (activity.pageNum == 1) {
                    activity.schedules.clear();
                }
                ArrayList<CurriculumScheduleList> list = CurriculumScheduleList.newInstanceList(jsonString);
                // totalCount holds the size of this page alone, not the running total of
                // schedules.
                activity.totalCount = list.size();
                // pageNum advances only when rows arrived, so an empty page leaves the next
                // request on the same page.
                if (list.size() > 0) {
                    activity.pageNum++;
                }
                activity.schedules.addAll(list);
                activity.adapter.setCurriculumScheduleList(activity.schedules);
                activity.adapter.notifyDataSetChanged();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(final int statusCode, final Header[] headers, final byte[] responseBody, final Throwable error) {
        // The indicators stop on every failure, whatever the status code.
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        // Only a non-200 failure hides the progress and shows the checkNet toast.
        if (statusCode != 200) {
            activity.hideProgress();
            activity.showToast(R.string.checkNet);
        }
    }
}
