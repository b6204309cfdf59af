/*
 * Profile screen that shows the user's real name, login name and phone, and lets the user submit a
 * new phone number. Loading and updating each post a progress code (100 or 101) to the handler and
 * check connectivity. They then either post 110 or start a worker thread. The thread writes the
 * reply into response and posts a result code that MyInformationHandler applies to the views on
 * the main thread.
 */
package com.renbevik.tj100ms.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renbevik.tj100ms.R;
import com.renbevik.tj100ms.common.ApiClient;
import com.renbevik.tj100ms.main.BaseFragment;

/**
 * 设置手机号
 */
public class MyInformationFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Holds the last raw server reply, written by LoadInfoThread or UpdatePhoneThread on their own
     * threads.
     */
    String response = "";
    TextView nameText;
    TextView loginNameText;
    TextView phoneText;
    EditText newPhoneEdit;
    private Button updateButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.myinformation, container, false);
        initViews(view);
        loadMyInformation();
        return view;
    }

    private void initViews(View view) {
        nameText = (TextView) view.findViewById(R.id.tv_mine_name);
        loginNameText = (TextView) view.findViewById(R.id.tv_mine_loginName);
        phoneText = (TextView) view.findViewById(R.id.tv_mine_phone);
        newPhoneEdit = (EditText) view.findViewById(R.id.et_mine_newPhone);
        updateButton = (Button) view.findViewById(R.id.btn_mine_update);
        updateButton.setOnClickListener(this);
    }

    /**
     * Created with the fragment instance, so it exists before onCreateView triggers the first
     * load.
     */
    Handler handler = new MyInformationHandler(this);

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_mine_update:
                // Surrounding whitespace is trimmed and the value is sent as is, even when empty.
                String newPhone = newPhoneEdit.getText().toString().trim();
                updatePhone(newPhone);
                break;
            default:
                break;
        }

    }

    public void loadMyInformation() {
        handler.sendEmptyMessage(100);
        if (!ApiClient.isNetworkAvailable(getActivity())) {
            handler.sendEmptyMessage(110);
        } else {
            new LoadInfoThread(this).start();
        }
    }


    public void updatePhone(final String phone) {
        handler.sendEmptyMessage(101);
        if (!ApiClient.isNetworkAvailable(getActivity())) {
            handler.sendEmptyMessage(110);
        } else {
            new UpdatePhoneThread(this, phone).start();
        }
    }


}
