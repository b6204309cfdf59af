/*
 * Background thread that posts the user id and duty id to getOnDutyDetail.do and keeps the raw
 * reply in activity.detailResult. A reply that is non-null, non-empty and not 404 is parsed as a
 * list of OnDutyDetail into ApiClient.onDutyDetails, and then message 11 goes to activity.handler.
 * Any other reply sends 111.
 */
package com.renbevik.tj100ms.ui;

import com.renbevik.tj100ms.bean.OnDutyDetail;
import com.renbevik.tj100ms.common.ApiClient;
import com.renbevik.tj100ms.common.JsonParser;

import java.lang.reflect.Type;

class OnDutyDetailLoader extends Thread {
    final String onDutyId;
    final String userId;
    final OnDutyListActivity activity;

    OnDutyDetailLoader(OnDutyListActivity activity, String userId, String onDutyId) {
        this.activity = activity;
        this.userId = userId;
        this.onDutyId = onDutyId;
    }

    @Override
    public void run() {
        final String[] params = {userId, onDutyId};
        activity.detailResult = ApiClient.postRequest("getOnDutyDetail.do", ApiClient.onDutyParams, params);

        if (activity.detailResult != null && !"".equals(activity.detailResult) && !"404".equals(activity.detailResult)) {
            final Type typeOfT = new OnDutyDetailListToken().getType();

            ApiClient.onDutyDetails = JsonParser.fromJson(OnDutyDetail.class, activity.detailResult, typeOfT);

            activity.handler.sendEmptyMessage(11);
        } else {
            activity.handler.sendEmptyMessage(111);
        }
    }
}
