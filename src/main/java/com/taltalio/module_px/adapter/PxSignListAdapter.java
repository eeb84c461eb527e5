/*
 * Binds sign-in tasks into rows built from work-list view ids: title, an optional module name, the
 * end time, a finish-state background, a progress icon and a required/elective badge. The progress
 * string is parsed as a number and truncated, so only whole values reach the comparisons that pick
 * the icon and state text.
 */
package com.taltalio.module_px.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.api.response.ETSignInList;
import com.taltalio.commonsdk.other.list.ZJYListAdapter;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_px.R;

public class PxSignListAdapter extends ZJYListAdapter<ETSignInList> {

    public String homeworkName;// 作业名称
    public String modelName;// 模块名称
    public String endTime;// 截止时间
    public String homeworkId;// 作业id
    public int isMust;
    public String classId;
    public int planType;
    public int offState;

    private String searchKeyword = "";

    public PxSignListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ETSignInList item) {
        helper.setText(R.id.work_title_tv, item.taskName);
        TextView textView = helper.getView(R.id.work_modular_tv);
        if (EmptyUtils.isNullOrEmpty(item.moduleName)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            helper.setText(R.id.work_modular_tv, item.moduleName);
        }

        helper.setText(R.id.work_time_tv, item.endTime);
        // The sign badge is always shown and the plain weight icon always hidden, the reverse of
        // what the work-list adapter does with the same two ids.
        helper.setVisible(R.id.work_weight_iv_sign, true);

        ImageView weight_iv = helper.getView(R.id.work_weight_iv);
        weight_iv.setVisibility(View.GONE);

        // "1" and "0" pick the colored or grey background; an empty or other value leaves the
        // background the view already had.
        if (!EmptyUtils.isNullOrEmpty(item.isFinish)) {
            //0 未完成  1 已完成
            if (item.isFinish.equals("1")) {
                helper.setBackgroundResource(R.id.work_examine_state_tv, R.drawable.ic_radius_work_list);
            } else if (item.isFinish.equals("0")) {
                helper.setBackgroundResource(R.id.work_examine_state_tv, R.drawable.ic_radius_work_list_hui);
            }
        }
        // An empty progress shows the closed icon and leaves work_state_tv untouched.
        if (EmptyUtils.isNullOrEmpty(item.taskProgress)) {
            helper.setVisible(R.id.work_workstate_iv, true);
            ((ImageView) helper.getView(R.id.work_workstate_iv)).setImageResource(R.drawable.ic_work_yijiezhi);
        } else {
            // The string is parsed as a float and truncated toward zero. So "1.0" gives 1 and
            // shows the signed icon, while "0.5" gives 0 and shows work_state_tv. Text that is not
            // a number makes parseFloat throw.
            int taskProgress = (int) Float.parseFloat(item.taskProgress);//转float
            if (taskProgress == 1) {//已完成
                helper.setVisible(R.id.work_workstate_iv, true);
                ((ImageView) helper.getView(R.id.work_workstate_iv)).setImageResource(R.drawable.ic_work_yiqiandao);
            } else {
                helper.setVisible(R.id.work_workstate_iv, false);
            }

            if (taskProgress == 0) {
                helper.setVisible(R.id.work_state_tv, true);
            } else {
                helper.setVisible(R.id.work_state_tv, false);
            }
        }

        //0 非必修 1必修
        if (!EmptyUtils.isNullOrEmpty(item.isMust)) {
            if (item.isMust.equals("0")) {
                helper.setImageResource(R.id.work_weight_iv_sign, R.drawable.ic_work_start);
            } else if (item.isMust.equals("1")) {
                helper.setImageResource(R.id.work_weight_iv_sign, R.drawable.ic_work_state_bizuo);
            }
        }
    }

}
