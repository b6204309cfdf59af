/*
 * Holds one on-duty entry and builds a list of entries from JSON array text. newInstanceList calls
 * the two-argument constructor once per element, which fills only onDutyId and title.
 * classification, year, term and week stay null until their setters are called.
 */
package com.renbevik.tj100ms.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnDutyList implements Serializable {

	
	private static final long serialVersionUID = 5665246855967631655L;
	
	private String classification;/**分类*/
	private String onDutyId;/**ID*/
	private String year;/**学年*/
	private String term;/**学期*/
	private String week;/**周*/
	private String title;/**标题*/
	
	public OnDutyList(String onDutyId_,String title) {
		super();
		this.onDutyId = onDutyId_;
		this.title = title;
	}

	/**
	 * 根据JSONArry创建集合
	 */
	public static ArrayList<OnDutyList> newInstanceList(String jsonMessage) {
		JSONObject jsonobject;
		// The list exists before parsing, so bad array text returns it empty. An element that is
		// not an object ends the loop with earlier entries kept: for [{...},"x"], one entry comes
		// back.
		ArrayList<OnDutyList> listCsl=new ArrayList<OnDutyList>();
		try {
			JSONArray array = new JSONArray(jsonMessage);
			int size = array == null ? 0 : array.length();
			for (int i = 0; i < size; i++) {
				jsonobject = array.getJSONObject(i);
				String title = jsonobject.optString(Attr.TITLE);
				// optString gives an empty string when onDutyId is absent, so such elements are
				// still added.
				String onDutyId_ = jsonobject.optString(Attr.ONDUTYID);
				listCsl.add(new OnDutyList(onDutyId_,title));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return listCsl;
	}

	public static class Attr {
		public static final String TITLE = "title";
		public static final String ONDUTYID = "onDutyId";
	}

	public String getClassification() {
		return classification;
	}

	public void setClassification(String classification) {
		this.classification = classification;
	}

	public String getOnDutyId() {
		return onDutyId;
	}

	public void setOnDutyId(String onDutyId) {
		this.onDutyId = onDutyId;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getTerm() {
		return term;
	}

	public void setTerm(String term) {
		this.term = term;
	}

	public String getWeek() {
		return week;
	}

	public void setWeek(String week) {
		this.week = week;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	
	
}
