/*
 * About screen showing the app version, the authority part of ApiClient.serverUrl, and a phone
 * text taken from the "about_res" intent extra or from a string resource. Back and company-view
 * clicks are handled by listener classes that are given this activity.
 */
package com.renbevik.tj100ms.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbevik.tj100ms.R;
import com.renbevik.tj100ms.common.ApiClient;
import com.renbevik.tj100ms.util2.CommonUtils;

public class AboutActivity extends Activity {
	private ImageView backButton;
	private TextView titleView, serverUrlView, phoneView, companyView;
	private String aboutRes;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.about);
		Intent intent = getIntent();
		// Read before initViews, which uses it to choose the phone text.
		aboutRes = intent.getStringExtra("about_res");
		initViews();
		backButton.setOnClickListener(new AboutCloseListener(this));
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.img_back_title_main);
		titleView = (TextView) findViewById(R.id.tv_title_main);
		serverUrlView= (TextView) findViewById(R.id.serverUrl);
		titleView.setText(R.string.about);
		phoneView = (TextView) findViewById(R.id.phone);
		companyView = (TextView) findViewById(R.id.company);
		TextView versionView = (TextView) findViewById(R.id.version);
		versionView.setText("V" + getVersionName());
		// Only the host and port part of the server URL is displayed, not its path.
		serverUrlView.setText(Uri.parse(ApiClient.serverUrl).getAuthority());
		if(!CommonUtils.isEmpty(aboutRes)){
			phoneView.setText(aboutRes);
		}else{
			phoneView.setText(R.string.about_phone);
		}
		companyView.setOnClickListener(new AboutLinkClickListener(this));
	}

	/**
	 * Starts an ACTION_VIEW intent for the given URL, which throws ActivityNotFoundException if no
	 * app can handle it.
	 */
	final void openUrl(String url){
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}


	private String getVersionName() {
		PackageManager manager = getPackageManager();
		// Falls back to "1.0" if the package lookup fails.
		String versionName = "1.0";
		try {
			PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
			versionName = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}
}
