/*
 * Handles the reply to a create-folder request, reaching the activity and dialog through the
 * NewFolderClickListener that sent it. On HTTP 200 it parses the UTF-8 body as JSON and reads
 * result. "true" shows the success toast, empties the adapter, resets page to 1 and calls loadData
 * to fetch the folder again. Any other result, or an unparsable reply, shows the failure toast. A
 * network failure only dismisses the dialog.
 */
package com.renbevik.tj100ms.ui;

import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.renbevik.tj100ms.beans.CloudPlatList;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class NewFolderResponseHandler extends AsyncHttpResponseHandler {

    final NewFolderClickListener clickListener;

    NewFolderResponseHandler(final NewFolderClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            if (statusCode == 200) {
                String responseString = new String(responseBody, "utf-8");
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    String resultString = jsonObject.getString("result");
                    // The dialog closes once result parses, whatever its value.
                    clickListener.dialog.dismiss();
                    if (resultString.equals("true")) {
                        Toast.makeText(clickListener.activity, "创建成功", Toast.LENGTH_SHORT).show();
                        // The adapter gets a fresh empty list so the old rows disappear at once.
                        // Setting page to 1 before loadData matters, because the list response
                        // handler clears fileList only when page is 1.
                        ArrayList<CloudPlatList> cloudPlatLists = new ArrayList<CloudPlatList>();
                        clickListener.activity.adapter.setCloudPlatList(cloudPlatLists);
                        clickListener.activity.adapter.notifyDataSetChanged();
                        clickListener.activity.page = 1;
                        clickListener.activity.loadData();
                    } else {
                        Toast.makeText(clickListener.activity, "创建失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    clickListener.dialog.dismiss();
                    Toast.makeText(clickListener.activity, "创建失败", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // On failure only the dialog closes; no toast is shown.
        if (statusCode != 200) {
            clickListener.dialog.dismiss();
        }
    }

    // 已经传输的字节数
    // 需要传输的总字节数
    @Override
    public void onProgress(int bytesWritten, int totalSize) {
        // This only forwards progress to the base class; no progress view is updated for folder
        // creation.
        super.onProgress(bytesWritten, totalSize);
    }
}
