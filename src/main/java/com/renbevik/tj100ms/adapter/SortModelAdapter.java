/*
 * Feeds a sorted contact list to a ListView and acts as its SectionIndexer, where sections are the
 * character codes of each contact's sort letters. getView asks getSectionForPosition for the row's
 * section and getPositionForSection for where that section first appears. It shows the letter
 * header only when the row is that first position. setSortModels replaces the list and notifies
 * the view in one call.
 */
package com.renbevik.tj100ms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.renbevik.tj100ms.R;
import com.renbevik.tj100ms.bean.SortModel;
import com.renbevik.tj100ms.util2.CommonUtils;

import java.util.List;

/**
 * 通讯录好友适配器
 * 
 */
public class SortModelAdapter extends BaseAdapter implements SectionIndexer {
	private List<SortModel> sortModels = null;
	private Context context;

	public SortModelAdapter(Context context, List<SortModel> sortModels) {
		this.context = context;
		this.sortModels = sortModels;
	}

	public void setSortModels(List<SortModel> sortModels) {
		this.sortModels = sortModels;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return CommonUtils.isEmpty(sortModels) ? 0 : sortModels.size();
	}

	@Override
	public Object getItem(int position) {
		return sortModels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SortModelViewHolder viewHolder = null;
		final SortModel mContent = sortModels.get(position);
		if (convertView == null) {
			viewHolder = new SortModelViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item,
					null);
			viewHolder.titleView = (TextView) convertView
					.findViewById(R.id.title);
			viewHolder.phoneView = (TextView) convertView.findViewById(R.id.phoneNo);
			viewHolder.catalogView = (TextView) convertView
					.findViewById(R.id.catalog);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SortModelViewHolder) convertView.getTag();
		}
		// With sort letters "A", "A", "B", rows give sections 65, 65, 66, and the first occurrence
		// of 65 is position 0, so only rows 0 and 2 show a header. The list must be grouped by
		// letter; otherwise later rows of a letter seen earlier get no header.
		int section = getSectionForPosition(position);
		if (position == getPositionForSection(section)) {
			viewHolder.catalogView.setVisibility(View.VISIBLE);
			viewHolder.catalogView.setText(mContent.getSortLetters());
		} else {
			viewHolder.catalogView.setVisibility(View.GONE);
		}
		viewHolder.titleView.setText(sortModels.get(position).getName());
		viewHolder.phoneView.setText(sortModels.get(position).getPhone());
		return convertView;
	}

	/**
	 * 根据ListView的当前位置获取分类的首字母的Char ascii值
	 */
	@Override
	public int getSectionForPosition(int position) {
		// Returns the first character as is, so getSortLetters must be non-empty.
		// getPositionForSection compares upper-cased letters, which matches this value only when
		// the sort letters are already upper case.
		return sortModels.get(position).getSortLetters().charAt(0);
	}

	/**
	 * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
	 */
	@Override
	public int getPositionForSection(int section) {
		// A linear scan, run once per bound row, that returns -1 when no entry starts with the
		// given section code.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = sortModels.get(i).getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public Object[] getSections() {
		// No section objects are provided; getView uses only the position and section mapping
		// methods.
		return null;
	}

	final static class SortModelViewHolder {
		TextView catalogView;
		TextView titleView;
		TextView phoneView;   //手机
	}
}
