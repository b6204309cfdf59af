/*
 * Supplies leave types to an adapter view, one text row per type showing its name. The list is set
 * with setLeaveApplyTypeList, and the caller refreshes afterwards. getView inflates the item
 * layout only for new rows and keeps its text view in a holder stored on the tag.
 */
package com.renbevik.tj100ms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renbevik.tj100ms.R;
import com.renbevik.tj100ms.beans.LeaveApplyType;

import java.util.ArrayList;

/**
 * 请假申请类型适配器
 *
 */
public class LeaveApplyTypeAdapter extends BaseAdapter{
    private LayoutInflater inflater;
    private Context context;
    /**
     * Null until set, in which case getCount reports no rows.
     */
    private ArrayList<LeaveApplyType> leaveApplyTypeList;
    public LeaveApplyTypeAdapter(Context context){
        this.context = context;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return leaveApplyTypeList == null ? 0 : leaveApplyTypeList.size();
    }

    @Override
    public Object getItem(int position) {
        return leaveApplyTypeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Replaces the reference only; no change notification is sent from here.
     */
    public void setLeaveApplyTypeList(ArrayList<LeaveApplyType> leaveApplyTypeList){
        this.leaveApplyTypeList = leaveApplyTypeList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LeaveApplyTypeViewHolder viewHolder = null;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.listview_leave_apply_type_item,null);
            viewHolder = new LeaveApplyTypeViewHolder();
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.textViewID);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (LeaveApplyTypeViewHolder) convertView.getTag();
        }
        LeaveApplyType leaveApplyType = leaveApplyTypeList.get(position);
        // A null name is shown as empty text, so a reused row never keeps another type's name.
        viewHolder.nameView.setText(leaveApplyType.getName() == null ? "" : leaveApplyType.getName());
        return convertView;
    }

    class LeaveApplyTypeViewHolder{
        TextView nameView;
    }
}
