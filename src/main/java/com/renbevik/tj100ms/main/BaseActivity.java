/*
 * Base activity giving subclasses a progress dialog, short toasts and Volley requests sent through
 * RequestManager. Requests are tagged with the concrete class name, so onDestroy cancels this
 * screen's pending requests and then dismisses and drops the dialog. The dialog is created in
 * onCreate, so progress calls made before that do nothing.
 */
package com.renbevik.tj100ms.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Toast;

import com.android.volley.Response;
import com.renbevik.tj100ms.R;

public class BaseActivity extends Activity {

	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		progressDialog = new ProgressDialog(this);
		// The back key cancels the dialog, but touches outside it do not.
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		cancelRequests();
		releaseDialog();
	}

	/**
	 * 接收请求参数并通过RequestFactory创建请求
	 */
	public void sendRequest(String path, String url, Response.Listener listener, Response.ErrorListener listener0) {
		// Without a connection nothing is queued and only a toast is shown, so neither listener is
		// ever called.
		if (NetworkUtils.isNetworkAvailable(this)) {
			RequestManager.getInstance(this).addRequest(getRequestTag(), path,
					url, listener, listener0);
		} else {
			Toast.makeText(this, R.string.toast_noNetWork, Toast.LENGTH_SHORT)
					.show();
		}
	}

	public void cancelRequests() {
		RequestManager.getInstance(this).cancelRequest(getRequestTag());
	}

	public String getRequestTag() {
		return getClass().getName();
	}

	public void showToast(int resId) {
		Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
	}

	public void showToast(String content) {
		Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
	}

	private void releaseDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	public void showProgress(String text) {
		if (text == null) {
			return;
		}

		// Only a dialog that is not yet showing gets the new message, so a second call while it is
		// visible keeps the first text.
		if (progressDialog != null && !progressDialog.isShowing()) {
			progressDialog.setMessage(text == null ? "" : text);
			progressDialog.show();
		}

	}

	public void showProgress(int textId) {
		showProgress(getResources().getString(textId));
	}

	public void hideProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
}
