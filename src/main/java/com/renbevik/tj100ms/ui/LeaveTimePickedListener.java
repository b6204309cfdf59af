/*
 * Receives the date and time chosen in the picker, writes them into the shared DateUtil calendar
 * and formats it with DateUtil.dateFormat as the form's start or end value.
 */
package com.renbevik.tj100ms.ui;

import android.widget.DatePicker;
import android.widget.TimePicker;

import com.renbevik.tj100ms.widget.DateTimePickerDialog;
import com.renbevik.tj100ms.widget.DateUtil;

import java.util.Calendar;

class LeaveTimePickedListener implements DateTimePickerDialog.OnDateTimeSetListener{

	LeaveTimePickedListener(LeaveApplyActivity activity,int pickerType){
		this.activity = activity;
		this.pickerType = pickerType;
	}
	
	final LeaveApplyActivity activity;
	final int pickerType;//0--start,1--end
	
	@Override
	public void onDateTimeSet(DatePicker datePicker, TimePicker timePicker,
			int year, int monthOfYear, int dayOfMonth, int hourOfDay,
			int minute) {
		// Fields not set here, such as seconds, keep whatever the shared calendar held before.
		DateUtil.calendar.set(Calendar.YEAR, year);
		// monthOfYear is zero-based, as Calendar.MONTH expects, so it is stored without
		// adjustment.
		DateUtil.calendar.set(Calendar.MONTH, monthOfYear);
		DateUtil.calendar.set(Calendar.DATE, dayOfMonth);
		DateUtil.calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
		DateUtil.calendar.set(Calendar.MINUTE, minute);
		if(pickerType == 0){
			activity.startDate = DateUtil.dateFormat.format(DateUtil.calendar.getTime());
			activity.startDateView.setText(activity.startDate);
		}else{
			activity.endDate = DateUtil.dateFormat.format(DateUtil.calendar.getTime());
			activity.endDateView.setText(activity.endDate);
		}
	}

}
