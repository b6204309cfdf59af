/*
 * Holds one wage table item as an id and a title. newInstanceList parses a JSON array and reads
 * each object's id and title through the key constants in Attr.
 */
package com.renbevik.tj100ms.beans;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * @描述：工资表项目名称
 */
public class WagesList {
	/**
	 * The field is named Id, but it is filled from the lowercase JSON key id, as set in Attr.ID.
	 */
	private String Id;
	private String title;
	
	
	public WagesList() {
		super();
	}
	public WagesList(String id, String title) {
		super();
		Id = id;
		this.title = title;
	}
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
	
	/**
	 * An absent key gives an empty string. A JSONException is printed and the items read before it
	 * are returned, which is an empty list when the text is not a JSON array.
	 */
	public static ArrayList<WagesList> newInstanceList(String data){
		ArrayList<WagesList> list = new ArrayList<WagesList>();
		try {
			org.json.JSONArray jsonArray = new org.json.JSONArray(data);
			int len = jsonArray==null ? 0 : jsonArray.length();
			for(int i=0;i<len;i++){
				org.json.JSONObject object = jsonArray.getJSONObject(i);
				String id = object.optString(Attr.ID);
				String title = object.optString(Attr.TITLE);
				WagesList wagesList = new WagesList(id, title);
				list.add(wagesList);
				
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
		
		
	}
	public static class Attr {
		public static final String ID = "id";
		public static final String TITLE = "title";
		
	}
}
