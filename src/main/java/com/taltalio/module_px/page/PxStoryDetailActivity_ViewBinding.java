/*
 * Binds each of the activity's view fields to the view with the matching resource id under a root
 * view, and sets them all back to null on unbind. The superclass binding runs first for the
 * inherited title views. The one-argument constructor uses the window's decor view as the root.
 */
package com.taltalio.module_px.page;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.module_px.R;

/**
 * Holds the bound activity until unbind; a null target means the bindings were already cleared.
 */
public class PxStoryDetailActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private PxStoryDetailActivity target;

  @UiThread
  public PxStoryDetailActivity_ViewBinding(PxStoryDetailActivity target) {
    // The decor view is the root of the whole window, so every id below is looked up across the
    // full activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PxStoryDetailActivity_ViewBinding(PxStoryDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup uses findRequiredViewAsType, which fails if the id is absent or the view has a
    // different type; the quoted field name identifies the field in that failure.
    target.ivStoryTitle = Utils.findRequiredViewAsType(source, R.id.iv_story_title, "field 'ivStoryTitle'", TextView.class);
    target.ivStoryAuthorAvatar = Utils.findRequiredViewAsType(source, R.id.iv_story_author_avatar, "field 'ivStoryAuthorAvatar'", RoundedImageView.class);
    target.ivStoryAuthorName = Utils.findRequiredViewAsType(source, R.id.iv_story_author_name, "field 'ivStoryAuthorName'", TextView.class);
    target.ivStoryReleaseTime = Utils.findRequiredViewAsType(source, R.id.iv_story_release_time, "field 'ivStoryReleaseTime'", TextView.class);
    target.ivWebView = Utils.findRequiredViewAsType(source, R.id.iv_web_view, "field 'ivWebView'", WebView.class);
    target.ivStoryPageviews = Utils.findRequiredViewAsType(source, R.id.iv_story_pageviews, "field 'ivStoryPageviews'", TextView.class);
    target.ivStoryCollectionButtonImage = Utils.findRequiredViewAsType(source, R.id.iv_story_collection_button_image, "field 'ivStoryCollectionButtonImage'", ImageView.class);
    target.ivStoryCollectionButtonText = Utils.findRequiredViewAsType(source, R.id.iv_story_collection_button_text, "field 'ivStoryCollectionButtonText'", TextView.class);
    target.ivStoryCollectionButton = Utils.findRequiredViewAsType(source, R.id.iv_story_collection_button, "field 'ivStoryCollectionButton'", LinearLayout.class);
    // The divider is bound as a plain View, so its type is not checked.
    target.ivSplitLineVer = Utils.findRequiredView(source, R.id.iv_split_line_ver, "field 'ivSplitLineVer'");
    target.ivStoryLikeButtonImage = Utils.findRequiredViewAsType(source, R.id.iv_story_like_button_image, "field 'ivStoryLikeButtonImage'", ImageView.class);
    target.ivStoryLikeButtonText = Utils.findRequiredViewAsType(source, R.id.iv_story_like_button_text, "field 'ivStoryLikeButtonText'", TextView.class);
    target.ivStoryLikeButton = Utils.findRequiredViewAsType(source, R.id.iv_story_like_button, "field 'ivStoryLikeButton'", LinearLayout.class);
    target.ivPlanList = Utils.findRequiredViewAsType(source, R.id.iv_plan_list, "field 'ivPlanList'", RecyclerView.class);
    target.ivPlanContainer = Utils.findRequiredViewAsType(source, R.id.iv_plan_container, "field 'ivPlanContainer'", LinearLayout.class);
    target.ivPageContainer = Utils.findRequiredViewAsType(source, R.id.iv_page_container, "field 'ivPageContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PxStoryDetailActivity target = this.target;
    // A second unbind throws here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later call reaches the check
    // above.
    this.target = null;

    target.ivStoryTitle = null;
    target.ivStoryAuthorAvatar = null;
    target.ivStoryAuthorName = null;
    target.ivStoryReleaseTime = null;
    target.ivWebView = null;
    target.ivStoryPageviews = null;
    target.ivStoryCollectionButtonImage = null;
    target.ivStoryCollectionButtonText = null;
    target.ivStoryCollectionButton = null;
    target.ivSplitLineVer = null;
    target.ivStoryLikeButtonImage = null;
    target.ivStoryLikeButtonText = null;
    target.ivStoryLikeButton = null;
    target.ivPlanList = null;
    target.ivPlanContainer = null;
    target.ivPageContainer = null;

    // The superclass clears its own title views after this class's fields are released.
    super.unbind();
  }
}
