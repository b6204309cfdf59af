/*
 * Host-activity hooks that BaseFragment calls for progress, toasts and reloads.
 */
package com.renbevik.tj100ms.main;

/**
 * Activity 显示进度、TOAST、重新加载接口
 */
public interface UiCallback {

	public void onProgress(int resId);

	public void onToast(int resId);

	public void onReload();

}
