/*
 * Shows one week plan as a grid of fifteen text views. The grid is filled from the shared
 * ApiClient.weekPlanDetails list, which must be loaded before this screen opens. The header title
 * comes from the weekTitle intent extra, and the back button uses WeekPlanDetailBackListener.
 */
package com.renbevik.tj100ms.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbevik.tj100ms.R;
import com.renbevik.tj100ms.common.ApiClient;

/**
 * 周计划详情
 */ 
public class WeekPlanDetailActivity extends Activity {
	/** 返回按钮*/
	private ImageView backButton;
	/**标题*/
	private TextView titleView;
	/**标题*/
	private TextView pageTitleView;
	/**
	 * Index 0 holds the entry with an empty halfday; indexes 1 to 14 are seven weekdays with two
	 * half-days each.
	 */
	private TextView textView[];
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.weekplandetail);
		initViews();
	}
	
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.img_back_title_main);
		pageTitleView = (TextView) findViewById(R.id.tv_title_main);
		titleView = (TextView) findViewById(R.id.title);
		
		String weekTitle=getIntent().getStringExtra("weekTitle");// 标题
		
		pageTitleView.setText(R.string.main_zhoujihua);
		titleView.setText(weekTitle);

		backButton.setOnClickListener(new WeekPlanDetailBackListener(this));
		// The order of the lookups below matters: index weekday*2-1 is a day's "a" half and
		// weekday*2 is its other half.
		textView=new TextView[15];
		textView[0]=(TextView)findViewById(R.id.textView81);
		textView[1]=(TextView)findViewById(R.id.textView11);
		textView[2]=(TextView)findViewById(R.id.textView12);
		textView[3]=(TextView)findViewById(R.id.textView21);
		textView[4]=(TextView)findViewById(R.id.textView22);
		textView[5]=(TextView)findViewById(R.id.textView31);
		textView[6]=(TextView)findViewById(R.id.textView32);
		textView[7]=(TextView)findViewById(R.id.textView41);
		textView[8]=(TextView)findViewById(R.id.textView42);
		textView[9]=(TextView)findViewById(R.id.textView51);
		textView[10]=(TextView)findViewById(R.id.textView52);
		textView[11]=(TextView)findViewById(R.id.textView61);
		textView[12]=(TextView)findViewById(R.id.textView62);
		textView[13]=(TextView)findViewById(R.id.textView71);
		textView[14]=(TextView)findViewById(R.id.textView72);
		
		for(int i=0;i<ApiClient.weekPlanDetails.size();i++){
			// Each entry overwrites the shared ApiClient.weekPlanDetail, so after the loop it
			// holds the last entry.
			ApiClient.weekPlanDetail=ApiClient.weekPlanDetails.get(i);
			// weekday must parse as an integer from 1 to 7 for the index to fit the array; e.g.
			// weekday 3 gives slot 5 for "a" and slot 6 otherwise.
			int weekday = Integer.valueOf(ApiClient.weekPlanDetail.getWeekday());
			String halfday = ApiClient.weekPlanDetail.getHalfday();
			if("".equals(halfday)){
				// A later entry for the same slot replaces the earlier text.
				textView[0].setText(ApiClient.weekPlanDetail.getContent());
			}else if("a".equals(halfday)){
				textView[weekday*2-1].setText(ApiClient.weekPlanDetail.getContent());
			}else{
				textView[weekday*2].setText(ApiClient.weekPlanDetail.getContent());
			}
		}
	}
}
