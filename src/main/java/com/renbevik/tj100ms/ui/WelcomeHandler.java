/*
 * Routes the welcome screen onward when a message arrives. what 1 starts LoginActivity and what 2
 * starts GuideActivity, and in both cases WelcomeActivity then finishes, so it leaves the back
 * stack.
 */
package com.renbevik.tj100ms.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class WelcomeHandler extends Handler {

    final WelcomeActivity activity;

    WelcomeHandler(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        Intent intent = null;
        switch (msg.what) {
            case 1:
                intent = new Intent(activity, LoginActivity.class);
                break;
            case 2:
                intent = new Intent(activity, GuideActivity.class);
                break;
        }
        activity.startActivity(intent);
        activity.finish();
    }
}
