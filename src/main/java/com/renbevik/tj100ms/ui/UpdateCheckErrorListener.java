/*
 * Shows a toast on the login screen when the version-check request fails; nothing else is done.
 */
package com.renbevik.tj100ms.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UpdateCheckErrorListener implements Response.ErrorListener{

	UpdateCheckErrorListener(LoginActivity activity){
		this.activity = activity;
	}
	
	final LoginActivity activity;
	
	@Override
	public void onErrorResponse(VolleyError error) {
		activity.showToast("最前版本获取失败！");
	}

}
