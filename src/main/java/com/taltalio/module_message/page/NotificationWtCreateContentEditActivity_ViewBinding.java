/*
 * Binds the notice content editor's views into the activity's fields and clears them on unbind.
 * The views are the root container, the title bar, the text field, the character counter, the edit
 * area and the template picker row. This class implements Unbinder itself, with no base binding.
 */
package com.taltalio.module_message.page;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.taltalio.module_message.R;

public class NotificationWtCreateContentEditActivity_ViewBinding implements Unbinder {
  private NotificationWtCreateContentEditActivity target;

  public NotificationWtCreateContentEditActivity_ViewBinding(NotificationWtCreateContentEditActivity target) {
    // Roots every lookup at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public NotificationWtCreateContentEditActivity_ViewBinding(NotificationWtCreateContentEditActivity target, View source) {
    this.target = target;

    // The field and the id are both named Container, so the activity field and the layout id must
    // keep that exact name.
    target.Container = Utils.findRequiredViewAsType(source, R.id.Container, "field 'Container'", RelativeLayout.class);
    target.ivTitleBackButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'ivTitleBackButton'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    // The title bar's more button is looked up as a TextView here, so the layout must use a
    // TextView for this id.
    target.ivTitleMoreButton = Utils.findRequiredViewAsType(source, R.id.iv_title_more_button, "field 'ivTitleMoreButton'", TextView.class);
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    // The edit field and its counter use ids named for homework creation; the lookup only requires
    // that they exist with these types.
    target.ivCreateHomeworkEdit = Utils.findRequiredViewAsType(source, R.id.iv_create_homework_edit, "field 'ivCreateHomeworkEdit'", EditText.class);
    target.ivCreateHomeworkCount = Utils.findRequiredViewAsType(source, R.id.iv_create_homework_count, "field 'ivCreateHomeworkCount'", TextView.class);
    target.editContainer = Utils.findRequiredViewAsType(source, R.id.edit_container, "field 'editContainer'", ConstraintLayout.class);
    // The template selector row is bound as a LinearLayout.
    target.ivEditContentSelMoban = Utils.findRequiredViewAsType(source, R.id.iv_edit_content_sel_moban, "field 'ivEditContentSelMoban'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NotificationWtCreateContentEditActivity target = this.target;
    // Throws on a second unbind, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set to null so the activity does not keep the views.
    target.Container = null;
    target.ivTitleBackButton = null;
    target.ivTitle = null;
    target.ivTitleMoreButton = null;
    target.ivTitleContainer = null;
    target.ivCreateHomeworkEdit = null;
    target.ivCreateHomeworkCount = null;
    target.editContainer = null;
    target.ivEditContentSelMoban = null;
  }
}
