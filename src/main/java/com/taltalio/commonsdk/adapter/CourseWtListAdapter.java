/*
 * Binds each ETWtCourse to a course row of a ZJYListAdapter list, covering cover image, category
 * badge, keyword-highlighted name, teacher avatar and name, counts, dates, class name and a
 * study-progress bar. Every section fetches its view with getViewOrNull and is skipped when
 * absent, so different layouts show different subsets of the same item. The one piece of shared
 * state, searchKeyword, is read during binding to mark matches in the course name, so rows only
 * reflect a new keyword once they are bound again. Null Integer counts are shown as 0.
 */
package com.taltalio.commonsdk.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.cusView.SearchKeywordTextView;
import com.taltalio.commonsdk.cusView.ShadowProgressView;
import com.taltalio.commonsdk.entity.ETWtCourse;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.other.list.ZJYListAdapter;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;

public class CourseWtListAdapter extends ZJYListAdapter<ETWtCourse> {

    /**
     *  用于结合SearchKeywordTextView标记需要标红的关键词
     */
    private String searchKeyword = "";

    public CourseWtListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ETWtCourse item) {
        RoundedImageView courseCover = (RoundedImageView) helper.getViewOrNull(R.id.iv_course_cover);

        // The cover file id goes through DGJUrlUtils.parseImageUrlWithS before loading into the
        // cover view.
        if (EmptyUtils.isNotNull(courseCover)) {
            ImageManager.getInstance().displayImageDGJByM(getContext(),
                    DGJUrlUtils.parseImageUrlWithS(item.coverFileId), courseCover);
        }

        FrameLayout courseLabelContainer = (FrameLayout) helper.getViewOrNull(R.id.iv_course_label_container);
        RoundedImageView courseLabelIv = (RoundedImageView) helper.getViewOrNull(R.id.iv_course_label_background);
        TextView courseLabelTxt = (TextView) helper.getViewOrNull(R.id.iv_course_label_text);
        // The category badge is handled only when its container, background image and text all
        // exist in the layout.
        if (EmptyUtils.isNotNull(courseLabelContainer) && EmptyUtils.isNotNull(courseLabelIv) &&
                EmptyUtils.isNotNull(courseLabelTxt)) {
            // courseCategory is a boxed Integer; the null check runs first because switching on a
            // null Integer throws NullPointerException.
            if (item.courseCategory == null) {
                courseLabelContainer.setVisibility(View.INVISIBLE);
            } else {
                // Categories 0 and 2 share the red background and 1 uses the green one; unknown
                // values hide the badge with INVISIBLE, which keeps its space in the layout.
                switch (item.courseCategory) {
                    case 2://线下
                        courseLabelContainer.setVisibility(View.VISIBLE);
                        courseLabelIv.setImageResource(R.drawable.ic_course_label_background_red);
                        courseLabelTxt.setText("线下课程");
                        break;
                    case 1://混合
                        courseLabelContainer.setVisibility(View.VISIBLE);
                        courseLabelIv.setImageResource(R.drawable.ic_course_label_background_green);
                        courseLabelTxt.setText("混合课程");
                        break;
                    case 0://在线
                        courseLabelContainer.setVisibility(View.VISIBLE);
                        courseLabelIv.setImageResource(R.drawable.ic_course_label_background_red);
                        courseLabelTxt.setText("在线课程");
                        break;
                    default:
                        courseLabelContainer.setVisibility(View.INVISIBLE);
                        break;
                }
            }
        }

        SearchKeywordTextView courseName = (SearchKeywordTextView) helper.getViewOrNull(R.id.iv_course_name);
        if (EmptyUtils.isNotNull(courseName)) {
            // The current searchKeyword and a colour resource are passed along with the course
            // name each bind.
            courseName.setSpecifiedTextsColor(EmptyUtils.ifNullOrEmpty(item.courseName),
                    searchKeyword, ResUtils.parseColor(R.color.colorFC3F33));
        }

        RoundedImageView teacherAvatar = (RoundedImageView) helper.getViewOrNull(R.id.iv_course_teacher_avatar);
        if (EmptyUtils.isNotNull(teacherAvatar)) {
            // The creator's portrait id is turned into a header image URL and loaded with the
            // default-header variant of the image loader.
            ImageManager.getInstance().displayImageDefaultHeader(getContext(),
                    DGJUrlUtils.parseHeaderImageUrl(item.createPortraitId), teacherAvatar);
        }

        TextView teacherNameSchool = (TextView) helper.getViewOrNull(R.id.iv_course_teacher_name_school);
        if (EmptyUtils.isNotNull(teacherNameSchool)) {
            String nameSeparator = "·";
            // When both names are non-empty they are joined as "name·enterprise"; otherwise each
            // part goes through EmptyUtils.ifNullOrEmpty and the two are joined with no separator.
            teacherNameSchool.setText((EmptyUtils.isNotNullAndEmpty(item.createUserName) &&
                    EmptyUtils.isNotNullAndEmpty(item.enterpriseName)) ?
                    item.createUserName + nameSeparator + item.enterpriseName :
                    EmptyUtils.ifNullOrEmpty(item.createUserName) + EmptyUtils.ifNullOrEmpty(item.enterpriseName));
        }

        TextView courseCatalogNumber = (TextView) helper.getViewOrNull(R.id.iv_course_catalog_number);
        if (EmptyUtils.isNotNull(courseCatalogNumber)) {
            // A null chapterNumber is shown as 0, giving "共0节".
            courseCatalogNumber.setText("共" + (item.chapterNumber == null ? 0 : item.chapterNumber) + "节");
        }

        TextView courseStudyNumber = (TextView) helper.getViewOrNull(R.id.iv_course_study_number);
        if (EmptyUtils.isNotNull(courseStudyNumber)) {
            courseStudyNumber.setText((item.studyNumber == null ? 0 : item.studyNumber) + "人已学");
        }

        TextView createTime = (TextView) helper.getViewOrNull(R.id.iv_course_create_time);
        if (EmptyUtils.isNotNull(createTime)) {
            createTime.setText("创建时间：" + EmptyUtils.ifNullOrEmpty(item.createTime));
        }

        TextView courseCatalogAndClassNumber = (TextView) helper.getViewOrNull(R.id.iv_course_catalog_and_class_number);
        if (EmptyUtils.isNotNull(courseCatalogAndClassNumber)) {
            // For example chapterNumber 8 and a null classNumber produce "共8节｜班级数量：0个".
            courseCatalogAndClassNumber.setText("共" + (item.chapterNumber == null ? 0 : item.chapterNumber) +
                    "节｜班级数量：" + (item.classNumber == null ? 0 : item.classNumber) + "个");
        }

        TextView className = (TextView) helper.getViewOrNull(R.id.iv_course_class_name);
        if (EmptyUtils.isNotNull(className)) {
            className.setText(EmptyUtils.ifNullOrEmpty(item.className));
        }

        ShadowProgressView progress = (ShadowProgressView) helper.getViewOrNull(R.id.iv_course_study_progress_2);
        TextView progressTv = (TextView) helper.getViewOrNull(R.id.iv_course_study_progress_2_txt);

        // The bar and its text are set only when both views exist; progress is read as a
        // percentage, so 45 sends 0.45 to the bar and shows "45%".
        if (progress != null && progressTv != null) {
            progress.setCurProgress(item.progress / 100f);
            progressTv.setText(item.progress + "%");
        }
        TextView courseStudyNumber_2 = (TextView) helper.getViewOrNull(R.id.iv_course_study_number_2);
        if (EmptyUtils.isNotNull(courseStudyNumber_2)) {
            // Uses the same studyNumber as iv_course_study_number but with different wording for
            // another layout.
            courseStudyNumber_2.setText((item.studyNumber == null ? 0 : item.studyNumber) + "个人在学");
        }
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }

    /**
     * Only stores the keyword; rows already on screen keep their old highlight until they are
     * bound again.
     */
    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }
}
