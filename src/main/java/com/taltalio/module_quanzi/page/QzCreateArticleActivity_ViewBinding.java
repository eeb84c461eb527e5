/*
 * Binds the article editor screen's views into QzCreateArticleActivity fields: the title bar, the
 * anonymous-identity picker, a toolbar of formatting buttons (bold, italic, lists, five heading
 * levels, eight sizes, six colors, a yellow background), the emoji and text-style toggles with
 * their panels, the rich editor, the title input with its counter, and a shade view. The
 * constructor resolves every view by id and throws if one is missing or of the wrong type. unbind
 * nulls the same fields in the same order.
 */
package com.taltalio.module_quanzi.page;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.module_quanzi.R;
import com.taltalio.commonsdk.richtext.RichEditor;

public class QzCreateArticleActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as a repeated call.
   */
  private QzCreateArticleActivity target;

  /**
   * Annotated for the UI thread, since binding reads the activity's window and views.
   */
  @UiThread
  public QzCreateArticleActivity_ViewBinding(QzCreateArticleActivity target) {
    // Uses the decor view as the search root, so the content layout must be set before binding or
    // the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QzCreateArticleActivity_ViewBinding(QzCreateArticleActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class;
    // the quoted field name appears only in that error message.
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'backButton'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.titleSaveButton = Utils.findRequiredViewAsType(source, R.id.tv_title_save_button, "field 'titleSaveButton'", TextView.class);
    // Field names do not always follow the id: iv_create_tocip_anonymity_list fills anonymityList,
    // and the iv_ prefix also appears on a container and on text views.
    target.anonymityList = Utils.findRequiredViewAsType(source, R.id.iv_create_tocip_anonymity_list, "field 'anonymityList'", RecyclerView.class);
    target.anonymityNameTv = Utils.findRequiredViewAsType(source, R.id.iv_anonymity_name, "field 'anonymityNameTv'", TextView.class);
    target.anonymityHeadIv = Utils.findRequiredViewAsType(source, R.id.iv_anonymity_head, "field 'anonymityHeadIv'", ImageView.class);
    target.anonymityReply = Utils.findRequiredViewAsType(source, R.id.iv_anonymity_reply, "field 'anonymityReply'", ImageView.class);
    // The formatting buttons are ImageViews, except the heading and size choices, which are
    // TextViews; a layout that swaps these types fails the binding.
    target.buttonImage = Utils.findRequiredViewAsType(source, R.id.button_image, "field 'buttonImage'", ImageView.class);
    target.buttonBold = Utils.findRequiredViewAsType(source, R.id.button_bold, "field 'buttonBold'", ImageView.class);
    target.buttonItalic = Utils.findRequiredViewAsType(source, R.id.button_italic, "field 'buttonItalic'", ImageView.class);
    target.buttonStrikeThrough = Utils.findRequiredViewAsType(source, R.id.button_strikeThrough, "field 'buttonStrikeThrough'", ImageView.class);
    target.buttonUnderline = Utils.findRequiredViewAsType(source, R.id.button_underline, "field 'buttonUnderline'", ImageView.class);
    target.buttonListUl = Utils.findRequiredViewAsType(source, R.id.button_list_ul, "field 'buttonListUl'", ImageView.class);
    target.buttonListOl = Utils.findRequiredViewAsType(source, R.id.button_list_ol, "field 'buttonListOl'", ImageView.class);
    // Heading levels one to five and sizes one to eight each get their own field, one per button,
    // rather than a list.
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
    // The six color swatches are bound as ImageViews.
    target.buttonColorOne = Utils.findRequiredViewAsType(source, R.id.button_color_one, "field 'buttonColorOne'", ImageView.class);
    target.buttonColorTwo = Utils.findRequiredViewAsType(source, R.id.button_color_two, "field 'buttonColorTwo'", ImageView.class);
    target.buttonColorThree = Utils.findRequiredViewAsType(source, R.id.button_color_three, "field 'buttonColorThree'", ImageView.class);
    target.buttonColorFour = Utils.findRequiredViewAsType(source, R.id.button_color_four, "field 'buttonColorFour'", ImageView.class);
    target.buttonColorFive = Utils.findRequiredViewAsType(source, R.id.button_color_five, "field 'buttonColorFive'", ImageView.class);
    target.buttonColorSix = Utils.findRequiredViewAsType(source, R.id.button_color_six, "field 'buttonColorSix'", ImageView.class);
    // The two toggle buttons are bound separately from the emotionLayout and textstyleLayout
    // panels, which are bound at the end.
    target.buttonEmo = Utils.findRequiredViewAsType(source, R.id.button_emo, "field 'buttonEmo'", ImageView.class);
    target.buttonTextstyle = Utils.findRequiredViewAsType(source, R.id.button_textstyle, "field 'buttonTextstyle'", ImageView.class);
    target.backgroundYellow = Utils.findRequiredViewAsType(source, R.id.button_background_yellow, "field 'backgroundYellow'", ImageView.class);
    // The editor is commonsdk's RichEditor type. The layout must declare that class, or the
    // type check throws.
    target.richEditor = Utils.findRequiredViewAsType(source, R.id.rich_Editor, "field 'richEditor'", RichEditor.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.articleTitleCount = Utils.findRequiredViewAsType(source, R.id.iv_create_article_title_count, "field 'articleTitleCount'", TextView.class);
    // The shade is bound with findRequiredView, so any View class is accepted and only its
    // presence is checked.
    target.articleShade = Utils.findRequiredView(source, R.id.create_article_shade, "field 'articleShade'");
    // Both panels must be LinearLayouts in the layout to match the types requested here.
    target.emotionLayout = Utils.findRequiredViewAsType(source, R.id.ll_emotion_layout, "field 'emotionLayout'", LinearLayout.class);
    target.textstyleLayout = Utils.findRequiredViewAsType(source, R.id.ll_textstyle_layout, "field 'textstyleLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local before clearing the field, so the nulling below still reaches the
    // activity after this.target is gone.
    QzCreateArticleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so the activity holds no view
    // references after unbind; a field added to the constructor needs a matching line here.
    target.ivTitleContainer = null;
    target.backButton = null;
    target.ivTitle = null;
    target.titleSaveButton = null;
    target.anonymityList = null;
    target.anonymityNameTv = null;
    target.anonymityHeadIv = null;
    target.anonymityReply = null;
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
    target.editName = null;
    target.articleTitleCount = null;
    target.articleShade = null;
    target.emotionLayout = null;
    target.textstyleLayout = null;
  }
}
