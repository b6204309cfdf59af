/*
 * Lists leave applications in a ListView, each row showing begin date, end date, leave type and
 * audit flag. setLeaveApplyList stores the list without notifying the view. getView reuses
 * recycled rows through a holder kept in the view tag and rewrites all four fields on each bind.
 */
package com.renbevik.tj100ms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renbevik.tj100ms.R;
import com.renbevik.tj100ms.beans.LeaveApplyList;

import java.util.ArrayList;

/**
 * 请假申请适配器
 *
 */
public class LeaveApplyAdapter extends BaseAdapter {
    /**
     * Null until setLeaveApplyList runs, which gives a count of zero.
     */
    private ArrayList<LeaveApplyList> leaveApplyList;
    private LayoutInflater inflater;
    private Context context;

    public LeaveApplyAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return leaveApplyList == null ? 0 : leaveApplyList.size();
    }

    @Override
    public Object getItem(int position) {
        return leaveApplyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Replaces the reference only, so the caller refreshes the list view afterwards.
     */
    public void setLeaveApplyList(ArrayList<LeaveApplyList> leaveApplyList) {
        this.leaveApplyList = leaveApplyList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LeaveApplyViewHolder viewHolder = null;
        if (convertView == null) {
            // Inflated without a parent, and only when there is no recycled view to reuse; the
            // four lookups then happen once per row view.
            convertView = inflater.inflate(R.layout.listview_leave_apply_list_item, null);
            viewHolder = new LeaveApplyViewHolder();
            viewHolder.beginDateView = (TextView) convertView.findViewById(R.id.beginDateStrID_leave_apply);
            viewHolder.endDateView = (TextView) convertView.findViewById(R.id.endDateStrID_leave_apply);
            viewHolder.typeView = (TextView) convertView.findViewById(R.id.typeStrID_leave_apply);
            viewHolder.auditFlagView = (TextView) convertView.findViewById(R.id.audiFlagStrID_leave_apply);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (LeaveApplyViewHolder) convertView.getTag();
        }
        // Each field is looked up by position and a null value is written as empty text, so a row
        // reused from another application shows no leftover values.
        viewHolder.beginDateView.setText(leaveApplyList.get(position).getBeginDate() == null ? "" : leaveApplyList.get(position).getBeginDate());
        viewHolder.endDateView.setText(leaveApplyList.get(position).getEndDate() == null ? "" : leaveApplyList.get(position).getEndDate());
        viewHolder.typeView.setText(leaveApplyList.get(position).getType() == null ? "" : leaveApplyList.get(position).getType());
        viewHolder.auditFlagView.setText(leaveApplyList.get(position).getAuditFlag() == null ? "" : leaveApplyList.get(position).getAuditFlag());
        return convertView;
    }


    class LeaveApplyViewHolder {
        TextView beginDateView;
        TextView endDateView;
        TextView typeView;
        TextView auditFlagView;
    }
}
