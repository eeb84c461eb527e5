/*
 * Binds emotion_ll and anonymity_list from the activity's layout into its fields and clears them
 * again on unbind.
 */
package com.taltalio.module_quanzi.page;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.module_quanzi.R;

public class QzCommentInputActivity_ViewBinding implements Unbinder {
  private QzCommentInputActivity target;

  @UiThread
  public QzCommentInputActivity_ViewBinding(QzCommentInputActivity target) {
    // Without an explicit root, views are looked up from the window's decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QzCommentInputActivity_ViewBinding(QzCommentInputActivity target, View source) {
    this.target = target;

    target.emotionLl = Utils.findRequiredViewAsType(source, R.id.emotion_ll, "field 'emotionLl'", LinearLayout.class);
    target.anonymityList = Utils.findRequiredViewAsType(source, R.id.anonymity_list, "field 'anonymityList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QzCommentInputActivity target = this.target;
    // A second unbind throws because target is cleared before the fields, so each binding can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emotionLl = null;
    target.anonymityList = null;
  }
}
