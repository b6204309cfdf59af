/*
 * Feeds audit opinions to a ListView, one row per entry showing who audited, when, the result flag
 * and the opinion text. The caller supplies the list with setOpinionList. getView reuses recycled
 * rows through a holder kept in the view's tag and rewrites all four texts on each bind.
 */
package com.renbevik.tj100ms.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renbevik.tj100ms.R;
import com.renbevik.tj100ms.beans.AuditOpinionList;

import java.util.ArrayList;

/**
 * 审核意见
 */
public class AuditOpinionAdapter extends BaseAdapter {
	/**
	 * Stays null until setOpinionList is called; until then getCount returns zero and no row is
	 * requested.
	 */
	private ArrayList<AuditOpinionList> opinionList;
	private Context context;
	private LayoutInflater inflater;

	public AuditOpinionAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return opinionList == null ? 0 : opinionList.size();
	}

	@Override
	public Object getItem(int position) {
		return opinionList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Replaces the reference without notifying the list, so callers refresh it afterwards.
	 */
	public void setOpinionList(ArrayList<AuditOpinionList> opinionList) {
		this.opinionList = opinionList;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AuditOpinionViewHolder viewHolder = null;
		if (convertView == null) {
			// Inflated only when the list offers no recycled row; the holder then saves the four
			// findViewById lookups for later binds.
			convertView = inflater.inflate(
					R.layout.listview_audit_opinion_list_item, null);
			viewHolder = new AuditOpinionViewHolder();
			viewHolder.auditUserNameView = (TextView) convertView
					.findViewById(R.id.auditUserName);
			viewHolder.auditDateView = (TextView) convertView
					.findViewById(R.id.auditDate);
			viewHolder.auditFlagView = (TextView) convertView
					.findViewById(R.id.adultResult);
			viewHolder.auditOpinionView = (TextView) convertView
					.findViewById(R.id.auditOpinion);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (AuditOpinionViewHolder) convertView.getTag();
		}
		AuditOpinionList auditOpinionList = opinionList.get(position);
		// TextUtils.isEmpty catches both null and "" and maps them to an empty string, so every
		// field is overwritten and stale text from a reused row cannot remain.
		viewHolder.auditUserNameView.setText(TextUtils.isEmpty(auditOpinionList
				.getAuditUserName()) ? "" : auditOpinionList.getAuditUserName());
		viewHolder.auditDateView.setText(TextUtils.isEmpty(auditOpinionList
				.getAuditDate()) ? "" : auditOpinionList.getAuditDate());
		viewHolder.auditFlagView.setText(TextUtils.isEmpty(auditOpinionList
				.getAuditFlag()) ? "" : auditOpinionList.getAuditFlag());
		viewHolder.auditOpinionView.setText(TextUtils
				.isEmpty(auditOpinionList.getAuditOpinion()) ? ""
				: auditOpinionList.getAuditOpinion());
		return convertView;
	}

	class AuditOpinionViewHolder {
		TextView auditUserNameView;
		TextView auditDateView;
		TextView auditFlagView;
		TextView auditOpinionView;
	}
}
