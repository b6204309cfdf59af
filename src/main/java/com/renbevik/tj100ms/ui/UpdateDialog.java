/*
 * Dialog with the MyProgressDialog style and the my_update layout. It exposes its buttons,
 * progress bar and text views as public fields for callers to wire up and update.
 */
package com.renbevik.tj100ms.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renbevik.tj100ms.R;

public class UpdateDialog extends Dialog {

	public Button confirmButton; // 确定按钮
	public Button cancelButton; // 取消按钮
	public ProgressBar progressBar; // 进度条
	public TextView progressText;
	public TextView titleText; // 标题

	public UpdateDialog(Context context) {
		super(context,R.style.MyProgressDialog);
		setContentView(R.layout.my_update); 
		// The lookups come after setContentView because findViewById searches the content just
		// set.
		confirmButton = (Button) findViewById(R.id.btu_on);
		cancelButton = (Button) findViewById(R.id.btu_off);
		
		progressBar = (ProgressBar) findViewById(R.id.progress);
		progressText=(TextView)findViewById(R.id.shuzhi);
		titleText=(TextView)findViewById(R.id.tv_updateTitle);
	}

}
