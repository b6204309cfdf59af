/*
 * A Volley string request that sends the given user id as its only form parameter, userId. The
 * method, URL and both listeners go straight to StringRequest.
 */
package com.renbevik.tj100ms.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class UserIdRequest extends StringRequest {

    final ContactsFragment fragment;
    final String userId;

    UserIdRequest(final ContactsFragment fragment, final int method, final String url, final Response.Listener<String> listener, final Response.ErrorListener errorListener, final String userId) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
        this.userId = userId;
    }

    @Override
    protected Map<String, String> getParams() {
        // Volley builds the request body from these params, so they take effect for methods that
        // carry a body, such as POST.
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        return params;
    }
}
