/*
 * Describes one entry of a leave audit list: the group, audit flag, applicant name, leave type and
 * leave id, all kept as strings. newInstanceList turns a JSON array into these entries, reading
 * each field under the key named in Attr. toString prints all five fields for logging.
 */
package com.renbevik.tj100ms.beans;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * @描述：详细信息
 */
public class AuditList {
	private String groupName;
	private String auditFlag;
	private String userName;
	private String leaveType;
	private String leaveId;
	
	
	/**
	 * Leaves every field null. The parser does not use this constructor; it is kept for code that
	 * fills an entry through the setters.
	 */
	public AuditList() {
		super();
	}
	public AuditList(String groupName, String auditFlag, String userName,
			String leaveType, String leaveId) {
		super();
		this.groupName = groupName;
		this.auditFlag = auditFlag;
		this.userName = userName;
		this.leaveType = leaveType;
		this.leaveId = leaveId;
	}
	/**
	 * Reads the five keys from each object and passes them to the constructor in the order
	 * groupName, auditFlag, userName, leaveType, leaveId, so the two must be reordered together. A
	 * missing key becomes an empty string. A JSONException, whether from unparsable text or from
	 * an element that is not an object, is printed, and the entries parsed before it are still
	 * returned. Invalid text therefore yields an empty list.
	 */
	public static ArrayList<AuditList> newInstanceList(String data){
		ArrayList<AuditList> list = new ArrayList<AuditList>();
		try {
			org.json.JSONArray jsonArray = new org.json.JSONArray(data);
			int len = jsonArray==null ? 0 : jsonArray.length();
			for(int i=0;i<len;i++){
				org.json.JSONObject object = jsonArray.getJSONObject(i);
				String groupName = object.optString(Attr.GROUPNAME);
				String auditFlag = object.optString(Attr.AUDITFLAG);
				String userName = object.optString(Attr.USERNAME);
				String leaveType = object.optString(Attr.LEAVETYPE);
				String leaveId = object.optString(Attr.LEAVEID);
				AuditList auditList = new AuditList(groupName, auditFlag, userName, leaveType, leaveId);
				list.add(auditList);
				
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
		
		
	}
	
	
	public String getGroupName() {
		return groupName;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	public String getAuditFlag() {
		return auditFlag;
	}
	public void setAuditFlag(String auditFlag) {
		this.auditFlag = auditFlag;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getLeaveType() {
		return leaveType;
	}
	public void setLeaveType(String leaveType) {
		this.leaveType = leaveType;
	}
	public String getLeaveId() {
		return leaveId;
	}
	public void setLeaveId(String leaveId) {
		this.leaveId = leaveId;
	}
	@Override
	public String toString() {
		return "AuditList [groupName=" + groupName + ", auditFlag="
				+ auditFlag + ", userName=" + userName + ", leaveType="
				+ leaveType + ", leaveId=" + leaveId + "]";
	}
	/**
	 * These key names must match the server's JSON keys exactly, including case.
	 */
	public static class Attr {
		public static final String GROUPNAME = "groupName";
		public static final String AUDITFLAG = "auditFlag";
		public static final String USERNAME = "userName";
		public static final String LEAVETYPE = "leaveType";	
		public static final String LEAVEID = "leaveId";
	}
}
