/*
 * Binds the search field, result RecyclerView and content container of
 * `PersonalCenterSchoolActivity` by view ID through ButterKnife `Utils`, after the superclass
 * binds the title views. `unbind` nulls all three before the superclass releases its own.
 */
package com.taltalio.module_main.page;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.cusView.editText.ClearEditTextSearch;
import com.taltalio.module_main.R;

public class PersonalCenterSchoolActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private PersonalCenterSchoolActivity target;

  public PersonalCenterSchoolActivity_ViewBinding(PersonalCenterSchoolActivity target) {
    // Uses the window's decor view as the root, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalCenterSchoolActivity_ViewBinding(PersonalCenterSchoolActivity target, View source) {
    super(target, source);

    this.target = target;

    // `findRequiredViewAsType` throws when an ID is absent or the view has another type, so the
    // layout must contain all three views.
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ClearEditTextSearch.class);
    target.ivSearchResultList = Utils.findRequiredViewAsType(source, R.id.iv_search_result_list, "field 'ivSearchResultList'", RecyclerView.class);
    target.ivContentContainer = Utils.findRequiredViewAsType(source, R.id.iv_content_container, "field 'ivContentContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PersonalCenterSchoolActivity target = this.target;
    // A second `unbind` throws, because the first call nulls `target`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSearch = null;
    target.ivSearchResultList = null;
    target.ivContentContainer = null;

    super.unbind();
  }
}
