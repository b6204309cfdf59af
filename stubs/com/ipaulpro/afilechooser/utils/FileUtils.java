/*
 * Stand-in for aFileChooser's FileUtils, which no registry serves: the two members the app
 * calls, for file: and content: URIs.
 */
package com.ipaulpro.afilechooser.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

	/**
	 * An intent that lets the user pick any openable file.
	 */
	public static Intent createGetContentIntent() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("*/*");
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		return intent;
	}

	/**
	 * The file's path: a file: URI gives its own; a content: URI gives the provider's data
	 * column, or else a copy of its content in the app's cache under its display name. Null when
	 * it can't be read.
	 */
	public static String getPath(Context context, Uri uri) {
		if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		if (!"content".equalsIgnoreCase(uri.getScheme())) {
			return null;
		}
		String data = queryColumn(context, uri, "_data");
		if (data != null) {
			return data;
		}
		String name = queryColumn(context, uri, OpenableColumns.DISPLAY_NAME);
		File copy = new File(context.getCacheDir(), name != null ? name : uri.getLastPathSegment());
		try (InputStream in = context.getContentResolver().openInputStream(uri);
				OutputStream out = new FileOutputStream(copy)) {
			if (in == null) {
				return null;
			}
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			return copy.getAbsolutePath();
		} catch (IOException e) {
			return null;
		}
	}

	private static String queryColumn(Context context, Uri uri, String column) {
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(uri, new String[] { column }, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				int index = cursor.getColumnIndex(column);
				return index < 0 ? null : cursor.getString(index);
			}
		} catch (RuntimeException e) {
			// a provider without that column
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}
}
