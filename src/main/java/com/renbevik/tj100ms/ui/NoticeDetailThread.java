/*
 * Background thread that requests one notice's detail for the current user. It stores the raw
 * reply in the fragment's detailResult and posts 11 on success, or 111 when the reply is empty or
 * "404".
 */
package com.renbevik.tj100ms.ui;

import com.renbevik.tj100ms.common.ApiClient;
import com.renbevik.tj100ms.userprefs.UserInfoPrefs;

class NoticeDetailThread extends Thread {
    final NoticeListFragment fragment;
    final String noticeId;

    NoticeDetailThread(NoticeListFragment fragment, String noticeId) {
        this.fragment = fragment;
        this.noticeId = noticeId;
    }

    @Override
    public void run() {
        String[] values = {UserInfoPrefs.getUserId(fragment.getActivity()), noticeId};
        fragment.detailResult = ApiClient.postRequest("getNoticeDetail.do",
                ApiClient.noticeDetailParams, values);
        if ("".equals(fragment.detailResult) || "404".equals(fragment.detailResult)) {
            fragment.handler.sendEmptyMessage(111);
        } else {
            fragment.handler.sendEmptyMessage(11);
        }
    }

}
