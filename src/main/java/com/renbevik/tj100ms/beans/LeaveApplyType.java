/*
 * Represents one leave type that can be chosen in an application, as an id and a display name.
 * newInstanceList builds the list of choices from a JSON array of objects, reading the id and name
 * keys named in Attr.
 */
package com.renbevik.tj100ms.beans;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * <pre>
 *      @描述：请假申请类型
 * </pre>
 */
public class LeaveApplyType {
	private String id;
	private String name;
	
	
	public LeaveApplyType() {
		super();
	}

	public LeaveApplyType(String id, String name) {
		super();
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * The list keeps the order of the JSON array, so choices appear as the server sent them. A
	 * JSONException is printed and the types parsed before it are returned, which is an empty list
	 * for text that is not an array.
	 */
	public static ArrayList<LeaveApplyType> newInstanceList(String data){
		ArrayList<LeaveApplyType> list = new ArrayList<LeaveApplyType>();
		try {
			org.json.JSONArray jsonArray = new org.json.JSONArray(data);
			int len = jsonArray==null ? 0 : jsonArray.length();
			for(int i=0;i<len;i++){
				org.json.JSONObject object = jsonArray.getJSONObject(i);
				String id = object.optString(Attr.ID);
				String name = object.optString(Attr.NAME);
				LeaveApplyType applyType = new LeaveApplyType(id, name);
				list.add(applyType);
				
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
		
		
	}

	@Override
	public String toString() {
		return "LeaveApplyType [id=" + id + ", name=" + name + "]";
	}

	/**
	 * The keys are lowercase id and name and must match the JSON exactly.
	 */
	public static class Attr {
		public static final String ID = "id";
		public static final String NAME = "name";

	}
}
