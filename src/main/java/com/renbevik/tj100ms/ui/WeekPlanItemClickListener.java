package com.renbevik.tj100ms.ui;

import android.view.View;
import android.widget.AdapterView;

import com.renbevik.tj100ms.bean.WeekPlan;

/**
 * 
 * 周计划列表
 * 
 */
class WeekPlanItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Position maps to weekPlans index position-1, so row 3 opens the plan at index 2;
     * selectedPosition keeps that index.
     */
    final WeekPlanListActivity activity;
    
    WeekPlanItemClickListener(WeekPlanListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedPosition = position-1;
        System.out.println("----------po" + activity.selectedPosition + ",i=:"
                + position + ",listsize=:" + activity.totalCount);
        activity.requestPlans(activity.weekPlans.get(activity.selectedPosition)
                .getPlanId());
    }
}
