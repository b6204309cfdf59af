/*
 * Background thread that submits a new phone number for the current user and stores the raw reply
 * in the fragment. On success it rebuilds the shared ApiClient.myInformation from the reply before
 * posting 11; a null, empty or "404" reply posts 121 instead.
 */
package com.renbevik.tj100ms.ui;

import android.util.Log;

import com.renbevik.tj100ms.util.HttpUtil;
import com.renbevik.tj100ms.bean.MyInformation;
import com.renbevik.tj100ms.common.ApiClient;
import com.renbevik.tj100ms.userprefs.UserInfoPrefs;

import java.util.ArrayList;

/**
 * 修改手机号线程
 */
class UpdatePhoneThread extends Thread {
    final MyInformationFragment fragment;
    final String phone;

    UpdatePhoneThread(MyInformationFragment fragment, String phone) {
        this.fragment = fragment;
        this.phone = phone;
    }

    @Override
    public void run() {
        String[] values = {UserInfoPrefs.getUserId(fragment.getActivity()), phone};
        fragment.response = ApiClient.postRequest("updatePhone.do",
                ApiClient.phoneParams, values);
        Log.e("updatePhone", String.valueOf(fragment.response));
        if (fragment.response == null || "".equals(fragment.response) || "404".equals(fragment.response)) {
            fragment.handler.sendEmptyMessage(121);
        } else {
            //接口获取消息成功
            ApiClient.myInformationList = new ArrayList<MyInformation>();
            // The reply is read for phone, realName and loginName, since handler code 11 falls
            // through to 12 and shows all three.
            ApiClient.myInformation = new MyInformation();
            ApiClient.myInformation.setPhone(HttpUtil.getJsonString(fragment.response, "phone"));
            ApiClient.myInformation.setRealName(HttpUtil.getJsonString(fragment.response, "realName"));
            ApiClient.myInformation.setLoginName(HttpUtil.getJsonString(fragment.response, "loginName"));
            fragment.handler.sendEmptyMessage(11);
        }
    }
}
