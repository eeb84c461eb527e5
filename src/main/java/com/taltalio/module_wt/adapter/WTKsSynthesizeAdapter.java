/*
 * Binds each sub-question of a composite question with a numbered title, a score line, the
 * question HTML in a WebView, and a rich-text editor preloaded with the student's saved answer
 * HTML. The start flag is handed to the WebView helper each time a row binds.
 */
package com.taltalio.module_wt.adapter;

import android.graphics.Color;
import android.webkit.WebView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETAnswer;
import com.taltalio.commonsdk.other.list.ZJYListAdapter;
import com.taltalio.commonsdk.richtext.RichEditor;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.KSInitWebViewUtil;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ZJYCommonUtils;
import com.taltalio.module_wt.R;

/**
 * 答案
 *
 */
public class WTKsSynthesizeAdapter extends ZJYListAdapter<ETAnswer> {
    private boolean isStartEaxm;

    public WTKsSynthesizeAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setStartEaxm(boolean isStartEaxm) {
        this.isStartEaxm = isStartEaxm;
    }

    @Override
    protected void convert(BaseViewHolder helper, ETAnswer item) {

        // Positions 0 to 8 label the rows 问题一 to 问题九; later rows are labelled with their number.
        int position = helper.getAdapterPosition();
        helper.setText(R.id.synthesize, "问题" + (position < CN_CHARS.length ? CN_CHARS[position] : String.valueOf(position + 1)));

        // A blank score shows 0分. Any other score is parsed as a float, so a non-numeric value
        // throws NumberFormatException, and the number is then formatted by parseScore.
        if (EmptyUtils.isNotNullAndBlank(item.getScore())) {
            helper.setText(R.id.synthesize_grade, "分值:" + ZJYCommonUtils.parseScore(Float.valueOf(Float.parseFloat(item.getScore()))) + "分");
        } else {
            helper.setText(R.id.synthesize_grade, "分值:0分");
        }
        KSInitWebViewUtil.initAdapterWebView((WebView) helper.getView(R.id.synthesize_title), item.getAnswerName(), false, isStartEaxm);
        RichEditor rich_editor_synthsize = helper.getView(R.id.rich_editor_synthsize);
        // Font size, colour, background and placeholder are applied on every bind, before the
        // saved answer HTML is loaded.
        rich_editor_synthsize.setEditorFontSize(13);
        rich_editor_synthsize.setEditorFontColor(ResUtils.parseColor(R.color.colorBlack));
        rich_editor_synthsize.setEditorBackgroundColor(Color.WHITE);
        rich_editor_synthsize.setPlaceholder("请输入答案");
        rich_editor_synthsize.setHtml(item.getStudentAnswer());
    }

    /**
     * Public and static, so it is shared by every instance and reachable from outside code.
     */
    public static String[] CN_CHARS = {"一", "二", "三", "四", "五", "六", "七", "八", "九"};
}
