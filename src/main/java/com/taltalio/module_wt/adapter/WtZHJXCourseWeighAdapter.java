/*
 * Edits the grading weights of a course, one row per weight item, keyed by the item's id string
 * "1" to "8". Each row's EditText writes its whole number back into the item's scorePercentage,
 * held at most 100. Id "8" is a passing score in points, and the others are percentages. The
 * adapter also holds state shared by all rows: the audit switch value ifAudit, the class list
 * shown in a nested three-column grid, and two time strings. Callers must set the Istops and
 * ChackedXuanZeClass listeners before the user focuses a field or turns the switch on, because
 * convert calls both without null checks.
 */
package com.taltalio.module_wt.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.liys.lswitch.BaseSwitch;
import com.taltalio.commonsdk.api.response.EtScoreWeightBaseList;
import com.taltalio.commonsdk.cusView.DGJSwitch;
import com.taltalio.commonsdk.cusView.rvItemDecoration.GridSpacingItemDecoration;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_wt.R;

import java.util.ArrayList;
import java.util.List;

public class WtZHJXCourseWeighAdapter extends BaseQuickAdapter<EtScoreWeightBaseList.ScoreWeightBaseVosBean, BaseViewHolder> {
    private Context context;
    /**
     * Shared by every row: "1" means the switch is on and "0" means off. convert turns any other
     * value into "0", and toggling any row's switch changes it for all rows.
     */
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

    /**
     * time1 and time2 are only written into the two time TextViews of each row as it binds; a
     * changed value shows after the rows bind again.
     */
    private String time1 = "0";

    public String getTime1() {
        return time1;
    }

    public void setTime1(String time1) {
        this.time1 = time1;
    }

    public int getCurrentFocusPosition() {
        return currentFocusPosition;
    }

    /**
     * Overwritten on every bind, so these refer to the time views of the row bound last, not to
     * any given row.
     */
    TextView time1et, time2et;

    public void setTime2(String time2) {
        this.time2 = time2;
    }

    private String time2 = "0";
    /**
     * Adapter position of the row whose EditText last gained or lost focus; -1 until any focus
     * change happens.
     */
    int currentFocusPosition = -1;

    Istops istopsListener;

    public void setIsTops(Istops istopsListener) {
        this.istopsListener = istopsListener;
    }


    public String getTime2() {
        return time2;
    }


    public String getIfAudit() {
        return ifAudit;
    }

    public void setIfAudit(String ifAudit) {
        this.ifAudit = ifAudit;
    }

    /**
     * Classes that the setting applies to; one list feeds the nested grid of every row and the
     * "已选择对N个班级生效此设置" count.
     */
    private List<EtScoreWeightBaseList.ScoreWeightClassVosBean> list;

    public void setLists(List<EtScoreWeightBaseList.ScoreWeightClassVosBean> list) {
        this.list = list;
    }

    ChackedXuanZeClass chackedXuanZeClass;


    public ChackedXuanZeClass getChackedXuanZeClass() {
        return chackedXuanZeClass;
    }

    public void setChackedXuanZeClass(ChackedXuanZeClass chackedXuanZeClass) {
        this.chackedXuanZeClass = chackedXuanZeClass;
    }




    public List<EtScoreWeightBaseList.ScoreWeightClassVosBean> getLists() {
        return list;
    }

    /**
     * Starts with an empty class list, so a row bound before setLists shows no grid.
     */
    public WtZHJXCourseWeighAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
        list = new ArrayList<>();
    }

    @Override
    protected void convert(BaseViewHolder helper, EtScoreWeightBaseList.ScoreWeightBaseVosBean entity) {
        // Rows are kept out of recycling, so each holder keeps its own listeners and nested grid
        // for as long as it is shown.
        helper.setIsRecyclable(false);//条目不参与回收

        LinearLayout item_wt_course_weight_ll = helper.getView(R.id.item_wt_course_weight_ll);
        RecyclerView iv_topicsetting_numclass_rv = helper.getView(R.id.iv_topicsetting_numclass_rv);
        DGJSwitch dgjSwitch = helper.getView(R.id.iv_course_audit_switch);
        TextView setClassTv = helper.getView(R.id.item_wt_course_weight_setclass_tv);

        LinearLayout item_wt_course_weight_fenshu = helper.getView(R.id.item_wt_course_weight_fenshu);
        TextView wt_course_weight_qzbl = helper.getView(R.id.wt_course_weight_qzbl);


        LinearLayout item_wt_course_weight_fpmx = helper.getView(R.id.item_wt_course_weight_fpmx);
        TextView item_wt_course_weight_fen = helper.getView(R.id.item_wt_course_weight_fen);


        // Only the last row of the data shows the item_wt_course_weight_ll block; for 8 items,
        // only the row at position 7 does.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            item_wt_course_weight_ll.setVisibility(View.VISIBLE);
        } else {
            item_wt_course_weight_ll.setVisibility(View.GONE);
        }

        // Each bind of a non-empty list sets a fresh grid layout with 3 columns on the row's
        // RecyclerView, adds a spacing decoration and attaches the one shared class adapter.
        if (list.size() != 0) {
            iv_topicsetting_numclass_rv.setVisibility(View.VISIBLE);
            iv_topicsetting_numclass_rv.setLayoutManager(new GridLayoutManager(getContext(), 3));
            iv_topicsetting_numclass_rv.addItemDecoration(new GridSpacingItemDecoration(3, 0, 0, true));
            iv_topicsetting_numclass_rv.setHasFixedSize(true);//启性能优化,设置固定大小
            iv_topicsetting_numclass_rv.setAdapter(getSelectClassAdapter());

            // Pushes the current class list into the shared adapter, so every row's grid shows the
            // same classes.
            getSelectClassAdapter().setList(list);
        } else {
            iv_topicsetting_numclass_rv.setVisibility(View.GONE);
        }


        //标题
        helper.setText(R.id.item_wt_course_weight_name, entity.title);
        //内容
        helper.setText(R.id.item_wt_course_weight_content, entity.content);
        TextView contentTV = helper.getView(R.id.item_wt_course_weight_content);


        EditText et = helper.getView(R.id.item_wt_course_weight_et);

        ImageView imageView = helper.getView(R.id.item_wt_course_weight_icon);


        // The time views get time1 and time2 as text, with "" appended so the text is never the
        // object itself.
        time1et = helper.getView(R.id.item_wt_course_weight_timeone);
        time2et = helper.getView(R.id.item_wt_course_weight_timetwo);


        time1et.setText(time1 + "");
        time2et.setText(time2 + "");

        // Removes the watcher stored on the view by an earlier bind, so that writing the stored
        // value below does not fire an old watcher that points at a different entity.
        if (et.getTag() instanceof TextWatcher) {
            et.removeTextChangedListener((TextWatcher) et.getTag());
        }
        // The value is written before the new watcher is added, so this programmatic setText does
        // not change scorePercentage.
        et.setText(entity.scorePercentage + "");
        // Any focus change, gained or lost, records this row's position and calls istops(false);
        // the listener must already be set through setIsTops.
        et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {

                currentFocusPosition = helper.getAdapterPosition();
                istopsListener.istops(false);
            }
        });

        // The watcher keeps entity.scorePercentage in step with the field and holds it in 0 to
        // 100; blank text stores 0.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Text that is not a whole number (e.g. "12.5") is passed over and not stored.
                String newText = editable.toString().trim();
                //不为空的时候
                if (EmptyUtils.isNotNullAndBlank(newText)) {
                    try {
                        Integer.parseInt(newText);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // Items with id "8" are the passing score in points, and all others are weight
                    // percentages. Both are capped at 100 and differ only in the toast text.
                    if (entity.id.equals("8")) {
                        if (Integer.parseInt(newText) > 100) {
                            // setText here runs this watcher again with "100", which then stores
                            // 100. Typing "150" shows the toast and ends with scorePercentage =
                            // 100.
                            et.setText(100 + "");
                            Toast.makeText(context, "及格分数不得大于100分", Toast.LENGTH_SHORT).show();
                        } else {
                            entity.scorePercentage = Integer.parseInt(newText);

                        }

                    } else {
                        if (Integer.parseInt(newText) > 100) {
                            et.setText(100 + "");
                            Toast.makeText(context, "权重比例不得大于100%", Toast.LENGTH_SHORT).show();
                        } else {
                            entity.scorePercentage = Integer.parseInt(newText);

                        }

                    }

                } else {
                    // Clearing the field stores 0 right away, even while the user is only
                    // replacing the number.
                    entity.scorePercentage = 0;

                }

            }
        };
        // The watcher is stored in the view's tag so the next bind of this row can find it and
        // remove it.
        et.addTextChangedListener(watcher);
        et.setTag(watcher);

        // Chooses the icon, the unit and which extra blocks show, by item id. Ids "3" and "4" show
        // the fpmx block, "5" shows the fenshu block and hides the content text, and "8" uses "分"
        // as unit and "及格分数线" as label. Other ids change none of these views.
        switch (entity.id) {
            case "1":
                imageView.setImageResource(R.drawable.ic_wt_zhjx_weight_bxzj);
                item_wt_course_weight_fen.setText("%");
                item_wt_course_weight_fpmx.setVisibility(View.GONE);
                item_wt_course_weight_fenshu.setVisibility(View.GONE);
                contentTV.setVisibility(View.VISIBLE);
                wt_course_weight_qzbl.setText("权重比例");

                break;
            case "2":
                imageView.setImageResource(R.drawable.ic_wt_zhjx_weight_xxzj);
                item_wt_course_weight_fen.setText("%");
                item_wt_course_weight_fpmx.setVisibility(View.GONE);
                item_wt_course_weight_fenshu.setVisibility(View.GONE);
                wt_course_weight_qzbl.setText("权重比例");
                contentTV.setVisibility(View.VISIBLE);

                break;
            case "3":
                imageView.setImageResource(R.drawable.ic_wt_zhjx_weight_zy);
                item_wt_course_weight_fen.setText("%");
                item_wt_course_weight_fpmx.setVisibility(View.VISIBLE);
                item_wt_course_weight_fenshu.setVisibility(View.GONE);
                wt_course_weight_qzbl.setText("权重比例");
                contentTV.setVisibility(View.VISIBLE);

                break;
            case "4":
                imageView.setImageResource(R.drawable.ic_wt_zhjx_weight_ks);
                item_wt_course_weight_fen.setText("%");
                item_wt_course_weight_fpmx.setVisibility(View.VISIBLE);
                item_wt_course_weight_fenshu.setVisibility(View.GONE);
                wt_course_weight_qzbl.setText("权重比例");
                contentTV.setVisibility(View.VISIBLE);

                break;
            case "5":
                imageView.setImageResource(R.drawable.ic_wt_zhjx_weight_txs);
                item_wt_course_weight_fen.setText("%");
                item_wt_course_weight_fpmx.setVisibility(View.GONE);
                item_wt_course_weight_fenshu.setVisibility(View.VISIBLE);
                contentTV.setVisibility(View.GONE);
                wt_course_weight_qzbl.setText("权重比例");


                break;
            case "6":
                imageView.setImageResource(R.drawable.ic_wt_zhjx_weight_kq);
                item_wt_course_weight_fen.setText("%");
                item_wt_course_weight_fpmx.setVisibility(View.GONE);
                item_wt_course_weight_fenshu.setVisibility(View.GONE);
                wt_course_weight_qzbl.setText("权重比例");
                contentTV.setVisibility(View.VISIBLE);

                break;
            case "7":
                imageView.setImageResource(R.drawable.ic_wt_zhjx_weight_xxks);
                item_wt_course_weight_fen.setText("%");
                item_wt_course_weight_fpmx.setVisibility(View.GONE);
                item_wt_course_weight_fenshu.setVisibility(View.GONE);
                contentTV.setVisibility(View.VISIBLE);
                wt_course_weight_qzbl.setText("权重比例");


                break;
            case "8":
                imageView.setImageResource(R.drawable.ic_wt_zhjx_weight_fsx);
                item_wt_course_weight_fen.setText("分");
                item_wt_course_weight_fpmx.setVisibility(View.GONE);
                item_wt_course_weight_fenshu.setVisibility(View.GONE);
                wt_course_weight_qzbl.setText("及格分数线");
                contentTV.setVisibility(View.VISIBLE);

                break;
            default:
                break;


        }

        // Runs after the list-size check and sets the grid's visibility again, so with the switch
        // off the grid stays hidden even when classes exist, and with it on the grid is shown even
        // when the list is empty.
        if (ifAudit.equals("0")) {
            ifAudit = "0";
            dgjSwitch.setChecked(false);
            iv_topicsetting_numclass_rv.setVisibility(View.GONE);
        } else if (ifAudit.equals("1")) {
            ifAudit = "1";
            dgjSwitch.setChecked(true);
            iv_topicsetting_numclass_rv.setVisibility(View.VISIBLE);
            if (list.size() != 0) {
                setClassTv.setText("已选择对" + list.size() + "个班级生效此设置");
            } else {
                setClassTv.setText("请选择需要生效此设置的班级");
            }
        } else {
            dgjSwitch.setChecked(false);
            ifAudit = "0";
            iv_topicsetting_numclass_rv.setVisibility(View.GONE);
            setClassTv.setText("请选择需要生效此设置的班级");
        }

        // Turning the switch on or off rewrites the shared ifAudit and this row's grid and label.
        // Only turning it on calls chacked(true), which must be set through setChackedXuanZeClass
        // first.
        dgjSwitch.setOnCheckedListener(new BaseSwitch.OnCheckedListener() {
            @Override
            public void onChecked(boolean isChecked) {
                if (isChecked) {
                    ifAudit = "1";
                    iv_topicsetting_numclass_rv.setVisibility(View.VISIBLE);
                    if (list.size() != 0) {
                        setClassTv.setText("已选择对" + list.size() + "个班级生效此设置");
                    } else {
                        setClassTv.setText("请选择需要生效此设置的班级");
                    }
                    chackedXuanZeClass.chacked(true);
                } else {
                    ifAudit = "0";
                    iv_topicsetting_numclass_rv.setVisibility(View.GONE);
                    setClassTv.setText("请选择需要生效此设置的班级");
                }
            }
        });

    }


    SelectClassZHJXAdapter selectClassAdapter;

    /**
     * Creates one SelectClassZHJXAdapter on first use, with an item click listener whose handler
     * does nothing, and returns the same instance for every row afterwards.
     */
    private SelectClassZHJXAdapter getSelectClassAdapter() {
        if (selectClassAdapter == null) {
            selectClassAdapter = new SelectClassZHJXAdapter(R.layout.item_weight_setting);
            selectClassAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                }
            });


        }
        return selectClassAdapter;
    }


    public interface Istops {
        void istops(boolean istops);
    }

    public interface ChackedXuanZeClass {
        void chacked(boolean istops);
    }


}
