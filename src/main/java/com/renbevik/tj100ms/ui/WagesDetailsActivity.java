/*
 * Shows one pay slip for the stored user, chosen by the PaySlipsId intent extra. onCreate looks up
 * the content layout and title views, reads the id, then calls loadDetails. loadDetails shows a
 * progress dialog and sends userId, paySlipsId and ApiClient.firstPageNum as "part" to
 * paySlipsDetail.do. WagesDetailsResponseHandler, built with this activity, takes the reply.
 */
package com.renbevik.tj100ms.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.renbevik.tj100ms.R;
import com.renbevik.tj100ms.common.ApiClient;
import com.renbevik.tj100ms.util.HttpUtil;
import com.renbevik.tj100ms.main.BaseActivity;
import com.renbevik.tj100ms.userprefs.UserInfoPrefs;

public class WagesDetailsActivity extends BaseActivity {

	private TextView titleText;
	private ImageView backIcon;
	/**
	 * Package-private like wageTitleText, so classes in this package can reach both views through
	 * the activity.
	 */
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
		// Must be read before loadDetails, which sends it as the paySlipsId parameter; if the
		// extra is missing, null is sent.
		paySlipsId = intent.getStringExtra("PaySlipsId");
		loadDetails();
		backIcon.setOnClickListener(new WagesDetailsBackListener(this));
	}
	
	
	public void loadDetails(){
		showProgress(R.string.dialog);
		String userId = UserInfoPrefs.getUserId(getApplicationContext());
		RequestParams params = new RequestParams();
		params.put("userId", userId);
		params.put("paySlipsId", paySlipsId);
		params.put("part", ApiClient.firstPageNum);
		HttpUtil.request(ApiClient.serverUrl + "paySlipsDetail.do", params,new WagesDetailsResponseHandler(this));
	}

}
