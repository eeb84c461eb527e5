/*
 * Shows the child rows of one catalog entry. Each row gets an icon chosen by coursewareFormat and
 * the playing flag, a title made of catalogChapterName and chapterName joined by two spaces, and a
 * status text and color. isPlay == 1 takes priority over progress in every choice.
 */
package com.taltalio.module_study.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETCourseChildCatalog;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_study.R;

import java.util.List;

@SuppressWarnings("all")
public class CourseStudyCatalogSecondListAdapter extends BaseQuickAdapter<ETCourseChildCatalog, BaseViewHolder> {

    private static final String TAG = "CourseStudyCatalogSecondListAdapter";

    /**
     * Row index of the parent list this inner list belongs to; it is fixed at construction.
     */
    private int parentPosition = 0;

    public CourseStudyCatalogSecondListAdapter(int parentPosition, List<ETCourseChildCatalog> data) {
        super(R.layout.item_course_study_catalog_second, data);
        this.parentPosition = parentPosition;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ETCourseChildCatalog catalog) {
        int isPlay = catalog.isPlay;
        // chapterProgress is a fraction held as a string and is scaled to a whole percent by
        // truncation. For example "0.456" gives 45 and "1" gives 100. A null or non-numeric string
        // makes parseFloat throw.
        int learnProgress = (int) (Float.parseFloat(catalog.chapterProgress) * 100);
        ImageView ivCourseCatalogSecondIcon = baseViewHolder.getView(R.id.iv_course_catalog_second_icon);
        TextView ivLearningStatus = baseViewHolder.getView(R.id.iv_learning_status);
        TextView ivCourseCatalogSecondTitle = baseViewHolder.getView(R.id.iv_course_catalog_second_title);
        ivCourseCatalogSecondIcon.setImageResource(parseIcon(isPlay, catalog.coursewareFormat));
        ivCourseCatalogSecondTitle.setText(EmptyUtils.ifNullOrEmpty(catalog.catalogChapterName) + "  " + EmptyUtils.ifNullOrEmpty(catalog.chapterName));
        ivCourseCatalogSecondTitle.setTextColor(parseColorByProgress(isPlay, learnProgress));
        ivLearningStatus.setTextColor(parseColorByProgress(isPlay, learnProgress));
        ivLearningStatus.setText(parseTextByProgress(isPlay, learnProgress));
    }

    private @ColorInt
    int parseColorByProgress(int isPlay, int progress) {
        // A playing row gets the highlight color whatever its progress.
        if (isPlay == 1) {
            return ResUtils.parseColor(R.color.colorFC3F33);
        }
        // Only exactly 100 gets the lighter color; 0 and every partial value share the same color.
        if (progress == 0) {
            return ResUtils.parseColor(R.color.color666666);
        } else if (progress == 100) {
            return ResUtils.parseColor(R.color.color888888);
        } else {
            return ResUtils.parseColor(R.color.color666666);
        }
    }

    /**
     * Exact comparisons: 0 shows "等待学习", 100 shows "已学完", and any other value is shown as a
     * percent. For example 45 gives "已学45%".
     */
    private String parseTextByProgress(int isPlay, int progress) {
        if (isPlay == 1) {
            return "正在播放";
        }
        if (progress == 0) {
            return "等待学习";
        } else if (progress == 100) {
            return "已学完";
        } else {
            return "已学" + progress + "%";
        }
    }

    /**
     * Picks the selected icon set for the playing row and the plain set for all others, using the
     * same format codes in both.
     */
    private @DrawableRes
    int parseIcon(int isPlay, int coursewareFormat) {
        if (isPlay == 1) {
            return parseIconByFormatSelect(coursewareFormat);
        } else {
            return parseIconByFormat(coursewareFormat);
        }
    }

    /**
     * Formats 1 to 4 each map to their own drawable; any other code falls back to the same
     * drawable as format 1.
     */
    private int parseIconByFormat(int coursewareFormat) {
        switch (coursewareFormat) {
            case 1:
                return R.drawable.ic_course_catalog_doc_2;
            case 2:
                return R.drawable.ic_course_catalog_video_2;
            case 3:
                return R.drawable.ic_course_catalog_audio_2;
            case 4:
                return R.drawable.ic_course_catalog_picture_2;
            default:
                return R.drawable.ic_course_catalog_doc_2;
        }
    }

    /**
     * Same code-to-icon mapping as parseIconByFormat, but with the selected variants.
     */
    private int parseIconByFormatSelect(int coursewareFormat) {
        switch (coursewareFormat) {
            case 1:
                return R.drawable.ic_course_catalog_doc_select_2;
            case 2:
                return R.drawable.ic_course_catalog_video_select_2;
            case 3:
                return R.drawable.ic_course_catalog_audio_select_2;
            case 4:
                return R.drawable.ic_course_catalog_picture_select_2;
            default:
                return R.drawable.ic_course_catalog_doc_select_2;
        }
    }
}
