/*
 * Settings screen with three actions: showing the about text, clearing caches, and logging out or
 * quitting. Blocking work runs on LoadAboutThread or ClearCacheThread, which report back through
 * messageHandler or clearHandler. Both handlers are bound to the looper of the thread that
 * constructs the fragment, and they share progressDialog with it. Each flow first queues a message
 * that opens the progress dialog, and only then queues the outcome message that closes it.
 */
package com.renbevik.tj100ms.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbevik.tj100ms.R;
import com.renbevik.tj100ms.common.ApiClient;
import com.renbevik.tj100ms.widget.CacheCleaner;

public class SettingFragment extends Fragment implements View.OnClickListener {
    /**
     * Each opening message replaces this reference; onDestroy dismisses the current one.
     */
    ProgressDialog progressDialog;
    /**
     * The contactPhone value that LoadAboutThread extracts and SettingFragmentHandler passes to
     * AboutActivity.
     */
    String aboutContent;
    String aboutResponse = "";

    Handler messageHandler = new SettingFragmentHandler(this);

    private TextView logoutView;
    private LinearLayout clearCacheLayout;
    private LinearLayout aboutLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.setting, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        aboutLayout = (LinearLayout) view.findViewById(R.id.linear_about);
        clearCacheLayout = (LinearLayout) view.findViewById(R.id.linear_about2);
        logoutView = (TextView) view.findViewById(R.id.tv_mine_logout);
        clearCacheLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        logoutView.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        // Null until a flow has opened a dialog.
        if (progressDialog != null)
            progressDialog.dismiss();

        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_about:
                fetchAbout();
                break;
            case R.id.linear_about2:
                showClearCacheConfirm();
                break;
            case R.id.tv_mine_logout:
                showLogoutDialog();
                break;
        }
    }

    private void showLogoutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        String[] str = new String[]{"退出登录", "退出程序"};

        builder.setItems(str, new LogoutDialogListener(this));
        builder.show();
    }

    private void showClearCacheConfirm() {
        buildConfirmDialog(getActivity(), "是否清空缓存?", new ClearCacheConfirmListener(this)).show();
    }

    /**
     * The result ClearCacheThread sends and ClearCacheResultHandler shows.
     */
    final int clearSuccessCode = 1001;
    final int clearFailureCode = 1002;
    Handler clearHandler = new ClearCacheResultHandler(this);

    public void clearCache() {
        // Message 0 is queued before the thread starts, so the progress dialog opens before the
        // later result message is handled.
        clearHandler.sendEmptyMessage(0);

        final ClearCacheThread clearThread = new ClearCacheThread(this);
        clearThread.start();
    }

    public void clearCacheFiles() {
        // The five cleaners run in order; an exception from any of them skips the rest and becomes
        // clearFailureCode in ClearCacheThread.
        CacheCleaner.clearInternalCache(getActivity());
        CacheCleaner.clearExternalCache(getActivity());
        CacheCleaner.clearImageCache(getActivity());
        CacheCleaner.clearUploadPictures(getActivity());
        CacheCleaner.deleteDownloadedApk(getActivity());
    }

    /**
     * Returns a framework AlertDialog builder without showing it. The text is rendered as HTML,
     * the positive button is wired to the listener, and the negative button has a null listener,
     * so it only closes the dialog.
     */
    public static android.app.AlertDialog.Builder buildConfirmDialog(Context context, String text, DialogInterface.OnClickListener onClickListener) {
        final android.app.AlertDialog.Builder builder = newDialogBuilder(context);
        builder.setMessage(Html.fromHtml(text));
        builder.setPositiveButton("确定", onClickListener);
        builder.setNegativeButton("取消", null);
        return builder;
    }

    public static android.app.AlertDialog.Builder newDialogBuilder(Context context) {
        return new android.app.AlertDialog.Builder(context);
    }

    public void fetchAbout() {
        // The dialog request is queued first, so the no-network message 110 finds a dialog to
        // dismiss.
        messageHandler.sendEmptyMessage(100);
        if (!ApiClient.isNetworkAvailable(getActivity())) {
            messageHandler.sendEmptyMessage(110);
        } else {
            LoadAboutThread loadAboutThread = new LoadAboutThread(this);
            loadAboutThread.start();
        }
    }
}
