/*
 * EditText that adds no behaviour; it has only the two-argument constructor, so it can be created
 * only from a layout.
 */
package com.renbevik.tj100ms.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 通讯录搜索输入框
 */
public class ClearEditText extends EditText {

	public ClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
