/*
 * Fetches the invigilation teachers for one discipline on a background thread and reports back
 * through the activity's handler. It posts the user id and discipline id and keeps the raw reply
 * in teacherResult. A null, empty or "404" reply sends 111. Any other reply is parsed as a JSON
 * list into ApiClient's shared invigilationTeacherLists, and then 11 is sent.
 */
package com.renbevik.tj100ms.ui;

import com.renbevik.tj100ms.bean.InvigilationTeacherList;
import com.renbevik.tj100ms.common.ApiClient;
import com.renbevik.tj100ms.common.JsonParser;
import com.renbevik.tj100ms.userprefs.UserInfoPrefs;

import java.lang.reflect.Type;

class InvigilationTeacherLoadThread extends Thread {

    final InvigilationDisciplineListActivity activity;
    final String disciplineId;

    InvigilationTeacherLoadThread(final InvigilationDisciplineListActivity activity, final String disciplineId) {
        super();
        this.activity = activity;
        this.disciplineId = disciplineId;
    }

    @Override
    public void run() {
        String userId = UserInfoPrefs.getUserId(activity.getApplicationContext());
        String apiName = "getInvigilationTeacherList.do";
        String[] values = { userId, disciplineId };
        // teacherResult is written on this thread and read later on the UI thread.
        activity.teacherResult = ApiClient.postRequest(apiName, ApiClient.disciplineParams, values);
        if (activity.teacherResult == null || "".equals(activity.teacherResult) || "404".equals(activity.teacherResult)) {
            activity.handler.sendEmptyMessage(111);
        } else {
            // The TypeToken subclass keeps the full List of InvigilationTeacherList type at
            // runtime, so the parser can build typed list elements.
            Type type = new InvigilationTeacherListType().getType();
            ApiClient.invigilationTeacherLists = JsonParser.fromJson(InvigilationTeacherList.class, activity.teacherResult, type);
            activity.handler.sendEmptyMessage(11);
        }
    }
}
