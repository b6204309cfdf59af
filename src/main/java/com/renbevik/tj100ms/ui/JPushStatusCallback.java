/*
 * JPush tag and alias callback that only logs the returned status code at error level, ignoring
 * the returned string and tag set.
 */
package com.renbevik.tj100ms.ui;

import android.util.Log;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class JPushStatusCallback implements TagAliasCallback {

    final MainActivity activity;

    JPushStatusCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void gotResult(int status, String str, Set<String> set) {
        Log.e("JPush", "Jpush status: " + status);
    }

}
