/*
 * Assigns the twelve view fields of ZbReportComplaintActivity from views found by id under a root
 * view, and sets them all back to null in unbind. The one-argument constructor uses the window's
 * decor view as that root. A binding can be undone only once; a second unbind throws.
 */
package com.taltalio.module_px.page;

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

import com.taltalio.module_px.R;

public class ZbReportComplaintActivity_ViewBinding implements Unbinder {
  private ZbReportComplaintActivity target;

  @UiThread
  public ZbReportComplaintActivity_ViewBinding(ZbReportComplaintActivity target) {
    // The activity's content layout must already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZbReportComplaintActivity_ViewBinding(ZbReportComplaintActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source; the typed lookups also throw if the
    // view has another class, and the message names the field.
    target.ivTitleBackButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'ivTitleBackButton'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivTitleMoreButton = Utils.findRequiredViewAsType(source, R.id.iv_title_more_button, "field 'ivTitleMoreButton'", TextView.class);
    // ivTitleSplitLine is declared as a plain View, so no class check is made for it.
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
    ZbReportComplaintActivity target = this.target;
    // target is cleared on the first call, so reaching this check again means the bindings were
    // already undone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views, so the views can be freed
    // while the activity object still exists.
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
