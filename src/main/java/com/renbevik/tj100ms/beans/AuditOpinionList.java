/*
 * Represents one audit opinion: who audited, when, the flag they set and their written opinion.
 * newInstanceList converts a JSON array of objects into these entries, looking up each field by
 * the key constant in Attr. Values stay as the strings read from JSON, so the date is not parsed
 * here.
 */
package com.renbevik.tj100ms.beans;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * @描述：详细信息
 */
public class AuditOpinionList {
	private String auditUserName;
	private String auditDate;
	private String auditFlag;
	private String auditOpinion;
	
	
	public AuditOpinionList() {
		super();
	}
	public AuditOpinionList(String auditUserName, String auditDate,
			String auditFlag, String auditOpinion) {
		super();
		this.auditUserName = auditUserName;
		this.auditDate = auditDate;
		this.auditFlag = auditFlag;
		this.auditOpinion = auditOpinion;
	}
	/**
	 * Each object's four values go to the constructor in the order auditUserName, auditDate,
	 * auditFlag, auditOpinion. Keys that are absent give empty strings. Any JSONException is
	 * printed rather than thrown, so callers get whatever entries were built before the failure,
	 * which is none if the text is not a JSON array.
	 */
	public static ArrayList<AuditOpinionList> newInstanceList(String data){
		ArrayList<AuditOpinionList> list = new ArrayList<AuditOpinionList>();
		try {
			org.json.JSONArray jsonArray = new org.json.JSONArray(data);
			int len = jsonArray==null ? 0 : jsonArray.length();
			for(int i=0;i<len;i++){
				org.json.JSONObject object = jsonArray.getJSONObject(i);
				String auditUserName = object.optString(Attr.AUDITUSERNAME);
				String auditDate = object.optString(Attr.AUDITDATE);
				String auditFlag = object.optString(Attr.AUDITFLAG);
				String auditOpinion = object.optString(Attr.AUDITOPINION);
				AuditOpinionList opinionList = new AuditOpinionList(auditUserName, auditDate, auditFlag, auditOpinion);
				list.add(opinionList);
				
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
		
		
	}
	public String getAuditUserName() {
		return auditUserName;
	}
	public void setAuditUserName(String auditUserName) {
		this.auditUserName = auditUserName;
	}
	public String getAuditDate() {
		return auditDate;
	}
	public void setAuditDate(String auditDate) {
		this.auditDate = auditDate;
	}
	public String getAuditFlag() {
		return auditFlag;
	}
	public void setAuditFlag(String auditFlag) {
		this.auditFlag = auditFlag;
	}
	public String getAuditOpinion() {
		return auditOpinion;
	}
	public void setAuditOpinion(String auditOpinion) {
		this.auditOpinion = auditOpinion;
	}
	@Override
	public String toString() {
		return "AuditOpinionList [auditUserName=" + auditUserName
				+ ", auditDate=" + auditDate + ", auditFlag=" + auditFlag
				+ ", auditOpinion=" + auditOpinion + "]";
	}
	/**
	 * The lookup keys in newInstanceList come from here, so changing a constant changes which JSON
	 * key fills the matching field.
	 */
	public static class Attr {
		public static final String AUDITUSERNAME = "auditUserName";
		public static final String AUDITDATE = "auditDate";
		public static final String AUDITFLAG = "audiFlag";
		public static final String AUDITOPINION = "auditOpinion";
	}
}
