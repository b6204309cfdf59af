/*
 * Timer task that, when it fires, starts the prepared intent from the login screen held by the
 * listener and then finishes that login screen.
 */
package com.renbevik.tj100ms.ui;

import android.content.Intent;

import java.util.TimerTask;

class DelayedLaunchTask extends TimerTask{

	DelayedLaunchTask(LoginResponseListener listener,Intent intent){
		this.listener = listener;
		this.intent = intent;
	}
	
	final LoginResponseListener listener;
	final Intent intent;
	
	@Override
	public void run() {
		listener.activity.startActivity(intent);
		listener.activity.finish();
	}
}
