/*
 * Shows curriculum schedule entries in a ListView as single-line titles. The caller sets the list
 * with setCurriculumScheduleList and refreshes the view. getView inflates the shared
 * classlist_adapter row only when none is recycled, keeps its title view in a holder on the tag,
 * and writes the title on every bind.
 */
package com.renbevik.tj100ms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renbevik.tj100ms.R;
import com.renbevik.tj100ms.bean.CurriculumScheduleList;

import java.util.ArrayList;

public class CurriculumScheduleAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Null until set, and getCount treats that as zero rows.
	 */
	private ArrayList<CurriculumScheduleList> curriculumScheduleList;

	public CurriculumScheduleAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public void setCurriculumScheduleList(
			ArrayList<CurriculumScheduleList> curriculumScheduleList) {
		this.curriculumScheduleList = curriculumScheduleList;
	}

	@Override
	public int getCount() {
		return curriculumScheduleList == null ? 0 : curriculumScheduleList
				.size();
	}

	@Override
	public Object getItem(int position) {
		return curriculumScheduleList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CurriculumViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new CurriculumViewHolder();
			convertView = inflater.inflate(R.layout.classlist_adapter, null);
			viewHolder.titleView = (TextView) convertView
					.findViewById(R.id.tv_itemTitle);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CurriculumViewHolder) convertView.getTag();
		}
		CurriculumScheduleList schedule = curriculumScheduleList.get(position);
		// A null title becomes empty text, so a reused row does not keep the previous title.
		viewHolder.titleView.setText(schedule.getTitle() == null ? "" : schedule.getTitle());
		return convertView;
	}

	class CurriculumViewHolder {
		public TextView titleView;
	}
}
