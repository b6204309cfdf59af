/*
 * Entry screen for leave: on creation it asks leaveApplication.do for the current user's
 * permissions and passes the response to LeaveInfoResponseHandler. The leave image opens
 * LeaveApplyListActivity and the audit image opens AuditListActivity, each only when the matching
 * permission string is "1"; "0" shows a no-permission toast instead.
 */
package com.renbevik.tj100ms.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.renbevik.tj100ms.R;
import com.renbevik.tj100ms.common.ApiClient;
import com.renbevik.tj100ms.util.HttpUtil;
import com.renbevik.tj100ms.main.BaseActivity;
import com.renbevik.tj100ms.userprefs.UserInfoPrefs;

/***
 * 掌上校园 请假主界面
 *
 *
 */
public class LeaveActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Both default to "0", so taps show the no-permission toast until something changes these
	 * values.
	 */
	String auditPermission = "0", leavePermission = "0";
	private LinearLayout applyLayout, examineLayout;
	private ImageView leaveButton, auditButton;
	private TextView titleView;
	private ImageView backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.leave_view);
		applyLayout = (LinearLayout) findViewById(R.id.applyLayoutID);
		examineLayout = (LinearLayout) findViewById(R.id.examineLayoutID);
		leaveButton = (ImageView) findViewById(R.id.imageleaveFlagID);
		auditButton = (ImageView) findViewById(R.id.imageAuditFlagID);
		loadPermissions();
		
		backButton = (ImageView) findViewById(R.id.img_back_title_main);
		backButton.setOnClickListener(new LeaveBackClickListener(this));
		
		titleView = (TextView) findViewById(R.id.tv_title_main);
		titleView.setText(R.string.main_qingjia);
		
		auditButton.setOnClickListener(this);
		leaveButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// 返回
		case R.id.img_back_title:
			finish();
			break;

		// 我要请假
		case R.id.imageleaveFlagID:
			if (leavePermission.equals("1")) {
				startActivity(new Intent(this, LeaveApplyListActivity.class));
			}
			// Values other than "1" or "0" match neither check, so the tap does nothing.
			if (leavePermission.equals("0")) {
				Toast.makeText(LeaveActivity.this, "没有权限", Toast.LENGTH_SHORT)
						.show();
			}
			break;

		// 审批列表
		case R.id.imageAuditFlagID:
			if (auditPermission.equals("1")) {
				startActivity(new Intent(this, AuditListActivity.class));
			}
			if (auditPermission.equals("0")) {
				Toast.makeText(LeaveActivity.this, "没有权限", Toast.LENGTH_SHORT)
						.show();
			}

			break;

		}
	}

	// 请求当前用户的请假和审批权限
	public void loadPermissions() {
		// Sends only the user ID; no code in this class assigns the two permission fields.
		showProgress(R.string.dialog);
		String userID = UserInfoPrefs.getUserId(getApplicationContext());
		RequestParams params = new RequestParams();
		params.put("userId", userID);
		HttpUtil.request(ApiClient.serverUrl + "leaveApplication.do", params,
				new LeaveInfoResponseHandler(this));
	}
}
