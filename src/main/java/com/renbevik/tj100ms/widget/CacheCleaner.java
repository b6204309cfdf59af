/*
 * Empties one cache at a time: the internal and external cache folders, the image loader's memory
 * and disk caches, the upload picture folder and the downloaded installer. Folder cleanup goes
 * through deleteFiles, which deletes what a folder holds but keeps the folder itself.
 */
package com.renbevik.tj100ms.widget;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renbevik.tj100ms.ui.ApkDownloader;
import com.renbevik.tj100ms.util.HttpUtil;

import java.io.File;

/**
 * 清除缓存：每个方法清空一处缓存，不动用户的设置
 */
public class CacheCleaner {

	/**
	 * 应用内部缓存目录
	 */
	public static void clearInternalCache(Context context) {
		deleteFiles(context.getCacheDir());
	}

	/**
	 * 应用外部缓存目录
	 */
	public static void clearExternalCache(Context context) {
		// getExternalCacheDir() can return null when external storage is not available;
		// deleteFiles then does nothing.
		deleteFiles(context.getExternalCacheDir());
	}

	/**
	 * 图片缓存（内存和 HttpUtil.picDir 里的磁盘缓存）
	 */
	public static void clearImageCache(Context context) {
		ImageLoader.getInstance().clearMemoryCache();
		ImageLoader.getInstance().clearDiskCache();
	}

	/**
	 * 上传用的照片目录，目录本身保留
	 */
	public static void clearUploadPictures(Context context) {
		deleteFiles(new File(HttpUtil.uploadDir));
	}

	/**
	 * 下载的安装包
	 */
	public static void deleteDownloadedApk(Context context) {
		// If the file is missing, delete() returns false and nothing else happens.
		new File(ApkDownloader.apkPath).delete();
	}

	/**
	 * 删除目录里的所有文件和子目录
	 */
	private static void deleteFiles(File dir) {
		// A null argument or a plain file is skipped, which also ends the recursion at files.
		if (dir != null && dir.isDirectory()) {
			for (File file : dir.listFiles()) {
				// A folder's contents are deleted first, because File.delete() does not remove a
				// folder that is not empty.
				deleteFiles(file);
				file.delete();
			}
		}
	}
}
