/*
 * Login screen. onCreate registers a receiver for push-message broadcasts, initialises JPush, and
 * builds the views. initViews pre-fills a saved username, reads the app's version code and name
 * into fields, and sends an appVersion.do request handled by the update-check listeners. login
 * checks both inputs and sends the URL-encoded credentials to login.do; LoginResponseListener also
 * receives the raw password and username. The static isVisible flag is true between onResume and
 * onPause, and those callbacks also forward the pause and resume to JPush. onDestroy dismisses any
 * progress dialog and unregisters the receiver.
 */
package com.renbevik.tj100ms.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.renbevik.tj100ms.R;
import com.renbevik.tj100ms.common.ApiClient;
import com.renbevik.tj100ms.main.BaseActivity;
import com.renbevik.tj100ms.push.PushUtils;
import com.renbevik.tj100ms.userprefs.UserInfoPrefs;
import com.renbevik.tj100ms.util2.CommonUtils;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText nameEdit, pwdEdit;
    private Button loginButton;
    private TextView forgetPwdView;
    private ProgressDialog progressDialog;
    View progressView;
    int launchDelay = 2000;
    String lastMessage = "";
    private TextView progressMsgView;
    private String savedUsername;
    int versionCode = 0;
    private String versionName;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        registerMessageReceiver();
        JPushInterface.init(getApplicationContext());
        initViews() ;
    }
    
    private MessageReceiver messageReceiver;
    public void registerMessageReceiver() {
        messageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // SYSTEM_HIGH_PRIORITY places this receiver near the front when an ordered broadcast
        // delivers this action.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction("com.renbevik.tj100ms.MESSAGE_RECEIVED_ACTION");
        registerReceiver(messageReceiver, filter);
    }
    
    /**
     * Stores both the version code and the version name in fields. If the package lookup fails,
     * the error is logged and the previous versionCode is returned, which is 0 unless set before.
     */
    public int getVersionCode(Context context) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            versionCode = pi.versionCode;
            this.versionName = pi.versionName;
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return this.versionCode;
    }
    
    //用来初始化布局  
    private void initViews() {
        nameEdit = (EditText) findViewById(R.id.et_name);
        pwdEdit = (EditText) findViewById(R.id.et_pwd);
        loginButton = (Button) findViewById(R.id.btn_login);
        forgetPwdView = (TextView) findViewById(R.id.tv_forget_pwd);
        progressView = getLayoutInflater().inflate(
                R.layout.activity_progress, null);
        progressMsgView = (TextView) progressView.findViewById(R.id.tv_pro_msg);
        // The 10-pixel padding separates each icon from the text set on the next lines.
        nameEdit.setCompoundDrawablePadding(10);
        pwdEdit.setCompoundDrawablePadding(10);
        Drawable userIcon = getResources().getDrawable(R.drawable.img_user);  
        // setCompoundDrawables draws only within explicit bounds. Half of the minimum width and
        // height makes each icon draw at half its size; for example, a 48×48 icon draws at 24×24.
        userIcon.setBounds(0, 0, userIcon.getMinimumWidth()/2, userIcon.getMinimumHeight()/2); //设置边界  
        nameEdit.setCompoundDrawables(userIcon, null, null, null);
        Drawable pwdIcon = getResources().getDrawable(R.drawable.img_pwd);  
        pwdIcon.setBounds(0, 0, pwdIcon.getMinimumWidth()/2, pwdIcon.getMinimumHeight()/2); //设置边界  
        pwdEdit.setCompoundDrawables(pwdIcon, null, null, null);
        loginButton.setOnClickListener(this);
        forgetPwdView.setOnClickListener(this);
        savedUsername = UserInfoPrefs.getUserName(getApplicationContext());
        // With a saved username, that name is filled in and focus moves to the password field.
        if (!CommonUtils.isEmpty(savedUsername)) {
            nameEdit.setText(savedUsername);
            pwdEdit.requestFocus();
        }
        // Called for its side effect of filling versionCode and versionName before the version
        // check is sent.
        getVersionCode(getApplicationContext());
        
        sendRequest(ApiClient.serverUrl + "appVersion.do", "?appType=",
                new UpdateCheckSuccessListener(this), new UpdateCheckErrorListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_login:
            login();
            break;
        case R.id.tv_forget_pwd:
            showForgetPwdDialog();
            break;
        }
    }

    private void showForgetPwdDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("忘记密码请联系管理员！");
        builder.setPositiveButton("确定", null);
        builder.show();
    }
    
    
    private void login() {
        showProgress("正在登录中...");
        final String userName = nameEdit.getText().toString();
        final String pwd = pwdEdit.getText().toString();
        // Only zero length is rejected, so whitespace-only input is sent. The username is checked
        // before the password, so only one message shows at a time.
        if (userName.length() == 0) {
            hideProgress();
            showToast("用户名不能为空！");
        } else if (pwd.length() == 0) {
            hideProgress();
            showToast("密码不能为空！");
        } else {
            // Uri.encode keeps reserved characters from breaking the query string; for example, a
            // password "a&b" is sent as "a%26b" rather than splitting into two parameters.
            sendRequest(ApiClient.serverUrl + "login.do", "?userName=" + Uri.encode(userName) + "&password=" + Uri.encode(pwd), 
                    new LoginResponseListener(this, pwd, userName), new LoginErrorListener(this));
        }
    }

    
    @Override
    protected Dialog onCreateDialog(int id) {
        // The dialog created here is the one dismissed in onDestroy, and only if onCreateDialog
        // ran.
        progressDialog = new ProgressDialog(LoginActivity.this);
        return super.onCreateDialog(id);
    }

    @Override
    protected void onDestroy() {
        if (progressDialog != null)
            progressDialog.dismiss();
        // Pairs with the registration in onCreate; unregistering a receiver that was never
        // registered throws.
        unregisterReceiver(messageReceiver);
        super.onDestroy();
    }

    /**
     * The flag is static, so other classes can read it without holding this activity.
     */
    public static boolean isVisible = false;

    @Override
    protected void onPause() {
        isVisible = false;
        JPushInterface.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        isVisible = true;
        JPushInterface.onResume(this);
        super.onResume();
    }
    
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Builds a display text with a "message : " line, plus an "extras : " line only when
            // the extras are non-empty.
            if ("com.renbevik.tj100ms.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
                String messge = intent.getStringExtra("message");
                String extras = intent.getStringExtra("extras");
                StringBuilder showMsg = new StringBuilder();
                showMsg.append("message : " + messge + "\n");
                if (!PushUtils.isEmpty(extras)) {
                    showMsg.append("extras : " + extras + "\n");
                }
            }
        }
    }
}
