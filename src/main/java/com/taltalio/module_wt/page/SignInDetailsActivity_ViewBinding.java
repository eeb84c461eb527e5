/*
 * Connects each view field of SignInDetailsActivity to the view with the matching id and later
 * releases those references. A constructor looks up every id under a source view and assigns the
 * typed result to the activity field. unbind clears the same fields and the stored target, and it
 * may run only once per binding.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.module_wt.R;

public class SignInDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the activity. It is null after unbind.
   */
  private SignInDetailsActivity target;

  /**
   * Uses the window's decor view as the search root, so every bound view must be in the activity's
   * content.
   */
  public SignInDetailsActivity_ViewBinding(SignInDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignInDetailsActivity_ViewBinding(SignInDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field in quotes if the id is missing or the view
    // has another type, so the layout must hold all thirteen ids.
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'backIv'", ImageView.class);
    target.signInDetailsTime = Utils.findRequiredViewAsType(source, R.id.sign_in_details_time, "field 'signInDetailsTime'", TextView.class);
    target.signInTime = Utils.findRequiredViewAsType(source, R.id.sign_in_time, "field 'signInTime'", TextView.class);
    target.signOutTime = Utils.findRequiredViewAsType(source, R.id.sign_out_time, "field 'signOutTime'", TextView.class);
    target.signInCourseName = Utils.findRequiredViewAsType(source, R.id.sign_in_course_name, "field 'signInCourseName'", TextView.class);
    target.signInStudentName = Utils.findRequiredViewAsType(source, R.id.sign_in_student_name, "field 'signInStudentName'", TextView.class);
    target.signInDetailsResult = Utils.findRequiredViewAsType(source, R.id.sign_in_details_result, "field 'signInDetailsResult'", TextView.class);
    target.signInStudentStatus = Utils.findRequiredViewAsType(source, R.id.sign_in_student_status, "field 'signInStudentStatus'", TextView.class);
    target.signInDetailsMessage = Utils.findRequiredViewAsType(source, R.id.sign_in_details_message, "field 'signInDetailsMessage'", TextView.class);
    target.signInTimeLl = Utils.findRequiredViewAsType(source, R.id.sign_in_time_ll, "field 'signInTimeLl'", LinearLayout.class);
    target.signOutTimeLl = Utils.findRequiredViewAsType(source, R.id.sign_out_time_ll, "field 'signOutTimeLl'", LinearLayout.class);
    target.signInStatusLl = Utils.findRequiredViewAsType(source, R.id.sign_in_status_ll, "field 'signInStatusLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SignInDetailsActivity target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views, so they are not held after
    // the screen is torn down.
    target.ivTitleContainer = null;
    target.backIv = null;
    target.signInDetailsTime = null;
    target.signInTime = null;
    target.signOutTime = null;
    target.signInCourseName = null;
    target.signInStudentName = null;
    target.signInDetailsResult = null;
    target.signInStudentStatus = null;
    target.signInDetailsMessage = null;
    target.signInTimeLl = null;
    target.signOutTimeLl = null;
    target.signInStatusLl = null;
  }
}
