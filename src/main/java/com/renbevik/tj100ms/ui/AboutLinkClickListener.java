/*
 * Opens a fixed web address through the about screen's openUrl each time the bound view is
 * clicked.
 */
package com.renbevik.tj100ms.ui;

import android.view.View;

class AboutLinkClickListener implements View.OnClickListener{

	AboutLinkClickListener(AboutActivity activity){
		this.activity = activity;
	}
	
	final AboutActivity activity;
	
	@Override
	public void onClick(View arg0) {
		activity.openUrl("http://www.vendor.example");
	}

}
