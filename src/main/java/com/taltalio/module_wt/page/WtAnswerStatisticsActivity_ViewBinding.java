/*
 * Looks up the answer-statistics screen's views in a root view, stores them into the activity's
 * fields, and clears those fields again on unbind. Each of the three numbered slots (one, two,
 * three) gets the same set of views: an avatar, its frame, two divider lines, a name, a time and a
 * container. The remaining lookups cover the background, start button, alarm-clock text and
 * container, page container and the myBank views. The superclass binding runs first on
 * construction and last on unbind, so its shared title and list views exist before these and are
 * released after them.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.other.CommonListTitleActivity_ViewBinding;
import com.taltalio.module_wt.R;

/**
 * Extends the common list-title binding so the parent screen's shared views are bound by the
 * superclass; this class adds only the fields declared on the answer-statistics activity.
 */
public class WtAnswerStatisticsActivity_ViewBinding extends CommonListTitleActivity_ViewBinding {
  /**
   * Kept only so unbind can release it; it is null afterwards, which is how a second unbind is
   * detected.
   */
  private WtAnswerStatisticsActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or every required lookup below fails.
   */
  public WtAnswerStatisticsActivity_ViewBinding(WtAnswerStatisticsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root view; any id missing from it makes the ButterKnife lookup throw, with
   * the field name from the description string in the message.
   */
  public WtAnswerStatisticsActivity_ViewBinding(WtAnswerStatisticsActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType also casts to the given class, so a view of another type at this id
    // fails here rather than at first use.
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    target.ivOneAvatar = Utils.findRequiredViewAsType(source, R.id.iv_one_avatar, "field 'ivOneAvatar'", RoundedImageView.class);
    target.ivOneAvatarContaienr = Utils.findRequiredViewAsType(source, R.id.iv_one_avatar_contaienr, "field 'ivOneAvatarContaienr'", FrameLayout.class);
    // Divider lines are bound as plain View with no cast, so any view type is accepted for them.
    target.ivOneSplitLine2 = Utils.findRequiredView(source, R.id.iv_one_split_line_2, "field 'ivOneSplitLine2'");
    target.ivOneSplitLine = Utils.findRequiredView(source, R.id.iv_one_split_line, "field 'ivOneSplitLine'");
    target.ivOneName = Utils.findRequiredViewAsType(source, R.id.iv_one_name, "field 'ivOneName'", TextView.class);
    target.ivOneTime = Utils.findRequiredViewAsType(source, R.id.iv_one_time, "field 'ivOneTime'", TextView.class);
    target.ivOneContainer = Utils.findRequiredViewAsType(source, R.id.iv_one_container, "field 'ivOneContainer'", LinearLayout.class);
    target.ivTwoAvatar = Utils.findRequiredViewAsType(source, R.id.iv_two_avatar, "field 'ivTwoAvatar'", RoundedImageView.class);
    target.ivTwoAvatarContaienr = Utils.findRequiredViewAsType(source, R.id.iv_two_avatar_contaienr, "field 'ivTwoAvatarContaienr'", FrameLayout.class);
    target.ivTwoSplitLine2 = Utils.findRequiredView(source, R.id.iv_two_split_line_2, "field 'ivTwoSplitLine2'");
    target.ivTwoSplitLine = Utils.findRequiredView(source, R.id.iv_two_split_line, "field 'ivTwoSplitLine'");
    target.ivTwoName = Utils.findRequiredViewAsType(source, R.id.iv_two_name, "field 'ivTwoName'", TextView.class);
    target.ivTwoTime = Utils.findRequiredViewAsType(source, R.id.iv_two_time, "field 'ivTwoTime'", TextView.class);
    target.ivTwoContainer = Utils.findRequiredViewAsType(source, R.id.iv_two_container, "field 'ivTwoContainer'", LinearLayout.class);
    target.ivThreeAvatar = Utils.findRequiredViewAsType(source, R.id.iv_three_avatar, "field 'ivThreeAvatar'", RoundedImageView.class);
    target.ivThreeAvatarContaienr = Utils.findRequiredViewAsType(source, R.id.iv_three_avatar_contaienr, "field 'ivThreeAvatarContaienr'", FrameLayout.class);
    target.ivThreeSplitLine2 = Utils.findRequiredView(source, R.id.iv_three_split_line_2, "field 'ivThreeSplitLine2'");
    target.ivThreeSplitLine = Utils.findRequiredView(source, R.id.iv_three_split_line, "field 'ivThreeSplitLine'");
    target.ivThreeName = Utils.findRequiredViewAsType(source, R.id.iv_three_name, "field 'ivThreeName'", TextView.class);
    target.ivThreeTime = Utils.findRequiredViewAsType(source, R.id.iv_three_time, "field 'ivThreeTime'", TextView.class);
    target.ivThreeContainer = Utils.findRequiredViewAsType(source, R.id.iv_three_container, "field 'ivThreeContainer'", LinearLayout.class);
    target.ivStudentNameCopy = Utils.findRequiredViewAsType(source, R.id.iv_student_name_copy, "field 'ivStudentNameCopy'", TextView.class);
    target.ivStartButton = Utils.findRequiredViewAsType(source, R.id.iv_start_button, "field 'ivStartButton'", TextView.class);
    target.ivAlarmClockText = Utils.findRequiredViewAsType(source, R.id.iv_alarm_clock_text, "field 'ivAlarmClockText'", TextView.class);
    target.ivAlarmClockContainer = Utils.findRequiredViewAsType(source, R.id.iv_alarm_clock_container, "field 'ivAlarmClockContainer'", LinearLayout.class);
    target.ivPageContainerLL = Utils.findRequiredViewAsType(source, R.id.iv_page_container_ll, "field 'ivPageContainerLL'", LinearLayout.class);
    target.myBank = Utils.findRequiredViewAsType(source, R.id.my_bank, "field 'myBank'", TextView.class);
    target.myBankLine = Utils.findRequiredView(source, R.id.my_bank_line, "field 'myBankLine'");
  }

  @Override
  public void unbind() {
    WtAnswerStatisticsActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding view references after unbind.
    target.ivBackground = null;
    target.ivOneAvatar = null;
    target.ivOneAvatarContaienr = null;
    target.ivOneSplitLine2 = null;
    target.ivOneSplitLine = null;
    target.ivOneName = null;
    target.ivOneTime = null;
    target.ivOneContainer = null;
    target.ivTwoAvatar = null;
    target.ivTwoAvatarContaienr = null;
    target.ivTwoSplitLine2 = null;
    target.ivTwoSplitLine = null;
    target.ivTwoName = null;
    target.ivTwoTime = null;
    target.ivTwoContainer = null;
    target.ivThreeAvatar = null;
    target.ivThreeAvatarContaienr = null;
    target.ivThreeSplitLine2 = null;
    target.ivThreeSplitLine = null;
    target.ivThreeName = null;
    target.ivThreeTime = null;
    target.ivThreeContainer = null;
    target.ivStudentNameCopy = null;
    target.ivStartButton = null;
    target.ivAlarmClockText = null;
    target.ivAlarmClockContainer = null;
    target.ivPageContainerLL = null;
    target.myBank = null;
    target.myBankLine = null;

    // Parent fields are cleared last, the reverse of construction order.
    super.unbind();
  }
}
