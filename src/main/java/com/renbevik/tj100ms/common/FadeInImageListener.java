/*
 * Image-loading listener that fades the target view in over 500 ms once a bitmap arrives; when
 * loadedImage is null the view is left untouched.
 */
package com.renbevik.tj100ms.common;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 图片加载完成后淡入显示
 */
public class FadeInImageListener extends SimpleImageLoadingListener {

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null) {
			FadeInBitmapDisplayer.animate(view, 500);
		}
	}
}
