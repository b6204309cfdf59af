/*
 * Screen where an approver reviews one leave application, chosen by the "leaveId" extra, and
 * submits an opinion. onCreate binds views and calls loadDetails, which posts userId and leaveId
 * to leaveApplicationAudit.do with AuditDetailsLoadHandler. submitAudit posts the decision and
 * opinion to leaveApplicationAuditSave.do with AuditApproveHandler. finishWithResult hands the
 * caller a string under "auditBackResult".
 */
package com.renbevik.tj100ms.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.renbevik.tj100ms.R;
import com.renbevik.tj100ms.common.ApiClient;
import com.renbevik.tj100ms.util.HttpUtil;
import com.renbevik.tj100ms.main.BaseActivity;
import com.renbevik.tj100ms.userprefs.UserInfoPrefs;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AuditDetailsActivity extends BaseActivity{
	private String leaveId;//查询本条id
	private Button submitButton;//提交
	private ImageView backButton;//返回
	private TextView titleView;
	TextView nameView,dateView;
	private EditText reasonInput;//提交的理由
	private RadioButton agreeRadio;//  同意
	private RadioButton disagreeRadio;// 不同意
	String flagOn = "1";
	String flagOff= "0";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.audit_detalis_view);
		//初始化
		Intent intent = getIntent();
		leaveId = intent.getStringExtra("leaveId");
		nameView = (TextView) findViewById(R.id.auditUserNameID);
		dateView = (TextView) findViewById(R.id.auditDateID);
		submitButton = (Button) findViewById(R.id.submitButtonID);
		reasonInput = (EditText) findViewById(R.id.reasonID);
		agreeRadio = (RadioButton) findViewById(R.id.ifshowOnpayID);
		disagreeRadio = (RadioButton) findViewById(R.id.ifshowOffpayID);
		//网络请求
		loadDetails();
		submitButton.setOnClickListener(new AuditDetailsSubmitClickListener(this));
		titleView = (TextView) findViewById(R.id.tv_title_main);
		titleView.setText(R.string.qingjia_shenhe);
		backButton = (ImageView) findViewById(R.id.img_back_title_main);
		backButton.setOnClickListener(new AuditDetailsCloseListener(this));

	}

	public void loadDetails(){
		showProgress(R.string.dialog);
		String userId = UserInfoPrefs.getUserId(getApplicationContext());//用户id
		RequestParams params = new RequestParams();//上传的参数
		params.put("userId", userId);
		params.put("leaveId", leaveId);
		HttpUtil.request(ApiClient.serverUrl + "leaveApplicationAudit.do",params, new AuditDetailsLoadHandler(this));

	}
	/**
	 * 提交审核
	 */
	public void submitAudit(){
		// The dialog is shown before validation, so the empty-opinion branch has to hide it again.
		showProgress(R.string.dialogUpload);
		String auditReason = reasonInput.getText().toString(); //审核意见
		String userId = UserInfoPrefs.getUserId(getApplicationContext());//用户id
		if(TextUtils.isEmpty(auditReason)){
			Toast.makeText(AuditDetailsActivity.this, "意见不能为空!",Toast.LENGTH_LONG).show();
			hideProgress();
		}
		else{
			RequestParams params = new RequestParams();//上传的参数
			params.put("userId", userId);
			params.put("leaveId",leaveId);
			// Agree sends auditFlag "0" and disagree sends "1". With neither checked, no auditFlag
			// is sent.
			if(agreeRadio.isChecked()){
				params.put("auditFlag", "0");
			}
			if(disagreeRadio.isChecked()){
				params.put("auditFlag", "1");
			}
			try {
				// The opinion is URL-encoded as UTF-8 before it goes into the parameters, e.g. a
				// space becomes "+". On an encoding error the raw text is sent.
				auditReason = URLEncoder.encode(auditReason, "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			params.put("auditOpinion", auditReason);
			HttpUtil.request(ApiClient.serverUrl + "leaveApplicationAuditSave.do",params, new AuditApproveHandler(this));
		}
	}
	/**
	 * 返回结果，供上一页重新加载数据用
	 */
	public void finishWithResult(String result){
		Intent intent = new Intent();
		intent.putExtra("auditBackResult", result);
		setResult(RESULT_OK, intent);
		finish();
	}

}
