/*
 * Draws the same 9 by 5 timetable grid as the detail screen, but takes the entries from
 * ApiClient.curriculumScheduleDetails. It uses the first element's arrs, not JSON from the intent;
 * the intent supplies the title. No lesson rows are hidden, so all nine stay visible. Each cell
 * gets the entry's classSet text and a background picked by classSet modulo the palette size. The
 * list must hold at least one element, or get(0) throws.
 */
package com.renbevik.tj100ms.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbevik.tj100ms.R;
import com.renbevik.tj100ms.common.ApiClient;

/**
 * 展示课程表详细信息
 *
 */
public class CurriculumScheduleDetail_H3Activity extends Activity {
	// 返回按钮
	private ImageView backButton;
	private TextView headerView;
	private TextView titleView;
	
	// 课程表视图数组
	private TextView[][] lessonViews;
	private String curResult;
	private String title;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.classdetail_h3);
		
		// 获取传递过来的变量
		Intent intent = getIntent();
		curResult = intent.getStringExtra("curResultH3");
		title = intent.getStringExtra("intentTitle");
		initViews();
	}

	private void initViews() {
		
		// 返回按钮
		backButton = (ImageView) findViewById(R.id.img_back_title_main);
		// 课程表
		headerView = (TextView) findViewById(R.id.tv_title_main);
		// The header text comes from a string resource.
		headerView.setText(R.string.main_kechengbiao);
		// 标题
		titleView = (TextView) findViewById(R.id.title_h3);
		titleView.setText(title);
		
		// 设置返回按钮监听器
		backButton.setOnClickListener(new CurriculumDetailH3CloseListener(this));
		
		// 初始化课程表视图数组
		lessonViews = new TextView[][] {
				{(TextView) findViewById(R.id.textView11_h3),
					(TextView) findViewById(R.id.textView12_h3),
					(TextView) findViewById(R.id.textView13_h3),
					(TextView) findViewById(R.id.textView14_h3),
					(TextView) findViewById(R.id.textView15_h3)},
				{(TextView) findViewById(R.id.textView21_h3),
					(TextView) findViewById(R.id.textView22_h3),
					(TextView) findViewById(R.id.textView23_h3),
					(TextView) findViewById(R.id.textView24_h3),
					(TextView) findViewById(R.id.textView25_h3)},
				{(TextView) findViewById(R.id.textView31_h3),
					(TextView) findViewById(R.id.textView32_h3),
					(TextView) findViewById(R.id.textView33_h3),
					(TextView) findViewById(R.id.textView34_h3),
					(TextView) findViewById(R.id.textView35_h3)},
				{(TextView) findViewById(R.id.textView41_h3),
					(TextView) findViewById(R.id.textView42_h3),
					(TextView) findViewById(R.id.textView43_h3),
					(TextView) findViewById(R.id.textView44_h3),
					(TextView) findViewById(R.id.textView45_h3)},
				{(TextView) findViewById(R.id.textView51_h3),
					(TextView) findViewById(R.id.textView52_h3),
					(TextView) findViewById(R.id.textView53_h3),
					(TextView) findViewById(R.id.textView54_h3),
					(TextView) findViewById(R.id.textView55_h3)},
				{(TextView) findViewById(R.id.textView61_h3),
					(TextView) findViewById(R.id.textView62_h3),
					(TextView) findViewById(R.id.textView63_h3),
					(TextView) findViewById(R.id.textView64_h3),
					(TextView) findViewById(R.id.textView65_h3)},
				{(TextView) findViewById(R.id.textView71_h3),
					(TextView) findViewById(R.id.textView72_h3),
					(TextView) findViewById(R.id.textView73_h3),
					(TextView) findViewById(R.id.textView74_h3),
					(TextView) findViewById(R.id.textView75_h3)},
				{(TextView) findViewById(R.id.textView81_h3),
					(TextView) findViewById(R.id.textView82_h3),
					(TextView) findViewById(R.id.textView83_h3),
					(TextView) findViewById(R.id.textView84_h3),
					(TextView) findViewById(R.id.textView85_h3)},
				{(TextView) findViewById(R.id.textView91_h3),
					(TextView) findViewById(R.id.textView92_h3),
					(TextView) findViewById(R.id.textView93_h3),
					(TextView) findViewById(R.id.textView94_h3),
					(TextView) findViewById(R.id.textView95_h3)}};
		// 添加数据到课程表里面
		for(int i = 0;i < ApiClient.curriculumScheduleDetails.get(0).getArrs().size();i ++) {
			// Each pass overwrites the shared static ApiClient.curriculumScheduleDetail, so after
			// the loop it holds the last entry, and other code that reads it sees that value.
			ApiClient.curriculumScheduleDetail = ApiClient.curriculumScheduleDetails.get(0).getArrs().get(i);
			// Days and lessons are 1-based in the data; week 3 and lesson 2 fill cell [1][2].
			// Values above 5 days or 9 lessons throw an index exception.
			int week = Integer.valueOf(ApiClient.curriculumScheduleDetail.getWeek())-1;
			int lesson = Integer.valueOf(ApiClient.curriculumScheduleDetail.getLesson())- 1;
			String classSet = ApiClient.curriculumScheduleDetail.getClassSet();
			
			// 加载课表标签以及颜色
			lessonViews[lesson][week].setText(classSet);
			// classSet must parse as an integer; with "7" and six colours the index is 1.
			int colorFlag = Integer.parseInt(classSet) % ApiClient.scheduleColors.length;
			Drawable drawable = getResources().getDrawable(ApiClient.scheduleColors[colorFlag]);
			lessonViews[lesson][week].setBackgroundDrawable(drawable);
		}
	}
}
