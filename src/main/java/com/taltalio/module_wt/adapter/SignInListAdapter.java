/*
 * Binds each ETSignInInfo record to one row of a RecyclerView list built on ZJYBaseQuickAdapter,
 * the project's BaseQuickAdapter base. For each row, convert hands the item to
 * setSignitemListData. That method first fills the texts every row shows and toggles the top and
 * bottom spacer views by adapter position. It then walks a decision tree over activityStatus,
 * signResult, signOutResult, signType, tag and the integer signStatus or signOutStatus. The tree
 * chooses which of two panels is visible (wqd_ll with action buttons, or yqd_ll with a status
 * icon), the status icon, the background of the state label and the time texts. All state comes
 * from the item and the holder's views; the adapter keeps no fields of its own.
 */
package com.taltalio.module_wt.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETSignInInfo;
import com.taltalio.commonsdk.other.ZJYBaseQuickAdapter;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_wt.R;

/**
 * Each row is built from ETSignInInfo public fields only. Strings such as activityStatus,
 * signResult, signOutResult and signType are compared to literals like "0", "1", "2" and "4",
 * while signStatus and signOutStatus are compared as ints 0 to 5.
 */
public class SignInListAdapter extends ZJYBaseQuickAdapter<ETSignInInfo, BaseViewHolder> {
    /**
     * The layout passed here is inflated for every row, so it must contain every view id that
     * setSignitemListData looks up or sets text on, including both panels and both time texts.
     */
    public SignInListAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Called by the base adapter whenever a row is bound or rebound. Both outcomes of the
     * activityStatus check route the item into setSignitemListData, which holds the full
     * branching, so every item is rendered by the same method.
     */
    @Override
    protected void convert(BaseViewHolder helper, ETSignInInfo item) {
        if (EmptyUtils.isNotNullAndEmpty(item.activityStatus)) {
            setSignitemListData(helper, item);
        } else {
            setSignitemListData(helper, item);
        }
    }

    /**
     * Runs in a fixed order: look up views, set the texts common to all states, set the spacers,
     * then choose the status display. The texts that the status tree writes depend on the branch
     * taken, so texts and visibilities not touched by a branch keep whatever the holder last
     * showed.
     */
    private void setSignitemListData(BaseViewHolder helper, ETSignInInfo item1) {
        // Spacer shown only above the row at adapter position 0; its visibility is reset for every
        // bind below.
        View top_tv = helper.getView(R.id.iv_item_signlist_view_top);
        // yqd_ll and wqd_ll are the two alternative panels. Every branch that sets panel
        // visibility shows exactly one of them and shows ll_line with it.
        LinearLayout yqd_ll = helper.getView(R.id.iv_item_signlist_right_yqd_ll);
        RelativeLayout ll_line = helper.getView(R.id.iv_item_signlist_left_line_rl);
        // wqd_ll is the panel that carries the gotoSign and goBackorSign image buttons; branches
        // that show it always make gotoSign visible.
        LinearLayout wqd_ll = helper.getView(R.id.iv_item_signlist_right_wqd_ll);
        ImageView gotoSign = helper.getView(R.id.iv_item_signlist_gotosign_iv);
        // goBackorSign is made visible only when signType is "4"; any other type, or a null or
        // empty one, hides it while gotoSign stays visible.
        ImageView goBackorSign = helper.getView(R.id.iv_item_signlist_signbackoff_iv);
        // Only the background of this label is changed in this method. Its text is never set here,
        // so the drawable choice is what tells the states apart on screen.
        TextView item_signing_state_tv = helper.getView(R.id.item_signling_state_tv);
        // Branches that show both a sign-in and a sign-out time make qdTime visible and fill both
        // time texts. Branches that hide it put a single sign-in time line into the
        // iv_item_signlist_qttime_yqd text instead.
        LinearLayout qdTime = helper.getView(R.id.iv_item_signlist_qdtime_qdsj_ll);
        ImageView sign_stats_iv = helper.getView(R.id.item_signlist_sign_stats_iv);
        // The returned view is not kept in a variable, so this lookup leaves the row unchanged.
        helper.getView(R.id.iv_item_signlist_view_xx);
        View bom_tv = helper.getView(R.id.iv_item_signlist_view_bottom);
        // The title goes into both panels' title views, so it is correct whichever panel the
        // status tree later shows.
        helper.setText(R.id.iv_item_signlist_cou_name_yqd, item1.signTitle);
        helper.setText(R.id.iv_item_signlist_cou_name, item1.signTitle);
        helper.setText(R.id.iv_item_signlist_course_name, item1.courseName);
        helper.setText(R.id.iv_item_signlist_class_name, item1.className);
        // Builds the time line as date, weekday in parentheses, begin time, a dash and the end
        // time. Fields D, W, B and E produce "D(W)B-E". Java string concatenation writes a null
        // field as the text null.
        helper.setText(R.id.iv_item_signlist_class_time, item1.signDate + "(" + item1.weekDay + ")" + item1.signBeginTime + "-" + item1.signEndTime);
        // Wraps signNum in the signed-in-count label; a signNum of 12 places 12 between the two
        // fixed parts of the text.
        helper.setText(R.id.iv_item_signlist_yqd_peo_tv, "已签到" + item1.signNum + "人");


        // Reset to GONE first because holders are reused for other positions. A holder that once
        // showed the first row would otherwise keep the spacer when bound lower in the list.
        top_tv.setVisibility(View.GONE);
        if (helper.getAdapterPosition() == 0) {
            top_tv.setVisibility(View.VISIBLE);
        }

        // The bottom spacer appears only on the last item. With three items, position 0 gets the
        // top spacer, position 2 the bottom one, and position 1 neither. With a single item,
        // position 0 gets both.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            bom_tv.setVisibility(View.VISIBLE);
        } else {
            bom_tv.setVisibility(View.GONE);
        }

        // activityStatus selects the top-level case: "0", "1", "2", any other value that passes
        // the check, or, in the final else, a value that fails EmptyUtils.isNotNullAndEmpty.
        if (EmptyUtils.isNotNullAndEmpty(item1.activityStatus)) {
            // Status "0" always shows the wqd_ll panel with its buttons and never touches the
            // status icon or time texts.
            if (item1.activityStatus.equals("0")) {//未进行时
                yqd_ll.setVisibility(View.GONE);
                ll_line.setVisibility(View.VISIBLE);
                wqd_ll.setVisibility(View.VISIBLE);
                // The same signType test is repeated in several branches: "4" shows both buttons,
                // anything else shows only gotoSign.
                if (EmptyUtils.isNotNullAndEmpty(item1.signType) && item1.signType.equals("4")) {
                    gotoSign.setVisibility(View.VISIBLE);
                    goBackorSign.setVisibility(View.VISIBLE);
                } else {
                    gotoSign.setVisibility(View.VISIBLE);
                    goBackorSign.setVisibility(View.GONE);
                }

            } else if (item1.activityStatus.equals("1")) {//进行中
                // For status "1", signResult "1" leads to the sign-out checks below. Any other
                // non-empty signResult falls to the tag-based else, and a null or empty one to the
                // final else, which repeats that tag logic.
                if (EmptyUtils.isNotNullAndEmpty(item1.signResult)) {
                    if (item1.signResult.equals("1")) {
                        yqd_ll.setVisibility(View.VISIBLE);
                        ll_line.setVisibility(View.VISIBLE);
                        wqd_ll.setVisibility(View.GONE);
                        // Inside signResult "1", signOutResult picks the display. "1" shows both
                        // times with the sign-out success icon. "2" maps signOutStatus to an icon.
                        // Other values, or a failed check, defer to signType.
                        if (EmptyUtils.isNotNullAndEmpty(item1.signOutResult)) {
                            if (item1.signOutResult.equals("1")) {//签到后面是否签退
                                // Both times are shown here with the sign-out success icon and the
                                // plain list background, whatever signOutStatus holds.
                                qdTime.setVisibility(View.VISIBLE);
                                sign_stats_iv.setImageResource(R.drawable.ic_sign_qiantuisuccess);
                                item_signing_state_tv.setBackgroundResource(R.drawable.ic_radius_sign_list);
                                helper.setText(R.id.iv_item_signlist_qdtime_yqd, "签到时间:" + EmptyUtils.ifNullOrEmpty(item1.signTime));
                                helper.setText(R.id.iv_item_signlist_qttime_yqd, "签退时间:" + EmptyUtils.ifNullOrEmpty(item1.signOutTime));
                            } else if (item1.signOutResult.equals("2")) {
                                // Status 0 is the only signOutStatus here that pairs the plain
                                // ic_radius_sign_list background with ic_sign_success. Statuses 1,
                                // 3, 4 and 5 use the _rad variant, and status 2 uses the _hui
                                // variant.
                                if (item1.signOutStatus == 0) {//正常
                                    qdTime.setVisibility(View.VISIBLE);
                                    helper.setText(R.id.iv_item_signlist_qdtime_yqd, "签到时间:" + EmptyUtils.ifNullOrEmpty(item1.signTime));
                                    helper.setText(R.id.iv_item_signlist_qttime_yqd, "签退时间:" + EmptyUtils.ifNullOrEmpty(item1.signOutTime));
                                    sign_stats_iv.setImageResource(R.drawable.ic_sign_success);
                                    item_signing_state_tv.setBackgroundResource(R.drawable.ic_radius_sign_list);
                                } else if (item1.signOutStatus == 1) {//补签
                                    qdTime.setVisibility(View.VISIBLE);
                                    helper.setText(R.id.iv_item_signlist_qdtime_yqd, "签到时间:" + EmptyUtils.ifNullOrEmpty(item1.signTime));
                                    helper.setText(R.id.iv_item_signlist_qttime_yqd, "签退时间:" + EmptyUtils.ifNullOrEmpty(item1.signOutTime));
                                    sign_stats_iv.setImageResource(R.drawable.ic_sign_buqian);
                                    item_signing_state_tv.setBackgroundResource(R.drawable.ic_radius_sign_list_rad);
                                } else if (item1.signOutStatus == 2) {//未签退
                                    // Status 2 hides the two-line block and writes a single line
                                    // into the qttime text: the sign-in time if one is present,
                                    // otherwise a fixed fallback text.
                                    qdTime.setVisibility(View.GONE);
                                    sign_stats_iv.setImageResource(R.drawable.ic_sign_weiqiantui);
                                    item_signing_state_tv.setBackgroundResource(R.drawable.ic_radius_sign_hui_list);
                                    if (EmptyUtils.isNotNullAndEmpty(item1.signTime)) {
                                        helper.setText(R.id.iv_item_signlist_qttime_yqd, "签到时间:" + EmptyUtils.ifNullOrEmpty(item1.signTime));
                                    } else {
                                        helper.setText(R.id.iv_item_signlist_qttime_yqd, "无签到退间");
                                    }
                                } else if (item1.signOutStatus == 3) {//迟到
                                    qdTime.setVisibility(View.VISIBLE);
                                    helper.setText(R.id.iv_item_signlist_qdtime_yqd, "签到时间:" + EmptyUtils.ifNullOrEmpty(item1.signTime));
                                    helper.setText(R.id.iv_item_signlist_qttime_yqd, "签退时间:" + EmptyUtils.ifNullOrEmpty(item1.signOutTime));
                                    sign_stats_iv.setImageResource(R.drawable.ic_sign_chidao);
                                    item_signing_state_tv.setBackgroundResource(R.drawable.ic_radius_sign_list_rad);
                                } else if (item1.signOutStatus == 4) {//早退
                                    qdTime.setVisibility(View.VISIBLE);
                                    helper.setText(R.id.iv_item_signlist_qdtime_yqd, "签到时间:" + EmptyUtils.ifNullOrEmpty(item1.signTime));
                                    helper.setText(R.id.iv_item_signlist_qttime_yqd, "签退时间:" + EmptyUtils.ifNullOrEmpty(item1.signOutTime));
                                    sign_stats_iv.setImageResource(R.drawable.ic_sign_zaotui);
                                    item_signing_state_tv.setBackgroundResource(R.drawable.ic_radius_sign_list_rad);
                                } else if (item1.signOutStatus == 5) {//请假
                                    // Status 5 follows the same single-line pattern as status 2
                                    // but with the leave icon and the _rad background.
                                    qdTime.setVisibility(View.GONE);
                                    sign_stats_iv.setImageResource(R.drawable.ic_sign_qingjia);
                                    item_signing_state_tv.setBackgroundResource(R.drawable.ic_radius_sign_list_rad);
                                    if (EmptyUtils.isNotNullAndEmpty(item1.signTime)) {
                                        helper.setText(R.id.iv_item_signlist_qttime_yqd, "签到时间:" + EmptyUtils.ifNullOrEmpty(item1.signTime));
                                    } else {
                                        helper.setText(R.id.iv_item_signlist_qttime_yqd, "无签到时间");
                                    }
                                }
                            } else {
                                // A null or empty signType is handled like a type other than "4",
                                // as in the activityStatus "0" branch and the empty-signResult branch.
                                if (EmptyUtils.isNotNullAndEmpty(item1.signType) && item1.signType.equals("4")) {
                                    yqd_ll.setVisibility(View.GONE);
                                    ll_line.setVisibility(View.VISIBLE);
                                    wqd_ll.setVisibility(View.VISIBLE);
                                    gotoSign.setVisibility(View.VISIBLE);
                                    goBackorSign.setVisibility(View.VISIBLE);
                                } else {
                                    qdTime.setVisibility(View.GONE);
                                    sign_stats_iv.setImageResource(R.drawable.ic_sign_success);
                                    item_signing_state_tv.setBackgroundResource(R.drawable.ic_radius_sign_list);
                                    helper.setText(R.id.iv_item_signlist_qttime_yqd, "签到时间:" + EmptyUtils.ifNullOrEmpty(item1.signTime));
                                }

                            }
                        } else {
                            // This branch is reached when signOutResult is null or empty; a null
                            // or empty signType counts as a type other than "4". Type "4" switches
                            // the row back to the wqd_ll panel with both buttons, even though
                            // signResult is "1". Other types keep the yqd_ll panel and show a
                            // single sign-time line.
                            if (EmptyUtils.isNotNullAndEmpty(item1.signType) && item1.signType.equals("4")) {
                                yqd_ll.setVisibility(View.GONE);
                                ll_line.setVisibility(View.VISIBLE);
                                wqd_ll.setVisibility(View.VISIBLE);
                                gotoSign.setVisibility(View.VISIBLE);
                                goBackorSign.setVisibility(View.VISIBLE);
                            } else {
                                qdTime.setVisibility(View.GONE);
                                sign_stats_iv.setImageResource(R.drawable.ic_sign_success);
                                item_signing_state_tv.setBackgroundResource(R.drawable.ic_radius_sign_list);
                                helper.setText(R.id.iv_item_signlist_qttime_yqd, "签到时间:" + EmptyUtils.ifNullOrEmpty(item1.signTime));
                            }
                        }
                    } else {
                        // When signResult is present but not "1", tag decides the panel. A true
                        // tag shows wqd_ll with its buttons as in status "0", and a false tag
                        // shows yqd_ll with an icon chosen by signStatus.
                        if (item1.tag) {
                            yqd_ll.setVisibility(View.GONE);
                            ll_line.setVisibility(View.VISIBLE);
                            wqd_ll.setVisibility(View.VISIBLE);
                            // signType "4" again adds the second button next to gotoSign.
                            if (EmptyUtils.isNotNullAndEmpty(item1.signType) && item1.signType.equals("4")) {
                                gotoSign.setVisibility(View.VISIBLE);
                                goBackorSign.setVisibility(View.VISIBLE);
                            } else {
                                gotoSign.setVisibility(View.VISIBLE);
                                goBackorSign.setVisibility(View.GONE);
                            }
                        } else {
                            // In the false-tag case signStatus, not signOutStatus, picks the icon.
                            // Values 0 to 5 are handled, and anything else leaves icon, background
                            // and texts as they were.
                            yqd_ll.setVisibility(View.VISIBLE);
                            ll_line.setVisibility(View.VISIBLE);
                            wqd_ll.setVisibility(View.GONE);
                            // signStatus 0 shows a single sign-in time line with the success icon
                            // and plain background.
                            if (item1.signStatus == 0) {//正常
                                qdTime.setVisibility(View.GONE);
                                sign_stats_iv.setImageResource(R.drawable.ic_sign_success);
                                item_signing_state_tv.setBackgroundResource(R.drawable.ic_radius_sign_list);
                                helper.setText(R.id.iv_item_signlist_qttime_yqd, "签到时间:" + EmptyUtils.ifNullOrEmpty(item1.signTime));
                            } else if (item1.signStatus == 1) {//补签
                                qdTime.setVisibility(View.GONE);
                                helper.setText(R.id.iv_item_signlist_qttime_yqd, "签到时间:" + EmptyUtils.ifNullOrEmpty(item1.signTime));
                                sign_stats_iv.setImageResource(R.drawable.ic_sign_buqian);
                                item_signing_state_tv.setBackgroundResource(R.drawable.ic_radius_sign_list_rad);
                            } else if (item1.signStatus == 2) {//未签到
                                qdTime.setVisibility(View.GONE);
                                sign_stats_iv.setImageResource(R.drawable.ic_sign_fail);
                                item_signing_state_tv.setBackgroundResource(R.drawable.ic_radius_sign_hui_list);
                                if (EmptyUtils.isNotNullAndEmpty(item1.signTime)) {
                                    helper.setText(R.id.iv_item_signlist_qttime_yqd, "签到时间:" + EmptyUtils.ifNullOrEmpty(item1.signTime));
                                } else {
                                    helper.setText(R.id.iv_item_signlist_qttime_yqd, "无签到时间");
                                }
                            } else if (item1.signStatus == 3) {//迟到
                                qdTime.setVisibility(View.GONE);
                                helper.setText(R.id.iv_item_signlist_qdtime_yqd, "签到时间:" + EmptyUtils.ifNullOrEmpty(item1.signTime));
                                sign_stats_iv.setImageResource(R.drawable.ic_sign_chidao);
                                item_signing_state_tv.setBackgroundResource(R.drawable.ic_radius_sign_list_rad);
                            } else if (item1.signStatus == 4) {//早退
                                // signStatus 4 is the only value in this group that shows the
                                // two-line block, filling both the sign-in and the sign-out time.
                                qdTime.setVisibility(View.VISIBLE);
                                helper.setText(R.id.iv_item_signlist_qdtime_yqd, "签到时间:" + EmptyUtils.ifNullOrEmpty(item1.signTime));
                                helper.setText(R.id.iv_item_signlist_qttime_yqd, "签退时间:" + EmptyUtils.ifNullOrEmpty(item1.signOutTime));
                                sign_stats_iv.setImageResource(R.drawable.ic_sign_zaotui);
                                item_signing_state_tv.setBackgroundResource(R.drawable.ic_radius_sign_list_rad);
                            } else if (item1.signStatus == 5) { //请假
                                qdTime.setVisibility(View.GONE);
                                sign_stats_iv.setImageResource(R.drawable.ic_sign_qingjia);
                                item_signing_state_tv.setBackgroundResource(R.drawable.ic_radius_sign_list_rad);
                                if (EmptyUtils.isNotNullAndEmpty(item1.signTime)) {
                                    helper.setText(R.id.iv_item_signlist_qttime_yqd, "签到时间:" + EmptyUtils.ifNullOrEmpty(item1.signTime));
                                } else {
                                    helper.setText(R.id.iv_item_signlist_qttime_yqd, "无签到时间");
                                }
                            }
                        }
                    }
                } else {
                    // Reached when signResult fails the EmptyUtils check. It repeats the tag and
                    // signStatus handling of the branch above, so a change to one is usually
                    // needed in both.
                    if (item1.tag) {
                        yqd_ll.setVisibility(View.GONE);
                        ll_line.setVisibility(View.VISIBLE);
                        wqd_ll.setVisibility(View.VISIBLE);
                        // As in the branch above, signType "4" shows both buttons and any other
                        // type shows only gotoSign.
                        if (EmptyUtils.isNotNullAndEmpty(item1.signType) && item1.signType.equals("4")) {
                            gotoSign.setVisibility(View.VISIBLE);
                            goBackorSign.setVisibility(View.VISIBLE);
                        } else {
                            gotoSign.setVisibility(View.VISIBLE);
                            goBackorSign.setVisibility(View.GONE);
                        }
                    } else {
                        // In the false-tag case yqd_ll is shown and signStatus picks the icon,
                        // background and time texts; values outside 0 to 5 change none of them.
                        yqd_ll.setVisibility(View.VISIBLE);
                        ll_line.setVisibility(View.VISIBLE);
                        wqd_ll.setVisibility(View.GONE);
                        // The signStatus 0 to 5 cases below set the same icons, backgrounds and
                        // texts as in the branch above.
                        if (item1.signStatus == 0) {//正常
                            qdTime.setVisibility(View.GONE);
                            sign_stats_iv.setImageResource(R.drawable.ic_sign_success);
                            item_signing_state_tv.setBackgroundResource(R.drawable.ic_radius_sign_list);
                            helper.setText(R.id.iv_item_signlist_qttime_yqd, "签到时间:" + EmptyUtils.ifNullOrEmpty(item1.signTime));
                        } else if (item1.signStatus == 1) {//补签
                            qdTime.setVisibility(View.GONE);
                            helper.setText(R.id.iv_item_signlist_qttime_yqd, "签到时间:" + EmptyUtils.ifNullOrEmpty(item1.signTime));
                            sign_stats_iv.setImageResource(R.drawable.ic_sign_buqian);
                            item_signing_state_tv.setBackgroundResource(R.drawable.ic_radius_sign_list_rad);
                        } else if (item1.signStatus == 2) {//未签到
                            qdTime.setVisibility(View.GONE);
                            sign_stats_iv.setImageResource(R.drawable.ic_sign_fail);
                            item_signing_state_tv.setBackgroundResource(R.drawable.ic_radius_sign_hui_list);
                            if (EmptyUtils.isNotNullAndEmpty(item1.signTime)) {
                                helper.setText(R.id.iv_item_signlist_qttime_yqd, "签到时间:" + EmptyUtils.ifNullOrEmpty(item1.signTime));
                            } else {
                                helper.setText(R.id.iv_item_signlist_qttime_yqd, "无签到时间");
                            }
                        } else if (item1.signStatus == 3) {//迟到
                            qdTime.setVisibility(View.GONE);
                            helper.setText(R.id.iv_item_signlist_qdtime_yqd, "签到时间:" + EmptyUtils.ifNullOrEmpty(item1.signTime));
                            sign_stats_iv.setImageResource(R.drawable.ic_sign_chidao);
                            item_signing_state_tv.setBackgroundResource(R.drawable.ic_radius_sign_list_rad);
                        } else if (item1.signStatus == 4) {//早退
                            qdTime.setVisibility(View.VISIBLE);
                            helper.setText(R.id.iv_item_signlist_qdtime_yqd, "签到时间:" + EmptyUtils.ifNullOrEmpty(item1.signTime));
                            helper.setText(R.id.iv_item_signlist_qttime_yqd, "签退时间:" + EmptyUtils.ifNullOrEmpty(item1.signOutTime));
                            sign_stats_iv.setImageResource(R.drawable.ic_sign_zaotui);
                            item_signing_state_tv.setBackgroundResource(R.drawable.ic_radius_sign_list_rad);
                        } else if (item1.signStatus == 5) { //请假
                            qdTime.setVisibility(View.GONE);
                            sign_stats_iv.setImageResource(R.drawable.ic_sign_qingjia);
                            item_signing_state_tv.setBackgroundResource(R.drawable.ic_radius_sign_list_rad);
                            if (EmptyUtils.isNotNullAndEmpty(item1.signTime)) {
                                helper.setText(R.id.iv_item_signlist_qttime_yqd, "签到时间:" + EmptyUtils.ifNullOrEmpty(item1.signTime));
                            } else {
                                helper.setText(R.id.iv_item_signlist_qttime_yqd, "无签到时间");
                            }
                        }
                    }
                }
            } else if (item1.activityStatus.equals("2")) {
                // Status "2" always shows the yqd_ll panel, so no status leads to the action
                // buttons here; only the icon, background and time texts vary.
                yqd_ll.setVisibility(View.VISIBLE);
                ll_line.setVisibility(View.VISIBLE);
                wqd_ll.setVisibility(View.GONE);
                // Three sub-cases follow. signResult "1" with signOutResult "1" shows both times.
                // signResult "1" with signType "4" maps signOutStatus. Any other signResult "1"
                // maps signStatus. The final else covers signResult values other than "1".
                if (EmptyUtils.isNotNullAndEmpty(item1.signResult) && item1.signResult.equals("1")) {
                    if (EmptyUtils.isNotNullAndEmpty(item1.signOutResult) && item1.signOutResult.equals("1")) {
                        if (item1.signOutResult.equals("1")) {
                            // Shows both times with the sign-out success icon and the plain
                            // background.
                            qdTime.setVisibility(View.VISIBLE);
                            helper.setText(R.id.iv_item_signlist_qdtime_yqd, "签到时间:" + EmptyUtils.ifNullOrEmpty(item1.signTime));
                            helper.setText(R.id.iv_item_signlist_qttime_yqd, "签退时间:" + EmptyUtils.ifNullOrEmpty(item1.signOutTime));
                            sign_stats_iv.setImageResource(R.drawable.ic_sign_qiantuisuccess);
                            item_signing_state_tv.setBackgroundResource(R.drawable.ic_radius_sign_list);
                        } else {
                            qdTime.setVisibility(View.GONE);
                            sign_stats_iv.setImageResource(R.drawable.ic_sign_success);
                            item_signing_state_tv.setBackgroundResource(R.drawable.ic_radius_sign_list);
                            helper.setText(R.id.iv_item_signlist_qttime_yqd, "签到时间:" + EmptyUtils.ifNullOrEmpty(item1.signTime));
                        }
                    } else if (EmptyUtils.isNotNullAndEmpty(item1.signType) && item1.signType.equals("4")) {
                        // signOutStatus 0 shows both times with the sign-out success icon and
                        // plain background.
                        if (item1.signOutStatus == 0) {//正常
                            qdTime.setVisibility(View.VISIBLE);
                            helper.setText(R.id.iv_item_signlist_qdtime_yqd, "签到时间:" + EmptyUtils.ifNullOrEmpty(item1.signTime));
                            helper.setText(R.id.iv_item_signlist_qttime_yqd, "签退时间:" + EmptyUtils.ifNullOrEmpty(item1.signOutTime));
                            sign_stats_iv.setImageResource(R.drawable.ic_sign_qiantuisuccess);
                            item_signing_state_tv.setBackgroundResource(R.drawable.ic_radius_sign_list);
                        } else if (item1.signOutStatus == 1) {//补签
                            qdTime.setVisibility(View.VISIBLE);
                            helper.setText(R.id.iv_item_signlist_qdtime_yqd, "签到时间:" + EmptyUtils.ifNullOrEmpty(item1.signTime));
                            helper.setText(R.id.iv_item_signlist_qttime_yqd, "签退时间:" + EmptyUtils.ifNullOrEmpty(item1.signOutTime));
                            sign_stats_iv.setImageResource(R.drawable.ic_sign_buqian);
                            item_signing_state_tv.setBackgroundResource(R.drawable.ic_radius_sign_list_rad);
                        } else if (item1.signOutStatus == 2) {//未签退
                            qdTime.setVisibility(View.GONE);
                            sign_stats_iv.setImageResource(R.drawable.ic_sign_weiqiantui);
                            item_signing_state_tv.setBackgroundResource(R.drawable.ic_radius_sign_hui_list);
                            if (EmptyUtils.isNotNullAndEmpty(item1.signTime)) {
                                helper.setText(R.id.iv_item_signlist_qttime_yqd, "签到时间:" + EmptyUtils.ifNullOrEmpty(item1.signTime));
                            } else {
                                helper.setText(R.id.iv_item_signlist_qttime_yqd, "无签到时间");
                            }
                        } else if (item1.signOutStatus == 3) {//迟到
                            qdTime.setVisibility(View.VISIBLE);
                            helper.setText(R.id.iv_item_signlist_qdtime_yqd, "签到时间:" + EmptyUtils.ifNullOrEmpty(item1.signTime));
                            helper.setText(R.id.iv_item_signlist_qttime_yqd, "签退时间:" + EmptyUtils.ifNullOrEmpty(item1.signOutTime));
                            sign_stats_iv.setImageResource(R.drawable.ic_sign_chidao);
                            item_signing_state_tv.setBackgroundResource(R.drawable.ic_radius_sign_list_rad);
                        } else if (item1.signOutStatus == 4) {//早退
                            qdTime.setVisibility(View.VISIBLE);
                            helper.setText(R.id.iv_item_signlist_qdtime_yqd, "签到时间:" + EmptyUtils.ifNullOrEmpty(item1.signTime));
                            helper.setText(R.id.iv_item_signlist_qttime_yqd, "签退时间:" + EmptyUtils.ifNullOrEmpty(item1.signOutTime));
                            sign_stats_iv.setImageResource(R.drawable.ic_sign_zaotui);
                            item_signing_state_tv.setBackgroundResource(R.drawable.ic_radius_sign_list_rad);
                        } else if (item1.signOutStatus == 5) {//请假
                            qdTime.setVisibility(View.GONE);
                            sign_stats_iv.setImageResource(R.drawable.ic_sign_qingjia);
                            item_signing_state_tv.setBackgroundResource(R.drawable.ic_radius_sign_list_rad);
                            if (EmptyUtils.isNotNullAndEmpty(item1.signTime)) {
                                helper.setText(R.id.iv_item_signlist_qttime_yqd, "签到时间:" + EmptyUtils.ifNullOrEmpty(item1.signTime));
                            } else {
                                helper.setText(R.id.iv_item_signlist_qttime_yqd, "无签到时间");
                            }
                        }
                    } else {
                        // For signResult "1" with a signType other than "4", signStatus 0 uses the
                        // sign-out success icon but still shows only the single sign-in time line.
                        if (item1.signStatus == 0) {//正常
                            qdTime.setVisibility(View.GONE);
                            sign_stats_iv.setImageResource(R.drawable.ic_sign_qiantuisuccess);
                            item_signing_state_tv.setBackgroundResource(R.drawable.ic_radius_sign_list);
                            helper.setText(R.id.iv_item_signlist_qttime_yqd, "签到时间:" + EmptyUtils.ifNullOrEmpty(item1.signTime));
                        } else if (item1.signStatus == 1) {//补签
                            qdTime.setVisibility(View.GONE);
                            helper.setText(R.id.iv_item_signlist_qttime_yqd, "签到时间:" + EmptyUtils.ifNullOrEmpty(item1.signTime));
                            sign_stats_iv.setImageResource(R.drawable.ic_sign_buqian);
                            item_signing_state_tv.setBackgroundResource(R.drawable.ic_radius_sign_list_rad);
                        } else if (item1.signStatus == 2) {//未签到
                            qdTime.setVisibility(View.GONE);
                            sign_stats_iv.setImageResource(R.drawable.ic_sign_fail);
                            item_signing_state_tv.setBackgroundResource(R.drawable.ic_radius_sign_hui_list);
                            if (EmptyUtils.isNotNullAndEmpty(item1.signTime)) {
                                helper.setText(R.id.iv_item_signlist_qttime_yqd, "签到时间:" + EmptyUtils.ifNullOrEmpty(item1.signTime));
                            } else {
                                helper.setText(R.id.iv_item_signlist_qttime_yqd, "无签到时间");
                            }
                        } else if (item1.signStatus == 3) {//迟到
                            qdTime.setVisibility(View.GONE);
                            helper.setText(R.id.iv_item_signlist_qdtime_yqd, "签到时间:" + EmptyUtils.ifNullOrEmpty(item1.signTime));
                            sign_stats_iv.setImageResource(R.drawable.ic_sign_chidao);
                            item_signing_state_tv.setBackgroundResource(R.drawable.ic_radius_sign_list_rad);
                        } else if (item1.signStatus == 4) {//早退
                            qdTime.setVisibility(View.VISIBLE);
                            helper.setText(R.id.iv_item_signlist_qdtime_yqd, "签到时间:" + EmptyUtils.ifNullOrEmpty(item1.signTime));
                            helper.setText(R.id.iv_item_signlist_qttime_yqd, "签退时间:" + EmptyUtils.ifNullOrEmpty(item1.signOutTime));
                            sign_stats_iv.setImageResource(R.drawable.ic_sign_zaotui);
                            item_signing_state_tv.setBackgroundResource(R.drawable.ic_radius_sign_list_rad);
                        } else if (item1.signStatus == 5) {//请假
                            qdTime.setVisibility(View.GONE);
                            sign_stats_iv.setImageResource(R.drawable.ic_sign_qingjia);
                            item_signing_state_tv.setBackgroundResource(R.drawable.ic_radius_sign_list_rad);
                            if (EmptyUtils.isNotNullAndEmpty(item1.signTime)) {
                                helper.setText(R.id.iv_item_signlist_qttime_yqd, "签到时间:" + EmptyUtils.ifNullOrEmpty(item1.signTime));
                            } else {
                                helper.setText(R.id.iv_item_signlist_qttime_yqd, "无签到时间");
                            }
                        }
                    }
                } else {
                    // When signResult is not "1", only signStatus 0 gets the success display with
                    // both times. Values 1 to 4 all get the failure icon and _hui background, and
                    // 5 or any other value leaves the icon and texts unchanged.
                    if (item1.signStatus == 0) {//正常
                        qdTime.setVisibility(View.VISIBLE);
                        helper.setText(R.id.iv_item_signlist_qdtime_yqd, "签到时间:" + EmptyUtils.ifNullOrEmpty(item1.signTime));
                        helper.setText(R.id.iv_item_signlist_qttime_yqd, "签退时间:" + EmptyUtils.ifNullOrEmpty(item1.signOutTime));
                        sign_stats_iv.setImageResource(R.drawable.ic_sign_qiantuisuccess);
                        item_signing_state_tv.setBackgroundResource(R.drawable.ic_radius_sign_list);
                    } else if (item1.signStatus == 1) {//补签
                        // Statuses 1 to 4 in this group share one display: failure icon, _hui
                        // background, and the sign-in time or a fixed fallback in the qttime text.
                        qdTime.setVisibility(View.GONE);
                        sign_stats_iv.setImageResource(R.drawable.ic_sign_fail);
                        item_signing_state_tv.setBackgroundResource(R.drawable.ic_radius_sign_hui_list);
                        if (EmptyUtils.isNotNullAndEmpty(item1.signTime)) {
                            helper.setText(R.id.iv_item_signlist_qttime_yqd, "签到时间:" + EmptyUtils.ifNullOrEmpty(item1.signTime));
                        } else {
                            helper.setText(R.id.iv_item_signlist_qttime_yqd, "无签到时间");
                        }
                    } else if (item1.signStatus == 2) {//未签到
                        qdTime.setVisibility(View.GONE);
                        sign_stats_iv.setImageResource(R.drawable.ic_sign_fail);
                        item_signing_state_tv.setBackgroundResource(R.drawable.ic_radius_sign_hui_list);
                        if (EmptyUtils.isNotNullAndEmpty(item1.signTime)) {
                            helper.setText(R.id.iv_item_signlist_qttime_yqd, "签到时间:" + EmptyUtils.ifNullOrEmpty(item1.signTime));
                        } else {
                            helper.setText(R.id.iv_item_signlist_qttime_yqd, "无签到时间");
                        }
                    } else if (item1.signStatus == 3) {//迟到
                        qdTime.setVisibility(View.GONE);
                        sign_stats_iv.setImageResource(R.drawable.ic_sign_fail);
                        item_signing_state_tv.setBackgroundResource(R.drawable.ic_radius_sign_hui_list);
                        if (EmptyUtils.isNotNullAndEmpty(item1.signTime)) {
                            helper.setText(R.id.iv_item_signlist_qttime_yqd, "签到时间:" + EmptyUtils.ifNullOrEmpty(item1.signTime));
                        } else {
                            helper.setText(R.id.iv_item_signlist_qttime_yqd, "无签到时间");
                        }
                    } else if (item1.signStatus == 4) {//早退
                        qdTime.setVisibility(View.GONE);
                        sign_stats_iv.setImageResource(R.drawable.ic_sign_fail);
                        item_signing_state_tv.setBackgroundResource(R.drawable.ic_radius_sign_hui_list);
                        if (EmptyUtils.isNotNullAndEmpty(item1.signTime)) {
                            helper.setText(R.id.iv_item_signlist_qttime_yqd, "签到时间:" + EmptyUtils.ifNullOrEmpty(item1.signTime));
                        } else {
                            helper.setText(R.id.iv_item_signlist_qttime_yqd, "无签到时间");
                        }
                    }
                }
            } else {
                // Any other activityStatus that passes the check uses the same mapping as the
                // signResult-not-"1" branch of status "2". These labels append signTime and
                // signOutTime as they are, so a null value appears as the text null.
                if (item1.signStatus == 0) {//正常
                    qdTime.setVisibility(View.VISIBLE);
                    helper.setText(R.id.iv_item_signlist_qdtime_yqd, "签到时间:" + item1.signTime);
                    helper.setText(R.id.iv_item_signlist_qttime_yqd, "签退时间:" + item1.signOutTime);
                    sign_stats_iv.setImageResource(R.drawable.ic_sign_qiantuisuccess);
                    item_signing_state_tv.setBackgroundResource(R.drawable.ic_radius_sign_list);
                } else if (item1.signStatus == 1) {//补签
                    // signStatus 1 to 4 each use the failure icon, the _hui background and the
                    // time-or-fallback line; signStatus 5 or any other value leaves icon and texts
                    // unchanged.
                    qdTime.setVisibility(View.GONE);
                    sign_stats_iv.setImageResource(R.drawable.ic_sign_fail);
                    item_signing_state_tv.setBackgroundResource(R.drawable.ic_radius_sign_hui_list);
                    if (EmptyUtils.isNotNullAndEmpty(item1.signTime)) {
                        helper.setText(R.id.iv_item_signlist_qttime_yqd, "签到时间:" + item1.signTime);
                    } else {
                        helper.setText(R.id.iv_item_signlist_qttime_yqd, "无签到时间");
                    }

                } else if (item1.signStatus == 2) {//未签到
                    qdTime.setVisibility(View.GONE);
                    sign_stats_iv.setImageResource(R.drawable.ic_sign_fail);
                    item_signing_state_tv.setBackgroundResource(R.drawable.ic_radius_sign_hui_list);
                    if (EmptyUtils.isNotNullAndEmpty(item1.signTime)) {
                        helper.setText(R.id.iv_item_signlist_qttime_yqd, "签到时间:" + item1.signTime);
                    } else {
                        helper.setText(R.id.iv_item_signlist_qttime_yqd, "无签到时间");
                    }
                } else if (item1.signStatus == 3) {//迟到
                    qdTime.setVisibility(View.GONE);
                    sign_stats_iv.setImageResource(R.drawable.ic_sign_fail);
                    item_signing_state_tv.setBackgroundResource(R.drawable.ic_radius_sign_hui_list);
                    if (EmptyUtils.isNotNullAndEmpty(item1.signTime)) {
                        helper.setText(R.id.iv_item_signlist_qttime_yqd, "签到时间:" + item1.signTime);
                    } else {
                        helper.setText(R.id.iv_item_signlist_qttime_yqd, "无签到时间");
                    }
                } else if (item1.signStatus == 4) {//早退
                    qdTime.setVisibility(View.GONE);
                    sign_stats_iv.setImageResource(R.drawable.ic_sign_fail);
                    item_signing_state_tv.setBackgroundResource(R.drawable.ic_radius_sign_hui_list);
                    if (EmptyUtils.isNotNullAndEmpty(item1.signTime)) {
                        helper.setText(R.id.iv_item_signlist_qttime_yqd, "签到时间:" + item1.signTime);
                    } else {
                        helper.setText(R.id.iv_item_signlist_qttime_yqd, "无签到时间");
                    }
                }
            }
        } else {
            // Reached when activityStatus fails the EmptyUtils check. Only the icon, background
            // and time line are set, so panel and button visibility keep whatever state the reused
            // holder last had.
            qdTime.setVisibility(View.GONE);
            sign_stats_iv.setImageResource(R.drawable.ic_sign_fail);
            item_signing_state_tv.setBackgroundResource(R.drawable.ic_radius_sign_hui_list);
            // The sign-in time is shown when the check on signTime passes; otherwise the fixed
            // fallback text is written into the same view.
            if (EmptyUtils.isNotNullAndEmpty(item1.signTime)) {
                helper.setText(R.id.iv_item_signlist_qttime_yqd, "签到时间:" + item1.signTime);
            } else {
                helper.setText(R.id.iv_item_signlist_qttime_yqd, "无签到时间");
            }
        }

    }


}
