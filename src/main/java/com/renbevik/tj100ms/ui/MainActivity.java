/*
 * Shows the device id, app key, package name and version, and lets the user start, stop and resume
 * the push service through JPushInterface. A MessageReceiver is registered in onCreate for the
 * MESSAGE_RECEIVED_ACTION broadcast. It writes the message and any extras into the msg_rec
 * EditText and makes that field visible. The static isForeground flag is true between onResume and
 * onPause, so other code can tell whether this screen is showing. The receiver created in
 * registerMessageReceiver is the same instance that onDestroy unregisters.
 */
package com.renbevik.tj100ms.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.InstrumentedActivity;
import cn.jpush.android.api.JPushInterface;

import com.renbevik.tj100ms.R;
import com.renbevik.tj100ms.push.PushUtils;

public class MainActivity extends InstrumentedActivity implements OnClickListener {
	private Button initButton;
	
	private Button settingButton;
	private Button stopPushButton;
	private Button resumePushButton;
	private EditText msgEditText;
	/**
	 * Static, so every instance shares it and it can be read without a reference to the activity;
	 * only onResume and onPause change it.
	 */
	public static boolean isForeground = false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		initViews();
		// 注册广播接收器
		registerMessageReceiver();

	}
	/**
	 * Assigned in registerMessageReceiver during onCreate; onDestroy unregisters this exact
	 * instance.
	 */
	private MessageReceiver mMessageReceiver;
	// 生成消息接收的广播类的实例 
	public class MessageReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Any broadcast with a different action is ignored, and nothing is shown for it.
			if ("com.renbevik.tj100ms.MESSAGE_RECEIVED_ACTION"
					.equals(intent.getAction())) {
				String messge = intent.getStringExtra("message");
				String extras = intent.getStringExtra("extras");
				StringBuilder showMsg = new StringBuilder();
				showMsg.append("message : " + messge + "\n");
				// The extras line is added only when PushUtils.isEmpty reports the string as
				// non-empty; for example, message "hi" with no extras shows just "message : hi"
				// and a newline.
				if (!PushUtils.isEmpty(extras)) {
					showMsg.append("extras : " + extras + "\n");
				}
				showMessage(showMsg.toString());
			}
		}
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		// 展示IMEI
		TextView imeiTextView = (TextView)findViewById(R.id.tv_imei);
		// When no id comes back, the label keeps the text it has in the layout.
		String deviceId = PushUtils.getDeviceId(getApplicationContext(), "");
		if (deviceId != null) {
			imeiTextView.setText("IMEI: " + deviceId);
		}

		// 展示App Key
		TextView appkeyTextView = (TextView)findViewById(R.id.tv_appkey);
		String appKey = PushUtils.getAppKey(getApplicationContext());
		// A null key is replaced by a placeholder, so the label is always set.
		if (appKey == null) {
			appKey = "AppKey异常";
		}
		appkeyTextView.setText("AppKey: " + appKey);

		// 展示包名
		String packageName = getPackageName();
		TextView packageTextView = (TextView) findViewById(R.id.tv_package);
		packageTextView.setText("PackageName: " + packageName);

		// 展示版本号
		TextView versionTextView = (TextView) findViewById(R.id.tv_version);
		String versionName = PushUtils.getVersionName(getApplicationContext());
		versionTextView.setText("Version: " + versionName);

		initButton = (Button)findViewById(R.id.init);
		initButton.setOnClickListener(this);
		stopPushButton = (Button)findViewById(R.id.stopPush);
		stopPushButton.setOnClickListener(this);
		resumePushButton = (Button)findViewById(R.id.resumePush);
		resumePushButton.setOnClickListener(this);
		
		settingButton = (Button)findViewById(R.id.setting);
		settingButton.setOnClickListener(this);
		msgEditText = (EditText) findViewById(R.id.msg_rec);
		// The alias is registered on each initViews call, so once per onCreate; the result goes to
		// a JPushStatusCallback holding this activity.
		JPushInterface.setAlias(getApplicationContext(), "111", new JPushStatusCallback(this));
	}

	@Override
	public void onClick(View v) {
		// The setting button is registered as a listener but has no case here, so clicking it does
		// nothing.
		switch (v.getId()) {
		case R.id.init:
			startPush();
			break;
		case R.id.stopPush:
			JPushInterface
					.stopPush(getApplicationContext());
			break;
		case R.id.resumePush:
			JPushInterface
					.resumePush(getApplicationContext());
			break;
		
		}
	}

	/**
	 * 启动服务
	 */
	private void startPush() {
		// 初始化Jpush 
		JPushInterface
				.init(getApplicationContext());
	}

	@Override
	protected void onResume() {
		isForeground = true;
		super.onResume();
	}


	@Override
	protected void onPause() {
		isForeground = false;
		super.onPause();
	}
	
	
	@Override
	protected void onDestroy() {
		unregisterReceiver(mMessageReceiver);
		super.onDestroy();
	}

	//for receive customer msg from jpush server
	
	public void registerMessageReceiver() {
		mMessageReceiver = new MessageReceiver();
		IntentFilter filter = new IntentFilter();
		// A high priority places this receiver ahead of lower-priority receivers when the
		// broadcast is delivered in order.
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		filter.addAction("com.renbevik.tj100ms.MESSAGE_RECEIVED_ACTION");
		registerReceiver(mMessageReceiver, filter);
	}


	/**
	 * The message replaces the earlier text instead of adding to it, so only the latest message is
	 * shown.
	 */
	private void showMessage(String msg) {
		if (msgEditText != null) {
			msgEditText.setText(msg);
			msgEditText.setVisibility(android.view.View.VISIBLE);
		}
	}

}
