/*
 * Binds seventeen views from an SgActivity layout to that activity's fields, then clears them
 * again. The constructor looks up each id under a root view and writes the result straight into
 * the matching field. Each lookup requires the view to exist and to have the stated widget type.
 * unbind nulls those same fields and drops the activity reference, so one binding instance can be
 * unbound only once.
 */
package com.taltalio.module_study.page.course_study.single;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.module_study.R;

public class SgActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields were filled. It is null after unbind, which is how a second unbind is
   * detected.
   */
  private SgActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  public SgActivity_ViewBinding(SgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root that every id is searched under. target keeps its own reference to the
   * activity for unbind.
   */
  public SgActivity_ViewBinding(SgActivity target, View source) {
    this.target = target;

    // The description string names the field in Butter Knife's exception message when the id is
    // missing or the view has another type. A failure on any line stops the constructor and leaves
    // every later field unset.
    target.ivTitleBackButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'ivTitleBackButton'", ImageView.class);
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.ivPlayerContainer = Utils.findRequiredViewAsType(source, R.id.iv_player_container, "field 'ivPlayerContainer'", FrameLayout.class);
    target.ivPageContainer = Utils.findRequiredViewAsType(source, R.id.iv_page_container, "field 'ivPageContainer'", LinearLayout.class);
    // These assignments write the activity's fields directly, so the fields must be visible from
    // this package and their names must match exactly.
    target.iv_content_container = Utils.findRequiredViewAsType(source, R.id.iv_content_container, "field 'iv_content_container'", FrameLayout.class);
    target.iv_name = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'iv_name'", TextView.class);
    target.iv_source = Utils.findRequiredViewAsType(source, R.id.iv_source, "field 'iv_source'", TextView.class);
    target.iv_labels = Utils.findRequiredViewAsType(source, R.id.iv_labels, "field 'iv_labels'", TextView.class);
    target.iv_author = Utils.findRequiredViewAsType(source, R.id.iv_author, "field 'iv_author'", TextView.class);
    target.iv_browse_number = Utils.findRequiredViewAsType(source, R.id.iv_browse_number, "field 'iv_browse_number'", TextView.class);
    target.iv_down_load_number = Utils.findRequiredViewAsType(source, R.id.iv_down_load_number, "field 'iv_down_load_number'", TextView.class);
    target.iv_school = Utils.findRequiredViewAsType(source, R.id.iv_school, "field 'iv_school'", TextView.class);
    target.iv_content = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'iv_content'", TextView.class);
    target.iv_story_collection_button_text = Utils.findRequiredViewAsType(source, R.id.iv_story_collection_button_text, "field 'iv_story_collection_button_text'", TextView.class);
    target.iv_save = Utils.findRequiredViewAsType(source, R.id.iv_save, "field 'iv_save'", TextView.class);
    target.iv_file_size = Utils.findRequiredViewAsType(source, R.id.iv_file_size, "field 'iv_file_size'", TextView.class);
    // The container is checked as a LinearLayout, so changing its tag in the layout to another
    // widget type makes this lookup fail.
    target.iv_story_collection_button = Utils.findRequiredViewAsType(source, R.id.iv_story_collection_button, "field 'iv_story_collection_button'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The reference is copied into a local so the member can be cleared before the views are
    // nulled.
    SgActivity target = this.target;
    // A second call finds target null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the views be released even if the activity object lives on.
    // Each field set in the constructor is cleared here, so any field added above needs a matching
    // line.
    target.ivTitleBackButton = null;
    target.ivTitleContainer = null;
    target.ivPlayerContainer = null;
    target.ivPageContainer = null;
    target.iv_content_container = null;
    target.iv_name = null;
    target.iv_source = null;
    target.iv_labels = null;
    target.iv_author = null;
    target.iv_browse_number = null;
    target.iv_down_load_number = null;
    target.iv_school = null;
    target.iv_content = null;
    target.iv_story_collection_button_text = null;
    target.iv_save = null;
    target.iv_file_size = null;
    target.iv_story_collection_button = null;
  }
}
