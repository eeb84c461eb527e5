/*
 * Shows the leaf rows of the three-level catalog. It takes the playing flag from recentlyLearned,
 * progress from the fractional studyProgress and the icon from courseCategory. It then sets the
 * title to resourceName and styles the status text and color the same way as the two-level leaf
 * adapter. The status text uses range checks, but the color uses exact comparisons.
 */
package com.taltalio.module_study.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETCourseWtCatalog;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_study.R;

import java.util.List;

@SuppressWarnings("all")
public class CourseWtStudyCatalogSecondListAdapter extends BaseQuickAdapter<ETCourseWtCatalog, BaseViewHolder> {

    private static final String TAG = "CourseStudyCatalogSecondListAdapter";

    /**
     * Index of the middle-level row this list belongs to; it is set once in the constructor.
     */
    private int parentPosition = 0;

    public CourseWtStudyCatalogSecondListAdapter(int parentPosition, List<ETCourseWtCatalog> data) {
        super(R.layout.item_course_study_catalog_second, data);
        this.parentPosition = parentPosition;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ETCourseWtCatalog catalog) {
        // A value of 1 puts the row in the playing state, which overrides progress for icon, color
        // and text.
        int isPlay = catalog.recentlyLearned;
        int learnProgress;
        // studyProgress can be null, and then the row counts as 0%, showing "等待学习".
        if (catalog.studyProgress == null) {
            learnProgress = 0;
        } else {
            // Truncating cast, so for example 0.5 gives 50 and 0.999 gives 99.
            learnProgress = (int) (catalog.studyProgress * 100);
        }
        ImageView ivCourseCatalogSecondIcon = baseViewHolder.getView(R.id.iv_course_catalog_second_icon);
        TextView ivLearningStatus = baseViewHolder.getView(R.id.iv_learning_status);
        TextView ivCourseCatalogSecondTitle = baseViewHolder.getView(R.id.iv_course_catalog_second_title);
        ivCourseCatalogSecondIcon.setImageResource(parseIcon(isPlay, catalog.courseCategory));
        ivCourseCatalogSecondTitle.setText(EmptyUtils.ifNullOrEmpty(catalog.resourceName));
        ivCourseCatalogSecondTitle.setTextColor(parseColorByProgress(isPlay, learnProgress));
        ivLearningStatus.setTextColor(parseColorByProgress(isPlay, learnProgress));
        ivLearningStatus.setText(parseTextByProgress(isPlay, learnProgress));
    }

    /**
     * Exact comparisons, unlike the text: a progress of 120 keeps the 0% color while its text
     * reads "已学完".
     */
    private @ColorInt
    int parseColorByProgress(int isPlay, int progress) {
        if (isPlay == 1) {
            return ResUtils.parseColor(R.color.colorFC3F33);
        }
        if (progress == 0) {
            return ResUtils.parseColor(R.color.color666666);
        } else if (progress == 100) {
            return ResUtils.parseColor(R.color.color888888);
        } else {
            return ResUtils.parseColor(R.color.color666666);
        }
    }

    /**
     * Range checks: a negative value reads as waiting and anything at or above 100 reads as
     * finished. For example 37 gives "已学37%".
     */
    private String parseTextByProgress(int isPlay, int progress) {
        if (isPlay == 1) {
            return "正在播放";
        }
        if (progress <= 0) {
            return "等待学习";
        } else if (progress >= 100) {
            return "已学完";
        } else {
            return "已学" + progress + "%";
        }
    }

    private @DrawableRes
    int parseIcon(int isPlay, int coursewareFormat) {
        if (isPlay == 1) {
            return parseIconByFormatSelect(coursewareFormat);
        } else {
            return parseIconByFormat(coursewareFormat);
        }
    }

    /**
     * Codes 12 and 1 share one drawable, and 13, 14 and 2 each have their own. Any other code
     * falls back to the code-1 drawable.
     */
    private int parseIconByFormat(int coursewareFormat) {
        switch (coursewareFormat) {
            case 12:
                return R.drawable.ic_course_catalog_doc_2;
            case 13:
                return R.drawable.ic_course_catalog_shixun;
            case 14:
                return R.drawable.ic_course_catalog_shichao;
            case 1:
                return R.drawable.ic_course_catalog_doc_2;
            case 2:
                return R.drawable.ic_course_catalog_video_2;
            default:
                return R.drawable.ic_course_catalog_doc_2;
        }
    }

    /**
     * Same code table as parseIconByFormat, using the selected variants.
     */
    private int parseIconByFormatSelect(int coursewareFormat) {
        switch (coursewareFormat) {
            case 12:
                return R.drawable.ic_course_catalog_doc_select_2;
            case 13:
                return R.drawable.ic_course_catalog_shixun_select;
            case 14:
                return R.drawable.ic_course_catalog_shichao_select;
            case 1:
                return R.drawable.ic_course_catalog_doc_select_2;
            case 2:
                return R.drawable.ic_course_catalog_video_select_2;
            default:
                return R.drawable.ic_course_catalog_doc_select_2;
        }
    }
}
