/*
 * Looks up eleven views of PxDoHomeworkActivity by resource id and stores them in its @BindView
 * fields, then nulls those fields again on unbind. Lookups use ButterKnife's
 * findRequiredViewAsType, which throws when a view is absent or of the wrong type, so a layout
 * missing any of these ids fails at bind time rather than later.
 */
package com.taltalio.module_px.page;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.module_px.R;

/**
 * Holds the bound activity only until unbind; a null target marks the binding as spent.
 */
public class PxDoHomeworkActivity_ViewBinding implements Unbinder {
  private PxDoHomeworkActivity target;

  @UiThread
  public PxDoHomeworkActivity_ViewBinding(PxDoHomeworkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PxDoHomeworkActivity_ViewBinding(PxDoHomeworkActivity target, View source) {
    this.target = target;

    // The string argument names the field in any error thrown when the id is missing or the view
    // is not a RelativeLayout.
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'backButton'", ImageView.class);
    target.doHomeworkWebview = Utils.findRequiredViewAsType(source, R.id.iv_do_homework_webview, "field 'doHomeworkWebview'", WebView.class);
    target.answerWeb = Utils.findRequiredViewAsType(source, R.id.answer_web, "field 'answerWeb'", WebView.class);
    target.doHomeworkUnfold = Utils.findRequiredViewAsType(source, R.id.do_homework_unfold, "field 'doHomeworkUnfold'", TextView.class);
    target.doHomeworkMyAnswer = Utils.findRequiredViewAsType(source, R.id.do_homework_my_answer, "field 'doHomeworkMyAnswer'", LinearLayout.class);
    target.doHomeworkSubmit = Utils.findRequiredViewAsType(source, R.id.do_homework_submit, "field 'doHomeworkSubmit'", TextView.class);
    target.doHomeworkScrollView = Utils.findRequiredViewAsType(source, R.id.iv_do_homework_scrollView, "field 'doHomeworkScrollView'", ScrollView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_rich, "field 'frameLayout'", FrameLayout.class);
    target.doHomework = Utils.findRequiredViewAsType(source, R.id.do_homework, "field 'doHomework'", LinearLayout.class);
    target.tv_input_answerll = Utils.findRequiredViewAsType(source, R.id.tv_input_answerll, "field 'tv_input_answerll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PxDoHomeworkActivity target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so the binding no longer
    // keeps the activity reachable.
    this.target = null;

    // Each field that the constructor set is reset to null here, so the views are no longer
    // reachable from the activity after unbind.
    target.ivTitleContainer = null;
    target.backButton = null;
    target.doHomeworkWebview = null;
    target.answerWeb = null;
    target.doHomeworkUnfold = null;
    target.doHomeworkMyAnswer = null;
    target.doHomeworkSubmit = null;
    target.doHomeworkScrollView = null;
    target.frameLayout = null;
    target.doHomework = null;
    target.tv_input_answerll = null;
  }
}
