/*
 * Builds an editable form with one row per ETApplyInfo, choosing a label and a row style from the
 * item's formId. convert maps each known formId to a title and to either a free-text input or a
 * read-only selection field. setData then wires the row so that typing writes straight back into
 * the item's answer. Because row views are reused, setData first detaches the watcher left from
 * the previous item. getCurrentFocusPosition tells callers which row's field last changed focus.
 */
package com.taltalio.module_px.adapter;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETApplyInfo;
import com.taltalio.commonsdk.other.DGJTextWatcher;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_px.R;

public class PxInfoAdapter extends BaseQuickAdapter<ETApplyInfo, BaseViewHolder> {
    /**
     * This stays -1 until some row's input field gains or loses focus. It can also become -1 later
     * if the holder has no adapter position at the moment focus changes.
     */
    private int currentFocusPosition = -1;

    public PxInfoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder holder, ETApplyInfo info) {
        // A formId without a case, such as 7, 8 or 9, binds nothing, so a recycled row keeps the
        // previous item's content. Switching on a null formId throws NullPointerException.
        switch (info.formId) {
            case "1":
                setData(holder, false, "姓名", info);
                break;
            case "2":
                setData(holder, false, "用户名", info);
                break;
            case "3":
                setData(holder, false, "联系方式", info);
                break;
            case "4":
                // Ids 4, 16 and 17 use the selection style, and every other mapped id uses text
                // input.
                setData(holder, true, "性别", info);
                break;
            case "5":
                setData(holder, false, "学号/工号", info);
                break;
            case "6":
                setData(holder, false, "工号", info);
                break;
            case "10":
                setData(holder, false, "住址", info);
                break;
            case "11":
                setData(holder, false, "单位/院校", info);
                break;
            case "12":
                setData(holder, false, "部门/院系", info);
                break;
            case "13":
                setData(holder, false, "院校", info);
                break;
            case "14":
                setData(holder, false, "院系", info);
                break;
            case "15":
                setData(holder, false, "职务", info);
                break;
            case "16":
                setData(holder, true, "是否住宿", info);
                break;
            case "17":
                setData(holder, true, "是否用餐", info);
                break;


        }
    }

    private void setData( final BaseViewHolder holder, boolean isSelect, String title, ETApplyInfo data) {

        EditText editText = holder.getView(R.id.item_apply_info_edit_edit);
        EditText selectEdit = holder.getView(R.id.item_apply_info_select_edit);

        // The watcher from this view's previous bind is stored with the view id as the tag key.
        // Removing it first keeps edits from being written into an item that no longer owns this
        // row.
        if (editText.getTag(R.id.item_apply_info_edit_edit) instanceof TextWatcher) {
            editText.removeTextChangedListener(((TextWatcher) editText.getTag(R.id.item_apply_info_edit_edit)));
        }
        // The listener fires both when the field gains focus and when it loses it, so the stored
        // position belongs to the last row whose field changed focus in either direction.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                currentFocusPosition=holder.getAdapterPosition();
            }
        });

        // The first argument and the base behaviour belong to DGJTextWatcher. This subclass adds
        // only the copy of the field's current text into data.answer after each change.
        TextWatcher watcher = new DGJTextWatcher(30, editText) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                data.answer = editText.getText().toString();
            }
        };

        // The watcher is attached before any setText below, so each later setText on this field
        // also runs through it and writes the displayed text back into data.answer.
        editText.addTextChangedListener(watcher);
        editText.setTag(R.id.item_apply_info_edit_edit, watcher);

        editText.setText(EmptyUtils.ifNullOrEmpty(data.answer));

        if (isSelect) {
            //设置选择框  显示
            holder.setVisible(R.id.item_apply_info_select_ll, true);
            holder.setGone(R.id.item_apply_info_edit_ll, true);

            holder.setText(R.id.item_apply_info_select_name, title);
            editText.setHint("请选择" + title);

            // Without a selectAnswer the field is emptied and shows a hint. For ids 4, 16 and 17,
            // a selectAnswer of 0 shows the first option and any other value shows the second; for
            // example, 1 for id 4 shows 男.
            if (EmptyUtils.isNullOrEmpty(data.selectAnswer)) {
                selectEdit.setText("");
                selectEdit.setHint("请选择" + title);
            } else {
                if ("4".equals(data.formId)) { //单独处理性别
                    selectEdit.setText("0".equals(data.selectAnswer) ? "女" : "男");
                }else if("16".equals(data.formId)){
                    selectEdit.setText("0".equals(data.selectAnswer) ? "否" : "是");
                }else if("17".equals(data.formId)){
                    selectEdit.setText("0".equals(data.selectAnswer) ? "否" : "是");
                }
            }
            // The field is disabled and non-focusable, so the keyboard never opens on it and it
            // only displays the chosen value.
            selectEdit.setEnabled(false);
            selectEdit.setFocusable(false);


        } else {
            //设置输入框  显示
            holder.setVisible(R.id.item_apply_info_edit_ll, true);
            holder.setGone(R.id.item_apply_info_select_ll, true);

            holder.setText(R.id.item_apply_info_edit_name, title);
            editText.setHint("请输入" + title);
            selectEdit.setHint("请输入" + title);
            editText.setText(data.answer);

            // Only ids 3 and 5 get a numeric input type. Other ids are reset to text because the
            // EditText may still carry the numeric type from an earlier bind.
            if ("3".equals(data.formId) || "5".equals(data.formId)) {
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else {
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
            }
        }

        // Id 10 first goes through the text-input branch and is then overridden to show both
        // layouts, with selectAnswer in the selection field and answer in the text field. Every
        // other row hides the divider so that a recycled row does not keep it.
        if ("10".equals(data.formId)) {
            holder.setVisible(R.id.item_apply_info_select_ll, true);
            holder.setVisible(R.id.item_apply_info_edit_ll, true);
            holder.setText(R.id.item_apply_info_select_name, title);
            holder.setText(R.id.item_apply_info_edit_name, "");
            selectEdit.setHint("请选择地址");
            editText.setHint("请输入详细地址");
            selectEdit.setText(data.selectAnswer);
            editText.setText(data.answer);
            holder.setVisible(R.id.item_vote_details_join_line, true);
        }else{
             holder.setGone(R.id.item_vote_details_join_line, true);
        }
    }

    public int getCurrentFocusPosition() {
        return currentFocusPosition;
    }
}
