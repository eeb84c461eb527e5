/*
 * Binds the rich-text editing screen's views into the matching fields of a RichTextFragment and
 * clears them again on unbind. The constructor looks up every view by id under the given root in
 * one pass: the formatting toolbar, the heading, size and colour pickers, the RichEditor, the
 * title input with its counter, and a plan strip. unbind() is the only way back, and it works once
 * per binding. Because lookups go through the ButterKnife helper, a layout that lacks an id or
 * holds a view of another type fails right at construction, not later at first use.
 */
package com.taltalio.module_px.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.module_px.R;
import com.taltalio.commonsdk.richtext.RichEditor;

/**
 * Holds the fragment only between construction and unbind(). A null target is what marks the
 * binding as already released.
 */
public class RichTextFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(). A second unbind() checks it to detect the
   * repeat call.
   */
  private RichTextFragment target;

  /**
   * Writes straight into the fragment's fields, so those fields must be visible to this package,
   * and source must be the root of a layout that holds every id below. Each lookup is independent,
   * and the first missing or wrongly typed view aborts construction, leaving fields set before it
   * already assigned.
   */
  public RichTextFragment_ViewBinding(RichTextFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException quoting the given field description when
    // the id is absent or the view is not of the requested class. That message is the only hint to
    // which field broke.
    target.buttonImage = Utils.findRequiredViewAsType(source, R.id.button_image, "field 'buttonImage'", ImageView.class);
    target.buttonBold = Utils.findRequiredViewAsType(source, R.id.button_bold, "field 'buttonBold'", ImageView.class);
    target.buttonItalic = Utils.findRequiredViewAsType(source, R.id.button_italic, "field 'buttonItalic'", ImageView.class);
    target.buttonStrikeThrough = Utils.findRequiredViewAsType(source, R.id.button_strikeThrough, "field 'buttonStrikeThrough'", ImageView.class);
    target.buttonUnderline = Utils.findRequiredViewAsType(source, R.id.button_underline, "field 'buttonUnderline'", ImageView.class);
    target.buttonListUl = Utils.findRequiredViewAsType(source, R.id.button_list_ul, "field 'buttonListUl'", ImageView.class);
    target.buttonListOl = Utils.findRequiredViewAsType(source, R.id.button_list_ol, "field 'buttonListOl'", ImageView.class);
    // The five heading choices and eight size choices are bound as TextView, so their layout
    // entries must be TextView or a subclass.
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
    // The six colour swatches, the emoji button, the text-style toggle and the yellow background
    // button are all ImageView, matching the other icon-style toolbar buttons.
    target.buttonColorOne = Utils.findRequiredViewAsType(source, R.id.button_color_one, "field 'buttonColorOne'", ImageView.class);
    target.buttonColorTwo = Utils.findRequiredViewAsType(source, R.id.button_color_two, "field 'buttonColorTwo'", ImageView.class);
    target.buttonColorThree = Utils.findRequiredViewAsType(source, R.id.button_color_three, "field 'buttonColorThree'", ImageView.class);
    target.buttonColorFour = Utils.findRequiredViewAsType(source, R.id.button_color_four, "field 'buttonColorFour'", ImageView.class);
    target.buttonColorFive = Utils.findRequiredViewAsType(source, R.id.button_color_five, "field 'buttonColorFive'", ImageView.class);
    target.buttonColorSix = Utils.findRequiredViewAsType(source, R.id.button_color_six, "field 'buttonColorSix'", ImageView.class);
    target.buttonEmo = Utils.findRequiredViewAsType(source, R.id.button_emo, "field 'buttonEmo'", ImageView.class);
    target.buttonTextstyle = Utils.findRequiredViewAsType(source, R.id.button_textstyle, "field 'buttonTextstyle'", ImageView.class);
    target.backgroundYellow = Utils.findRequiredViewAsType(source, R.id.button_background_yellow, "field 'backgroundYellow'", ImageView.class);
    // The editor widget itself is a custom RichEditor, and the layout must declare exactly that
    // type (or a subclass) under this id.
    target.richEditor = Utils.findRequiredViewAsType(source, R.id.rich_Editor, "field 'richEditor'", RichEditor.class);
    target.createArticleBottom = Utils.findRequiredViewAsType(source, R.id.create_article_bottom, "field 'createArticleBottom'", LinearLayout.class);
    // The title input and its character-count label are bound together here. The fragment keeps
    // the counter in step with the input.
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.articleTitleCount = Utils.findRequiredViewAsType(source, R.id.iv_create_article_title_count, "field 'articleTitleCount'", TextView.class);
    // The plan strip is made of a container, an icon, a text and a close button, bound as four
    // separate fields.
    target.planContainer = Utils.findRequiredViewAsType(source, R.id.iv_plan_container, "field 'planContainer'", LinearLayout.class);
    target.planIcon = Utils.findRequiredViewAsType(source, R.id.iv_plan_icon, "field 'planIcon'", ImageView.class);
    target.planText = Utils.findRequiredViewAsType(source, R.id.iv_plan_text, "field 'planText'", TextView.class);
    target.planClose = Utils.findRequiredViewAsType(source, R.id.iv_plan_close, "field 'planClose'", ImageView.class);
    target.textstyleLayout = Utils.findRequiredViewAsType(source, R.id.ll_textstyle_layout, "field 'textstyleLayout'", LinearLayout.class);
  }

  /**
   * Releases the view references so the fragment does not hold a destroyed view tree. It must be
   * called at most once per binding.
   */
  @Override
  public void unbind() {
    RichTextFragment target = this.target;
    // A second call throws instead of silently doing nothing, which exposes double-unbind bugs in
    // lifecycle code.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is dropped before the fields are cleared, so even if clearing
    // were interrupted, a repeat call would still be rejected.
    this.target = null;

    // Every field set in the constructor is nulled here. A field added to one list must be added
    // to the other, or the view it holds is kept alive after unbind.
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
    target.richEditor = null;
    target.createArticleBottom = null;
    target.editName = null;
    target.articleTitleCount = null;
    target.planContainer = null;
    target.planIcon = null;
    target.planText = null;
    target.planClose = null;
    target.textstyleLayout = null;
  }
}
