/*
 * Builds one leave request from the server's JSON reply and exposes it through read-only getters.
 * newInstance reads only the first object of a JSON array and copies each key listed in Attr into
 * the string field of the same name. The types field keeps raw JSON text for a separate parser,
 * while the other fields are plain display strings. Adding a field takes a new Attr key, an
 * assignment in newInstance and a getter.
 */
package com.renbevik.tj100ms.beans;

import java.io.Serializable;

import org.json.JSONException;

/**
 * @描述：一条请假申请（请假申请页和请假详情页共用）
 */
public class LeaveApply implements Serializable {
	private static final long serialVersionUID = 1L;
	private String teacherName;
	private String groupName;
	private String applyDate;
	/**
	 * 请假类型列表的JSON文本，交给LeaveApplyType.newInstanceList解析
	 */
	private String types;
	private String type;
	private String reason;
	private String beginDate;
	private String endDate;
	private String leaveTime;
	private String nextAudit;
	private String needAudit;
	private String revoke;
	private String picture;

	/**
	 * 取JSON数组的第一条记录，缺少的键为空字符串。数组为空或不是JSON数组时返回null。
	 */
	public static LeaveApply newInstance(String data){
		try {
			org.json.JSONArray jsonArray = new org.json.JSONArray(data);
			// An empty array "[]" gives null rather than an object with blank fields, so callers
			// must check for null.
			if(jsonArray.length() == 0){
				return null;
			}
			// Only index 0 is read and any further elements are ignored. If that element is not an
			// object, getJSONObject throws JSONException and the method returns null.
			org.json.JSONObject object = jsonArray.getJSONObject(0);
			LeaveApply leaveApply = new LeaveApply();
			// optString returns "" for a missing key, so no field is left null here; for example
			// {"teacherName":"x"} gives reason = "".
			leaveApply.teacherName = object.optString(Attr.TEACHERNAME);
			leaveApply.groupName = object.optString(Attr.GROUPNAME);
			leaveApply.applyDate = object.optString(Attr.APPLYDATE);
			// If this value is a nested array or object, optString returns its JSON text, which is
			// how types can carry a list.
			leaveApply.types = object.optString(Attr.TYPES);
			leaveApply.type = object.optString(Attr.TYPE);
			leaveApply.reason = object.optString(Attr.REASON);
			leaveApply.beginDate = object.optString(Attr.BEGINDATE);
			leaveApply.endDate = object.optString(Attr.ENDDATE);
			leaveApply.leaveTime = object.optString(Attr.LEAVETIME);
			leaveApply.nextAudit = object.optString(Attr.NEXTAUDIT);
			leaveApply.needAudit = object.optString(Attr.NEEDAUDIT);
			leaveApply.revoke = object.optString(Attr.REVOKE);
			leaveApply.picture = object.optString(Attr.PICTURE);
			return leaveApply;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
	public String getTeacherName() {
		return teacherName;
	}
	public String getGroupName() {
		return groupName;
	}
	public String getApplyDate() {
		return applyDate;
	}
	public String getTypes() {
		return types;
	}
	public String getType() {
		return type;
	}
	public String getReason() {
		return reason;
	}
	public String getBeginDate() {
		return beginDate;
	}
	public String getEndDate() {
		return endDate;
	}
	public String getLeaveTime() {
		return leaveTime;
	}
	public String getNextAudit() {
		return nextAudit;
	}
	public String getNeedAudit() {
		return needAudit;
	}
	public String getRevoke() {
		return revoke;
	}
	public String getPicture() {
		return picture;
	}
	/**
	 * Each constant must match the server's key exactly, case included; otherwise its field
	 * quietly becomes "".
	 */
	public static class Attr {
		public static final String TEACHERNAME = "teacherName";
		public static final String GROUPNAME = "groupName";
		public static final String APPLYDATE = "applyDate";
		public static final String TYPES = "types";
		public static final String TYPE = "type";
		public static final String REASON = "reason";
		public static final String BEGINDATE = "beginDate";
		public static final String ENDDATE = "endDate";
		public static final String LEAVETIME = "leaveTime";
		public static final String NEXTAUDIT = "nextAudit";
		public static final String NEEDAUDIT = "needAudit";
		public static final String REVOKE = "revoke";
		public static final String PICTURE = "picture";
	}
}
