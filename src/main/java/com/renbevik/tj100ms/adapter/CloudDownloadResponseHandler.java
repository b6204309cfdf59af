/*
 * Handles the server's answer to a cloud-storage download request started by
 * CloudPlatAdapter.downloadFile. On a 200 reply the body is read as UTF-8 JSON, and its "path" is
 * opened with an ACTION_VIEW intent through the adapter's context. Parse problems raise an error
 * toast. Failures with any status other than 200 ask the user to turn on the network connection.
 */
package com.renbevik.tj100ms.adapter;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.renbevik.tj100ms.R;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class CloudDownloadResponseHandler extends AsyncHttpResponseHandler {
	final CloudPlatAdapter adapter;

	CloudDownloadResponseHandler(CloudPlatAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		if (statusCode == 200) {
			try {
				String json = new String(responseBody, "utf-8");
				System.out.println("json-->" + json);
				try {
					JSONObject object = new JSONObject(json);
					String filePath = object.getString("path");
					// The value is discarded, but getString throws when "fileName" is absent, so a
					// reply without it ends in the error toast instead of opening the path.
					object.getString("fileName");
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(filePath));
					adapter.context.startActivity(intent);
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(adapter.context, R.string.dialog_error, Toast.LENGTH_SHORT).show();
				}

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {
		if(statusCode != 200){
			Toast.makeText(this.adapter.context, "请打开网络连接", Toast.LENGTH_LONG).show();
		}
	}
	
}
