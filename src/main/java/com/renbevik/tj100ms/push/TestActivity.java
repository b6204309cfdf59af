/*
 * Shows a full-screen TextView with the notification title and alert text taken from the launching
 * intent's JPush extras. A fixed label is shown when there is no intent.
 */
package com.renbevik.tj100ms.push;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

public class TestActivity extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		TextView tv = new TextView(this);
		tv.setText("用户自定义打开的Activity");
		if(getIntent() != null){
			Bundle data = getIntent().getExtras();
			tv.setText("Title : " + data.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE) + "  Content : " + data.getString(JPushInterface.EXTRA_ALERT));
		}
		
		// addContentView adds the text view without setContentView having been called.
		addContentView(tv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
	}
	
	
}
