/*
 * Feeds a list widget one row per WeekPlan, showing only the plan's title. The plans arrive later
 * through setPlans. getView inflates the row layout only when no recycled view is passed in, and
 * keeps the row's title TextView in a ViewHolder stored as the view's tag.
 */
package com.renbevik.tj100ms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renbevik.tj100ms.R;
import com.renbevik.tj100ms.bean.WeekPlan;

import java.util.ArrayList;

public class ClassListAdapter extends BaseAdapter {

	private ArrayList<WeekPlan> plans;
	Context context;
	private LayoutInflater inflater;

	public ClassListAdapter(Context con) {
		context = con;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Keeps the caller's list by reference. The caller must call notifyDataSetChanged afterwards
	 * for an attached list to redraw.
	 */
	public void setPlans(ArrayList<WeekPlan> plans) {
		this.plans = plans;
	}

	@Override
	public int getCount() {
		// Before setPlans is called, the adapter reports zero rows instead of failing.
		return plans == null ? 0 : plans.size();
	}

	@Override
	public Object getItem(int position) {
		return plans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.classlist_adapter, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tv_itemTitle);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		WeekPlan plan = plans.get(position);
		// A null title sets empty text, which clears whatever a recycled row showed before.
		holder.titleView.setText(plan.getTitle() == null ? "" : plan.getTitle());

		return convertView;
	}

	public final class ViewHolder {
		public TextView titleView;
	}
}
