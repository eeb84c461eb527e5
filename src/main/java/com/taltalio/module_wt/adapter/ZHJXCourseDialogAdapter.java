/*
 * Edits the weight ratio of each pushed task in a dialog list, storing the text as a string in
 * weightRatio. After each change the watcher sums the ratios of all rows, writes "0" into any
 * blank one, and refuses a change that pushes the whole part of the sum above 100. Accepted totals
 * go out through OnIntBizhong as "当前总和N%". SetOnIntBizhong must be called before the first
 * accepted edit, because the call has no null check.
 */
package com.taltalio.module_wt.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.api.response.EtPushTaskList;
import com.taltalio.commonsdk.api.response.EtScoreWeightBaseList;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_wt.R;

import java.util.ArrayList;
import java.util.List;

public class ZHJXCourseDialogAdapter extends BaseQuickAdapter<EtPushTaskList, BaseViewHolder> {
    private Context context;
    private String ifAudit = "0";//是否审核开启


    private String studentOpion;

    public boolean isFinishVote() {
        return isFinishVote;
    }

    public void setStudentOpion(String studentOpion) {
        this.studentOpion = studentOpion;
    }

    public void setFinishVote(boolean finishVote) {
        isFinishVote = finishVote;
    }

    public void setStudent(boolean student) {
        isStudent = student;
    }

    private boolean isStudent;
    private boolean isFinishVote;


    OnIntBizhong bizhongListener;

    public void SetOnIntBizhong(OnIntBizhong bizhongListener) {
        this.bizhongListener = bizhongListener;
    }


    SelectClassZHJXAdapter selectClassAdapter;


    private List<EtScoreWeightBaseList.ScoreWeightClassVosBean> list;


    public ZHJXCourseDialogAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
        list = new ArrayList<>();
    }

    @Override
    protected void convert(BaseViewHolder helper, EtPushTaskList entity) {

        //标题
        helper.setText(R.id.iv_course_dialog_name, entity.taskName);

        EditText et = helper.getView(R.id.iv_course_dialog_et);

        // Removes the watcher stored by an earlier bind of this view, so setting the stored ratio
        // below does not write into another task.
        if (et.getTag() instanceof TextWatcher) {
            et.removeTextChangedListener((TextWatcher) et.getTag());
        }

        // Set before the new watcher is added, so showing the stored ratio does not run the sum
        // check.
        et.setText(entity.weightRatio);

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Saved so a change that breaks the limit can be rolled back to it.
                String oldScore = entity.weightRatio;
                String newText = editable.toString().trim();
                //不为空的时候
                if (EmptyUtils.isNotNullAndBlank(newText)) {

                    try {
                        Float.parseFloat(newText);
                    } catch (NumberFormatException e) {
                        return;
                    }

                    // The new text is stored before summing, so the loop counts this row with its
                    // new value.
                    entity.weightRatio = newText;

                    float countValue = 0;

                    // Blank ratios in any row are turned into "0" while summing, so this loop
                    // changes the data of other rows too.
                    for (int i = 0; i < getData().size(); i++) {

                        if (EmptyUtils.isNotNullAndBlank(getData().get(i).weightRatio)) {
                            countValue += Float.parseFloat(getData().get(i).weightRatio);

                        } else {
                            getData().get(i).weightRatio = "0";
                            countValue += Float.parseFloat(getData().get(i).weightRatio);
                        }

                    }

                    // The sum is cut to its whole part, so 100.9 passes. Example: other rows at 30
                    // and 50, and this one edited from 10 to 25, gives 105, so a toast shows and
                    // "10" is put back. That setText runs this watcher again, which sums with 10
                    // and reports "当前总和90%".
                    if ((int) countValue > 100) {
                        Toast.makeText(context, "权重不得超过权重总和", Toast.LENGTH_SHORT).show();
                        entity.weightRatio = oldScore;
                        et.setText(oldScore);
                    } else {

                        bizhongListener.OnBizhong("当前总和" + (int) countValue + "%");
                    }

                } else {
                    // A cleared field counts as "0", and the total is reported from the float
                    // here, for example "当前总和80.0%". If the other rows alone already exceed 100,
                    // the old value is put back.
                    float countValue = 0;
                    entity.weightRatio = "0";
                    for (int i = 0; i < getData().size(); i++) {

                        if (EmptyUtils.isNotNullAndBlank(getData().get(i).weightRatio)) {
                            countValue += Float.parseFloat(getData().get(i).weightRatio);

                        } else {
                            getData().get(i).weightRatio = "0";
                            countValue += Float.parseFloat(getData().get(i).weightRatio);
                        }

                    }
                    if ((int) countValue <= 100) {
                        bizhongListener.OnBizhong("当前总和" + countValue + "%");
                    } else {
                        Toast.makeText(context, "权重不得超过权重总和", Toast.LENGTH_SHORT).show();
                        entity.weightRatio = oldScore;
                        et.setText(oldScore);
                    }


                }

            }
        };
        et.addTextChangedListener(watcher);
        et.setTag(watcher);

    }


    public interface OnIntBizhong {
        void OnBizhong(String bizhong);
    }


}
