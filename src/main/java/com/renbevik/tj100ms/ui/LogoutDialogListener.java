/*
 * Handles the two-item list shown by SettingFragment.showLogoutDialog, where which is the index of
 * the tapped item.
 */
package com.renbevik.tj100ms.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.renbevik.tj100ms.userprefs.UserInfoPrefs;

class LogoutDialogListener implements DialogInterface.OnClickListener {
    final SettingFragment fragment;

    LogoutDialogListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //退出登陆
        if (which == 0) {
            // Item 0 blanks all five saved user-info fields, opens LoginActivity and finishes the
            // host activity.
            UserInfoPrefs.saveUserInfo(fragment.getActivity(), "", "", "", "", "");
            final Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
            fragment.startActivity(intent);
            fragment.getActivity().finish();
        }
        //退出程序
        if (which == 1) {
            // Item 1 ends this app's own process at once.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
