/*
 * Shows JianKao items in a ListView as one title per row, using the classlist_adapter layout with
 * view-holder reuse. The list arrives through setJianKaoList, which does not notify the view, so
 * callers refresh it after setting.
 */
package com.renbevik.tj100ms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renbevik.tj100ms.R;
import com.renbevik.tj100ms.beans.JianKao;

import java.util.ArrayList;

public class JianKaoAdapter extends BaseAdapter {
	Context context;
	private LayoutInflater inflater;
	private ArrayList<JianKao> jianKaoList;

	public JianKaoAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public void setJianKaoList(ArrayList<JianKao> jianKaoList) {
		this.jianKaoList = jianKaoList;
	}

	@Override
	public int getCount() {
		return jianKaoList == null ? 0 : jianKaoList.size();
	}

	@Override
	public Object getItem(int position) {
		return jianKaoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		JianKaoViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new JianKaoViewHolder();
			convertView = inflater.inflate(R.layout.classlist_adapter, null);
			viewHolder.titleView = (TextView) convertView
					.findViewById(R.id.tv_itemTitle);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (JianKaoViewHolder) convertView.getTag();
		}
		JianKao jiankao = jianKaoList.get(position);
		// Null titles are written as empty text, overwriting whatever a recycled row displayed.
		viewHolder.titleView.setText(jiankao.getTitle() == null ? "" : jiankao.getTitle());
		return convertView;
	}
	class JianKaoViewHolder {
		public TextView titleView;
	}
}
