/*
 * Holds one notice's id, title and read value as strings, and turns JSON array text into a list of
 * notices. newInstanceList reads each element's keys named in Attr and passes them to the
 * three-argument constructor, id first.
 */
package com.renbevik.tj100ms.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoticeList implements Serializable {

	private static final long serialVersionUID = 2523393388577198744L;
	
	private String noticeId;
	private String title;
	private String read;
	
	public NoticeList(String noticeId_ ,String title, String read) {
		super();
		this.noticeId = noticeId_;
		this.title = title;
		this.read = read;
	}

	/**
	 * 根据JSONArry创建集合
	 */
	public static ArrayList<NoticeList> newInstanceList(String jsonMessage) {
		JSONObject jsonobject;
		// The list is created up front, so malformed text yields an empty list. An element that is
		// not an object stops parsing, and the notices read before it are kept.
		ArrayList<NoticeList> listCsl=new ArrayList<NoticeList>();
		try {
			JSONArray array = new JSONArray(jsonMessage);
			int size = array == null ? 0 : array.length();
			for (int i = 0; i < size; i++) {
				jsonobject = array.getJSONObject(i);
				String title = jsonobject.optString(Attr.TITLE);
				String noticeId = jsonobject.optString(Attr.NOTICEID);
				// read stays as whatever text the JSON held; nothing here turns it into a boolean.
				// A missing key becomes an empty string.
				String read = jsonobject.optString(Attr.READ);
				listCsl.add(new NoticeList(noticeId,title,read));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return listCsl;
	}

	public static class Attr {
		public static final String TITLE = "title";
		public static final String READ = "read";
		public static final String NOTICEID = "noticeId";
	}

	public String getNoticeId() {
		return noticeId;
	}

	public void setNoticeId(String noticeId) {
		this.noticeId = noticeId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getRead() {
		return read;
	}

	public void setRead(String read) {
		this.read = read;
	}

}
