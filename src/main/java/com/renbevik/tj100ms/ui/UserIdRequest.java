package com.renbevik.tj100ms.ui;

import java.util.HashMap;
import java.util.Map;

class UserIdRequest extends com.android.volley.toolbox.s {

    final ContactsFragment fragment;
    final String userId;

    UserIdRequest(final ContactsFragment fragment, final int method, final String url, final com.android.volley.r.b listener, final com.android.volley.r.a_2 errorListener, final String userId) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
        this.userId = userId;
    }

    @Override
    protected Map<String, String> n() {
        // A new map is built on each call, and it holds only the "userId" entry. A null userId is
        // stored as it is.
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        return params;
    }
}
