/*
 * Holds one week plan as an id and a title, and builds a list of them from JSON text.
 * newInstanceList parses a JSON array, reads the two keys named in Attr from each object and wraps
 * each pair in a WeekPlan. The class is Serializable, so a plan can be passed along as a single
 * object.
 */
package com.renbevik.tj100ms.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeekPlan implements Serializable {
    private static final long serialVersionUID = 7397619311759316964L;
    private String planId;
    private String title;

    public WeekPlan(String planId, String title) {
        this.planId = planId;
        this.title = title;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Each array element must be a JSON object, and a key it lacks comes back from optString as an
     * empty string. If parsing fails, the exception is printed and the entries built up to that
     * point are returned. For example, an array whose third element is not an object yields a list
     * of two plans, and text that is not an array yields an empty list.
     */
    public static ArrayList<WeekPlan> newInstanceList(String data) {
        ArrayList<WeekPlan> list = new ArrayList<WeekPlan>();
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(data);
            int len = jsonArray == null ? 0 : jsonArray.length();
            for (int i = 0; i < len; i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                String title = object.optString(WeekPlan.Attr.TITLE);
                String id = object.optString(WeekPlan.Attr.PLANID);
                list.add(new WeekPlan(id, title));

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;

    }

    /**
     * JSON key names are case-sensitive, so only the exact spellings planId and title are read.
     */
    public static class Attr {
        public static final String PLANID = "planId";
        public static final String TITLE = "title";
    }
}
