/*
 * Background thread that fetches the current user's profile. It stores the raw reply in the
 * fragment and the parsed fields in the shared ApiClient.myInformation, then signals the
 * fragment's handler so the views are updated on the main thread.
 */
package com.renbevik.tj100ms.ui;

import android.util.Log;

import com.renbevik.tj100ms.util.HttpUtil;
import com.renbevik.tj100ms.bean.MyInformation;
import com.renbevik.tj100ms.common.ApiClient;
import com.renbevik.tj100ms.userprefs.UserInfoPrefs;

class LoadInfoThread extends Thread {
    final MyInformationFragment fragment;

    LoadInfoThread(MyInformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        String[] values = {UserInfoPrefs.getUserId(fragment.getActivity())};
        fragment.response = ApiClient.postRequest("getMyInformation.do",
                ApiClient.userIdParams, values);
        Log.e("updatePhone", String.valueOf(fragment.response));
        // A null, empty or "404" reply counts as failure and sends 111 (no data); any other reply
        // is parsed as JSON.
        if (fragment.response == null || "".equals(fragment.response) || "404".equals(fragment.response)) {
            fragment.handler.sendEmptyMessage(111);
        } else {
            System.out.println("res:" + fragment.response);
            // This must be filled before message 12 is sent, because the handler reads these three
            // fields when it handles 12.
            ApiClient.myInformation = new MyInformation();
            ApiClient.myInformation.setPhone(HttpUtil.getJsonString(fragment.response, "phone"));
            ApiClient.myInformation.setRealName(HttpUtil.getJsonString(fragment.response, "realName"));
            ApiClient.myInformation.setLoginName(HttpUtil.getJsonString(fragment.response, "loginName"));
            //接口获取消息成功
            fragment.handler.sendEmptyMessage(12);

        }
    }

}
