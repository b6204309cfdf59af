/*
 * Applies the leave type tapped in the type dialog: the dialog closes, the type's name is shown in
 * typeView and its id is kept in typeId.
 */
package com.renbevik.tj100ms.ui;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.renbevik.tj100ms.beans.LeaveApplyType;

class LeaveTypeItemClickListener implements AdapterView.OnItemClickListener{

	LeaveTypeItemClickListener(LeaveApplyActivity activity,Dialog dialog,ListView listView){
		this.activity = activity;
		this.dialog = dialog;
		this.listView = listView;
	}
	
	final LeaveApplyActivity activity;
	final Dialog dialog;
	final ListView listView;
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		dialog.dismiss();
		// The item is read through the dialog's list view at the tapped position; a null item
		// leaves the previous type in place.
		LeaveApplyType applyType = (LeaveApplyType)listView.getItemAtPosition(position);
		if(applyType != null){
			activity.typeView.setText(TextUtils.isEmpty(applyType.getName())?"":applyType.getName());
			activity.typeId = applyType.getId();
		}
	}

}
