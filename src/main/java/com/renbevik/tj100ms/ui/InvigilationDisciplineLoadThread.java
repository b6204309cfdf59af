/*
 * Background thread that posts the current user id and an exam id to the discipline-list endpoint.
 * A usable reply is parsed into the shared ApiClient list, and the outcome goes to the list
 * screen's handler: 11 when the list was stored, 111 when the reply was null, empty or the string
 * "404".
 */
package com.renbevik.tj100ms.ui;

import com.renbevik.tj100ms.bean.InvigilationDisciplineList;
import com.renbevik.tj100ms.common.ApiClient;
import com.renbevik.tj100ms.common.JsonParser;
import com.renbevik.tj100ms.userprefs.UserInfoPrefs;

import java.lang.reflect.Type;

class InvigilationDisciplineLoadThread extends Thread{

	InvigilationDisciplineLoadThread(InvigilationListActivity activity,String examId){
		this.activity = activity;
		this.examId = examId;
	}
	
	final InvigilationListActivity activity;
	final String examId;
	
	@Override
    public void run() {
		String[] params = {UserInfoPrefs.getUserId(activity.getApplicationContext()),examId};
    	activity.disciplineResult = ApiClient.postRequest(
    			"getInvigilationDisciplineList.do",ApiClient.examParams,params);
           if(activity.disciplineResult != null && !"".equals(activity.disciplineResult) && !"404".equals(activity.disciplineResult)){
			Type listType = new DisciplineListTypeToken().getType();
			ApiClient.invigilationDisciplineLists = JsonParser.fromJson
					(InvigilationDisciplineList.class, activity.disciplineResult, listType);
			// Sent only after the static list is set, so the screen that opens on 11 finds it
			// filled.
			activity.handler.sendEmptyMessage(11);
        }else{
       	 	activity.handler.sendEmptyMessage(111);
           }
       }
}
