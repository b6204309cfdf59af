/*
 * Shares one AsyncHttpClient for every GET and POST call, and fixes the local storage paths once,
 * when the class first loads. All requests, and any setting made through getClient, act on that
 * same client.
 */
package com.renbevik.tj100ms.util;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtil {

	
	public final static String uploadDir;
	public final static String picDir;
	public static String storageDir;

	private static AsyncHttpClient client = new AsyncHttpClient();
	static {
		// External storage is used only when its state equals MEDIA_MOUNTED; otherwise the path is
		// built under the system root directory.
		if (android.os.Environment.MEDIA_MOUNTED.equals(android.os
				.Environment.getExternalStorageState())) {
			storageDir = android.os.Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/BaiZhong/";
		} else {
			storageDir = android.os.Environment.getRootDirectory()
					.getAbsolutePath() + "/BaiZhong/";
		}
		// picDir and uploadDir are derived from storageDir's first value, so reassigning
		// storageDir later does not move them.
		picDir = storageDir + "/pic";
		uploadDir = storageDir + "/uploading_img";
		// 11000 ms is eleven seconds.
		client.setTimeout(11000); // 设置链接超时
	}

	/**
	 * On a parse error or missing key this returns null.
	 */
	public static String getJsonString(String jsonStr, String key) {
		String value = null;
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			value = jsonObject.getString(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return value;
	}

	public static void request(String url, final AsyncHttpResponseHandler handler) {
		// Returns at once; the result arrives later through the handler's callbacks.
		client.get(url, handler);
	}

	public static void request(String url, final RequestParams params,
			AsyncHttpResponseHandler handler) {
		client.post(url, params, handler);
	}
	
	public static AsyncHttpClient getClient() {
		return client;
	}
}
