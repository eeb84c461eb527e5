/*
 * Renders each ETQuestion of a reviewed exam paper as one card. The questionType string picks a
 * nested option-list adapter and decides whether the options list, the composite container and
 * iv_pf are shown. The stem, the candidate's answer, the standard answer and the analysis go into
 * four WebViewHTMLNoTouch views. loadHtml wraps HTML in a small page with 16px #333333 text, and
 * loadHtmlEmpty uses grey #888888 for the unanswered placeholder. A new nested adapter is built
 * from item.localOptions on every bind.
 */
package com.taltalio.module_wt.adapter;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DividerSpacingItemDecoration;
import com.taltalio.commonsdk.entity.ETQuestion;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ZJYCommonUtils;
import com.taltalio.commonsdk.web.WebViewHTMLNoTouch;
import com.taltalio.module_wt.R;

import java.util.ArrayList;
import java.util.List;

public class WtKsReviewPaperQuestionListAdapter extends BaseQuickAdapter<ETQuestion, BaseViewHolder> {
    public WtKsReviewPaperQuestionListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ETQuestion item) {
        RelativeLayout iv_com_container = holder.getView(R.id.iv_com_container);
        TextView iv_pf = holder.getView(R.id.iv_pf);
        WebViewHTMLNoTouch iv_com_content = holder.getView(R.id.iv_com_content);
        WebViewHTMLNoTouch iv_web_ksda = holder.getView(R.id.iv_web_ksda);
        WebViewHTMLNoTouch iv_web_zqda = holder.getView(R.id.iv_web_zqda);
        WebViewHTMLNoTouch iv_web_dajx = holder.getView(R.id.iv_web_dajx);
        RecyclerView iv_question_options = holder.getView(R.id.iv_question_options);
        TextView iv_com_fen = holder.getView(R.id.iv_com_fen);
        TextView iv_candidate_score = holder.getView(R.id.iv_candidate_score);

        // Background colour 0 is fully transparent, and the background alpha is zeroed as well so
        // the card shows through. This is repeated for all four web views on every bind.
        iv_com_content.setBackgroundColor(0);
        iv_com_content.getBackground().setAlpha(0);
        iv_web_ksda.setBackgroundColor(0);
        iv_web_ksda.getBackground().setAlpha(0);
        iv_web_zqda.setBackgroundColor(0);
        iv_web_zqda.getBackground().setAlpha(0);
        iv_web_dajx.setBackgroundColor(0);
        iv_web_dajx.getBackground().setAlpha(0);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_com_container.getLayoutParams();
        // The card at position 0 gets a 10dp top margin and every later card 25dp. The params are
        // changed in place, and the cast requires the container's parent to be a LinearLayout.
        if (holder.getAdapterPosition() != 0) {
            layoutParams.topMargin = (int) ResUtils.parseDimen(R.dimen.dp_25);
        } else {
            layoutParams.topMargin = (int) ResUtils.parseDimen(R.dimen.dp_10);
        }

        BaseQuickAdapter mAdapter = null;
        // questionType is the receiver of equals, so a null type throws here. Fill-in-the-blank
        // ('填空题') gets the fill-blank option adapter; '单选题', '判断题' and '多选题' share the choice
        // option adapter. Any other type leaves mAdapter null, and the RecyclerView keeps whatever
        // adapter it already had.
        if (item.questionType.equals("填空题")) {
            mAdapter = new WtKsReviewPaperQuestionOptionsFillBlankListAdapter(R.layout.item_wt_ks_review_paper_question_options_fill_blank, item.localOptions);
        } else if (item.questionType.equals("单选题") || item.questionType.equals("判断题") || item.questionType.equals("多选题")) {
            mAdapter = new WtKsReviewPaperQuestionOptionsListAdapter(R.layout.item_wt_ks_review_paper_question_options, item.localOptions);
        }
        if (mAdapter != null) {
            iv_question_options.setLayoutManager(new LinearLayoutManager(getContext()));
            // The divider is added only when none exists. Otherwise a recycled RecyclerView would
            // gain one more decoration per bind, and the spacing would keep growing.
            if(iv_question_options.getItemDecorationCount()==0){
                iv_question_options.addItemDecoration(new DividerSpacingItemDecoration((int) com.taltalio.commonsdk.util.ResUtils.parseDimen(R.dimen.dp_15), 1, (int) com.taltalio.commonsdk.util.ResUtils.parseDimen(R.dimen.dp_10), true));
            }
            iv_question_options.setAdapter(mAdapter);
        }


        // '简答题' and '综合题' hide the options list, and every other type shows it. The composite
        // container appears only for '综合题'. iv_pf is gone for every type except those two.
        if (item.questionType.equals("简答题") || item.questionType.equals("综合题")) {
            holder.setGone(R.id.iv_question_options, true);
        } else {
            holder.setGone(R.id.iv_question_options, false);
        }

        if (item.questionType.equals("综合题")) {
            holder.setGone(R.id.iv_com_container, false);
        } else {
            holder.setGone(R.id.iv_com_container, true);
        }
        holder.setGone(R.id.iv_pf, !item.questionType.equals("简答题") && !item.questionType.equals("综合题"));

        // The label number is the adapter position plus one; for example, position 2 shows '问题3'.
        holder.setText(R.id.iv_com_hint, "问题" + (holder.getAdapterPosition() + 1));
        loadHtml(iv_com_content, EmptyUtils.ifNullOrEmpty(item.subquestionStem));
        holder.setText(R.id.iv_com_fen, "分值：" + ZJYCommonUtils.parseScore(item.score) + "分");

        String answer = "";
        // Fill-in-the-blank reads the candidate answer from answerQuestionVO.localAnswer, and
        // other types read answerQuestionVO.answer. A missing answerQuestionVO or an empty answer
        // shows the grey '考生未作答' placeholder instead.
        if (item.answerQuestionVO != null) {
            if (item.questionType.equals("填空题")) {
                answer = item.answerQuestionVO.localAnswer;
            } else {
                answer = item.answerQuestionVO.answer;
            }
        }
        if (EmptyUtils.isNullOrEmpty(answer)) {
            loadHtmlEmpty(iv_web_ksda, "<p>考生未作答</p>");
        } else {
            loadHtml(iv_web_ksda, EmptyUtils.ifNullOrEmpty(answer));
        }

        // 得分
        Float score = null;
        if (item.answerQuestionVO != null) {
            score = item.answerQuestionVO.score;
        }
        // score stays null when there is no answerQuestionVO. For '综合题' and '简答题', parseScore also
        // receives the text '暂无得'; other types use the one-argument form.
        if (item.questionType.equals("综合题") || item.questionType.equals("简答题")) {
            iv_candidate_score.setText("得分：" + ZJYCommonUtils.parseScore(score, "暂无得") + "分");
        } else {
            iv_candidate_score.setText("得分：" + ZJYCommonUtils.parseScore(score) + "分");
        }
        // Fill-in-the-blank shows localStandardAnswer, matching the localAnswer used for the
        // candidate side; all other types show standardAnswer.
        String standardAnswer = item.questionType.equals("填空题") ? item.localStandardAnswer : item.standardAnswer;
        loadHtml(iv_web_zqda, EmptyUtils.ifNullOrEmpty(standardAnswer));
        String answerAnalysis = item.answerAnalysis;
        loadHtml(iv_web_dajx, EmptyUtils.ifNullOrEmpty(answerAnalysis));

    }

    private List<String> parseOptions(String optionsJson) {
        return new Gson().fromJson(optionsJson, new TypeToken<ArrayList<String>>() {
        }.getType());
    }

    /**
     * Uses the same page template as loadHtml but with grey #888888 text, and is called only for
     * the unanswered placeholder. It passes an empty base URL and a null history URL.
     */
    private void loadHtmlEmpty(WebViewHTMLNoTouch mWebView, String html) {
        String htmlAll = "<html>" +
                "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />" +
                "<head>" +
                "<style type=\"text/css\">\n" +
                "p {font-size:16px;color:#888888;margin: 0;padding: 0;}\n" +
                "</style>" +
                "</head>" +
                "<body style=\"word-break:break-all;font-size:16px;color:#888888;margin: 0;padding: 0;\">" + html + "</body></html>";
        mWebView.loadDataWithBaseURL("", htmlAll, "text/html", "utf-8", null);
    }

    private void loadHtml(WebViewHTMLNoTouch mWebView, String html) {
        String htmlAll = "<html>" +
                "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />" +
                "<head>" +
                "<style type=\"text/css\">\n" +
                "p {font-size:16px;color:#333333;margin: 0;padding: 0;}\n" +
                "</style>" +
                "</head>" +
                "<body style=\"word-break:break-all;font-size:16px;color:#333333;margin: 0;padding: 0;\">" + html + "</body></html>";
        mWebView.loadDataWithBaseURL("", htmlAll, "text/html", "utf-8", null);
    }
}
