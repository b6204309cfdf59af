/*
 * Shows wage entries in a ListView as one title per row, using the classlist_adapter layout.
 * setWagesList stores the list without notifying the view. getView inflates a row only when none
 * is recycled, caches its title view in a holder on the tag, and rewrites the title on each bind.
 */
package com.renbevik.tj100ms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renbevik.tj100ms.R;
import com.renbevik.tj100ms.beans.WagesList;

import java.util.ArrayList;

public class WagesAdapter extends BaseAdapter {
	Context context;
	private LayoutInflater inflater;
	private ArrayList<WagesList> wagesList;

	public WagesAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return wagesList == null ? 0 : wagesList.size();
	}

	@Override
	public Object getItem(int position) {
		return wagesList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setWagesList(ArrayList<WagesList> wagesList) {
		this.wagesList = wagesList;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WagesViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.classlist_adapter, null);
			viewHolder = new WagesViewHolder();
			viewHolder.titleView = (TextView) convertView
					.findViewById(R.id.tv_itemTitle);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (WagesViewHolder) convertView.getTag();
		}
		WagesList wages = wagesList.get(position);
		// A null title is written as empty text, so a recycled row never shows the previous title.
		viewHolder.titleView.setText(wages.getTitle() == null ? "" : wages
				.getTitle());
		return convertView;
	}

	class WagesViewHolder {
		TextView titleView;
	}
}
