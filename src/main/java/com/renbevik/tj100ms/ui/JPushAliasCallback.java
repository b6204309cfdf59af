/*
 * Receives the result of the JPush alias registration made after login and only logs the status
 * code; the held login listener is not used.
 */
package com.renbevik.tj100ms.ui;

import android.util.Log;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class JPushAliasCallback implements TagAliasCallback{

	JPushAliasCallback(LoginResponseListener mLoginResponse){
		this.mLoginResponse = mLoginResponse;
	}
	
	final LoginResponseListener mLoginResponse;

	@Override
	public void gotResult(int status, String alias, Set<String> tags) {
		Log.e("JPush", "Jpush status: " + status);
	}

}
