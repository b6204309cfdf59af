package com.renbevik.tj100ms.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a.a.a.r;
import com.renbevik.tj100ms.R;
import com.renbevik.tj100ms.common.ApiClient;
import com.renbevik.tj100ms.util.HttpUtil;
import com.renbevik.tj100ms.main.BaseActivity;
import com.renbevik.tj100ms.userprefs.UserInfoPrefs;

public class WagesDetailsActivity extends BaseActivity {

	private TextView titleText;
	private ImageView backIcon;
	LinearLayout contentLayout;
	private String paySlipsId;
	TextView wageTitleText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wages_details_view);
		contentLayout = (LinearLayout)findViewById(R.id.viewLayoutID);
		wageTitleText = (TextView)findViewById(R.id.tv_wageTitle);
		backIcon = (ImageView) findViewById(R.id.img_back_title_main);
		titleText = (TextView) findViewById(R.id.tv_title_main);
		titleText.setText(R.string.main_gongzitiao);
		Intent intent = getIntent();
		paySlipsId = intent.getStringExtra("PaySlipsId");
		releaseDialog();
		backIcon.setOnClickListener(new WagesDetailsBackListener(this));
	}
	
	
	public void releaseDialog(){
		showProgress(R.string.dialog);
		String userId = UserInfoPrefs.getUserId(getApplicationContext());
		r params = new r();
		params.a("userId", userId);
		params.a("paySlipsId", paySlipsId);
		params.a("part", ApiClient.firstPageNum);
		HttpUtil.request("http://203.0.113.10:8000/wisdomcampus_app/paySlipsDetail.do", params,new WagesDetailsResponseHandler(this));
	}

}
