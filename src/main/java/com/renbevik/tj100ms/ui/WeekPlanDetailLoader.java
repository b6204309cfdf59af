/*
 * Background thread that posts the user id and plan id to getWeekplanDetail.do. A reply that is
 * non-null, non-empty and not 404 is parsed as a list of WeekPlanDetail into
 * ApiClient.weekPlanDetails, and then message 11 is sent to activity.handler. Any other reply
 * sends 111. Parsing comes before the message, so the handler sees the new list.
 */
package com.renbevik.tj100ms.ui;

import com.renbevik.tj100ms.bean.WeekPlanDetail;
import com.renbevik.tj100ms.common.ApiClient;
import com.renbevik.tj100ms.common.JsonParser;

import java.lang.reflect.Type;

class WeekPlanDetailLoader extends Thread {
    final WeekPlanListActivity activity;
    final String weekPlanId;

    WeekPlanDetailLoader(WeekPlanListActivity activity, String weekPlanId) {
        this.activity = activity;
        this.weekPlanId = weekPlanId;
    }

    @Override
    public void run() {
        final String[] params = {activity.userId, weekPlanId};
        // The raw response is kept in activity.detailResult.
        activity.detailResult = ApiClient.postRequest("getWeekplanDetail.do", ApiClient.planParams, params);

        if (activity.detailResult != null && !"".equals(activity.detailResult) && !"404".equals(activity.detailResult)) {
            final Type typeOfT = new WeekPlanDetailListToken().getType();
            ApiClient.weekPlanDetails = JsonParser.fromJson(WeekPlanDetail.class, activity.detailResult, typeOfT);

            activity.handler.sendEmptyMessage(11);
        } else {
            activity.handler.sendEmptyMessage(111);
        }
    }
}
