/*
 * Gathers the fields of a leave application and turns them into request parameters and a target
 * URL built from ApiClient.serverUrl. getParams maps the applicant, type, dates and reason to form
 * keys, and getUrl uses flag to choose between the endpoint with a file and the one without.
 */
package com.renbevik.tj100ms.beans;


import com.renbevik.tj100ms.common.ApiClient;

import java.util.HashMap;
import java.util.Map;

public class LeaveBean {
    private String userid;
    private String type;
    private String begin;
    private String end;
    private String reason;
    private String pic;
    private boolean flag;

    public String getUrlParams() {
        return null;
    }

    public LeaveBean(boolean flag, String userid, String type, String begin,
                     String end, String reason, String pic) {
        super();
        this.userid = userid;
        this.type = type;
        this.begin = begin;
        this.end = end;
        this.reason = reason;
        this.pic = pic;
        this.flag = flag;
    }

    /**
     * Builds a new HashMap on each call, so callers can change it without affecting the bean. A
     * field that is null is stored as a null value under its key.
     */
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", this.userid);
        params.put("type", this.type);
        params.put("beginDate", this.begin);
        params.put("endDate", this.end);
        params.put("reason", this.reason);
        return params;
    }

    /**
     * The endpoint name is appended directly to ApiClient.serverUrl, so that base value must
     * already end with the path separator the server expects.
     */
    public String getUrl() {
        // 有文件的
        if (flag) {
            return ApiClient.serverUrl + "leaveApplicationSave.do";
        } else {
            // 无文件的
            return ApiClient.serverUrl + "leaveApplicationSaveNoFile.do";
        }

    }
}
