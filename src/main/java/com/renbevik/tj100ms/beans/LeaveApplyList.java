/*
 * Represents one row of the leave management home list: begin and end dates, leave type, audit
 * flag and leave id, all kept as strings. newInstanceList turns a JSON array into these rows using
 * the key constants in Attr. The dates are not parsed or compared here, so an end date before the
 * begin date is kept exactly as received.
 */
package com.renbevik.tj100ms.beans;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * @描述：请假管理首页数据
 */
public class LeaveApplyList {
	private String beginDate;
	private String endDate;
	private String type;
	private String auditFlag;
	private String leaveId;
	
	
	public LeaveApplyList() {
		super();
	}
	public LeaveApplyList(String beginDate, String endDate, String type,
			String auditFlag, String leaveId) {
		super();
		this.beginDate = beginDate;
		this.endDate = endDate;
		this.type = type;
		this.auditFlag = auditFlag;
		this.leaveId = leaveId;
	}
	/**
	 * Each field comes from optString, which gives an empty string for an absent key and the text
	 * form of a non-string value, such as "3" for the number 3. If parsing throws, the exception
	 * is printed and the rows built so far are returned.
	 */
	public static ArrayList<LeaveApplyList> newInstanceList(String data){
		ArrayList<LeaveApplyList> list = new ArrayList<LeaveApplyList>();
		try {
			org.json.JSONArray jsonArray = new org.json.JSONArray(data);
			int len = jsonArray==null ? 0 : jsonArray.length();
			for(int i=0;i<len;i++){
				org.json.JSONObject object = jsonArray.getJSONObject(i);
				String beginDate = object.optString(Attr.BEGINDATE);
				String endDate = object.optString(Attr.ENDDATE);
				String type = object.optString(Attr.TYPE);
				String auditFlag = object.optString(Attr.AUDITFLAG);
				String leaveId = object.optString(Attr.LEAVEID);
				// The arguments follow the constructor order beginDate, endDate, type, auditFlag,
				// leaveId.
				LeaveApplyList applyList = new LeaveApplyList(beginDate, endDate, type, auditFlag, leaveId);
				list.add(applyList);
				
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
		
		
	}
	public String getBeginDate() {
		return beginDate;
	}
	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}
	public String getEndDate() {
		return endDate;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getAuditFlag() {
		return auditFlag;
	}
	public void setAuditFlag(String auditFlag) {
		this.auditFlag = auditFlag;
	}
	public String getLeaveId() {
		return leaveId;
	}
	public void setLeaveId(String leaveId) {
		this.leaveId = leaveId;
	}
	@Override
	public String toString() {
		return "LeaveApplyList [beginDate=" + beginDate + ", endDate="
				+ endDate + ", type=" + type + ", auditFlag=" + auditFlag
				+ ", leaveId=" + leaveId + "]";
	}
	/**
	 * Each constant is the exact, case-sensitive JSON key used to fill the field of the same name.
	 */
	public static class Attr {
		public static final String BEGINDATE = "beginDate";
		public static final String ENDDATE = "endDate";
		public static final String TYPE = "type";
		public static final String AUDITFLAG = "auditFlag";
		public static final String LEAVEID = "leaveId";
		
	}
}
