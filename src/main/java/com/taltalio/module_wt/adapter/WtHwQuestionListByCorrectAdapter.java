/*
 * Binds one homework question per row for grading. Each row shows the question's name, full score
 * and description, a three-column picture grid that opens a preview, an annex list whose view
 * buttons go to OnHomeworkAnnexListener, the answer text and the answer annex, plus two input
 * fields for the remark and the awarded score. Each bind rewires both fields to the question being
 * shown. Typed text is written back into that ETWtQuestion, and scores are capped at questionScore
 * and reported through OnInputDeFenListener. The status shared by the whole adapter decides
 * whether the fields can be edited, and onViewRecycled saves both fields into the data before a
 * row view is reused.
 */
package com.taltalio.module_wt.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DividerSpacingItemDecoration;
import com.taltalio.commonsdk.cusView.rvItemDecoration.GridSpacingItemDecoration;
import com.taltalio.commonsdk.entity.ETResources;
import com.taltalio.commonsdk.entity.ETWtQuestion;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.other.DGJTextWatcher;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.EditTextUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ZJYCommonUtils;
import com.taltalio.commonsdk.util.ZJYDataUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.listener.OnHomeworkAnnexListener;
import com.taltalio.module_wt.listener.OnInputDeFenListener;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 作业题目列表批改页面列表Adapter
 */
public class WtHwQuestionListByCorrectAdapter extends BaseQuickAdapter<ETWtQuestion, BaseViewHolder> {

    /**
     * Accepts "0", "0." or "0" plus one decimal digit, or a number of one to five digits not
     * starting with 0, optionally followed by a dot and at most one decimal digit. For example
     * "12345.6" and "7." match, while "123456", "00" and "1.25" do not.
     */
    private Pattern mPattern;
    /**
     * 当前焦点，用于记录当前list的页面滚动记录
     */
    private int currentFocusPosition = -1;

    private int counter = 0;

    /**
     * Read on every bind to decide whether the fields can be edited: 1 and 4 enable them, 0, 2 and
     * 3 disable them, and any other value, including the default -1, enables them.
     */
    private int status = -1;

    /**
     * Host used to open the picture preview when a question picture is tapped.
     */
    private Fragment fragment;

    /**
     * Holds -1 until either input field changes focus, then holds the adapter position of that
     * row; it can also become -1 if the row had no position at that moment.
     */
    public int getCurrentFocusPosition() {
        return currentFocusPosition;
    }

    /**
     * Receives the awarded score and the row's adapter position: 0 for empty text, questionScore
     * when the input was above it, otherwise the typed value.
     */
    private OnInputDeFenListener onInputDeFenListener;

    public OnInputDeFenListener getOnInputDeFenListener() {
        return onInputDeFenListener;
    }

    public void setOnInputDeFenListener(OnInputDeFenListener onInputDeFenListener) {
        this.onInputDeFenListener = onInputDeFenListener;
    }

    /**
     * layoutResId must contain every view id used in convert, including both input fields, because
     * onItemViewHolderCreated looks them up for every holder.
     */
    public WtHwQuestionListByCorrectAdapter(Fragment fragment, int status, int layoutResId) {
        super(layoutResId);
        this.fragment = fragment;
        mPattern = Pattern.compile("(([0]|(0[.]\\d{0,1}))|([1-9]\\d{0,4}(([.]\\d{0,1})?)))");
        this.status = status;
    }

    @Override
    protected void onItemViewHolderCreated(@NonNull BaseViewHolder viewHolder, int viewType) {
        super.onItemViewHolderCreated(viewHolder, viewType);

        EditText ivEvaluationFenshu = viewHolder.getView(R.id.iv_evaluation_fenshu);
        EditText ivEvaluationPingyu = viewHolder.getView(R.id.iv_evaluation_pingyu);

        // Both focus listeners are attached once per holder and read the position when focus
        // changes, gained or lost, so they stay right after the holder is rebound.
        ivEvaluationFenshu.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                currentFocusPosition = viewHolder.getAdapterPosition();
            }
        });

        ivEvaluationPingyu.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                currentFocusPosition = viewHolder.getAdapterPosition();
            }
        });
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ETWtQuestion etCourseWtQuestion) {
        holder.setText(R.id.iv_question_name, EmptyUtils.ifNullOrEmpty(etCourseWtQuestion.questionName));
        holder.setText(R.id.iv_question_fenshu, etCourseWtQuestion.questionScore + "分");
        holder.setText(R.id.iv_question_miaoshu, EmptyUtils.ifNullOrEmpty(etCourseWtQuestion.questionDesc));
        // A new picture adapter is built on each bind. questionPictureList and questionAnnexList
        // are used directly, and questionPictureList must not be null because its size is read
        // below.
        WtHwPictureListAdapter pictureListAdapter = new WtHwPictureListAdapter(R.layout.item_wt_hw_picture, etCourseWtQuestion.questionPictureList, false);
        pictureListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
            @Override
            public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                List<ETResources> datas = pictureListAdapter.getData();
                List<LocalMedia> localMedias = new ArrayList<>();
                // The preview list follows the picture list in the same order, so the tapped
                // position is also the index the preview opens at.
                for (int i = 0; i < datas.size(); i++) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(DGJUrlUtils.parseImageUrl(datas.get(i).fileId));
                    localMedias.add(localMedia);
                }
                ZJYCommonUtils.startPicturePreview(fragment, position, localMedias);
            }
        });
        RecyclerView ivQuestionPictures = holder.getView(R.id.iv_question_pictures);
        ivQuestionPictures.setLayoutManager(new GridLayoutManager(getContext(), 3));
        GridSpacingItemDecoration headerItemDecoration = new GridSpacingItemDecoration(3, (int) getContext().getResources().getDimension(R.dimen.dp_15), (int) getContext().getResources().getDimension(R.dimen.dp_15), true);
        // Row views are reused and convert runs on every bind, so the decoration is added only the
        // first time; adding it again would stack the spacing.
        if (ivQuestionPictures.getItemDecorationCount() == 0) {
            ivQuestionPictures.addItemDecoration(headerItemDecoration);
        }
        ivQuestionPictures.setAdapter(pictureListAdapter);
        WtHwAnnexListAdapter annexAdapter = new WtHwAnnexListAdapter(R.layout.item_wt_hw_annex, etCourseWtQuestion.questionAnnexList);
        annexAdapter.addChildClickViewIds(R.id.iv_annex_see);
        annexAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
            @Override
            public void onNoDoubleItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (getOnHomeworkAnnexListener() != null) {
                    // Passes the question's current adapter position together with the annex index
                    // inside that question.
                    getOnHomeworkAnnexListener().onClick(holder.getAdapterPosition(), position);
                }
            }
        });

        RecyclerView ivPictureRecyclerView = holder.getView(R.id.iv_question_annexs);

        LinearLayout.LayoutParams ivPictureParams = (LinearLayout.LayoutParams) ivPictureRecyclerView.getLayoutParams();
        // With pictures above it, the annex list needs no gap of its own; without pictures it gets
        // a dp_15 top margin.
        if (etCourseWtQuestion.questionPictureList.size() > 0) {

            ivPictureParams.topMargin = 0;
        } else {
            ivPictureParams.topMargin = (int) ResUtils.parseDimen(R.dimen.dp_15);
        }


        ivPictureRecyclerView.setLayoutParams(ivPictureParams);

        ivPictureRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerSpacingItemDecoration annexSpacingItemDecoration = new DividerSpacingItemDecoration((int) ResUtils.parseDimen(R.dimen.dp_15),
                1, (int) ResUtils.parseDimen(R.dimen.dp_10), false);
        if (ivPictureRecyclerView.getItemDecorationCount() == 0) {
            ivPictureRecyclerView.addItemDecoration(annexSpacingItemDecoration);
        }
        ivPictureRecyclerView.setAdapter(annexAdapter);
        holder.setText(R.id.iv_answer_content, EmptyUtils.ifNullOrEmpty(etCourseWtQuestion.questionAnswers));
        RelativeLayout ivAnswerAnnexContainer = holder.getView(R.id.iv_answer_annex_container);
        // Answers of type 0 hide the annex container. The annex name, size and icon are still
        // filled in, so they are ready whenever the container is shown.
        if (etCourseWtQuestion.type == 0) {
            ivAnswerAnnexContainer.setVisibility(View.GONE);
        } else {
            ivAnswerAnnexContainer.setVisibility(View.VISIBLE);
        }
        holder.setText(R.id.iv_answer_annex_name, EmptyUtils.ifNullOrEmpty(etCourseWtQuestion.fileName));
        holder.setText(R.id.iv_answer_annex_size, EmptyUtils.ifNullOrEmpty(etCourseWtQuestion.size));
        holder.setImageResource(R.id.iv_answer_annex_icon, ZJYDataUtils.getResIconByAnnexTypeSuffix(etCourseWtQuestion.type, etCourseWtQuestion.suffix));

        EditText ivEvaluationPingyu = holder.getView(R.id.iv_evaluation_pingyu);
        TextView ivEvaluationZishu = holder.getView(R.id.iv_evaluation_zishu);
        // Each edit of the remark is written into the question captured by this bind, so the view
        // tag below is what keeps an older bind's question from receiving later edits.
        DGJTextWatcher dgjTextWatcher = new DGJTextWatcher(200, ivEvaluationPingyu, ivEvaluationZishu) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                etCourseWtQuestion.questionRemark = ivEvaluationPingyu.getText().toString();
            }
        };
        // 移除该视图上次绑定时添加的监听，避免复用时写入旧条目
        Object oldRemarkWatcher = ivEvaluationPingyu.getTag(R.id.iv_evaluation_pingyu);
        if (oldRemarkWatcher instanceof TextWatcher) {
            ivEvaluationPingyu.removeTextChangedListener((TextWatcher) oldRemarkWatcher);
        }
        ivEvaluationPingyu.addTextChangedListener(dgjTextWatcher);
        ivEvaluationPingyu.setTag(R.id.iv_evaluation_pingyu, dgjTextWatcher);
        // setText runs after the new watcher is attached, so the text shown here is also written
        // back to questionRemark.
        ivEvaluationPingyu.setText(EmptyUtils.ifNullOrEmpty(etCourseWtQuestion.questionRemark));

        EditText ivEvaluationFenshu = holder.getView(R.id.iv_evaluation_fenshu);
        // The old score watcher is removed before setText, and the new one is added only after it,
        // so loading the stored score neither reports a score nor touches the previous row's
        // question.
        Object oldScoreWatcher = ivEvaluationFenshu.getTag(R.id.iv_evaluation_fenshu);
        if (oldScoreWatcher instanceof TextWatcher) {
            ivEvaluationFenshu.removeTextChangedListener((TextWatcher) oldScoreWatcher);
        }
        // When status is 1 and dpy is set, the field starts empty instead of showing the stored
        // score.
        if (status == 1 && etCourseWtQuestion.dpy) {
            //默认未批改的话，显示为空
            ivEvaluationFenshu.setText("");
        } else {
            ivEvaluationFenshu.setText(etCourseWtQuestion.score);
        }
        // Edits the score in place. Empty text reports 0. A pattern match above questionScore is
        // replaced with questionScore, and that maximum is reported. A non-match other than the
        // questionScore text itself restores the previous text. Example with questionScore "10": typing "15" shows "10" and reports 10.0,
        // and typing "1.25" reverts to "1.2". questionScore must parse as a float.
        TextWatcher fenshuTextWatcher = new TextWatcher() {
            private String befores;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The text before the change, kept so that an input the pattern rejects can be
                // restored.
                befores = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String result = s.toString();
                if (TextUtils.isEmpty(result)) {
                    if (getOnInputDeFenListener() != null) {
                        getOnInputDeFenListener().onInputDeFen(0.0f, holder.getAdapterPosition());
                    }
                } else {
                    if (mPattern.matcher(result).matches()) {
                        float fen = Float.parseFloat(result);
                        // The limit comes from the data at the row's current position, not from
                        // the question captured by this bind.
                        String etResourcesHomeworks = getData().get(holder.getAdapterPosition()).questionScore;
                        if (fen > Float.parseFloat(etResourcesHomeworks)) {
                            // This setText runs this watcher again with the capped text. That
                            // second pass reports the maximum once more, or, if questionScore does
                            // not match the pattern (for example "7.50"), reaches the equality
                            // check below, which leaves it in place.
                            ivEvaluationFenshu.setText(etResourcesHomeworks);
                            if (getOnInputDeFenListener() != null) {
                                getOnInputDeFenListener().onInputDeFen(Float.parseFloat(etResourcesHomeworks), holder.getAdapterPosition());
                            }
                        } else {
                            if (getOnInputDeFenListener() != null) {
                                getOnInputDeFenListener().onInputDeFen(fen, holder.getAdapterPosition());
                            }
                        }
                    } else if (!result.equals(getData().get(holder.getAdapterPosition()).questionScore)) {
                        ivEvaluationFenshu.setText(befores);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String s1 = ivEvaluationFenshu.getText().toString();
                // Any non-blank score clears dpy, so a later bind with status 1 shows the stored
                // score instead of an empty field.
                if (EmptyUtils.isNotNullAndBlank(s1)) {
                    etCourseWtQuestion.dpy = false;
                }
                // The caret moves to the end because setText inside onTextChanged resets it.
                ivEvaluationFenshu.setSelection(s1.length());
                etCourseWtQuestion.score = s1;
            }
        };
        TextWatcher inputTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String result = s.toString();
                if (EmptyUtils.isNotNullAndBlank(result)) {
                    etCourseWtQuestion.dpy = false;
                }
                if (TextUtils.isEmpty(result)) {
                    if (getOnInputDeFenListener() != null) {
                        getOnInputDeFenListener().onInputDeFen(0.0f, holder.getAdapterPosition());
                    }
                } else {
                    if (mPattern.matcher(result).matches()) {
                        float fen = Float.parseFloat(result);
                        String etResourcesHomeworks = getData().get(holder.getAdapterPosition()).questionScore;
                        if (fen > Float.parseFloat(etResourcesHomeworks)) {
                            String s1 = "" + etResourcesHomeworks;
                            ivEvaluationFenshu.setText(s1);
                            ivEvaluationFenshu.setSelection(s1.length());
                        } else {
                            if (getOnInputDeFenListener() != null) {
                                getOnInputDeFenListener().onInputDeFen(fen, holder.getAdapterPosition());
                            }
                        }
                    }
                }
            }
        };
        ivEvaluationFenshu.addTextChangedListener(fenshuTextWatcher);
        // The watcher is stored under the field's own id, so the next bind of this view can find
        // it and remove it.
        ivEvaluationFenshu.setTag(R.id.iv_evaluation_fenshu, fenshuTextWatcher);

        // Editability is set on every bind from the adapter-wide status alone, so after setStatus
        // only rows that are bound again change.
        if (status == 1 || status == 4) {
            //编辑
            EditTextUtils.setEditTextEnable(ivEvaluationFenshu);
            EditTextUtils.setEditTextEnable(ivEvaluationPingyu);
        } else if (status == 3 || status == 2 || status == 0) {
            //不可编辑
            EditTextUtils.setEditTextUnable(ivEvaluationFenshu);
            EditTextUtils.setEditTextUnable(ivEvaluationPingyu);
        } else {
            //默认都可编辑吧
            EditTextUtils.setEditTextEnable(ivEvaluationFenshu);
            EditTextUtils.setEditTextEnable(ivEvaluationPingyu);
        }
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder.getAdapterPosition() != -1) {
            EditText ivEvaluationFenshu = holder.getView(R.id.iv_evaluation_fenshu);
            EditText ivEvaluationPingyu = holder.getView(R.id.iv_evaluation_pingyu);
            String s1 = ivEvaluationFenshu.getText().toString();
            String s2 = ivEvaluationPingyu.getText().toString();
            getData().get(holder.getAdapterPosition()).score = s1;
            getData().get(holder.getAdapterPosition()).questionRemark = s2;
        }
    }

    private int countStr(String a, String b) {
        int num = 0;
        if (a.indexOf(b) == -1) {
            return num;
        } else if (a.indexOf(b) != -1) {
            counter++;
            countStr(a.substring(a.indexOf(b) + b.length()), b);
            return counter;
        }
        return num;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Receives taps on an annex's view button, with the question position and the annex index.
     */
    private OnHomeworkAnnexListener onNewHomeworkAnnexListener;

    public OnHomeworkAnnexListener getOnHomeworkAnnexListener() {
        return onNewHomeworkAnnexListener;
    }

    public void setOnHomeworkAnnexListener(OnHomeworkAnnexListener onNewHomeworkAnnexListener) {
        this.onNewHomeworkAnnexListener = onNewHomeworkAnnexListener;
    }
}
