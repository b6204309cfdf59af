/*
 * Shows on-duty entries in a ListView as single titles, reusing the classlist_adapter row layout.
 * setOnDutyList stores the list without notifying the view. getView inflates only when no recycled
 * row exists, keeps the title view in a holder on the tag, and rewrites it each time.
 */
package com.renbevik.tj100ms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renbevik.tj100ms.R;
import com.renbevik.tj100ms.bean.OnDutyList;

import java.util.ArrayList;

public class OnDutyAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private ArrayList<OnDutyList> onDutyList;

	public OnDutyAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public void setOnDutyList(ArrayList<OnDutyList> onDutyList) {
		this.onDutyList = onDutyList;
	}

	@Override
	public int getCount() {
		return onDutyList == null ? 0 : onDutyList.size();
	}

	@Override
	public Object getItem(int position) {
		return onDutyList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OnDutyViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new OnDutyViewHolder();
			convertView = inflater.inflate(R.layout.classlist_adapter, null);
			viewHolder.titleView = (TextView) convertView
					.findViewById(R.id.tv_itemTitle);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (OnDutyViewHolder) convertView.getTag();
		}
		OnDutyList onDuty = onDutyList.get(position);
		// Null titles become empty text, so reused rows hold no stale title.
		viewHolder.titleView.setText(onDuty.getTitle() == null ? "" : onDuty.getTitle());
		return convertView;
	}

	class OnDutyViewHolder {
		public TextView titleView;
	}
}
