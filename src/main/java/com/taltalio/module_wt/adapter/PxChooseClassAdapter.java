/*
 * Lists classes with one check box each and reports the current selection on every toggle. The
 * check state lives in each ETClass.isChoose, so it survives row recycling. After each change the
 * adapter scans all of getData() to rebuild the checked list for the registered
 * OnItemCheckListener.
 */
package com.taltalio.module_wt.adapter;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETClass;
import com.taltalio.commonsdk.other.list.ZJYListAdapter;
import com.taltalio.module_wt.R;

import java.util.ArrayList;
import java.util.List;

public class PxChooseClassAdapter extends ZJYListAdapter<ETClass> {

    public PxChooseClassAdapter(int layoutResId) {
        super(layoutResId);
    }

    private String searchKeyword = "";

    private OnItemCheckListener onItemChildListener;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ETClass etCourse) {

        baseViewHolder.setText(R.id.item_chooseclass_type_name, etCourse.className);
        // A checked class shows studentNum over itself, e.g. 30/30. An unchecked class shows
        // surplusEnrollNum over studentNum, e.g. 12/30.
        baseViewHolder.setText(R.id.item_chooseclass_type_baifen, (etCourse.isChoose ? etCourse.studentNum : etCourse.surplusEnrollNum)+"/"+etCourse.studentNum);

        CheckBox checkBox = baseViewHolder.getView(R.id.item_chooseclass_check);
        // Detach the recycled listener first so restoring the state does not touch the previous item
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(etCourse.isChoose);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChoose) {
                List<ETClass> list = new ArrayList<>();
                // Writing the state back to the item first keeps it for rebinding and for the scan
                // below.
                etCourse.isChoose = isChoose;

                if (isChoose) {
                    baseViewHolder.setText(R.id.item_chooseclass_type_baifen, etCourse.studentNum+"/"+etCourse.studentNum);
                }else{
                    baseViewHolder.setText(R.id.item_chooseclass_type_baifen, etCourse.surplusEnrollNum+"/"+etCourse.studentNum);
                }
                // The list is rebuilt from all items rather than patched, so it reflects only the
                // current flags.
                for (int i = 0; i < getData().size(); i++) {
                    if (getData().get(i).isChoose) {
                        list.add(getData().get(i));
                    }
                }
                // A listener must be set before the first toggle, because a null one throws
                // NullPointerException here.
                onItemChildListener.onItemChcekListener(list, list.size());

            }
        });
    }

    public OnItemCheckListener getOnItemChildListener() {
        return onItemChildListener;
    }

    public void setOnItemChildListener(OnItemCheckListener onItemChildListener) {
        this.onItemChildListener = onItemChildListener;
    }

    /**
     * Receives the checked classes and their count. The count always equals the list's size.
     */
    public interface OnItemCheckListener{
        void onItemChcekListener(List<ETClass> listener, int selectNum);

    }


}
