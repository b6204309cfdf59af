/*
 * Shows the welcome layout and, after a two-second delay, sends WelcomeHandler message 2 on a
 * first launch or message 1 on later launches.
 */
package com.renbevik.tj100ms.ui;

import android.os.Bundle;
import android.os.Handler;

import com.renbevik.tj100ms.R;
import com.renbevik.tj100ms.main.BaseActivity;
import com.renbevik.tj100ms.userprefs.UserInfoPrefs;

/**
 * 欢迎页面
 */
public class WelcomeActivity extends BaseActivity{
 private long delayMillis=2000;//延迟时间
 private int isFirst;//是否第一次进入
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.actitity_welcome);		 
		isFirst=UserInfoPrefs.getIsFirst(WelcomeActivity.this.getApplicationContext());
		// Both -1 and 1 count as a first launch. The flag is then stored as 0, so later launches
		// take the other branch.
		if(isFirst==-1 || isFirst==1){
			//首次进入
			handler.sendEmptyMessageDelayed(2, delayMillis);
			UserInfoPrefs.setIsFirst(WelcomeActivity.this.getApplicationContext(), 0);
		}else{
			handler.sendEmptyMessageDelayed(1, delayMillis);
		}
	}
	

	
	
	/**启动handler**/
	 private Handler handler=new WelcomeHandler(WelcomeActivity.this);

	 
}
