package com.renbevik.tj100ms.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.a.a.a.r;
import com.b.a.b.c_2;
import com.b.a.b.d_2;
import com.renbevik.tj100ms.R;
import com.renbevik.tj100ms.common.FadeInImageListener;
import com.renbevik.tj100ms.main.BaseActivity;
import com.renbevik.tj100ms.util.HttpUtil;
import com.renbevik.tj100ms.userprefs.UserInfoPrefs;

public class LeaveApplyDetailsActivity extends BaseActivity implements View.OnClickListener {

    TextView nameView, groupView, applyDateView, typeView, reasonView, 
            endDateView, nextPeopleView, countView, attachmentView, startDateView;
    private TextView titleView;
    ImageView pictureView;
    Button cancelButton;
    private Button optionButton, adultButton;
    protected d_2 imageLoader = d_2.a();
    c_2 displayOptions = buildDisplayOptions();
    com.b.a.b.f.a_2 imageLoadListener = new FadeInImageListener();
    private String userId = "";
    private String leaveId = "";
    String tempValue = "";
    String tempText = "";
    private ImageView backButton;
    private String backResult = "0";
    String okResult = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leave_details_view);
        userId = UserInfoPrefs.getUserId(getApplicationContext());
        initViews();
        releaseDialog();
    }
    
    private void initViews() {
        leaveId = getIntent().getStringExtra("leaveId");
        titleView = (TextView) findViewById(R.id.tv_title_main);
        backButton = (ImageView) findViewById(R.id.img_back_title_main);
        titleView.setText(R.string.qingjia_shenqing);
        nameView = (TextView) findViewById(R.id.tv_leave_details_name);
        groupView = (TextView) findViewById(R.id.tv_leave_details_group);
        applyDateView = (TextView) findViewById(R.id.tv_leave_details_applyDate);
        typeView = (TextView) findViewById(R.id.tv_leave_details_type);
        reasonView = (TextView) findViewById(R.id.tv_leave_details_reason);
        endDateView = (TextView) findViewById(R.id.tv_leave_details_endDate);
        nextPeopleView = (TextView) findViewById(R.id.tv_leave_details_nextPeople);
        countView = (TextView) findViewById(R.id.tv_leave_details_count);
        attachmentView = (TextView) findViewById(R.id.tv_leave_details_fujian);
        pictureView = (ImageView) findViewById(R.id.img_leave_detail_picture);
        optionButton = (Button) findViewById(R.id.btn_leave_apply_detail_option);
        startDateView = (TextView) findViewById(R.id.tv_leave_details_strDate);
        cancelButton = (Button) findViewById(R.id.btn_leave_apply_detail_cancel);
        adultButton = (Button) findViewById(R.id.btn_leave_apply_detail_adult);
        pictureView.setAdjustViewBounds(true);
        backButton.setOnClickListener(this);
        cancelButton.setVisibility(View.GONE);
        cancelButton.setOnClickListener(this);
        optionButton.setOnClickListener(this);
        adultButton.setVisibility(View.GONE);
    }
    
    private void revokeLeave() {
        showProgress(R.string.dialog);
        r params = new r();
        params.a("userId", userId);
        params.a("leaveId", leaveId);
        HttpUtil.request("http://203.0.113.10:8000/wisdomcampus_app/leaveApplicationRevoke.do", params,
                new LeaveDetailsRevokeResponseHandler(this));
    }
    
    public void releaseDialog() {
        showProgress(R.string.dialog);
        String userId = UserInfoPrefs.getUserId(getApplicationContext());
        r params = new r();
        params.a("userId", userId);
        params.a("leaveId", leaveId);
        HttpUtil.request("http://203.0.113.10:8000/wisdomcampus_app/leaveApplicationView.do", params,
                new LeaveDetailsResponseHandler(this));
    }
    
    public static c_2 buildDisplayOptions() {
        return new c_2.a_2().a(0).b(0).a(true).c(true)
                .b(true).a(com.b.a.b.a.d.EXACTLY)
                .a(Bitmap.Config.RGB_565).d(true)
                .a(new com.b.a.b.c.b(0)).a();
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
        case R.id.img_back_title_main:
            finishWithResult(backResult);
            break;
        case R.id.btn_leave_apply_detail_cancel:
            revokeLeave();
            break;
        case R.id.btn_leave_apply_detail_option:
            intent = new Intent(this, AuditOpinionListActivity.class);
            intent.putExtra("leaveId", leaveId);
            startActivity(intent);
            break;
        }
    }
    
    public void finishWithResult(String result) {
        Intent intent = new Intent();
        intent.putExtra("backResult", result);
        this.setResult(RESULT_OK, intent);
        finish();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult(backResult);
        }
        return super.onKeyDown(keyCode, event);
    }
}
