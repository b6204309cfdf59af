/*
 * Handles progress and the reply for a picture upload, reaching the activity and dialog through
 * the PictureUploadClickListener that started it. While bytes go out, onProgress turns
 * bytesWritten and totalSize into a whole percentage for the activity's progress bar and text. On
 * HTTP 200 the JSON result chooses between a success toast with a page-1 reload and a failure
 * toast. A parse error also shows the failure toast, and a network failure only dismisses the
 * dialog.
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

class PictureUploadResponseHandler extends AsyncHttpResponseHandler {

    final PictureUploadClickListener clickListener;

    PictureUploadResponseHandler(final PictureUploadClickListener clickListener) {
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
                        Toast.makeText(clickListener.activity, "上传成功", Toast.LENGTH_SHORT).show();
                        // The adapter is emptied, then the list reloads from page 1, as after
                        // creating a folder.
                        ArrayList<CloudPlatList> cloudPlatLists = new ArrayList<CloudPlatList>();
                        clickListener.activity.adapter.setCloudPlatList(cloudPlatLists);
                        clickListener.activity.adapter.notifyDataSetChanged();
                        clickListener.activity.page = 1;
                        clickListener.activity.loadData();
                    } else {
                        Toast.makeText(clickListener.activity, "上传失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply with no result key, or one that is not JSON, still closes the dialog
                    // before the failure toast.
                    clickListener.dialog.dismiss();
                    Toast.makeText(clickListener.activity, "上传失败", Toast.LENGTH_SHORT).show();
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
        super.onProgress(bytesWritten, totalSize);
        // 计算上传比例
        int percentage = (int) (bytesWritten * 1.0 / totalSize * 100);
        clickListener.activity.progressBar.setProgress(percentage);
        clickListener.activity.progressText.setText("上传进度：" + percentage + "%");
    }
}
