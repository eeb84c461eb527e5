/*
 * Shows one editable answer box per blank, labelled with the answer name, and copies whatever the
 * user types into that row's ETAnswer as its student answer. The start flag decides whether the
 * boxes take input. It is read only when a row binds, so changing it needs a later refresh to take
 * effect.
 */
package com.taltalio.module_wt.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETAnswer;
import com.taltalio.commonsdk.other.DGJTextWatcher;
import com.taltalio.commonsdk.other.list.ZJYListAdapter;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_wt.R;

/**
 * 答案
 *
 */
public class WTKsFillBlanksAdapter extends ZJYListAdapter<ETAnswer> {
    private boolean isStartEaxm;

    public WTKsFillBlanksAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setStartEaxm(boolean isStartEaxm) {
        this.isStartEaxm = isStartEaxm;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ETAnswer etEaxmType) {
        helper.setText(R.id.item_exam_num, etEaxmType.getAnswerName());
        EditText editEdit = helper.getView(R.id.item_exam_answer);
        if (!isStartEaxm) {
            editEdit.setFocusable(false);
            editEdit.setEnabled(false);
        } else {
            editEdit.setFocusable(true);
            editEdit.setFocusableInTouchMode(true);
            editEdit.setEnabled(true);
        }
        // A recycled EditText still carries the watcher from its previous row, stored under this
        // view-id tag. Removing it stops typing here from overwriting the previous item's answer.
        Object tag = editEdit.getTag(R.id.item_exam_answer);
        if (tag instanceof TextWatcher) {
            TextWatcher watcher = (TextWatcher) tag;
            editEdit.removeTextChangedListener(watcher);
        }
        editEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        });

        TextWatcher watcher = new DGJTextWatcher(10, editEdit) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                etEaxmType.setStudentAnswer(editEdit.getText().toString());
            }
        };
        editEdit.addTextChangedListener(watcher);
        editEdit.setTag(R.id.item_exam_answer, watcher);
        // The text is set after the new watcher is attached, so the watcher fires once and writes
        // the shown text back into this item.
        editEdit.setText(EmptyUtils.ifNullOrEmpty(etEaxmType.getStudentAnswer()));
    }
}
