/*
 * Loads one page of the cloud file list into CloudPlatListActivity and decides which toolbar
 * buttons show. The success callback stops the refresh and load-more indicators and hides progress
 * before it checks the status. On HTTP 200 the UTF-8 body loses its outer characters and is parsed
 * as a JSON object, whose btnUpload and btnNewFolder flags reveal the upload and new-folder
 * buttons. Its list field is parsed by CloudPlatList.newInstanceList into fileList, and the
 * adapter is redrawn. Non-200 failures hide progress and show the checkNet string.
 */
package com.renbevik.tj100ms.ui;

import android.view.View;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.renbevik.tj100ms.R;
import com.renbevik.tj100ms.beans.CloudPlatList;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class CloudPlatListResponseHandler extends AsyncHttpResponseHandler {

    final CloudPlatListActivity activity;

    CloudPlatListResponseHandler(CloudPlatListActivity activity) {
        this.activity = activity;
    }

    // 查看我的文件资源
    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        activity.hideProgress();
        if (statusCode == 200) {
            try {
                String responseString = new String(responseBody, "utf-8");
                // The body wraps a single object in outer brackets, so for example "[{...}]"
                // becomes "{...}" before parsing.
                String responseJsonString = responseString.substring(1, responseString.length() - 1);
                try {
                    // 将整个字符串转为json格式的数据
                    JSONObject cloudPlatJsonObject = new JSONObject(responseJsonString);

                    // 获取json对象中的上传（btnUpload）和新建（btnNewFolder）Y/N
                    String btnUploadString = cloudPlatJsonObject.getString("btnUpload");
                    // Both flags are read before either button changes, so a missing btnNewFolder
                    // key leaves both buttons as they were.
                    String btnNewFolderString = cloudPlatJsonObject.getString("btnNewFolder");
                    // 判断btnUpload的值，如果为“Y”，则显示上传按钮
                    if (btnUploadString != null && "Y".equals(btnUploadString.toUpperCase())) {
                        activity.uploadButton.setVisibility(View.VISIBLE);
                    }
                    if (btnNewFolderString != null && "Y".equals(btnNewFolderString.toUpperCase())) {
                        activity.newFolderButton.setVisibility(View.VISIBLE);
                    }
                    String listString = cloudPlatJsonObject.getString("list");
                    // Page 1 replaces fileList; later pages append to it.
                    if (activity.page == 1) {
                        activity.fileList.clear();
                    }
                    // 将list中的数据进行解析
                    ArrayList<CloudPlatList> resultList = CloudPlatList.newInstanceList(listString);
                    // totalCount holds the row count of this response.
                    activity.totalCount = resultList.size();
                    // page advances only on a non-empty response, so an empty page leaves it
                    // unchanged.
                    if (resultList.size() > 0)
                        activity.page++;
                    activity.fileList.addAll(resultList);
                    activity.adapter.setCloudPlatList(activity.fileList);
                    activity.adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    // A missing list key lands here after the buttons were already updated.
                    // Malformed JSON also lands here, and both cases show the dialog_error string.
                    e.printStackTrace();
                    activity.showToast(R.string.dialog_error);
                }

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        if (statusCode != 200) {
            activity.hideProgress();
            activity.showToast(R.string.checkNet);
        }
    }

}
