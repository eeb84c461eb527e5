/*
 * Binds the views of WtCreateTeachingPlanActivity into the activity's fields and clears them all
 * on unbind. The bound views are a title bar, a name input with its counter text, public and label
 * rows, a label list, a RichEditor and its toolbar of image and text buttons. Both constructors
 * lead to the two-argument one, which assigns every field by an id lookup in the given root view.
 * unbind clears exactly the same set of fields, so a field added to one block must also be added
 * to the other. Calling unbind twice throws IllegalStateException.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.commonsdk.richtext.RichEditor;
import com.taltalio.module_wt.R;

public class WtCreateTeachingPlanActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind knows which activity to clear; it is set to null on the first unbind.
   */
  private WtCreateTeachingPlanActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view has to be set before
   * this runs.
   */
  public WtCreateTeachingPlanActivity_ViewBinding(WtCreateTeachingPlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below is required. A missing id or a mismatched type stops binding with an
   * exception that names the field, and the fields after it stay unassigned.
   */
  public WtCreateTeachingPlanActivity_ViewBinding(WtCreateTeachingPlanActivity target,
      View source) {
    this.target = target;

    // Same three title-bar ids as in the select-person binding, looked up here in this activity's
    // own root.
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'backButton'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    // The counter TextView and the name EditText are bound separately; this binding does not
    // connect them.
    target.teachingPlanNameCout = Utils.findRequiredViewAsType(source, R.id.iv_create_teaching_plan_name_cout, "field 'teachingPlanNameCout'", TextView.class);
    target.teachingPlanName = Utils.findRequiredViewAsType(source, R.id.iv_create_teaching_plan_name, "field 'teachingPlanName'", EditText.class);
    // Two different ids, iv_create_cricle_public and iv_create_cricle_public_ll, feed
    // criclePublicLl and teachingPlanPublicLl, both LinearLayouts.
    target.criclePublicTv = Utils.findRequiredViewAsType(source, R.id.iv_create_cricle_public_tv, "field 'criclePublicTv'", TextView.class);
    target.criclePublicLl = Utils.findRequiredViewAsType(source, R.id.iv_create_cricle_public, "field 'criclePublicLl'", LinearLayout.class);
    target.teachingPlanLabelTv = Utils.findRequiredViewAsType(source, R.id.iv_create_teaching_plan_label_tv, "field 'teachingPlanLabelTv'", TextView.class);
    // A single bottom button bound as a TextView, unlike the save and issue pair on the
    // select-person screen.
    target.bottomButton = Utils.findRequiredViewAsType(source, R.id.iv_bottom_button, "field 'bottomButton'", TextView.class);
    target.teachingPlanLabel = Utils.findRequiredViewAsType(source, R.id.iv_create_teaching_plan_label, "field 'teachingPlanLabel'", LinearLayout.class);
    target.teachingPlanNameLl = Utils.findRequiredViewAsType(source, R.id.iv_create_teaching_plan_name_ll, "field 'teachingPlanNameLl'", LinearLayout.class);
    target.teachingPlanPublicLl = Utils.findRequiredViewAsType(source, R.id.iv_create_cricle_public_ll, "field 'teachingPlanPublicLl'", LinearLayout.class);
    target.teachingPlanLabelLl = Utils.findRequiredViewAsType(source, R.id.iv_create_teaching_plan_label_ll, "field 'teachingPlanLabelLl'", LinearLayout.class);
    // Bound as a plain RecyclerView; the layout manager and adapter are left to the activity.
    target.teachingPlanLabelList = Utils.findRequiredViewAsType(source, R.id.iv_create_teaching_plan_label_list, "field 'teachingPlanLabelList'", RecyclerView.class);
    // Bound as the common SDK's RichEditor type, so the view with this id in the layout must be
    // that class or a subclass.
    target.richEditor = Utils.findRequiredViewAsType(source, R.id.rich_Editor, "field 'richEditor'", RichEditor.class);
    target.createTeachingPlanBottom = Utils.findRequiredViewAsType(source, R.id.create_teaching_plan_bottom, "field 'createTeachingPlanBottom'", LinearLayout.class);
    // The toolbar style toggles from here down to buttonListOl are all ImageViews.
    target.buttonImage = Utils.findRequiredViewAsType(source, R.id.button_image, "field 'buttonImage'", ImageView.class);
    target.buttonBold = Utils.findRequiredViewAsType(source, R.id.button_bold, "field 'buttonBold'", ImageView.class);
    target.buttonItalic = Utils.findRequiredViewAsType(source, R.id.button_italic, "field 'buttonItalic'", ImageView.class);
    target.buttonStrikeThrough = Utils.findRequiredViewAsType(source, R.id.button_strikeThrough, "field 'buttonStrikeThrough'", ImageView.class);
    target.buttonUnderline = Utils.findRequiredViewAsType(source, R.id.button_underline, "field 'buttonUnderline'", ImageView.class);
    target.buttonListUl = Utils.findRequiredViewAsType(source, R.id.button_list_ul, "field 'buttonListUl'", ImageView.class);
    target.buttonListOl = Utils.findRequiredViewAsType(source, R.id.button_list_ol, "field 'buttonListOl'", ImageView.class);
    // The five heading entries and, below them, the eight size entries are TextViews, so changing
    // them to image buttons in the layout would break these casts.
    target.buttonHeadOne = Utils.findRequiredViewAsType(source, R.id.button_head_one, "field 'buttonHeadOne'", TextView.class);
    target.buttonHeadTwo = Utils.findRequiredViewAsType(source, R.id.button_head_two, "field 'buttonHeadTwo'", TextView.class);
    target.buttonHeadThree = Utils.findRequiredViewAsType(source, R.id.button_head_three, "field 'buttonHeadThree'", TextView.class);
    target.buttonHeadFour = Utils.findRequiredViewAsType(source, R.id.button_head_four, "field 'buttonHeadFour'", TextView.class);
    target.buttonHeadFive = Utils.findRequiredViewAsType(source, R.id.button_head_five, "field 'buttonHeadFive'", TextView.class);
    target.buttonSizeOne = Utils.findRequiredViewAsType(source, R.id.button_size_one, "field 'buttonSizeOne'", TextView.class);
    target.buttonSizeTwo = Utils.findRequiredViewAsType(source, R.id.button_size_two, "field 'buttonSizeTwo'", TextView.class);
    target.buttonSizeThree = Utils.findRequiredViewAsType(source, R.id.button_size_three, "field 'buttonSizeThree'", TextView.class);
    target.buttonSizeFour = Utils.findRequiredViewAsType(source, R.id.button_size_four, "field 'buttonSizeFour'", TextView.class);
    target.buttonSizeFive = Utils.findRequiredViewAsType(source, R.id.button_size_five, "field 'buttonSizeFive'", TextView.class);
    target.buttonSizeSix = Utils.findRequiredViewAsType(source, R.id.button_size_six, "field 'buttonSizeSix'", TextView.class);
    target.buttonSizeSeven = Utils.findRequiredViewAsType(source, R.id.button_size_seven, "field 'buttonSizeSeven'", TextView.class);
    target.buttonSizeEight = Utils.findRequiredViewAsType(source, R.id.button_size_eight, "field 'buttonSizeEight'", TextView.class);
    // The six colour swatches are ImageViews, as are the emoji and text-style buttons after them.
    target.buttonColorOne = Utils.findRequiredViewAsType(source, R.id.button_color_one, "field 'buttonColorOne'", ImageView.class);
    target.buttonColorTwo = Utils.findRequiredViewAsType(source, R.id.button_color_two, "field 'buttonColorTwo'", ImageView.class);
    target.buttonColorThree = Utils.findRequiredViewAsType(source, R.id.button_color_three, "field 'buttonColorThree'", ImageView.class);
    target.buttonColorFour = Utils.findRequiredViewAsType(source, R.id.button_color_four, "field 'buttonColorFour'", ImageView.class);
    target.buttonColorFive = Utils.findRequiredViewAsType(source, R.id.button_color_five, "field 'buttonColorFive'", ImageView.class);
    target.buttonColorSix = Utils.findRequiredViewAsType(source, R.id.button_color_six, "field 'buttonColorSix'", ImageView.class);
    target.buttonEmo = Utils.findRequiredViewAsType(source, R.id.button_emo, "field 'buttonEmo'", ImageView.class);
    target.buttonTextstyle = Utils.findRequiredViewAsType(source, R.id.button_textstyle, "field 'buttonTextstyle'", ImageView.class);
    // The field name differs from its id button_background_yellow; the quoted name in the error
    // message follows the field.
    target.backgroundYellow = Utils.findRequiredViewAsType(source, R.id.button_background_yellow, "field 'backgroundYellow'", ImageView.class);
    // The last three bind the containers around the editor area. As on every line here, the class
    // passed in must be assignable to the activity field's declared type, or the assignment will
    // not compile.
    target.createTeachingPlanContent = Utils.findRequiredViewAsType(source, R.id.create_teaching_plan_content, "field 'createTeachingPlanContent'", TextView.class);
    target.richEditorRl = Utils.findRequiredViewAsType(source, R.id.rich_Editor_rl, "field 'richEditorRl'", RelativeLayout.class);
    target.textstyleLayout = Utils.findRequiredViewAsType(source, R.id.ll_textstyle_layout, "field 'textstyleLayout'", LinearLayout.class);
  }

  /**
   * Clears target before the fields, so a repeated call fails the null check.
   */
  @Override
  public void unbind() {
    WtCreateTeachingPlanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields in the same order they were bound; this list must stay in step with the
    // constructor.
    target.ivTitleContainer = null;
    target.backButton = null;
    target.ivTitle = null;
    target.teachingPlanNameCout = null;
    target.teachingPlanName = null;
    target.criclePublicTv = null;
    target.criclePublicLl = null;
    target.teachingPlanLabelTv = null;
    target.bottomButton = null;
    target.teachingPlanLabel = null;
    target.teachingPlanNameLl = null;
    target.teachingPlanPublicLl = null;
    target.teachingPlanLabelLl = null;
    target.teachingPlanLabelList = null;
    // This only drops the activity's reference to the editor; nothing inside the editor view is
    // changed.
    target.richEditor = null;
    target.createTeachingPlanBottom = null;
    target.buttonImage = null;
    target.buttonBold = null;
    target.buttonItalic = null;
    target.buttonStrikeThrough = null;
    target.buttonUnderline = null;
    target.buttonListUl = null;
    target.buttonListOl = null;
    target.buttonHeadOne = null;
    target.buttonHeadTwo = null;
    target.buttonHeadThree = null;
    target.buttonHeadFour = null;
    target.buttonHeadFive = null;
    target.buttonSizeOne = null;
    target.buttonSizeTwo = null;
    target.buttonSizeThree = null;
    target.buttonSizeFour = null;
    target.buttonSizeFive = null;
    target.buttonSizeSix = null;
    target.buttonSizeSeven = null;
    target.buttonSizeEight = null;
    target.buttonColorOne = null;
    target.buttonColorTwo = null;
    target.buttonColorThree = null;
    target.buttonColorFour = null;
    target.buttonColorFive = null;
    target.buttonColorSix = null;
    target.buttonEmo = null;
    target.buttonTextstyle = null;
    target.backgroundYellow = null;
    target.createTeachingPlanContent = null;
    target.richEditorRl = null;
    target.textstyleLayout = null;
  }
}
