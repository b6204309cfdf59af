/*
 * Represents one file row on the cloud platform home page: id, related data, type, name, upload
 * time and uploader, size, and download and delete values. newInstanceList builds a list of these
 * from a JSON array by reading nine keys per object through the constants in Attr. Every value is
 * stored as a string, including size, so any numeric handling is left to callers. toString lists
 * all nine fields.
 */
package com.renbevik.tj100ms.beans;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * @描述：德育云平台首页数据
 */
public class CloudPlatList {
	private String id;
	private String relateData;
	private String type;
	private String name;
	private String uploadTime;
	private String uploadUser;
	private String size;
	private String download;
	private String delete;
	
	
	
	public CloudPlatList() {
		super();
	}
	/**
	 * The parameter order here is the order used by newInstanceList when it builds each row.
	 * Swapping two String parameters would still compile but would put values into the wrong
	 * fields.
	 */
	public CloudPlatList(String id, String relateData, String type,
			String name, String uploadTime, String uploadUser, String size,
			String download, String delete) {
		super();
		this.id = id;
		this.relateData = relateData;
		this.type = type;
		this.name = name;
		this.uploadTime = uploadTime;
		this.uploadUser = uploadUser;
		this.size = size;
		this.download = download;
		this.delete = delete;
	}
	/**
	 * A key missing from an object leaves that field as an empty string. A JSONException is
	 * printed and the rows read so far are returned. For example, if the second element is not an
	 * object, the result holds only the first row.
	 */
	public static ArrayList<CloudPlatList> newInstanceList(String data){
		ArrayList<CloudPlatList> list = new ArrayList<CloudPlatList>();
		try {
			org.json.JSONArray jsonArray = new org.json.JSONArray(data);
			int len = jsonArray==null ? 0 : jsonArray.length();
			for(int i=0;i<len;i++){
				org.json.JSONObject object = jsonArray.getJSONObject(i);
				String id = object.optString(Attr.ID);
				String relateData = object.optString(Attr.RELATEDATA);
				String type = object.optString(Attr.TYPE);
				String name = object.optString(Attr.NAME);
				// The upload time and uploader are read into the short local names upTime and
				// upUser. They are passed in the constructor's fifth and sixth positions.
				String upTime = object.optString(Attr.UPLOADTIME);
				String upUser = object.optString(Attr.UPLOADUSER);
				String size = object.optString(Attr.SIZE);
				String download = object.optString(Attr.DOWNLOAD);
				String delete = object.optString(Attr.DELETE);
				CloudPlatList platList = new CloudPlatList(id, relateData, type, name, upTime, upUser, size, download, delete);
				list.add(platList);
				
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
		
		
	}
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getRelateData() {
		return relateData;
	}
	public void setRelateData(String relateData) {
		this.relateData = relateData;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getUploadTime() {
		return uploadTime;
	}
	public void setUploadTime(String uploadTime) {
		this.uploadTime = uploadTime;
	}
	public String getUploadUser() {
		return uploadUser;
	}
	public void setUploadUser(String uploadUser) {
		this.uploadUser = uploadUser;
	}
	public String getSize() {
		return size;
	}
	public void setSize(String size) {
		this.size = size;
	}
	public String getDownload() {
		return download;
	}
	public void setDownload(String download) {
		this.download = download;
	}
	public String getDelete() {
		return delete;
	}
	public void setDelete(String delete) {
		this.delete = delete;
	}
	
	/**
	 * The output names each field, which helps spot an empty value caused by a key mismatch.
	 */
	@Override
	public String toString() {
		return "CloudPlatList [id=" + id + ", relateData=" + relateData
				+ ", type=" + type + ", name=" + name + ", uploadTime="
				+ uploadTime + ", uploadUser=" + uploadUser + ", size=" + size
				+ ", download=" + download + ", delete=" + delete + "]";
	}
	/**
	 * Lookups are case-sensitive, so the id is read only from the key Id with a capital I. A
	 * lowercase id key in the data is not picked up.
	 */
	public static class Attr {
		public static final String ID = "Id";
		public static final String RELATEDATA = "relateData";
		public static final String TYPE = "type";	
		public static final String NAME = "name";
		public static final String UPLOADTIME = "uploadTime";
		public static final String UPLOADUSER = "uploadUser";
		public static final String SIZE = "size";
		public static final String DOWNLOAD = "download";
		public static final String DELETE = "delete";
		
	}
}
