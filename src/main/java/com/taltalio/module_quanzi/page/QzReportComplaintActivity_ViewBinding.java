/*
 * Looks up each of the report screen's twelve views by id in a root view and assigns it to the
 * matching activity field; unbind sets those fields back to null. The field names here must match
 * the activity's, and each lookup fails at bind time if the layout lacks the id or holds another
 * view type.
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

public class QzReportComplaintActivity_ViewBinding implements Unbinder {
  private QzReportComplaintActivity target;

  @UiThread
  public QzReportComplaintActivity_ViewBinding(QzReportComplaintActivity target) {
    // Using the window's decor view means the content view has to be set before this binding is
    // made.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QzReportComplaintActivity_ViewBinding(QzReportComplaintActivity target, View source) {
    this.target = target;

    target.ivTitleBackButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'ivTitleBackButton'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivTitleMoreButton = Utils.findRequiredViewAsType(source, R.id.iv_title_more_button, "field 'ivTitleMoreButton'", TextView.class);
    // The split line is stored as a plain View, so it is looked up without a type check.
    target.ivTitleSplitLine = Utils.findRequiredView(source, R.id.iv_title_split_line, "field 'ivTitleSplitLine'");
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.feedbackInfoContent = Utils.findRequiredViewAsType(source, R.id.report_info_content, "field 'feedbackInfoContent'", EditText.class);
    target.feedbackInfoContentLength = Utils.findRequiredViewAsType(source, R.id.report_info_content_length, "field 'feedbackInfoContentLength'", TextView.class);
    target.feedbackPhoto = Utils.findRequiredViewAsType(source, R.id.report_photo, "field 'feedbackPhoto'", LinearLayout.class);
    target.feedbackPhotoPrompt = Utils.findRequiredViewAsType(source, R.id.report_photo_prompt, "field 'feedbackPhotoPrompt'", TextView.class);
    target.ivPhotoList = Utils.findRequiredViewAsType(source, R.id.iv_photo_list, "field 'ivPhotoList'", RecyclerView.class);
    target.reportList = Utils.findRequiredViewAsType(source, R.id.report_list, "field 'reportList'", RecyclerView.class);
    target.reportComment = Utils.findRequiredViewAsType(source, R.id.report_comment, "field 'reportComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QzReportComplaintActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding counts as cleared even while the fields
    // are still being reset.
    this.target = null;

    target.ivTitleBackButton = null;
    target.ivTitle = null;
    target.ivTitleMoreButton = null;
    target.ivTitleSplitLine = null;
    target.ivTitleContainer = null;
    target.feedbackInfoContent = null;
    target.feedbackInfoContentLength = null;
    target.feedbackPhoto = null;
    target.feedbackPhotoPrompt = null;
    target.ivPhotoList = null;
    target.reportList = null;
    target.reportComment = null;
  }
}
