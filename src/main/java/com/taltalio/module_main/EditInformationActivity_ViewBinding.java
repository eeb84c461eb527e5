/*
 * Connects the activity's view fields to the views in its layout, and clears them again on unbind.
 * Each field is found by id under the given root view and cast to its declared type. Unbind nulls
 * the same fields and drops the target, so a second unbind throws IllegalStateException.
 */
package com.taltalio.module_main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.commonsdk.cusView.RoundedImageView;

public class EditInformationActivity_ViewBinding implements Unbinder {
  private EditInformationActivity target;

  public EditInformationActivity_ViewBinding(EditInformationActivity target) {
    // Without an explicit root, the activity window's decor view is searched. The content view
    // must therefore already be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public EditInformationActivity_ViewBinding(EditInformationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type, so the layout and the fields must stay in step.
    target.ivTitleBackButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'ivTitleBackButton'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.editinformationPhone = Utils.findRequiredViewAsType(source, R.id.iv_editinformation_phone_content, "field 'editinformationPhone'", TextView.class);
    target.editinformationName = Utils.findRequiredViewAsType(source, R.id.iv_editinformation_name_content, "field 'editinformationName'", TextView.class);
    target.editinformationUniversity = Utils.findRequiredViewAsType(source, R.id.iv_editinformation_university_content, "field 'editinformationUniversity'", TextView.class);
    target.editinformationProfessional = Utils.findRequiredViewAsType(source, R.id.iv_editinformation_professional_content, "field 'editinformationProfessional'", TextView.class);
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.headIv = Utils.findRequiredViewAsType(source, R.id.iv_editinformation_head, "field 'headIv'", RoundedImageView.class);
    target.headDownloadIv = Utils.findRequiredViewAsType(source, R.id.iv_editinformation_download, "field 'headDownloadIv'", RoundedImageView.class);
  }

  @Override
  public void unbind() {
    EditInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, any later access to these fields in the activity gets null instead of a view.
    target.ivTitleBackButton = null;
    target.ivTitle = null;
    target.editinformationPhone = null;
    target.editinformationName = null;
    target.editinformationUniversity = null;
    target.editinformationProfessional = null;
    target.ivTitleContainer = null;
    target.headIv = null;
    target.headDownloadIv = null;
  }
}
