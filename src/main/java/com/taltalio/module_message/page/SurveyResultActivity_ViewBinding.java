/*
 * Binds four views of SurveyResultActivity from its layout into the activity's fields and clears
 * them again on unbind. This sits on top of the title bindings done by
 * CommonTitleActivity_ViewBinding. Binding happens in the constructor, and unbind may run only
 * once.
 */
package com.taltalio.module_message.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.internal.Utils;
import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.module_message.R;

public class SurveyResultActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private SurveyResultActivity target;

  public SurveyResultActivity_ViewBinding(SurveyResultActivity target) {
    // With no root view given, the window's decor view is searched, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public SurveyResultActivity_ViewBinding(SurveyResultActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name appears in that error.
    target.ivSurveyResultEndButton = Utils.findRequiredViewAsType(source, R.id.iv_survey_result_end_button, "field 'ivSurveyResultEndButton'", TextView.class);
    target.ivSurveyResultHintImage = Utils.findRequiredViewAsType(source, R.id.iv_survey_result_hint_image, "field 'ivSurveyResultHintImage'", ImageView.class);
    target.ivSurveyResultHintText = Utils.findRequiredViewAsType(source, R.id.iv_survey_result_hint_text, "field 'ivSurveyResultHintText'", TextView.class);
    target.ivSurveyResultHintText2 = Utils.findRequiredViewAsType(source, R.id.iv_survey_result_hint_text2, "field 'ivSurveyResultHintText2'", TextView.class);
  }

  @Override
  public void unbind() {
    SurveyResultActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSurveyResultEndButton = null;
    target.ivSurveyResultHintImage = null;
    target.ivSurveyResultHintText = null;
    target.ivSurveyResultHintText2 = null;

    // The parent runs last, so it clears its own title bindings after this class's fields.
    super.unbind();
  }
}
