/*
 * Shows notices in a ListView with their read state marked. The caller sets the list with
 * setNoticeList. getView reuses rows through a holder on the view tag, writes the title, and then
 * styles the row from the notice's read flag. Unread rows show an icon and the main_style color;
 * read rows hide the icon and use the mine_leftText color.
 */
package com.renbevik.tj100ms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbevik.tj100ms.R;
import com.renbevik.tj100ms.bean.NoticeList;

import java.util.ArrayList;

public class NoticeAdapter extends BaseAdapter {
	/**
	 * Package-visible and used in getView to resolve the color resources.
	 */
	Context context;
	private LayoutInflater inflater;
	private ArrayList<NoticeList> noticeList;

	public NoticeAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public void setNoticeList(ArrayList<NoticeList> noticeList) {
		this.noticeList = noticeList;
	}

	@Override
	public int getCount() {
		return noticeList == null ? 0 : noticeList.size();
	}

	@Override
	public Object getItem(int position) {
		return noticeList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NoticeViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new NoticeViewHolder();
			convertView = inflater.inflate(R.layout.noticelist_adapter, null);
			viewHolder.titleView = (TextView) convertView
					.findViewById(R.id.tv_itemTitle_notice);
			viewHolder.imageView = (ImageView) convertView
					.findViewById(R.id.img_message_notice);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (NoticeViewHolder) convertView.getTag();
		}
		viewHolder.titleView.setText(noticeList.get(position).getTitle());
		// "N" marks an unread notice, "Y" a read one
		if ("N".equals(noticeList.get(position).getRead())) {
			viewHolder.imageView.setVisibility(View.VISIBLE);
			viewHolder.titleView.setTextColor(context.getResources().getColor(
					R.color.main_style));
			viewHolder.imageView.setImageResource(R.drawable.img_weekplan);
		}
		// The two checks are separate rather than an else branch: a flag other than "N" or "Y",
		// null included, leaves the icon and text color as the row last had them.
		if ("Y".equals(noticeList.get(position).getRead())) {
			viewHolder.imageView.setVisibility(View.GONE);
			viewHolder.titleView.setTextColor(context.getResources().getColor(
					R.color.mine_leftText));
		}
		return convertView;
	}

	class NoticeViewHolder {
		public TextView titleView;
		public ImageView imageView;
	}
}
