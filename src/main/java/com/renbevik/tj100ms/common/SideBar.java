/*
 * Draws a vertical A–Z plus "#" index and reports which entry the finger is over. The height is
 * split into 27 equal rows. onDraw paints each letter centred in its row, highlighting the chosen
 * one, and dispatchTouchEvent maps the touch y to a row, notifying the listener and the optional
 * popup TextView only when the row changes. Lifting or cancelling clears the choice and hides the
 * popup.
 */
package com.renbevik.tj100ms.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 通讯录右侧的字母索引条
 */
public class SideBar extends View {

	/**
	 * Public and static, so it is shared; its length sets both the row height and the touch
	 * mapping.
	 */
	public static String[] letters = { "A", "B", "C", "D", "E", "F", "G", "H", "I",
			"J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
			"W", "X", "Y", "Z", "#" };
	private OnTouchingLetterChangedListener listener;
	/**
	 * -1 means nothing is chosen, so the first valid row touched always counts as a change.
	 */
	private int choose = -1;//选中的字母
	private Paint paint = new Paint();
	private TextView textDialog;//显示选中字母的TextView

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTextView(TextView textDialog) {
		this.textDialog = textDialog;
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		int singleHeight = getHeight() / letters.length;
		for (int i = 0; i < letters.length; i++) {
			// paint is reset after each letter, so colour, typeface, antialiasing and 12 sp text
			// size are set again on every pass.
			paint.setColor(i == choose ? Color.parseColor("#3399ff") : Color.rgb(33, 65, 98));
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setAntiAlias(true);
			paint.setTextSize(getResources().getDisplayMetrics().scaledDensity * 12);
			float x = width / 2 - paint.measureText(letters[i]) / 2;
			// The baseline sits at the bottom of row i; with a 540 px height each row is 20 px and
			// "A" is drawn at y = 20.
			float y = singleHeight * i + singleHeight;
			canvas.drawText(letters[i], x, y, paint);
			paint.reset();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// With height 540 and a touch at y = 100: 100/540*27 = 5, which is "F". A touch outside
		// the view gives an index outside 0..26, and that index is ignored.
		int c = (int) (event.getY() / getHeight() * letters.length);
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			choose = -1;
			invalidate();
			if (textDialog != null) {
				textDialog.setVisibility(View.INVISIBLE);
			}
			break;
		default:
			if (choose != c && c >= 0 && c < letters.length) {
				if (listener != null) {
					listener.onTouchingLetterChanged(letters[c]);
				}
				if (textDialog != null) {
					textDialog.setText(letters[c]);
					textDialog.setVisibility(View.VISIBLE);
				}
				choose = c;
				invalidate();
			}
			break;
		}
		// Always true, so this view keeps the whole gesture and receives every move and up event.
		return true;
	}

	/**
	 * 触摸的字母改变时回调
	 */
	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}
}
