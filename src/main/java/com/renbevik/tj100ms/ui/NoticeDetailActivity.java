/*
 * Shows one notice taken from a JSON string passed in the MsgResult intent extra. initViews reads
 * content, title, releaseUser and releaseTime with HttpUtil.getJsonString. It sets the fixed
 * notice caption in the header and fills in the detail title, the body and a publisher line. The
 * back icon gets a NoticeDetailCloseListener bound to this activity.
 */
package com.renbevik.tj100ms.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbevik.tj100ms.R;
import com.renbevik.tj100ms.util.HttpUtil;

public class NoticeDetailActivity extends Activity {

	private TextView titleText, detailTitleText, contentText, publisherText;
	private ImageView backIcon;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.setContentView(R.layout.noticedetail);
		initViews();
	}

	/**
	 * 初始化各控件 展示相关信息
	 */
	private void initViews() {
		Intent intent = getIntent();
		// All four fields are read from this one JSON string before any view is looked up.
		String msgBean = intent.getStringExtra("MsgResult");
		String content = HttpUtil.getJsonString(msgBean, "content");
		String title = HttpUtil.getJsonString(msgBean, "title");
		String releaseUser = HttpUtil.getJsonString(msgBean, "releaseUser");
		String releaseTime = HttpUtil.getJsonString(msgBean, "releaseTime");
		// 标题
		titleText = (TextView) findViewById(R.id.tv_title_main);
		titleText.setText(R.string.main_notice);
		// 返回
		backIcon = (ImageView) findViewById(R.id.img_back_title_main);
		// 标题
		detailTitleText = (TextView) findViewById(R.id.tv_title_msgdetail);
		// 内容
		contentText = (TextView) findViewById(R.id.tv_content_msgdetail);
		// 发布人
		publisherText = (TextView) findViewById(R.id.tv_faburen_msgdetail);

		detailTitleText.setText(title);
		contentText.setText(content);
		// Publisher and time are joined by two spaces; for example, user "A" and time "T" give "A
		// T".
		publisherText.setText(releaseUser + "  " + releaseTime);
		
		backIcon.setOnClickListener(new NoticeDetailCloseListener(this));
	}
}
