/*
 * Fills one course row in a list of `ETWtCourse` items. It loads the cover and the principal's
 * portrait into rounded image views through the shared `ImageManager`. It then writes the course
 * name, principal name and organization name into three text views. The list adapter calls
 * `convert` once per bound row.
 */
package com.taltalio.module_study.page.course_study.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.entity.ETWtCourse;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.other.list.ZJYListAdapter;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ImageUrlUtils;
import com.taltalio.module_study.R;

public class VrQuoteCourseListAdapter extends ZJYListAdapter<ETWtCourse> {
  public VrQuoteCourseListAdapter(int layoutResId) {
    super(layoutResId);
  }

  @Override
  protected void convert(BaseViewHolder helper, ETWtCourse item) {
    // Each row's cover and avatar are set anew on every bind, so a recycled row does not keep
    // another course's images once loading completes.
    RoundedImageView ivCover = (RoundedImageView) helper.getView(R.id.iv_cover);
    // The stored ids are turned into loadable addresses by `parseImageUrl` before being passed to
    // the loader.
    ImageManager.getInstance().displayImageDGJByM(getContext(),
        ImageUrlUtils.parseImageUrl(item.coverId),
        ivCover);
    RoundedImageView ivAvatar = (RoundedImageView) helper.getView(R.id.iv_avatar);
    ImageManager.getInstance().displayImageDGJByM(getContext(),
        ImageUrlUtils.parseImageUrl(item.principalPortrait),
        ivAvatar);
    // The `iv_time` view shows the organization name, not a time. Each field goes through
    // `EmptyUtils.ifNullOrEmpty` before display, and the `setText` calls are chained because each
    // one returns the holder.
    helper.setText(R.id.iv_title, EmptyUtils.ifNullOrEmpty(item.courseName))
        .setText(R.id.iv_author, EmptyUtils.ifNullOrEmpty(item.principalName))
        .setText(R.id.iv_time, EmptyUtils.ifNullOrEmpty(item.organizationName));
  }
}
