/*
 * Shows one leave application, identified by the "leaveId" Intent extra. onCreate reads the user
 * id, binds the views, and requests leaveApplicationView.do; LeaveDetailsResponseHandler handles
 * the reply. The cancel and audit buttons start hidden. The cancel button sends a revoke request
 * with the same user and leave ids, and the option button opens AuditOpinionListActivity for this
 * leave. Leaving by the back arrow or the back key always returns RESULT_OK with a "backResult"
 * extra. The list screen reloads only when that extra is "1", and backResult here holds "0".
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
import com.renbevik.tj100ms.main.BaseActivity;
import com.renbevik.tj100ms.util.HttpUtil;
import com.renbevik.tj100ms.userprefs.UserInfoPrefs;

public class LeaveApplyDetailsActivity extends BaseActivity implements View.OnClickListener {

    TextView nameView, groupView, applyDateView, typeView, reasonView, 
            endDateView, nextPeopleView, countView, attachmentView, startDateView;
    private TextView titleView;
    ImageView pictureView;
    Button cancelButton;
    private Button optionButton, auditButton;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * The options come from a static builder, so they can be created during field initialisation,
     * before onCreate runs.
     */
    DisplayImageOptions displayOptions = buildDisplayOptions();
    ImageLoadingListener imageLoadListener = new FadeInImageListener();
    private String userId = "";
    String leaveId = "";
    String revokeFlag = "";
    String needAudit = "";
    private ImageView backButton;
    /**
     * "0" is returned when the user simply leaves; okResult holds the "1" value that makes the
     * list screen reload.
     */
    private String backResult = "0";
    String okResult = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leave_details_view);
        userId = UserInfoPrefs.getUserId(getApplicationContext());
        initViews();
        loadDetails();
    }
    
    private void initViews() {
        // The leave id must be read before loadDetails, which is called right after initViews and
        // sends it as a parameter.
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
        auditButton = (Button) findViewById(R.id.btn_leave_apply_detail_adult);
        pictureView.setAdjustViewBounds(true);
        backButton.setOnClickListener(this);
        // The cancel button starts hidden but already has its listener, so showing it later is
        // enough to enable revoking.
        cancelButton.setVisibility(View.GONE);
        cancelButton.setOnClickListener(this);
        optionButton.setOnClickListener(this);
        auditButton.setVisibility(View.GONE);
    }
    
    private void revokeLeave() {
        showProgress(R.string.dialog);
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("leaveId", leaveId);
        HttpUtil.request(ApiClient.serverUrl + "leaveApplicationRevoke.do", params,
                new LeaveDetailsRevokeResponseHandler(this));
    }
    
    public void loadDetails() {
        showProgress(R.string.dialog);
        String userId = UserInfoPrefs.getUserId(getApplicationContext());
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("leaveId", leaveId);
        HttpUtil.request(ApiClient.serverUrl + "leaveApplicationView.do", params,
                new LeaveDetailsResponseHandler(this));
    }
    
    /**
     * Resource id 0 means no placeholder is shown for an empty URI or a failed load. Images are
     * cached in memory and on disk, scaled exactly to the view, and decoded as RGB_565, which uses
     * 2 bytes per pixel instead of ARGB_8888's 4. Views are reset before each load, and a radius
     * of 0 draws square corners.
     */
    public static DisplayImageOptions buildDisplayOptions() {
        return new DisplayImageOptions.Builder().showImageForEmptyUri(0).showImageOnFail(0).cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true).imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading(true)
                .displayer(new RoundedBitmapDisplayer(0)).build();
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
    
    /**
     * The result code is always RESULT_OK; the caller tells the outcomes apart only by the
     * "backResult" string.
     */
    public void finishWithResult(String result) {
        Intent intent = new Intent();
        intent.putExtra("backResult", result);
        this.setResult(RESULT_OK, intent);
        finish();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The result is set before the default back handling runs, so the caller receives the
        // extra.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult(backResult);
        }
        return super.onKeyDown(keyCode, event);
    }
}
