/*
 * Logs a Volley error and then the response body, decoded with the platform charset. Any
 * exception, such as one from a missing network response, is caught and printed.
 */
package com.renbevik.tj100ms.util2;

import android.content.Context;
import android.util.Log;

import com.android.volley.VolleyError;

public class VolleyErrorLogger {

	public static void logError(Context context, VolleyError error) {
		try {

			Log.e("VolleyError", error.getMessage(), error);

			final byte[] debug = error.networkResponse.data;

			Log.e("VolleyErrorDetail", new String(debug), error);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
