/*
 * Abstract fragment base whose toast, progress and reload helpers forward to the hosting activity
 * when it implements UiCallback. They do nothing when the fragment is detached or the host does
 * not implement it, and the view and destroy overrides only call through to Fragment.
 */
package com.renbevik.tj100ms.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {
	
	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	public void toast(int resId){
		// getActivity is null while the fragment is detached, and the guard checks for this before
		// the cast.
		FragmentActivity activity = getActivity();
		if (activity != null && activity instanceof UiCallback) {
			((UiCallback)activity).onToast(resId);
		}
	}
	
	public void progress(int resId){
		FragmentActivity activity = getActivity();
		if (activity != null && activity instanceof UiCallback) {
			((UiCallback)activity).onProgress(resId);
		}
	}
	
	public void reload(){
		FragmentActivity activity = getActivity();
		if (activity != null && activity instanceof UiCallback) {
			((UiCallback)activity).onReload();
		}
	}
}
