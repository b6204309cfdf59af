/*
 * A Volley JSON-object request that always decodes the response body as UTF-8, whatever charset
 * the headers declare, and parses it into a JSONObject. The response's cache headers are kept, so
 * Volley caches the reply as usual.
 */
package com.renbevik.tj100ms.main;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 按UTF-8解析服务器返回的JSON，不看响应头里的编码
 */
public class AppJsonRequest extends JsonObjectRequest {

	public AppJsonRequest(int method, String url, JSONObject jsonRequest,
			Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		super(method, url, jsonRequest, listener, errorListener);
	}

	@Override
	protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
		try {
			String json = new String(response.data, "UTF-8");
			return Response.success(new JSONObject(json),
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			// Both failures become a ParseError, which Volley sends to the error listener instead
			// of the success listener.
			return Response.error(new ParseError(e));
		} catch (JSONException e) {
			return Response.error(new ParseError(e));
		}
	}
}
