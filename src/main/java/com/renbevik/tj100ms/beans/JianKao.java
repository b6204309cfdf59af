/*
 * Holds one invigilation exam entry as an exam id and a title. newInstanceList builds these from a
 * JSON array of objects, reading the two keys defined in Attr.
 */
package com.renbevik.tj100ms.beans;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * 监考详情
 */

public class JianKao {
	private String examId;
	private String title;
	
	
	public JianKao() {
		super();
	}
	public JianKao(String examId, String title) {
		super();
		this.examId = examId;
		this.title = title;
	}
	public String getExamId() {
		return examId;
	}
	public void setExamId(String examId) {
		this.examId = examId;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}

	
	/**
	 * Returns an empty list when the text is not a JSON array, because the JSONException is
	 * printed rather than thrown. If a later element is not an object, only the entries before it
	 * are returned.
	 */
	public static ArrayList<JianKao> newInstanceList(String data){
		ArrayList<JianKao> list = new ArrayList<JianKao>();
		try {
			org.json.JSONArray jsonArray = new org.json.JSONArray(data);
			int len = jsonArray==null ? 0 : jsonArray.length();
			for(int i=0;i<len;i++){
				org.json.JSONObject object = jsonArray.getJSONObject(i);
				String title = object.optString(JianKao.Attr.TITLE);
				String examId = object.optString(JianKao.Attr.EXAMID);
				// The title is read first, but the constructor takes examId first. The arguments
				// are ordered to match the constructor, not the reads.
				JianKao jianKao = new JianKao(examId, title);
				list.add(jianKao);
				
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
		
		
	}
	public static class Attr {
		public static final String TITLE = "title";
		public static final String EXAMID = "examId";
	}
}
