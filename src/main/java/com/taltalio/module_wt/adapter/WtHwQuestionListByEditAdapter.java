/*
 * Binds each editable homework question row. The name, score and description fields write their
 * text straight back into the bound ETWtQuestion. The score is also checked against a pattern and
 * reported through OnInputDeFenListener. Because rows are recycled, convert removes the
 * TextWatcher kept in each field's tag before attaching a new one tied to the current item.
 * Picture and attachment events go to the host listeners with the question's adapter position
 * first and the inner position second. Focus listeners, set once per holder, record the last
 * focused row, and emptyVer shows required-field hints only while enableErrorHint is on.
 */
package com.taltalio.module_wt.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DividerSpacingItemDecoration;
import com.taltalio.commonsdk.cusView.rvItemDecoration.GridSpacingItemDecoration;
import com.taltalio.commonsdk.entity.ETResources;
import com.taltalio.commonsdk.entity.ETWtQuestion;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.other.DGJTextWatcher;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.listener.OnHomeworkAnnexListener;
import com.taltalio.module_wt.listener.OnInputDeFenListener;
import com.taltalio.module_wt.listener.OnNewHomeworkAddPictureListener;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 作用：布置作业题目列表适配器(可编辑)
 */
public class WtHwQuestionListByEditAdapter extends BaseQuickAdapter<ETWtQuestion, BaseViewHolder> {
    /**
     * All three host callbacks may be null; each call site in convert goes through its getter and
     * checks for null first.
     */
    private OnInputDeFenListener onInputDeFenListener;
    private OnNewHomeworkAddPictureListener onNewHomeworkAddPictureListener;
    private OnHomeworkAnnexListener onHomeworkAnnexListener;
    /**
     * Off by default, so emptyVer keeps every required-field hint hidden until the host turns
     * checking on.
     */
    private boolean enableErrorHint = false;
    /**
     * Row of the last focus change in any text field, or -1 before any; it can also become
     * RecyclerView.NO_POSITION if a focus event arrives while the holder is bound to no position.
     */
    private int currentFocusPosition = -1;
    private Pattern mPattern;
    /**
     * 占位资源列表
     */
    private List<ETResources> placeholderResources = new ArrayList<>();
    /**
     * The score pattern is compiled once here, so every keystroke in every row reuses it.
     */
    public WtHwQuestionListByEditAdapter(int layoutResId) {
        super(layoutResId);
        for (int i = 0; i < 10; i++) {
            placeholderResources.add(new ETResources());
        }
        //正则表达式
        String regex = "(([0]|(0[.]\\d{0,1}))|([1-9]\\d{0,4}(([.]\\d{0,1})?)))";
        // Accepts a score while it is still being typed: "0", "0." or "0.5", or one to five digits
        // not starting with 0, optionally followed by a point and at most one decimal, e.g.
        // "99999.9" or "12."; "01", "0.55" and "100000" fail because matches() requires the whole
        // text to fit.
        mPattern = Pattern.compile(regex);
    }

    @Override
    protected void onItemViewHolderCreated(final BaseViewHolder viewHolder, int viewType) {
        super.onItemViewHolderCreated(viewHolder, viewType);
        EditText etName = viewHolder.getView(R.id.iv_question_name);
        EditText etScore = viewHolder.getView(R.id.iv_question_score);
        EditText etDesc = viewHolder.getView(R.id.iv_question_miaoshu);
        etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Recorded on focus gain and on focus loss alike, and the same in all three
                // fields.
                currentFocusPosition = viewHolder.getAdapterPosition();
            }
        });
        etScore.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                currentFocusPosition = viewHolder.getAdapterPosition();
            }
        });
        etDesc.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                currentFocusPosition = viewHolder.getAdapterPosition();
            }
        });
    }

    @Override
    protected void convert(final BaseViewHolder viewHolder, final ETWtQuestion item) {
        // The same holder is rebound to different questions, so every text listener below has to
        // be replaced, never just added.
        final EditText ivQuestionName = viewHolder.itemView.findViewById(R.id.iv_question_name);//题目名称
        final EditText ivQuestionScore = viewHolder.itemView.findViewById(R.id.iv_question_score);//题目分数
        final EditText ivQuestionMiaoShu = viewHolder.itemView.findViewById(R.id.iv_question_miaoshu);//题目描述
        TextWatcher questionDescTextWatcher;//题目描述输入监听
        TextWatcher questionScoreTextWatcher;//题目分数输入监听
        DGJTextWatcher questionNameTextWatcher;//题目名称输入监听
        final TextView ivQuestionZiShu = viewHolder.getView(R.id.iv_question_zishu);//题目描述字数
        final TextView ivQuestionNameSize = viewHolder.getView(R.id.iv_question_name_size);//题目名称字数
        //<editor-fold desc="错误提示">
        final TextView ivQuestionNameErrorHint = viewHolder.getView(R.id.iv_question_name_error_hint);//题目名称错误提示
        final TextView ivQuestionScoreErrorHint = viewHolder.getView(R.id.iv_question_score_error_hint);//题目分数错误提示
        //</editor-fold>

        //<editor-fold desc="题目名称">
        if (ivQuestionName.getTag(R.id.iv_question_name) instanceof TextWatcher) {
            ivQuestionName.removeTextChangedListener((TextWatcher) ivQuestionName.getTag(R.id.iv_question_name));//remove掉之前添加的内容改变监听
        }
        questionNameTextWatcher = new DGJTextWatcher(30, ivQuestionName, ivQuestionNameSize) {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                item.questionName = ivQuestionName.getText().toString();
                emptyVer(ivQuestionNameErrorHint, item.questionName);
            }
        };
        // The watcher is attached before setText, so the setText below already runs it once: it
        // writes the same name back into the item and refreshes the name hint.
        ivQuestionName.addTextChangedListener(questionNameTextWatcher);
        ivQuestionName.setTag(R.id.iv_question_name, questionNameTextWatcher);
        ivQuestionName.setText(EmptyUtils.ifNullOrEmpty(item.questionName));
        //</editor-fold>

        //<editor-fold desc="题目分数">
        if (ivQuestionScore.getTag(R.id.iv_question_score) instanceof TextWatcher) {
            ivQuestionScore.removeTextChangedListener((TextWatcher) ivQuestionScore.getTag(R.id.iv_question_score));//remove掉之前添加的内容改变监听
        }
        // Here the text is set before the new watcher is attached, so binding a row reports no
        // score through onInputDeFen; the hint therefore has to be refreshed by hand on the next
        // line.
        ivQuestionScore.setText(EmptyUtils.ifNullOrEmpty(item.questionScore));
        emptyVer(ivQuestionScoreErrorHint, item.questionScore);
        questionScoreTextWatcher = new TextWatcher() {
            // befores holds the text from before the current edit so an invalid edit can be rolled
            // back; restored marks that a rollback happened so afterTextChanged can fix the
            // cursor.
            private String befores;
            private boolean restored;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                befores = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field reports a score of 0, while afterTextChanged still stores the
                // empty text in the item.
                String inputStr = s.toString();
                if (TextUtils.isEmpty(inputStr)) {
                    if (getOnInputDeFenListener() != null) {
                        getOnInputDeFenListener().onInputDeFen(0, viewHolder.getAdapterPosition());
                    }
                    return;
                }
                // Only a full match is parsed, so parseFloat never sees text such as "12a"; "12."
                // passes and is reported as 12.0.
                if (mPattern.matcher(inputStr).matches()) {
                    if (getOnInputDeFenListener() != null) {
                        getOnInputDeFenListener().onInputDeFen(Float.parseFloat(inputStr), viewHolder.getAdapterPosition());
                    }
                }else{
                    // setText reruns this watcher synchronously on the old text, which reports
                    // that score again and stores it in the item; restored is set only after that
                    // nested pass returns.
                    ivQuestionScore.setText(befores);
                    restored = true;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reads the view instead of the editable argument, because after a rollback
                // setText has replaced the view's content.
                String text = ivQuestionScore.getText().toString();
                if (restored) {
                    restored = false;
                    // setText leaves the cursor at the start, so after a rollback it is moved back
                    // to the end of the restored text.
                    ivQuestionScore.setSelection(text.length());
                }
                item.questionScore = text;
                emptyVer(ivQuestionScoreErrorHint, item.questionScore);
            }
        };
        ivQuestionScore.addTextChangedListener(questionScoreTextWatcher);//为EditText添加监听
        ivQuestionScore.setTag(R.id.iv_question_score, questionScoreTextWatcher);
        //</editor-fold>

        //<editor-fold desc="题目描述">
        if (ivQuestionMiaoShu.getTag(R.id.iv_question_miaoshu) instanceof TextWatcher) {
            ivQuestionMiaoShu.removeTextChangedListener((TextWatcher) ivQuestionMiaoShu.getTag(R.id.iv_question_miaoshu));//remove掉之前添加的内容改变监听
        }
        // Same tag-and-replace pattern as the name field, passing 200 where the name passes 30;
        // the description has no empty-value hint.
        questionDescTextWatcher = new DGJTextWatcher(200, ivQuestionMiaoShu, ivQuestionZiShu) {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                item.questionDesc = ivQuestionMiaoShu.getText().toString();
            }
        };
        ivQuestionMiaoShu.addTextChangedListener(questionDescTextWatcher);
        ivQuestionMiaoShu.setTag(R.id.iv_question_miaoshu, questionDescTextWatcher);
        ivQuestionMiaoShu.setText(EmptyUtils.ifNullOrEmpty(item.questionDesc));
        //</editor-fold>

        //<editor-fold desc="题目删除">
        ((RelativeLayout) viewHolder.getView(R.id.iv_question_delete_container)).setVisibility(viewHolder.getAdapterPosition() > 0 ? View.VISIBLE : View.GONE);
        //</editor-fold>

        //<editor-fold desc="图片列表">
        final RecyclerView ivQuestionPictures = viewHolder.getView(R.id.iv_question_pictures);
        final TextView ivQuestionPicturesHint = viewHolder.getView(R.id.iv_question_pictures_hint);
        // A new picture adapter is built on every bind around the item's picture list; its
        // callbacks pass the question position first and the picture position second.
        final WtHwPictureListByEditAdapter ivQuestionPicturesAdapter = new WtHwPictureListByEditAdapter(getContext(), item.questionPictureList);
        ivQuestionPicturesAdapter.setOnClickPictureListener(new WtHwPictureListByEditAdapter.OnClickPictureListener() {
            @Override
            public void onActionClick(int position) {
                if (getOnNewHomeworkAddPictureListener() != null) {
                    getOnNewHomeworkAddPictureListener().onClickPicture(viewHolder.getAdapterPosition(), position);
                }
            }

            @Override
            public void onActionDelete(int position) {
                // Deletion is done here instead of by the host: the entry is removed from the
                // inner adapter's data, then the whole question row is rebound, which rebuilds
                // this picture adapter.
                ivQuestionPicturesAdapter.getDatas().remove(position);
                notifyItemChanged(viewHolder.getAdapterPosition());
            }

            @Override
            public void onActionAdd() {
                if (getOnNewHomeworkAddPictureListener() != null) {
                    getOnNewHomeworkAddPictureListener().onClickAdd(viewHolder.getAdapterPosition());
                }
            }
        });

        ivQuestionPictures.setLayoutManager(new GridLayoutManager(getContext(), 5));
        GridSpacingItemDecoration ivQuestionPicturesDecoration = new GridSpacingItemDecoration(5, (int) getContext().getResources().getDimension(R.dimen.dp_15), (int) getContext().getResources().getDimension(R.dimen.dp_15), false);
        // convert runs again each time a recycled row is rebound, so the spacing decoration is
        // added only when the list has none; otherwise the gaps would grow with every bind.
        if (ivQuestionPictures.getItemDecorationCount() == 0) {
            ivQuestionPictures.addItemDecoration(ivQuestionPicturesDecoration);
        }
        ivQuestionPictures.setAdapter(ivQuestionPicturesAdapter);
        //</editor-fold>

        //<editor-fold desc="附件列表">
        final RecyclerView ivQuestionAnnexs = viewHolder.getView(R.id.iv_question_annexs);
        final TextView ivQuestionAnnexsHint = viewHolder.getView(R.id.iv_question_annexs_hint);
        // questionAnnexList must not be null here; an empty list hides both the attachment list
        // and its hint.
        if (item.questionAnnexList.size() == 0) {
            ivQuestionAnnexs.setVisibility(View.GONE);
            ivQuestionAnnexsHint.setVisibility(View.GONE);
        } else {
            ivQuestionAnnexs.setVisibility(View.VISIBLE);
            ivQuestionAnnexsHint.setVisibility(View.VISIBLE);
        }
        final WtHwAnnexListAdapter ivQuestionAnnexsAdapter = new WtHwAnnexListAdapter(R.layout.item_wt_hw_annex_by_edit, item.questionAnnexList);
        // Only taps on the delete icon reach the child listener, which forwards question and
        // attachment positions to onDelete; a tap elsewhere on a row goes to onClick instead.
        ivQuestionAnnexsAdapter.addChildClickViewIds(R.id.iv_annex_delete);
        ivQuestionAnnexsAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
            @Override
            public void onNoDoubleItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (R.id.iv_annex_delete == view.getId() && getOnHomeworkAnnexListener() != null) {
                    getOnHomeworkAnnexListener().onDelete(viewHolder.getAdapterPosition(), position);
                }
            }
        });
        ivQuestionAnnexsAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
            @Override
            public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (getOnHomeworkAnnexListener() != null) {
                    getOnHomeworkAnnexListener().onClick(viewHolder.getAdapterPosition(), position);
                }
            }
        });
        ivQuestionAnnexs.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerSpacingItemDecoration ivQuestionAnnexsDecoration = new DividerSpacingItemDecoration((int) ResUtils.parseDimen(R.dimen.dp_15), 1, (int) ResUtils.parseDimen(R.dimen.dp_10), false);
        if (ivQuestionAnnexs.getItemDecorationCount() == 0) {
            ivQuestionAnnexs.addItemDecoration(ivQuestionAnnexsDecoration);
        }
        ivQuestionAnnexs.setAdapter(ivQuestionAnnexsAdapter);
        //</editor-fold>
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        Log.d("回收机制", "onViewRecycled: " + holder.getAdapterPosition());
        if (holder.getAdapterPosition() != RecyclerView.NO_POSITION && holder.getAdapterPosition() < getData().size()) {

        }
    }

    /**
     * 是否开启错误提示
     */
    public boolean isEnableErrorHint() {
        return enableErrorHint;
    }

    /**
     * 是否开启错误提示
     */
    public void setEnableErrorHint(boolean enableErrorHint) {
        // Only stores the flag; rows already on screen update their hints at their next bind or
        // text change.
        this.enableErrorHint = enableErrorHint;
    }

    /**
     * 空值检测
     *
     * @param hintView 提示View
     * @param text     检测文本
     */
    public void emptyVer(TextView hintView, String text) {
        // The hint shows only while checking is on and EmptyUtils.isNullOrBlank accepts the text;
        // in every other case it is hidden, so turning checking off clears hints at the next call.
        if (isEnableErrorHint()) {
            if (EmptyUtils.isNullOrBlank(text)) {
                hintView.setVisibility(View.VISIBLE);
            } else {
                hintView.setVisibility(View.GONE);
            }
        } else {
            hintView.setVisibility(View.GONE);
        }
    }

    /**
     * 作用：分数输入监听<br>
     */
    public OnInputDeFenListener getOnInputDeFenListener() {
        return onInputDeFenListener;
    }

    /**
     * 作用：分数输入监听<br>
     */
    public void setOnInputDeFenListener(OnInputDeFenListener onInputDeFenListener) {
        this.onInputDeFenListener = onInputDeFenListener;
    }

    /**
     * 作用：图片点击事件监听<br>
     * 用法：1.按钮添加；2.图片预览
     */
    public OnNewHomeworkAddPictureListener getOnNewHomeworkAddPictureListener() {
        return onNewHomeworkAddPictureListener;
    }

    /**
     * 作用：图片点击事件监听<br>
     * 用法：1.按钮添加；2.图片预览
     */
    public void setOnNewHomeworkAddPictureListener(OnNewHomeworkAddPictureListener onNewHomeworkAddPictureListener) {
        this.onNewHomeworkAddPictureListener = onNewHomeworkAddPictureListener;
    }

    /**
     * 作用：附件列表
     */
    public OnHomeworkAnnexListener getOnHomeworkAnnexListener() {
        return onHomeworkAnnexListener;
    }

    /**
     * 作用：附件列表
     */
    public void setOnHomeworkAnnexListener(OnHomeworkAnnexListener onHomeworkAnnexListener) {
        this.onHomeworkAnnexListener = onHomeworkAnnexListener;
    }

    /**
     * 获取当前焦点控件位置
     */
    public int getCurrentFocusPosition() {
        // Reflects the last focus change rather than a field that still has focus, since losing
        // focus also records the row.
        return currentFocusPosition;
    }
}
