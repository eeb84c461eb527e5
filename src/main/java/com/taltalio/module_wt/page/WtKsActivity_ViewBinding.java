/*
 * ButterKnife view binding for WtKsActivity that builds on the binding for the common title
 * screen. The constructor first lets the parent bind its own views, then looks up nineteen views
 * by id in the source view: title bar parts, the ViewPager, next and previous buttons, question
 * and grade text fields, and a bottom scroll panel holding a ContentRecyclerView. unbind releases
 * them in reverse order of ownership, clearing this class's fields before handing control to the
 * parent's unbind. A binding can be released only once.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.cusView.scrolllayout.ScrollLayout;
import com.taltalio.commonsdk.cusView.scrolllayout.content.ContentRecyclerView;
import com.taltalio.module_wt.R;

/**
 * Each level of the binding chain keeps its own typed target field; this one holds the activity as
 * WtKsActivity so the subclass fields can be assigned.
 */
public class WtKsActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private WtKsActivity target;

  @UiThread
  public WtKsActivity_ViewBinding(WtKsActivity target) {
    // With no source given, views are looked up in the window's decor view, so every id below must
    // be in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WtKsActivity_ViewBinding(WtKsActivity target, View source) {
    // The parent constructor runs first and binds its fields before any of the fields below are
    // looked up.
    super(target, source);

    this.target = target;

    // Every lookup is required: a missing id or a view of a different class throws at bind time,
    // with the quoted field name in the message.
    target.ivTitleBackButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'ivTitleBackButton'", ImageView.class);
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.ivViewpager = Utils.findRequiredViewAsType(source, R.id.iv_viewpager, "field 'ivViewpager'", ViewPager.class);
    target.ivNextButton = Utils.findRequiredViewAsType(source, R.id.iv_next_button, "field 'ivNextButton'", TextView.class);
    target.ivLastButton = Utils.findRequiredViewAsType(source, R.id.iv_last_button, "field 'ivLastButton'", TextView.class);
    target.questionNum = Utils.findRequiredViewAsType(source, R.id.question_num, "field 'questionNum'", TextView.class);
    target.questionType = Utils.findRequiredViewAsType(source, R.id.question_type, "field 'questionType'", TextView.class);
    target.questionTypeStudent = Utils.findRequiredViewAsType(source, R.id.question_type_student, "field 'questionTypeStudent'", TextView.class);
    target.questionTime = Utils.findRequiredViewAsType(source, R.id.question_time, "field 'questionTime'", TextView.class);
    target.ivAnswerTime = Utils.findRequiredViewAsType(source, R.id.iv_answer_time, "field 'ivAnswerTime'", TextView.class);
    target.questionCard = Utils.findRequiredViewAsType(source, R.id.question_card, "field 'questionCard'", TextView.class);
    target.examGradePosition = Utils.findRequiredViewAsType(source, R.id.exam_grade_position, "field 'examGradePosition'", TextView.class);
    target.examGradeAllPosition = Utils.findRequiredViewAsType(source, R.id.exam_grade_all_position, "field 'examGradeAllPosition'", TextView.class);
    target.examGradeAllGrade = Utils.findRequiredViewAsType(source, R.id.exam_grade_all_grade, "field 'examGradeAllGrade'", TextView.class);
    target.ivBottomButton = Utils.findRequiredViewAsType(source, R.id.iv_bottom_button, "field 'ivBottomButton'", TextView.class);
    target.ivCloseButton = Utils.findRequiredViewAsType(source, R.id.iv_close_button, "field 'ivCloseButton'", ImageView.class);
    // The list and the scroll layout use the commonsdk custom view classes, so the layout must
    // declare those exact types for the cast check to pass.
    target.ivList = Utils.findRequiredViewAsType(source, R.id.iv_list, "field 'ivList'", ContentRecyclerView.class);
    target.ivScrollLayout = Utils.findRequiredViewAsType(source, R.id.iv_scroll_layout, "field 'ivScrollLayout'", ScrollLayout.class);
    target.ivBottomContainer = Utils.findRequiredViewAsType(source, R.id.iv_bottom_container, "field 'ivBottomContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WtKsActivity target = this.target;
    // A cleared target marks an already-released binding; a second unbind throws here, before the
    // parent's unbind is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so this binding keeps no reference to
    // the activity once unbind returns.
    this.target = null;

    target.ivTitleBackButton = null;
    target.ivTitleContainer = null;
    target.ivViewpager = null;
    target.ivNextButton = null;
    target.ivLastButton = null;
    target.questionNum = null;
    target.questionType = null;
    target.questionTypeStudent = null;
    target.questionTime = null;
    target.ivAnswerTime = null;
    target.questionCard = null;
    target.examGradePosition = null;
    target.examGradeAllPosition = null;
    target.examGradeAllGrade = null;
    target.ivBottomButton = null;
    target.ivCloseButton = null;
    target.ivList = null;
    target.ivScrollLayout = null;
    target.ivBottomContainer = null;

    // The parent's unbind is called last and clears the fields bound in the parent's constructor,
    // so overriding code must keep this call.
    super.unbind();
  }
}
