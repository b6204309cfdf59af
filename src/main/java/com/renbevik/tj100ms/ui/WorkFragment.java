/*
 * Home work tab: a grid of entry tiles that each open a feature activity, plus a header image
 * fetched from the server path stored for the user. onCreateView inflates the layout, sets the
 * window to pan for the soft keyboard, and calls initViews. initViews binds the tiles to this
 * fragment's onClick, sizes them and starts the image request. The "more" entry is handled through
 * its surrounding layout and only shows an under-development notice.
 */
package com.renbevik.tj100ms.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbevik.tj100ms.R;
import com.renbevik.tj100ms.common.ApiClient;
import com.renbevik.tj100ms.util.HttpUtil;
import com.renbevik.tj100ms.util2.CommonUtils;
import com.renbevik.tj100ms.userprefs.UserInfoPrefs;

/**
 * 工作模块
 */
public class WorkFragment extends Fragment implements View.OnClickListener {
    /**
     * 首页标题图片
     */
    ImageView titleImage;
    /**
     * 课程表
     */
    private TextView scheduleText;
    /**
     * 周计划
     */
    private TextView weeklyPlanText;
    /**
     * 工资查询
     */
    private TextView wagesText;
    /**
     * 排班及值班安排
     */
    private TextView rotaText;
    /**
     * 监考表
     */
    private TextView invigilateText;
    /**
     * 教管云盘
     */
    private TextView cloudDiskText;
    /**
     * 请假
     */
    private TextView leaveText;
    /**
     * 查看更多
     */
    private TextView moreText;
    /**
     * 查看更多
     */
    private LinearLayout lookMoreLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates activity_center without attaching it to container; the fragment manager
        // attaches the returned view.
        View view = inflater.inflate(R.layout.activity_center, container, false);
        // Pan mode shifts the window instead of resizing it when the keyboard opens. This applies
        // to the host activity's whole window, not just this fragment.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        titleImage = (ImageView) view.findViewById(R.id.img_main_title);
        scheduleText = (TextView) view.findViewById(R.id.tv_work_scheule);
        weeklyPlanText = (TextView) view.findViewById(R.id.tv_work_weekly_plan);
        wagesText = (TextView) view.findViewById(R.id.tv_work_wages);
        rotaText = (TextView) view.findViewById(R.id.tv_work_rota);
        invigilateText = (TextView) view.findViewById(R.id.tv_work_invigilate);
        cloudDiskText = (TextView) view.findViewById(R.id.tv_work_cloud_disk);
        leaveText = (TextView) view.findViewById(R.id.tv_work_leave);
        moreText = (TextView) view.findViewById(R.id.tv_work_more);
        lookMoreLayout = (LinearLayout) view.findViewById(R.id.linear_work_look_more);
        scheduleText.setOnClickListener(this);
        weeklyPlanText.setOnClickListener(this);
        wagesText.setOnClickListener(this);
        rotaText.setOnClickListener(this);
        invigilateText.setOnClickListener(this);
        cloudDiskText.setOnClickListener(this);
        leaveText.setOnClickListener(this);
        // The clickable target for "more" is the layout that wraps moreText; moreText itself gets
        // no listener.
        lookMoreLayout.setOnClickListener(this);
        // Sizing runs after all views are found, since setItemSizes uses every tile field.
        setItemSizes();
        //获取服务器图片
        String imageUrl = UserInfoPrefs.getUserImage(getActivity());
        // With a stored path, the image is requested from ApiClient.serverUrl plus that path and
        // set by TitleImageHandler when it arrives. Otherwise the bundled img_title drawable is
        // shown at once.
        if (!CommonUtils.isEmpty(imageUrl)) {
            String url = ApiClient.serverUrl + imageUrl;
            HttpUtil.request(url, new TitleImageHandler(this));
        } else {
            titleImage.setImageResource(R.drawable.img_title);
        }
    }


    /**
     * 设置item尺寸大小
     */
    private void setItemSizes() {
        // Icon-to-text padding is 15 px for most tiles and 10 px for the leave tile.
        scheduleText.setCompoundDrawablePadding(15);
        weeklyPlanText.setCompoundDrawablePadding(15);
        wagesText.setCompoundDrawablePadding(15);
        rotaText.setCompoundDrawablePadding(15);
        invigilateText.setCompoundDrawablePadding(15);
        cloudDiskText.setCompoundDrawablePadding(15);
        leaveText.setCompoundDrawablePadding(10);
        // Each tile is a quarter of the screen width, so four fit per row. On a width of 1080 that
        // is 1080 / 4 = 270, and integer division drops any remainder.
        int width = CommonUtils.getScreenWidth(getActivity());
        scheduleText.setWidth(width / 4);
        weeklyPlanText.setWidth(width / 4);
        wagesText.setWidth(width / 4);
        rotaText.setWidth(width / 4);
        invigilateText.setWidth(width / 4);
        cloudDiskText.setWidth(width / 4);
        leaveText.setWidth(width / 4);
        moreText.setWidth(width / 4);
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id, and each tile except the more layout starts its activity with a
        // plain intent carrying no extras.
        switch (v.getId()) {
            case R.id.tv_work_scheule: //课程表
                startActivity(new Intent(getActivity(), CurriculumScheduleListActivity.class));
                break;
            case R.id.tv_work_weekly_plan: //周计划
                startActivity(new Intent(getActivity(), WeekPlanListActivity.class));
                break;
            case R.id.tv_work_wages: //工资查询
                startActivity(new Intent(getActivity(), WagesListActivity.class));
                break;
            case R.id.tv_work_rota: //排班及值班安排
                startActivity(new Intent(getActivity(), OnDutyListActivity.class));
                break;
            case R.id.tv_work_invigilate: //监考表
                startActivity(new Intent(getActivity(), InvigilationListActivity.class));
                break;
            case R.id.tv_work_cloud_disk: //教管云盘
                startActivity(new Intent(getActivity(), CloudPlatListActivity.class));
                break;
            case R.id.tv_work_leave: //请假
                startActivity(new Intent(getActivity(), LeaveActivity.class));
                break;
            case R.id.linear_work_look_more: //查看更多
                showDevelopingDialog();
                break;
            default:

                break;
        }
    }

    /**
     * Simple notice dialog; the positive button has a null listener, so tapping it just dismisses
     * the dialog.
     */
    private void showDevelopingDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle("提示");
        alertDialog.setMessage("该模块正在开发中，请保持关注！");
        alertDialog.setPositiveButton("确定", null);
        alertDialog.show();
    }
}
