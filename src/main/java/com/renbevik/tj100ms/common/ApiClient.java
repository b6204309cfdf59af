/*
 * Holds process-wide networking settings and shared state: the server base URL, paging numbers,
 * parameter-name arrays that pair with value arrays in postRequest, and static fields that screens
 * use to hand parsed data to each other. postRequest does a blocking form POST and reports every
 * failure as the string "404". The phone validators match the whole string against a regex. Every
 * field here is static and most are mutable, so a value written by one screen is what every other
 * screen reads.
 */
package com.renbevik.tj100ms.common;

import android.content.Context;

import com.renbevik.tj100ms.R;
import com.renbevik.tj100ms.bean.About;
import com.renbevik.tj100ms.bean.CurriculumScheduleDetail;
import com.renbevik.tj100ms.bean.CurriculumScheduleDetails;
import com.renbevik.tj100ms.bean.InvigilationDisciplineList;
import com.renbevik.tj100ms.bean.InvigilationTeacherList;
import com.renbevik.tj100ms.bean.MyInformation;
import com.renbevik.tj100ms.bean.OnDutyDetail;
import com.renbevik.tj100ms.bean.WeekPlanDetail;
import com.renbevik.tj100ms.main.NetworkUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * 服务器地址、接口参数名和各界面共用的数据
 */
public class ApiClient {

	/**
	 * 服务器地址（以 / 结尾），可用系统属性 tj100ms.server 改写
	 */
	public static String serverUrl = System.getProperty("tj100ms.server", "http://203.0.113.10:8000/wisdomcampus_app/");

	/**
	 * Static and mutable, so all lists in the process share one page size and one current page.
	 */
	public static int pageSize = 10;//每页条数
	public static int pageNum = 1;//页码
	public static int firstPageNum = 1;//第一页

	//接口参数名，与传入的值一一对应
	public static final String[] userIdParams = {"userId"};
	/**
	 * Each array gives names in the order postRequest pairs them with values; for example
	 * phoneParams with {id, number} sends userId=id&phone=number, so callers must pass values in
	 * the same order and at least as many.
	 */
	public static final String[] phoneParams = {"userId", "phone"};
	public static final String[] noticeDetailParams = {"userId", "noticeId"};
	public static final String[] disciplineQueryParams = {"userId", "gradeCode", "disciplineName", "id"};
	public static final String[] planParams = {"userId", "planId"};
	public static final String[] onDutyParams = {"userId", "onDutyId"};
	public static final String[] examParams = {"userId", "examId"};
	public static final String[] disciplineParams = {"userId", "disciplineId"};

	//共用数据
	public static List<MyInformation> contacts;
	/**
	 * Nothing here gives these fields a value, so each stays null until some screen assigns it.
	 */
	public static MyInformation myInformation;
	public static List<MyInformation> myInformationList;
	public static List<About> aboutList;
	public static List<CurriculumScheduleDetails> curriculumScheduleDetails;
	public static CurriculumScheduleDetail curriculumScheduleDetail;
	public static List<WeekPlanDetail> weekPlanDetails;
	public static WeekPlanDetail weekPlanDetail;
	public static List<OnDutyDetail> onDutyDetails;
	public static List<InvigilationDisciplineList> invigilationDisciplineLists;
	public static InvigilationDisciplineList invigilationDisciplineList;
	public static List<InvigilationTeacherList> invigilationTeacherLists;
	public static String examTitle;

	//引导页图片
	public static int[] guidePageImages = {R.drawable.guide_page1, R.drawable.guide_page2, R.drawable.guide_page3};
	//课程表格子颜色
	public static int[] scheduleColors = {R.drawable.schedule_color1, R.drawable.schedule_color2,
			R.drawable.schedule_color3, R.drawable.schedule_color4, R.drawable.schedule_color5,
			R.drawable.schedule_color6};

	/**
	 * 以表单方式 POST 到 serverUrl + api（names[i]=values[i]），在子线程中调用。
	 * 返回响应内容；服务器没有返回 200 或连不上时返回 "404"。
	 */
	public static String postRequest(String api, String[] names, String[] values) {
		// Declared outside try so that finally can disconnect on every path, including the early
		// "404" return.
		HttpURLConnection conn = null;
		try {
			StringBuilder body = new StringBuilder();
			// For example, names {"userId","phone"} and values {"7","138 0"} give
			// "userId=7&phone=138+0", because URLEncoder turns a space into "+".
			for (int i = 0; i < names.length; i++) {
				if (i > 0) {
					body.append('&');
				}
				body.append(URLEncoder.encode(names[i], "UTF-8")).append('=')
						.append(URLEncoder.encode(values[i], "UTF-8"));
			}
			// serverUrl ends with "/", so api is a bare path such as "getContactsList.do".
			conn = (HttpURLConnection) new URL(serverUrl + api).openConnection();
			// Connect and read each time out after 11 s; the timeout arrives as an IOException and
			// yields "404".
			conn.setConnectTimeout(11000);
			conn.setReadTimeout(11000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			// Any status other than 200, other 2xx codes included, returns "404" without reading
			// the body, so a real body of "404" cannot be told apart from a failure.
			if (conn.getResponseCode() != 200) {
				return "404";
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len;
			// All bytes are collected before decoding, so a multi-byte UTF-8 character split
			// across two 1024-byte reads still decodes correctly.
			while ((len = in.read(buffer)) != -1) {
				data.write(buffer, 0, len);
			}
			in.close();
			return new String(data.toByteArray(), "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return "404";
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * 判断网络是否可用
	 */
	public static boolean isNetworkAvailable(Context context) {
		return NetworkUtils.isNetworkAvailable(context);
	}

	/**
	 * 手机号：11位，1开头，第二位3-9
	 */
	public static boolean isMobilePhone(String phone) {
		// The phone must not be null. "13812345678" matches; "12812345678" fails on its second
		// digit, and "+8613812345678" fails because the whole string must match.
		return phone.matches("1[3-9]\\d{9}");
	}

	/**
	 * 固定电话：可带区号（0加2-3位，其后可带 -），号码7-8位
	 */
	public static boolean isTelephone(String phone) {
		// "010-12345678", "01012345678" and "1234567" all match; a number with fewer than 7 digits
		// does not.
		return phone.matches("(0\\d{2,3}-?)?\\d{7,8}");
	}
}
