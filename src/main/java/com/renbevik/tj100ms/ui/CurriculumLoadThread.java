package com.renbevik.tj100ms.ui;

import com.renbevik.tj100ms.bean.CurriculumScheduleDetails;
import com.renbevik.tj100ms.common.ApiClient;
import com.renbevik.tj100ms.common.JsonParser;
import com.renbevik.tj100ms.userprefs.UserInfoPrefs;

/**
 * Runs off the UI thread and reports back only through messages to activity.handler.
 */
class CurriculumLoadThread extends Thread {

    final CurriculumScheduleListActivity activity;
    final String gradeCode;
    final String disciplineName;
    final String id;

    CurriculumLoadThread(final CurriculumScheduleListActivity activity, final String gradeCode, final String disciplineName, final String id) {
        super();
        this.activity = activity;
        this.gradeCode = gradeCode;
        this.disciplineName = disciplineName;
        this.id = id;
    }

    @Override
    public void run() {
        String userId = UserInfoPrefs.getUserId(activity.getApplicationContext());
        String apiName = "getCurriculumScheduleDetail.do";
        String[] values = { userId, gradeCode, disciplineName, id };
        // values is passed alongside ApiClient.disciplineQueryParams in the order userId,
        // gradeCode, disciplineName, id.
        activity.detailResult = ApiClient.postRequest(apiName, ApiClient.disciplineQueryParams, values);

        // An empty response or "404" is reported as no data with 111.
        if ("".equals(activity.detailResult) || "404".equals(activity.detailResult)) {
            activity.handler.sendEmptyMessage(111);
        } else {
            // detailResult is written on this thread and read by the handler on the UI thread.
            // The reply is one object: wrapped in [ ] it parses as the list whose element 0 the H3
            // screen reads.
            ApiClient.curriculumScheduleDetails = JsonParser.fromJson(CurriculumScheduleDetails.class,
                    "[" + activity.detailResult + "]", new CurriculumDetailListType().getType());
            activity.handler.sendEmptyMessage(11);
        }
    }
}
