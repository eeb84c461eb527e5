/*
 * Renders live-stream entries as cards grouped under date headers, with a status label, cover,
 * time line and action button derived from taskStatus and the viewer's role. convert does all the
 * binding and delegates the texts to small helpers: getLiveScope maps openType, while getLiveTime
 * and getButtonTxt pick fields and labels by status, the latter also by role. The role is fixed at
 * construction; the search keyword can be changed later and is highlighted in each title as rows
 * are bound.
 */
package com.taltalio.module_px.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.cusView.RoundShadowCardView;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.cusView.SearchKeywordTextView;
import com.taltalio.commonsdk.entity.ETLive;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.other.list.ZJYListAdapter;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_px.R;

public class ZbListAdapter extends ZJYListAdapter<ETLive> {

    /**
     * Read only in convert, so rows already bound keep their old highlight until the adapter
     * rebinds them.
     */
    private String searchKeyword = ""; // 搜索关键字
    private UserManager.ROLE mIdentity;

    public ZbListAdapter(int layoutResId, UserManager.ROLE mIdentity) {
        super(layoutResId);
        this.mIdentity = mIdentity;
    }

    @Override
    protected void convert(BaseViewHolder holder, ETLive entity) {
        // Header text shows only on rows flagged isHeader; the edit button appears only for status
        // 0, not yet started.
        holder.setGone(R.id.iv_header, !entity.isHeader);
        holder.setGone(R.id.iv_zb_edit_button, entity.taskStatus != 0);
        RoundShadowCardView container = holder.getView(R.id.iv_content_container);
        LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) container.getLayoutParams();
        // Header rows get a 10dp top shadow, all others 15dp; set on every bind because rows are
        // recycled.
        if (entity.isHeader) {
            container.setShadowTopHeight((int) ResUtils.parseDimen(R.dimen.dp_10));
        } else {
            container.setShadowTopHeight((int) ResUtils.parseDimen(R.dimen.dp_15));
        }
        SearchKeywordTextView tvCourseName = holder.getView(R.id.iv_zb_title);
        // Every occurrence of searchKeyword inside the title is drawn in the highlight colour.
        tvCourseName.setSpecifiedTextsColor(EmptyUtils.ifNullOrEmpty(entity.taskName), searchKeyword, ResUtils.parseColor(com.taltalio.commonsdk.R.color.colorFC3F33));
        String date2 = "";
        // A date equal to today's date formatted as yyyy-MM-dd becomes 今日直播, any other date is
        // shown as is, and a null or empty date leaves the header text empty.
        if (EmptyUtils.isNotNullAndEmpty(entity.date)) {
            if (entity.date.equals(TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd")))){
                date2 = "今日直播";
            }else{
                date2 = entity.date;
            }
        }
        holder.setText(R.id.iv_header, entity.isHeader ? date2 : "");
        FrameLayout statusContainer = holder.getView(R.id.iv_zb_status_label_container);
        RoundedImageView statusBg = holder.getView(R.id.iv_zb_status_label_background);
        TextView statusTxt = holder.getView(R.id.iv_zb_status_label_txt);
        // Statuses 0 to 3 show the label; any other value hides it, and the switch below then
        // leaves the label's previous content untouched but hidden.
        if (entity.taskStatus == 0 || entity.taskStatus == 1 || entity.taskStatus == 2 || entity.taskStatus == 3) {
            statusContainer.setVisibility(View.VISIBLE);
        } else {
            statusContainer.setVisibility(View.GONE);
        }
        switch (entity.taskStatus) {
            case 0: // 未开始
                statusBg.setImageResource(R.color.colorCC000000);
                statusTxt.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                statusTxt.setText("未开始");
                break;
            case 1: // 直播中
                statusBg.setImageResource(R.drawable.ic_gradient_red);
                statusTxt.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_zb_status_label_ing, 0, 0, 0);
                statusTxt.setText("直播中");
                break;
            case 2:
            case 3: // 已结束
                statusBg.setImageResource(R.color.colorCC000000);
                statusTxt.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                statusTxt.setText("已结束");
                break;
        }
        ImageManager.getInstance().displayImageDGJByM(getContext(), entity.taskImg, (ImageView) holder.getView(R.id.iv_zb_cover));
        // Teachers see the participant count instead of the lecturer line; every other role sees
        // the lecturer and not the count.
        holder.setGone(R.id.iv_zb_teacher, getIdentity() == UserManager.ROLE.TEACHER);
        holder.setGone(R.id.iv_zb_number_people, getIdentity() != UserManager.ROLE.TEACHER);
        // Outside statuses 0 to 3 the button is set invisible rather than gone, so it keeps its
        // space in the layout.
        holder.setVisible(R.id.iv_zb_enter_button, entity.taskStatus == 0 ||
                entity.taskStatus == 1 ||
                entity.taskStatus == 2 ||
                entity.taskStatus == 3);
        holder.setText(R.id.iv_zb_number_people, "参加人数：" + entity.signUpNum + "人");
        holder.setText(R.id.iv_zb_scope, "直播范围：" + getLiveScope(entity));
        holder.setText(R.id.iv_zb_teacher, "主讲教师：" + EmptyUtils.ifNullOrEmpty(entity.liveLecturer));
        holder.setText(R.id.iv_zb_time, getLiveTime(entity));
        holder.setText(R.id.iv_zb_enter_button, getButtonTxt(entity));
    }

    /**
     * Values 1, 2 and 3 map to the platform, school and restricted-scope labels; any other value
     * yields an empty string after the prefix.
     */
    private String getLiveScope(ETLive entity) {
        if (entity.openType == 1){
            return "平台公开";
        } else if (entity.openType ==2){
            return "校内公开";
        } else if (entity.openType ==3){
            return "限定范围公开";
        }
        return "";
    }

    /**
     * Students and any role other than teacher, a null role included, get the student labels.
     */
    private String getButtonTxt(ETLive entity) {
        if (getIdentity() == UserManager.ROLE.STUDENT) {
            return getButtonTxtByStudent(entity);
        } else if (getIdentity() == UserManager.ROLE.TEACHER) {
            return getButtonTxtByTeacher(entity);
        }
        return getButtonTxtByStudent(entity);
    }

    /**
     * Status 2 or 3 gives the replay label; every other status, unknown ones included, gives the
     * enter-room label.
     */
    private String getButtonTxtByStudent(ETLive entity) {
        if (entity.taskStatus == 2 || entity.taskStatus == 3) {
            return "直播回顾";
        }
        return "进入直播间";
    }

    /**
     * For example status 1 gives 继续直播; an unknown status falls back to the same label as status 0.
     */
    private String getButtonTxtByTeacher(ETLive entity) {
        switch (entity.taskStatus) {
            case 0:
                return "开始直播";
            case 1:
                return "继续直播";
            case 2:
            case 3:
                return "数据统计";
        }
        return "开始直播";
    }

    /**
     * Status 2 or 3 shows the end time, status 0 the estimated start, and any other status, 1
     * included, the actual start time.
     */
    private String getLiveTime(ETLive entity) {
        if (entity.taskStatus == 2 || entity.taskStatus == 3) {
            return "结束时间：" + EmptyUtils.ifNullOrEmpty(entity.liveEndTime);
        }
        if (entity.taskStatus == 0) {
            return "开始时间：" + EmptyUtils.ifNullOrEmpty(entity.estimateStartTime);
        }
        return "开始时间：" + EmptyUtils.ifNullOrEmpty(entity.liveStartTime);
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    public UserManager.ROLE getIdentity() {
        return mIdentity;
    }
}
