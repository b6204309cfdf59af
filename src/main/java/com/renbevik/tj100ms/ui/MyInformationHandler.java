/*
 * Applies the profile worker threads' result codes to MyInformationFragment on the main thread.
 * Codes 100 and 101 show progress with different texts, 11 and 12 copy ApiClient.myInformation
 * into the text views, and 110, 111 and 121 call reload, with a toast for 110 and 111.
 */
package com.renbevik.tj100ms.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.renbevik.tj100ms.R;
import com.renbevik.tj100ms.common.ApiClient;

/**
 * 我的信息消息处理
 */
class MyInformationHandler extends Handler {
    final MyInformationFragment fragment;

    MyInformationHandler(MyInformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // An update success clears the input and shows a toast. Case 11 has no break, so it
            // falls through into case 12 and all three fields are refreshed from the new data.
            case 11:
                fragment.reload();
                fragment.newPhoneEdit.setText("");
                Toast.makeText(fragment.getActivity(), "修改成功", Toast.LENGTH_SHORT).show();
                fragment.phoneText.setText(ApiClient.myInformation.getPhone());
            case 12:
                //接口获取消息成功
                fragment.nameText.setText(ApiClient.myInformation.getRealName());
                fragment.loginNameText.setText(ApiClient.myInformation.getLoginName());
                fragment.phoneText.setText(ApiClient.myInformation.getPhone());

                fragment.reload();
                break;
            case 100:
                fragment.progress(R.string.dialog);
                break;
            case 101:
                fragment.progress(R.string.dialogUpload);
                break;
            case 110:
                fragment.reload();
                fragment.toast(R.string.toast_noNetWork);
                break;
            case 111:
                fragment.reload();
                fragment.toast(R.string.noData);
                break;
            case 121:
                fragment.reload();
                break;
            default:
                break;
        }
    }
}
