/*
 * Draws a weekly timetable from a JSON string passed in the intent extra "curResult". courseNum
 * decides how many lesson rows stay visible: 7, 8, or all 9 for any other value. Each entry in
 * arrs gives a lesson, a week day and a classSet. The classSet text is put into a 9 by 5 grid of
 * TextViews, one row per lesson and one column per day, with a background picked from
 * ApiClient.scheduleColors.
 */
package com.renbevik.tj100ms.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbevik.tj100ms.R;
import com.renbevik.tj100ms.common.ApiClient;
import com.renbevik.tj100ms.util.HttpUtil;
import com.renbevik.tj100ms.main.BaseActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 展示课程表详细信息
 *
 */
public class CurriculumScheduleDetailActivity extends BaseActivity {
	// 返回按钮
	private ImageView backButton;
	private TextView headerView;
	private TextView titleView;
	
	// 课程表视图数组
	private TextView[][] lessonViews;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout);
		showSchedule();
	}

	private void showSchedule() {
		showProgress(R.string.dialog);
		// 获取传递过来的变量
		Intent intent = getIntent();
		String result = intent.getStringExtra("curResult");
		String title = intent.getStringExtra("Title");
		
		// 标题
		titleView = (TextView) findViewById(R.id.title_classdateil);
		titleView.setText(title);
		
		// 课程表
		headerView = (TextView) findViewById(R.id.tv_title_main);
		headerView.setText("课程表");
		
		// 返回按钮
		backButton = (ImageView) findViewById(R.id.img_back_title_main);
		backButton.setOnClickListener(new CurriculumDetailCloseListener(this));

		// courseNum is compared as a string, so only exactly "7" or "8" hide rows.
		String courseNum = HttpUtil.getJsonString(result, "courseNum");

		// 初始化课程表视图数组
		lessonViews = new TextView[][] {{(TextView) findViewById(R.id.textView11_classdateil),
				(TextView) findViewById(R.id.textView12_classdateil),
				(TextView) findViewById(R.id.textView13_classdateil),
				(TextView) findViewById(R.id.textView14_classdateil),
				(TextView) findViewById(R.id.textView15_classdateil)},
				{(TextView) findViewById(R.id.textView21_classdateil),
					(TextView) findViewById(R.id.textView22_classdateil),
					(TextView) findViewById(R.id.textView23_classdateil),
					(TextView) findViewById(R.id.textView24_classdateil),
					(TextView) findViewById(R.id.textView25_classdateil)},
				{(TextView) findViewById(R.id.textView31_classdateil),
					(TextView) findViewById(R.id.textView32_classdateil),
					(TextView) findViewById(R.id.textView33_classdateil),
					(TextView) findViewById(R.id.textView34_classdateil),
					(TextView) findViewById(R.id.textView35_classdateil)},
				{(TextView) findViewById(R.id.textView41_classdateil),
					(TextView) findViewById(R.id.textView42_classdateil),
					(TextView) findViewById(R.id.textView43_classdateil),
					(TextView) findViewById(R.id.textView44_classdateil),
					(TextView) findViewById(R.id.textView45_classdateil)},
				{(TextView) findViewById(R.id.textView51_classdateil),
					(TextView) findViewById(R.id.textView52_classdateil),
					(TextView) findViewById(R.id.textView53_classdateil),
					(TextView) findViewById(R.id.textView54_classdateil),
					(TextView) findViewById(R.id.textView55_classdateil)},
				{(TextView) findViewById(R.id.textView61_classdateil),
					(TextView) findViewById(R.id.textView62_classdateil),
					(TextView) findViewById(R.id.textView63_classdateil),
					(TextView) findViewById(R.id.textView64_classdateil),
					(TextView) findViewById(R.id.textView65_classdateil)},
				{(TextView) findViewById(R.id.textView71_classdateil),
					(TextView) findViewById(R.id.textView72_classdateil),
					(TextView) findViewById(R.id.textView73_classdateil),
					(TextView) findViewById(R.id.textView74_classdateil),
					(TextView) findViewById(R.id.textView75_classdateil)},
				{(TextView) findViewById(R.id.textView81_classdateil),
					(TextView) findViewById(R.id.textView82_classdateil),
					(TextView) findViewById(R.id.textView83_classdateil),
					(TextView) findViewById(R.id.textView84_classdateil),
					(TextView) findViewById(R.id.textView85_classdateil)},
				{(TextView) findViewById(R.id.textView91_classdateil),
					(TextView) findViewById(R.id.textView92_classdateil),
					(TextView) findViewById(R.id.textView93_classdateil),
					(TextView) findViewById(R.id.textView94_classdateil),
					(TextView) findViewById(R.id.textView95_classdateil)}};
		
		// 共7节课时隐藏第8、9节
		if ("7".equals(courseNum)) {
			// Both the divider line and the lesson row are hidden so that no gap is left under
			// lesson 7.
			findViewById(R.id.line8_classdateil).setVisibility(View.GONE);
			findViewById(R.id.line9_classdateil).setVisibility(View.GONE);
			findViewById(R.id.class8_classdateil).setVisibility(View.GONE);
			findViewById(R.id.class9_classdateil).setVisibility(View.GONE);

		}
		
		// 共8节课时隐藏第9节
		if ("8".equals(courseNum)) {
			findViewById(R.id.line9_classdateil).setVisibility(View.GONE);
			findViewById(R.id.class9_classdateil).setVisibility(View.GONE);
		}

		try {
			String arrs = HttpUtil.getJsonString(result, "arrs");
			
			// 判断课程表内是否有内容	
			if (arrs != null && arrs.length() != 2) {
				hideProgress();
				JSONArray jArr = new JSONArray(arrs);
				for (int i = 0; i < jArr.length(); i++) {
					JSONObject temp = jArr.getJSONObject(i);

					// The server numbers lessons and days from 1, so subtracting 1 turns lesson 1
					// and week 1 into cell [0][0]. A lesson above 9 or a week above 5 throws an
					// index exception, which the JSONException catch does not handle.
					int lesson = Integer.parseInt(temp.getString("lesson")) - 1;
					String classSet = temp.getString("classSet");
					int week = Integer.parseInt(temp.getString("week")) - 1;

					lessonViews[lesson][week].setText(classSet);

					// classSet must be an integer string; with "12" and six colours the index is
					// 12 % 6 = 0. A non-numeric value throws NumberFormatException, which is not
					// caught here.
					int colorFlag = Integer.parseInt(classSet) % ApiClient.scheduleColors.length;
					Drawable drawable = getResources().getDrawable(ApiClient.scheduleColors[colorFlag]);
					lessonViews[lesson][week].setBackgroundDrawable(drawable);
				}
			} else {
				hideProgress();
				// 课表没有内容时，给出提示
				showToast("没有数据!");
			}
		} catch (JSONException e) {
			// Only JSON parsing errors reach this branch; they print the trace and show the error
			// toast.
			e.printStackTrace();
			showToast(R.string.dialog_error);
		}
	}
}
