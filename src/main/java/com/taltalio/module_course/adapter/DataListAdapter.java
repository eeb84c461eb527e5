/*
 * Renders a list of course resources. Each row shows the resource name, a view count with a
 * suffix, and an icon chosen from resourceFormat.
 */
package com.taltalio.module_course.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETResources;
import com.taltalio.module_course.R;

public class DataListAdapter extends BaseQuickAdapter<ETResources, BaseViewHolder> {
    private String wendang = ".doc.docx.xls.xlsx.ppt.pptx.pdf.txt";
    private String video = ".mp4.avi.mpeg.rm.rmvb.mov.wmv.swf.flv.f4v.mkv";
    private String radio = ".mp3.ogg.wav.wmv";
    private String imgType = ".jpg.jpeg.png.bmp.gif";

    public DataListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ETResources item) {
        holder.setText(R.id.data_title, item.resourceName);
        // The count is concatenated directly with the suffix, with no number formatting.
        holder.setText(R.id.person_count, item.lookNum + "人浏览");
        int defaultIcon = R.drawable.ic_course_material_icon_wd;
        // resourceFormat is turned into text so that one switch can match both the numeric codes
        // and the two text labels.
        String resourceFormat = String.valueOf(item.resourceFormat);
        //icon.加载
        //1 文档 2 视频 3 音频 4 图片 实操 实训
        switch (resourceFormat) {
            case "1":
                defaultIcon = R.drawable.ic_course_material_icon_wd;
                break;
            case "2":
                defaultIcon = R.drawable.ic_course_material_icon_sp;
                break;
            case "3":
                defaultIcon = R.drawable.ic_course_material_icon_yp;
                break;
            case "4":
                defaultIcon = R.drawable.ic_course_material_icon_tp;
                break;
            case "实操":
                defaultIcon = R.drawable.ic_course_material_icon_sc;
                break;
            case "实训":
                defaultIcon = R.drawable.ic_course_material_icon_sx;
                break;
            default:
                defaultIcon = R.drawable.ic_course_material_icon_wd;
                break;
        }
        holder.setImageResource(R.id.iv_course_material_icon, defaultIcon);
    }
}
