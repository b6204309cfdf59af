/*
 * Builds tagged JSON requests as AppJsonRequest instances with no request body. The short overload
 * fixes the method to POST and is the one RequestManager uses.
 */
package com.renbevik.tj100ms.main;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * 创建请求
 */
public class RequestFactory {

	/**
	 * 创建请求，添加TAG
	 */
	public static JsonObjectRequest buildRequest(int method, String tag,
			String path, String url, Response.Listener<JSONObject> listener,
			Response.ErrorListener errorListener) {

		String newPath =  path;

		// A null or blank url leaves path unchanged. Otherwise url is appended directly with no
		// separator added, e.g. path "a/" and url "b" give "a/b".
		if (url != null && url.trim().length() != 0) {
			newPath = newPath + url;
		}

		JsonObjectRequest request = new AppJsonRequest(method, newPath, null,
				listener, errorListener);

		if (tag != null) {
			request.setTag(tag);
		}

		return request;
	}

	public static JsonObjectRequest buildRequest(String tag, String path,
			String url, Response.Listener<JSONObject> listener,
			Response.ErrorListener errorListener) {
		return buildRequest(Method.POST, tag, path, url, listener, errorListener);
	}

}
