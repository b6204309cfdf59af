/*
 * Volley error listener for the login request: hides the activity's progress indicator, shows a
 * generic system-error toast, then passes the error to VolleyErrorLogger with the application
 * context.
 */
package com.renbevik.tj100ms.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.renbevik.tj100ms.util2.VolleyErrorLogger;

class LoginErrorListener implements Response.ErrorListener {

    final LoginActivity activity;

    LoginErrorListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideProgress();
        activity.showToast("系统错误！");
        VolleyErrorLogger.logError(activity.getApplicationContext(), error);
    }

}
