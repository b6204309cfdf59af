/*
 * Reports whether there is an active network marked available, and answers false when there is no
 * active network at all.
 */
package com.renbevik.tj100ms.main;

import android.content.Context;
import android.net.ConnectivityManager;

public class NetworkUtils { //描述：判断网络是否可用

	public static boolean isNetworkAvailable(Context context){
		ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean isReady = false;
		if(connectivity.getActiveNetworkInfo() != null){
			isReady = connectivity.getActiveNetworkInfo()
					.isAvailable();
		}
		return isReady;
	}
	
}
