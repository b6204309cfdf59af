/*
 * Process-wide singleton holding one Volley request queue. addRequest builds a POST through
 * RequestFactory, turns off caching and sets a retry policy before queueing, and cancelRequest
 * drops requests by tag.
 */
package com.renbevik.tj100ms.main;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

public class RequestManager {
	private RequestQueue requestQueue;
	private static RequestManager instance;

	private RequestManager(Context context){
        requestQueue = Volley.newRequestQueue(context);
	}

	/**
	 * The context passed on the first call builds the queue, and contexts passed later are
	 * ignored.
	 */
	public static RequestManager getInstance(Context context){
		if(instance == null){
			instance = new RequestManager(context);
		}
		return instance;
	}

	public void addRequest(String tag,String path,String url,Response.Listener listener,Response.ErrorListener listener0){
		JsonObjectRequest request = RequestFactory.buildRequest(tag,path,url,listener,listener0);
		request.setShouldCache(false);//缓存
		//设置timeout和重连
		request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0F));
		requestQueue.add(request);
	}

	public void cancelRequest(String tag){
		if(requestQueue != null){
			requestQueue.cancelAll(tag);
		}
	}

}
