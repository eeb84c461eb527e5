/*
 * Binds circle entries (ETQz) into rows showing a cover image, a name with the keyword matches
 * coloured, topic and member counts, an introduction and a view count. The function mode, fixed in
 * the constructor, decides the action button: a join or joined look driven by ifJoin, a "管理"
 * button, or no button at all. Keywords are read during each bind, and setKeywords does not
 * notify, so a change only affects rows bound after it.
 */
package com.taltalio.module_quanzi.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.cusView.RoundTextView;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.cusView.SearchKeywordTextView;
import com.taltalio.commonsdk.entity.ETQz;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ImageUrlUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_quanzi.R;

public class QZGCQzListAdapter extends BaseQuickAdapter<ETQz, BaseViewHolder> {

    /**
     * Any function value other than FUNCTION_ATTENTION or FUNCTION_MANAGE hides the button, the
     * same as FUNCTION_NONE.
     */
    public static final int FUNCTION_ATTENTION = 1;
    public static final int FUNCTION_NONE = 2;
    public static final int FUNCTION_MANAGE = 3;

    private int function = FUNCTION_NONE;

    private String keywords;

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    /**
     * Defaults to FUNCTION_NONE, which gives rows without an action button.
     */
    public QZGCQzListAdapter(int layoutResId) {
        this(layoutResId, FUNCTION_NONE);
    }

    public QZGCQzListAdapter(int layoutResId, int function) {
        super(layoutResId);
        this.function = function;
    }

    @Override
    protected void convert(BaseViewHolder helper, ETQz item) {
        RoundedImageView cover = helper.getView(R.id.iv_qz_cover);
        ImageManager.getInstance().displayImageDGJByM(getContext(), ImageUrlUtils.parseImageUrl(item.coverUrl), cover);

        RoundTextView functionButtonTextView = helper.getView(R.id.iv_qz_function_button);
        if (function == FUNCTION_ATTENTION) {
            functionButtonTextView.setVisibility(View.VISIBLE);
            // Only the exact string "1" counts as joined; null or empty becomes "0", and any other
            // value also shows the join look.
            boolean isAttention = EmptyUtils.ifNullOrEmpty(item.ifJoin, "0").equals("1");
            updateFunctionButtonViewByAttention(functionButtonTextView, isAttention);
        } else if (function == FUNCTION_MANAGE) {
            functionButtonTextView.setVisibility(View.VISIBLE);
            // Only the text and the outlined background are set; the text colour stays whatever
            // the layout or an earlier bind left on that view.
            functionButtonTextView.setText("管理");
            functionButtonTextView.setBackground(getUnAttentionBackground());
        } else {
            functionButtonTextView.setVisibility(View.GONE);
        }

        SearchKeywordTextView nameTextView = helper.getView(R.id.iv_qz_name);
        nameTextView.setSpecifiedTextsColor(EmptyUtils.ifNullOrEmpty(item.circleName), getKeywords(),
                ResUtils.parseColor(com.taltalio.commonsdk.R.color.colorFC3F33));

        // Missing counts are shown as "0", so topicNum "12" with no memberNum reads "12话题·0个成员".
        helper.setText(R.id.iv_qz_ht_cy, EmptyUtils.ifNullOrEmpty(item.topicNum,"0") + "话题·" + EmptyUtils.ifNullOrEmpty(item.memberNum,"0") + "个成员");

        helper.setText(R.id.iv_qz_introduction, EmptyUtils.ifNullOrEmpty(item.circleRemark));
        // Missing browse counts also fall back to "0", giving "浏览量 0".
        helper.setText(R.id.iv_qz_page_views, "浏览量 " + EmptyUtils.ifNullOrEmpty(item.browseNum,"0"));
    }

    /**
     * The two states differ in label, text colour and background, so all three are set on each
     * bind, so a recycled view does not keep the other state's look.
     */
    private void updateFunctionButtonViewByAttention(RoundTextView functionButtonTextView, boolean isAttention) {
        if (isAttention) {
            functionButtonTextView.setText("已加入");
            functionButtonTextView.setTextColor(ResUtils.parseColor((R.color.color888888)));
            functionButtonTextView.setBackground(getAttentionBackground());
        } else {
            functionButtonTextView.setText("+ 加入");
            functionButtonTextView.setTextColor(ResUtils.parseColor(R.color.colorFC3F33));
            functionButtonTextView.setBackground(getUnAttentionBackground());
        }
    }

    private GradientDrawable getAttentionBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ResUtils.parseColor(R.color.colorF7F7F7));
        drawable.setCornerRadius(ResUtils.parseDimen(R.dimen.dp_18));
        return drawable;
    }

    /**
     * The outline width is converted from 0.7 dp to pixels, so it scales with screen density; the
     * joined background has no outline.
     */
    private GradientDrawable getUnAttentionBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ResUtils.parseColor(R.color.colorWhite));
        drawable.setCornerRadius(ResUtils.parseDimen(R.dimen.dp_18));
        drawable.setStroke(ConvertUtils.dp2px(0.7f), ResUtils.parseColor(R.color.colorFC3F33));
        return drawable;
    }
}
