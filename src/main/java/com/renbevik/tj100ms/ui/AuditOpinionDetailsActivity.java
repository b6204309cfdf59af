/*
 * Detail view of one leave application, chosen by the "leaveId" extra, whose approve and opinion
 * buttons are handled by listener classes given this activity. loadDetails posts userId and
 * leaveId to leaveApplicationView.do, and LeaveApplyResponseHandler fills the views. A child
 * screen's "auditBackResult" is kept in backResult and triggers a reload when it is "1". The back
 * key passes backResult up as "auditBackResultTwo". The static instance field points at the live
 * activity from onCreate to onDestroy.
 */
package com.renbevik.tj100ms.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.renbevik.tj100ms.R;
import com.renbevik.tj100ms.common.ApiClient;
import com.renbevik.tj100ms.common.FadeInImageListener;
import com.renbevik.tj100ms.util.HttpUtil;
import com.renbevik.tj100ms.main.BaseActivity;
import com.renbevik.tj100ms.userprefs.UserInfoPrefs;

public class AuditOpinionDetailsActivity extends BaseActivity {
	TextView nameView;//审核人
	TextView applyDateView;//申请时间
	TextView typeView;//请假类型
	TextView startDateView;//开始时间
	TextView endDateView;//结束时间
	TextView countView;//请假总天数
	TextView reasonView;//请假理由
	Button approveButton;//同意
	TextView nextPeopleView;//下一审核人
	TextView groupView;//集团
	TextView attachmentView;//附件文件
	private Button cancelButton;//刪除
	private Button optionButton;//查看审核意见
	private TextView titleView;//标题
	ImageView pictureView;//图片
	private ImageView backButton;//返回按钮
	String leaveId;//请假id
	String needAudit;
	/**
	 * Starts empty and holds the last result returned by a child screen, and the back key hands
	 * this value to the caller.
	 */
	String backResult ="";//返回信息
	protected ImageLoader imageLoader = ImageLoader
			.getInstance();
	DisplayImageOptions displayOptions = buildDisplayOptions();// 获取图片显示选项
	ImageLoadingListener imageListener = new FadeInImageListener();// 设置侦听器
	/**
	 * Set in onCreate and cleared in onDestroy only while it still points at this activity, so
	 * destroying an older instance does not wipe a newer one.
	 */
	public static AuditOpinionDetailsActivity instance = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.leave_details_view);
		instance = this;
		Intent intent = getIntent();
		leaveId = intent.getStringExtra("leaveId");
		nameView = (TextView) findViewById(R.id.tv_leave_details_name);
		attachmentView = (TextView) findViewById(R.id.tv_leave_details_fujian);
		groupView = (TextView) findViewById(R.id.tv_leave_details_group);
		applyDateView = (TextView) findViewById(R.id.tv_leave_details_applyDate);
		typeView = (TextView) findViewById(R.id.tv_leave_details_type);
		reasonView = (TextView) findViewById(R.id.tv_leave_details_reason);
		startDateView = (TextView) findViewById(R.id.tv_leave_details_strDate);
		endDateView = (TextView) findViewById(R.id.tv_leave_details_endDate);
		countView = (TextView) findViewById(R.id.tv_leave_details_count);
		nextPeopleView = (TextView) findViewById(R.id.tv_leave_details_nextPeople);
		pictureView = (ImageView) findViewById(R.id.img_leave_detail_picture);
		optionButton = (Button) findViewById(R.id.btn_leave_apply_detail_option);
		approveButton = (Button) findViewById(R.id.btn_leave_apply_detail_adult);
		cancelButton = (Button) findViewById(R.id.btn_leave_apply_detail_cancel);
		// The delete button is never shown on this screen.
		cancelButton.setVisibility(View.GONE);
		pictureView.setAdjustViewBounds(true);
		loadDetails();
		titleView = (TextView) findViewById(R.id.tv_title_main);
		titleView.setText(R.string.qingjia_shenhe);
		backButton = (ImageView) findViewById(R.id.img_back_title_main);
		backButton.setOnClickListener(new AuditOpinionBackListener(this));
		approveButton.setOnClickListener(new AuditOpinionToDetailsListener(this));
		optionButton.setOnClickListener(new AuditOpinionToListListener(this));

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A screen closed without setting a result returns null data. Leaving early keeps
		// backResult as it was.
		if (data == null) {
			return;
		}
		backResult=data.getExtras().getString("auditBackResult");
		// Only "1" reloads, but any returned value, e.g. "0", replaces backResult.
		if(backResult.equals("1")){
			loadDetails();
		}
	}
	public void loadDetails(){
		showProgress(R.string.dialog);
		String userId = UserInfoPrefs.getUserId(getApplicationContext());//用户id
		RequestParams params = new RequestParams();//上传的参数
		params.put("userId", userId);
		params.put("leaveId", leaveId);
		HttpUtil.request(ApiClient.serverUrl + "leaveApplicationView.do",params, new LeaveApplyResponseHandler(this));
	}
	public static DisplayImageOptions buildDisplayOptions() {// 构造图片显示选项
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		// A resource id of 0 for an empty URI or a failure means no placeholder. Images are cached
		// in memory and on disk, scaled exactly to the view, decoded as RGB_565, and the view is
		// cleared before each load.
		builder.showImageForEmptyUri(0)
				.showImageOnFail(0)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading(true)
				.displayer(new RoundedBitmapDisplayer(0));// 圆角宽度为0
		return builder.build();
	}
	@Override
	protected void onDestroy() {
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
	public void finishWithResult(String result){
		Intent intent = new Intent();
		intent.putExtra("auditBackResultTwo", result);
		setResult(RESULT_OK, intent);
		finish();
	}
	// 监听按钮
	@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// The result is set before the key reaches default handling. AuditListActivity reloads
			// page 1 when that value is "1".
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				finishWithResult(backResult);
			}
			return super.onKeyDown(keyCode, event);
		}

}
