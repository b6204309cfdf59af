/*
 * Shows a date picker above a 24-hour time picker in one alert dialog, both starting from the
 * Calendar passed in. On "确定" the dialog's own onClick reads both pickers and passes the values to
 * the callback set through setCallback. Without a callback, a tap on either button just closes the
 * dialog.
 */
package com.renbevik.tj100ms.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * 日期和时间选择对话框，初始值取自传入的Calendar，点“确定”时回调选中的值
 */
public class DateTimePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

	private DatePicker datePicker;
	private TimePicker timePicker;
	private OnDateTimeSetListener callback;

	public DateTimePickerDialog(Context context, Calendar calendar) {
		super(context);
		//滚轮样式，日期和时间放在同一个对话框里
		Context wheelContext = new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light);
		// Built on the Holo Light wrapper so that both pickers use the wheel look; the layout
		// itself uses the plain context.
		datePicker = new DatePicker(wheelContext);
		datePicker.setCalendarViewShown(false);
		// Calendar.MONTH is zero-based, like DatePicker, so the value is passed on unchanged (May
		// is 4). The null listener means the date is read only on confirm.
		datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH), null);
		timePicker = new TimePicker(wheelContext);
		timePicker.setIs24HourView(true);
		// Hour of day, 0 to 23, to match the 24-hour view set above.
		timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
		timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER_HORIZONTAL);
		layout.addView(datePicker);
		layout.addView(timePicker);
		setView(layout);
		setTitle("选择时间");
		setButton(BUTTON_POSITIVE, "确定", this);
		// A null listener leaves only AlertDialog's default action, which closes the dialog.
		setButton(BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
	}

	public void setCallback(OnDateTimeSetListener callback) {
		this.callback = callback;
	}

	/**
	 * 只有“确定”按钮使用这个监听
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (callback != null) {
			// Clearing focus makes a wheel take up a value still being typed into it before it is
			// read.
			datePicker.clearFocus();
			timePicker.clearFocus();
			// monthOfYear is passed on zero-based; a listener that shows it must add one.
			callback.onDateTimeSet(datePicker, timePicker, datePicker.getYear(),
					datePicker.getMonth(), datePicker.getDayOfMonth(),
					timePicker.getCurrentHour(), timePicker.getCurrentMinute());
		}
	}

	public interface OnDateTimeSetListener {
		void onDateTimeSet(DatePicker datePicker, TimePicker timePicker, int year,
				int monthOfYear, int dayOfMonth, int hourOfDay, int minute);
	}
}
