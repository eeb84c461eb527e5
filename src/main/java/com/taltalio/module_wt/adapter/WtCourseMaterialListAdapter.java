/*
 * Binds course-material rows. Each row shows the file name, a view count followed by "人浏览" (people
 * viewed), and an icon chosen from the data type. The setting, delete and page-view views are
 * shown or hidden from three flags that are read on each bind.
 */
package com.taltalio.module_wt.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETCourseMaterial;
import com.taltalio.commonsdk.other.list.ZJYListAdapter;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_wt.R;

public class WtCourseMaterialListAdapter extends ZJYListAdapter<ETCourseMaterial> {

    private boolean isShowdel = true;

    private boolean isShowLookNum = false;

    private boolean isShowSetting;

    public void setShowSetting(boolean showSetting) {
        isShowSetting = showSetting;
    }

    public void setShowdel(boolean showdel) {
        isShowdel = showdel;
    }

    public WtCourseMaterialListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setShowLookNum(boolean isShowLookNum) {
        this.isShowLookNum = isShowLookNum;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, @Nullable ETCourseMaterial item) {
        helper.setText(R.id.iv_course_material_name, EmptyUtils.ifNullOrEmpty(item.fileName));
        // A null or empty count shows as "0人浏览".
        helper.setText(R.id.iv_course_material_pageviews, EmptyUtils.ifNullOrEmpty(item.peopleNum,"0") +"人浏览");
        String dataType=item.dataType;
        // dataType must be non-null, because a switch on a null String throws
        // NullPointerException. The codes "1" to "4" and the two labels "实操" and "实训" each get
        // their own icon, and anything else falls back to the same icon as "1".
        switch (dataType){
            case "1":
                helper.setImageResource(R.id.iv_course_material_icon, R.drawable.ic_course_material_icon_wd);
                break;
            case "2":
                helper.setImageResource(R.id.iv_course_material_icon, R.drawable.ic_course_material_icon_sp);
                break;
            case "3":
                helper.setImageResource(R.id.iv_course_material_icon, R.drawable.ic_course_material_icon_yp);
                break;
            case "4":
                helper.setImageResource(R.id.iv_course_material_icon, R.drawable.ic_course_material_icon_tp);
                break;
            case "实操":
                helper.setImageResource(R.id.iv_course_material_icon, R.drawable.ic_course_material_icon_sc);
                break;
            case "实训":
                helper.setImageResource(R.id.iv_course_material_icon, R.drawable.ic_course_material_icon_sx);
                break;
            default:
                helper.setImageResource(R.id.iv_course_material_icon, R.drawable.ic_course_material_icon_wd);
                break;
        }
        // setGone(id, true) removes the hidden view from the layout so that it takes no space.
        if(isShowSetting){
            helper.setVisible(R.id.iv_course_material_setting,true);
        }else {
            helper.setGone(R.id.iv_course_material_setting,true);
        }
        if(isShowdel){
            helper.setVisible(R.id.iv_course_material_delete,true);
        }else {
            helper.setGone(R.id.iv_course_material_delete,true);
        }
        // When false the view stays visible but its text is cleared, so the count set above is
        // overwritten and the row keeps the view's space.
        if(isShowLookNum){
            helper.setVisible(R.id.iv_course_material_pageviews,true);
        }else {
            helper.setVisible(R.id.iv_course_material_pageviews,true);
            helper.setText(R.id.iv_course_material_pageviews,"");
        }
    }
}
