/*
 * Lists study chapters by name with an optional select marker, and reports which chapters are
 * selected. Selection lives in each ETWTStudyChapter's select flag, which convert reads to color
 * the name and pick the marker image, and which getSelects scans.
 */
package com.taltalio.module_px.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETWTStudyChapter;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_px.R;

import java.util.ArrayList;
import java.util.List;

public class PxClassroomAssCriCourseListAdapter extends BaseQuickAdapter<ETWTStudyChapter, BaseViewHolder> {
    /**
     * Fixed at construction; the one-argument constructor leaves the markers hidden.
     */
    private final boolean enableSelect;

    public PxClassroomAssCriCourseListAdapter(int layoutId) {
        this(layoutId, false);
    }

    public PxClassroomAssCriCourseListAdapter(int layoutId, boolean enableSelect) {
        super(layoutId);
        this.enableSelect = enableSelect;
    }

    @Override
    protected void convert(BaseViewHolder helper, ETWTStudyChapter item) {
        helper.setText(R.id.iv_name, EmptyUtils.ifNullOrEmpty(item.getChapterName()));
        // Only visibility depends on enableSelect; the marker image and name color are still set
        // below.
        helper.setVisible(R.id.iv_select, enableSelect);

        ImageView selectView = helper.getView(R.id.iv_select);
        // A selected chapter's name is highlighted even when the marker itself is hidden.
        if (item.isSelect()) {
            helper.setTextColorRes(R.id.iv_name, R.color.colorFC3F33);
            selectView.setImageResource(R.drawable.ic_notification_wt_sel_target_up_sel);
        }else{
            helper.setTextColorRes(R.id.iv_name, R.color.color333333);
            selectView.setImageResource(R.drawable.ic_notification_wt_sel_target_up_unsel);
        }
    }

    /**
     * Returns a new list in adapter order, empty when nothing is selected.
     */
    public List<ETWTStudyChapter> getSelects() {
        List<ETWTStudyChapter> selects = new ArrayList<>();
        List<ETWTStudyChapter> data = getData();
        for (ETWTStudyChapter item : data) {
            if (item.isSelect()) {
                selects.add(item);
            }
        }
        return selects;
    }
}
