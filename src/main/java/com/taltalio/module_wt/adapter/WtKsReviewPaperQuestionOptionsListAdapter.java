/*
 * Binds each choice option of a reviewed question. The status picks a wrong, correct or normal
 * background, and the question type picks a circle icon for single choice and true/false or a rect
 * icon otherwise. The tag letter is inserted into the option's HTML content, and the result is
 * loaded into a transparent WebViewHTMLNoTouch with 14px text. The question list adapter creates
 * it for single choice, true/false and multiple choice.
 */
package com.taltalio.module_wt.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETQuestion;
import com.taltalio.commonsdk.web.WebViewHTMLNoTouch;
import com.taltalio.module_wt.R;

import java.util.List;

public class WtKsReviewPaperQuestionOptionsListAdapter extends BaseQuickAdapter<ETQuestion.Option, BaseViewHolder> {
    public WtKsReviewPaperQuestionOptionsListAdapter(int resId, List<ETQuestion.Option> questionOptions) {
        super(resId, questionOptions);
    }

    @Override
    protected void convert(BaseViewHolder holder, ETQuestion.Option item) {
        ImageView iv_icon = holder.getView(R.id.iv_icon);
        WebViewHTMLNoTouch iv_web = holder.getView(R.id.iv_web);
        LinearLayout iv_content_container = holder.getView(R.id.iv_content_container);

        // 状态 0-正常 1-答案正确 2-答案错误 其他-正常
        if (item.status == 2) {
            iv_icon.setImageResource(getWrongIcon(item.questionType));
            iv_content_container.setBackgroundResource(R.drawable.ic_wt_ks_options_wrong_background);
        } else if (item.status == 0) {
            iv_icon.setImageResource(getNormalIcon(item.questionType));
            iv_content_container.setBackgroundResource(R.drawable.ic_wt_ks_options_normal_background);
        } else if (item.status == 1) {
            iv_icon.setImageResource(getCorrectIcon(item.questionType));
            iv_content_container.setBackgroundResource(R.drawable.ic_wt_ks_options_correct_background);
        } else {
            iv_icon.setImageResource(getNormalIcon(item.questionType));
            iv_content_container.setBackgroundResource(R.drawable.ic_wt_ks_options_normal_background);
        }

        iv_web.setBackgroundColor(0);
        iv_web.getBackground().setAlpha(0);
        // The letter goes right after the first '<p>' so it sits inside the paragraph rather than
        // on a line of its own. For example, '<p>Paris</p>' with tagLetter A becomes
        // '<p>A.Paris</p>', while plain 'Paris' becomes 'A.Paris'.
        StringBuilder mStringBuilder = new StringBuilder(item.content);
        if (item.content.contains("<p>")) {
            mStringBuilder.insert(item.content.indexOf("<p>") + 3, item.tagLetter + ".");
        } else {
            mStringBuilder.insert(0, item.tagLetter + ".");
        }
        loadHtml(iv_web, mStringBuilder.toString());
    }

    /**
     * All three icon helpers share one rule: '单选题' and '判断题' get the circle drawable, and any
     * other type gets the rect one. questionType is the receiver of equals, so a null type throws.
     */
    private int getWrongIcon(String questionType) {
        if (questionType.equals("单选题") || questionType.equals("判断题")) {
            return R.drawable.ic_wt_ks_circle_wrong;
        } else {
            return R.drawable.ic_wt_ks_rect_wrong;
        }
    }

    private int getCorrectIcon(String questionType) {
        if (questionType.equals("单选题") || questionType.equals("判断题")) {
            return R.drawable.ic_wt_ks_circle_correct;
        } else {
            return R.drawable.ic_wt_ks_rect_correct;
        }
    }

    private int getNormalIcon(String questionType) {
        if (questionType.equals("单选题") || questionType.equals("判断题")) {
            return R.drawable.ic_wt_ks_circle_normal;
        } else {
            return R.drawable.ic_wt_ks_rect_normal;
        }
    }

    private void loadHtml(WebViewHTMLNoTouch mWebView, String html) {
        String htmlAll = "<html>" +
                "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />" +
                "<head>" +
                "<style type=\"text/css\">\n" +
                "p {font-size:14px;color:#333333;margin: 0;padding: 0;}\n" +
                "</style>" +
                "</head>" +
                "<body style=\"word-break:break-all;font-size:14px;color:#333333;margin: 0;padding: 0;\">" + html + "</body></html>";
        mWebView.loadDataWithBaseURL("", htmlAll, "text/html", "utf-8", null);
    }
}
