/*
 * Shrinks a bitmap so its longer side is at most 800 px, keeping the aspect ratio: 1600x1200
 * becomes 800x600, while 640x480 comes back as the same instance.
 */
package com.renbevik.tj100ms.common;

import android.graphics.Bitmap;

/**
 * 压缩图片用于显示
 */
public class BitmapCompressor {

	private static final int MAX_SIDE = 800;//长边最大像素

	/**
	 * 按比例缩小图片，使长边不超过 MAX_SIDE；本来就小的图片原样返回
	 */
	public static Bitmap compressBitmap(Bitmap bitmap) {
		int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
		if (side <= MAX_SIDE) {
			return bitmap;
		}
		float scale = (float) MAX_SIDE / side;
		return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
				Math.round(bitmap.getHeight() * scale), true);
	}
}
