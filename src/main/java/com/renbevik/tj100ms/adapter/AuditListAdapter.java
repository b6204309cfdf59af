/*
 * Feeds a list of audit records to a ListView, one row per record with four text columns: user
 * name, group name, leave type and audit flag. The caller hands in the list through setAuditList
 * and then refreshes the view itself. getView inflates a row only when no recycled one is given,
 * and caches its text views in a holder stored as the view's tag. It rebinds both the texts and
 * the column widths on every call.
 */
package com.renbevik.tj100ms.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renbevik.tj100ms.R;
import com.renbevik.tj100ms.beans.AuditList;
import com.renbevik.tj100ms.util2.CommonUtils;

import java.util.ArrayList;

/**
 * 审核列表
 */
public class AuditListAdapter extends BaseAdapter {
	Activity activity;
	private LayoutInflater inflater;
	/**
	 * Null until setAuditList runs, and getCount then reports zero rows.
	 */
	private ArrayList<AuditList> auditList;

	public AuditListAdapter(Activity activity) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return auditList == null ? 0 : auditList.size();
	}

	@Override
	public Object getItem(int position) {
		return auditList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Only swaps the reference and does not call notifyDataSetChanged, so the list view shows the
	 * new data only after the caller triggers a refresh.
	 */
	public void setAuditList(ArrayList<AuditList> auditList) {
		this.auditList = auditList;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AuditListViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listview_audit_list_item,
					null);
			viewHolder = new AuditListViewHolder();
			viewHolder.userNameView = (TextView) convertView
					.findViewById(R.id.beginDateStrID);
			viewHolder.groupNameView = (TextView) convertView
					.findViewById(R.id.endDateStrID);
			viewHolder.typeView = (TextView) convertView
					.findViewById(R.id.typeStrID);
			viewHolder.auditFlagView = (TextView) convertView
					.findViewById(R.id.audiFlagStrID);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (AuditListViewHolder) convertView.getTag();
		}

		AuditList mAuditList = auditList.get(position);
		// Each column gets a quarter of the width CommonUtils reports: 1080 gives 270 for all
		// four. Integer division drops any remainder, so 1081 also gives 270.
		int screenWidth = CommonUtils.getScreenWidth(activity);
		viewHolder.userNameView.setWidth(screenWidth / 4);
		viewHolder.groupNameView.setWidth(screenWidth / 4);
		viewHolder.typeView.setWidth(screenWidth / 4);
		viewHolder.auditFlagView.setWidth(screenWidth / 4);
		// A null field is shown as an empty string, so a recycled row never keeps the text of the
		// record it showed before.
		viewHolder.userNameView.setText(mAuditList.getUserName() == null ? ""
				: mAuditList.getUserName());
		viewHolder.groupNameView.setText(mAuditList.getGroupName() == null ? ""
				: mAuditList.getGroupName());
		viewHolder.typeView.setText(mAuditList.getLeaveType() == null ? ""
				: mAuditList.getLeaveType());
		viewHolder.auditFlagView.setText(mAuditList.getAuditFlag() == null ? ""
				: mAuditList.getAuditFlag());
		return convertView;
	}

	class AuditListViewHolder {
		TextView userNameView;
		TextView groupNameView;
		TextView typeView;
		TextView auditFlagView;
	}
}
