/*
 * Fills one row of a teacher list per ETTeacher, showing the avatar, role label, name,
 * organization, an HTML introduction and an optional title tag.
 */
package com.taltalio.module_course.adapter;

import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.entity.ETTeacher;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_course.R;

public class TeacherListAdapter2 extends BaseQuickAdapter<ETTeacher, BaseViewHolder> {

    public TeacherListAdapter2(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ETTeacher item) {
        RoundedImageView avatarImageView = helper.getView(R.id.iv_teacher_avatar);
        ImageManager.getInstance().displayImageDefaultHeader(getContext(), DGJUrlUtils.parseHeaderImageUrl(item.teacherPortraitId), avatarImageView);
        TextView textView = helper.getView(R.id.iv_teacher_label);
        // The label text and its background image both come from teachingRole through ETTeacher's
        // static helpers, so the two always follow the same role value.
        textView.setText(ETTeacher.parseRole(item.teachingRole));
        ImageView imageView = helper.getView(R.id.iv_teacher_label_background);
        imageView.setImageResource(ETTeacher.parseRoleBackground(item.teachingRole));
        helper.setText(R.id.iv_teacher_name, EmptyUtils.ifNullOrEmpty(item.teacherName));
        helper.setText(R.id.iv_teacher_organization, "归属机构：" + EmptyUtils.ifNullOrEmpty(item.organizationName));

        String introduction = EmptyUtils.ifNullOrEmpty(item.teacherIntroduction);
        // Html.fromHtml turns the introduction's markup into styled text. A null introduction is
        // replaced by ifNullOrEmpty before parsing.
        Spanned spanned = Html.fromHtml(introduction);
        helper.setText(R.id.iv_teacher_introduction, spanned);
        TextView teacherTitlTextView = helper.getView(R.id.iv_teacher_office_label);
        teacherTitlTextView.setText(EmptyUtils.ifNullOrEmpty(item.teacherTitle));
        // The title tag is hidden when teacherTitle is null or empty and shown otherwise. Setting
        // visibility both ways resets recycled rows.
        teacherTitlTextView.setVisibility(EmptyUtils.isNullOrEmpty(item.teacherTitle) ? View.GONE : View.VISIBLE);
    }
}
