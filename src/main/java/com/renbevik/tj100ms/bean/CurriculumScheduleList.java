/*
 * Holds one curriculum schedule entry as plain strings and builds lists of entries from JSON array
 * text. newInstanceList reads each element's keys and passes them to the five-argument
 * constructor. The grade field is never filled on that path and stays null unless setGrade is
 * called.
 */
package com.renbevik.tj100ms.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CurriculumScheduleList implements Serializable {

	
	private static final long serialVersionUID = 6897684872130819610L;
	
	private String grade;
	private String disciplineName;
	private String startDate;
	private String title;
	private String id;
	private String gradeCode;
	
	public CurriculumScheduleList(String disciplineName, String startDate,
			String title, String id_,String gradeCode) {
		super();
		this.disciplineName = disciplineName;
		this.startDate = startDate;
		this.title = title;
		this.id = id_;
		this.gradeCode=gradeCode;
	}

	/**
	 * 根据JSONArry创建集合
	 */
	public static ArrayList<CurriculumScheduleList> newInstanceList(String jsonMessage) {
		JSONObject jsonobject;
		// The list exists before parsing starts, so text that is not a JSON array gives back an
		// empty list rather than null.
		ArrayList<CurriculumScheduleList> listCsl=new ArrayList<CurriculumScheduleList>();
		try {
			JSONArray array = new JSONArray(jsonMessage);
			int size = array == null ? 0 : array.length();
			for (int i = 0; i < size; i++) {
				// getJSONObject throws on an element that is not an object, which leaves the loop
				// through the catch. For [{...},5,{...}], only the first entry is returned.
				jsonobject = array.getJSONObject(i);
				// The literal keys "id" and "title" equal Attr.ID and Attr.TITLE, so editing those
				// constants does not change parsing. optString turns any missing key into an empty
				// string.
				String id = jsonobject.optString("id");
				String title = jsonobject.optString("title");
				String disciplineName = jsonobject.optString(Attr.NAME);
				String startDate = jsonobject.optString(Attr.DATE);
				String gradeCode = jsonobject.optString(Attr.GRADE);
				// Arguments follow the constructor's order: disciplineName, startDate, title, id,
				// gradeCode.
				listCsl.add(new CurriculumScheduleList(disciplineName, startDate, title, id,gradeCode));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return listCsl;
	}

	public static class Attr {
		public static final String DATE = "startDate";
		public static final String NAME = "disciplineName";
		public static final String TITLE = "title";
		public static final String ID = "id";
		public static final String GRADE = "gradeCode";
	}

	/**
	 * 年级编号
	 */
	public String getGradeCode() {
		return gradeCode;
	}

	public void setGradeCode(String gradeCode) {
		this.gradeCode = gradeCode;
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public String getDisciplineName() {
		return disciplineName;
	}

	public void setDisciplineName(String disciplineName) {
		this.disciplineName = disciplineName;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

}
