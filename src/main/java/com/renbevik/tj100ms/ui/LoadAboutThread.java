/*
 * Background thread that posts the current user's id to getAbout.do and stores the raw reply in
 * fragment.aboutResponse. A reply that is non-null, non-empty and not the text 404 gives
 * aboutContent from its contactPhone field and sends message 11. Any other reply sends 111 to
 * messageHandler. On success it also replaces ApiClient.aboutList with a new empty list.
 */
package com.renbevik.tj100ms.ui;

import com.renbevik.tj100ms.bean.About;
import com.renbevik.tj100ms.common.ApiClient;
import com.renbevik.tj100ms.util.HttpUtil;
import com.renbevik.tj100ms.userprefs.UserInfoPrefs;

import java.util.ArrayList;

class LoadAboutThread extends Thread {
    final SettingFragment fragment;

    LoadAboutThread(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        final String userId = UserInfoPrefs.getUserId(fragment.getActivity());
        final String[] params = {userId};

        fragment.aboutResponse = ApiClient.postRequest("getAbout.do", ApiClient.userIdParams, params);
        if (fragment.aboutResponse != null && !"".equals(fragment.aboutResponse) && !"404".equals(fragment.aboutResponse)) {
            ApiClient.aboutList = new ArrayList<About>();
            AboutListToken aboutListToken = new AboutListToken();
            aboutListToken.getType();

            fragment.aboutContent = HttpUtil.getJsonString(fragment.aboutResponse, "contactPhone");
            fragment.messageHandler.sendEmptyMessage(11);
        } else {
            fragment.messageHandler.sendEmptyMessage(111);
        }
    }
}
