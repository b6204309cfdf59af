/*
 * Handles the login reply. On result "T" it saves the user's id, name, image, password and notice
 * count, registers the JPush alias, schedules MainMenuActivity after activity.launchDelay and
 * toasts success. Another result toasts a credentials error, and a missing field toasts a system
 * error. The progress dialog is hidden on each path.
 */
package com.renbevik.tj100ms.ui;

import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.Response;
import com.renbevik.tj100ms.userprefs.UserInfoPrefs;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResponseListener implements Response.Listener<JSONObject>{

	LoginResponseListener(LoginActivity activity,String password,String alias){
		this.activity = activity;
		this.password = password;
		this.alias = alias;
	}
	
	final LoginActivity activity;
	final String password;
	final String alias;

	@Override
	public void onResponse(JSONObject response) {
		try {
			if (response.getString("result").equals("T")) {

				// Every field is read before anything is saved, so a reply missing one of them
				// stores nothing and falls to the system-error branch.
				String id = response.getString("userId");
				String name = response.getString("userName");
				String pic = response.getString("image");
				String noticeQty = response.getString("noticeQty");

				// 存储用户的信息
				UserInfoPrefs.saveUserInfo(activity.getApplicationContext(),
						id, name, pic, password, noticeQty);

				// 注册jpush
				JPushInterface.setAlias(activity.getApplicationContext(),
						alias, new JPushAliasCallback(LoginResponseListener.this));

				// DelayedLaunchTask starts this intent and then finishes the login screen.
				Intent intent = new Intent(activity, MainMenuActivity.class);

				// 定时任务 延时启动MainMenuActivity
				Timer timer = new Timer();
				TimerTask delayedLaunchTask = new DelayedLaunchTask(LoginResponseListener.this,intent);
				// The launch waits launchDelay milliseconds and runs on the Timer's own thread.
				// The toast below shows first.
				timer.schedule(delayedLaunchTask, activity.launchDelay);

				activity.hideProgress();
				activity.showToast("登录成功");

			} else {
				activity.hideProgress();
				activity.showToast("用户名或密码输入错误，请重新输入！");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			activity.hideProgress();
			activity.showToast("系统错误！");
		}
	}
}
