/*
 * Shows a full-width, bottom-anchored filter dialog with two single-choice lists, type and status,
 * both laid out by FlowLayoutManager. The caller supplies the type items through setList and the
 * status items through setList1 before the view is built. onInitView then finds the views,
 * setupList creates each adapter on first access and preselects the item whose name equals the
 * matching constructor string, and onListener wires the controls. Confirm sends the names and
 * indexes of both checked items to the OnButtonClickListener and dismisses, while cancel resets
 * both lists to their first item, calls onCancel and stays open. Tapping the empty area or swiping
 * right on the main area closes the dialog.
 */
package com.taltalio.commonsdk.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.adapter.ActivityScreenExamAdapter;
import com.taltalio.commonsdk.cusView.rvItemDecoration.ZJYHistoryItemDecoration;
import com.taltalio.commonsdk.dao.et.SearchHistory;
import com.taltalio.commonsdk.entity.ETActivityExamDetails;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.other.FlowLayoutManager;
import com.taltalio.commonsdk.util.ResUtils;

import java.util.ArrayList;
import java.util.List;

public class ActivityExamScreenDialog extends BaseDialog {

    private TextView acitivitySubmit;
    private TextView acitivityCancle;
    /**
     * Each adapter is created once by its getter and then reused; chongZhi uses these fields
     * directly, so it works only after setupList has built both.
     */
    ActivityScreenExamAdapter activityTypeAdapter;
    ActivityScreenExamAdapter activityStatusAdapter;
    private OnButtonClickListener onButtonClickListener;
    private RecyclerView activityTypeList;
    private RecyclerView activityStatusList;
    private String activityType="";
    private String activityStatus="";
    private LinearLayout activityScreenNull;
    /**
     * Type items; must be set through setList before the view is created, because building the
     * type adapter calls size on this list.
     */
    public List<ETActivityExamDetails> list;
    /**
     * Status items, read the same way when the status adapter is built.
     */
    public List<ETActivityExamDetails> list1;
    /**
     * Added to a dimension from ResUtils.parseDimen in dialogHeight, so it must be in the same
     * unit.
     */
    private int viewHeight;
    private Context context;
    private LinearLayout activityScreenMain;
    /**
     * activityType and activityStatus are matched against item names to preselect entries. They
     * must not be null, because equals is called on them.
     */
    public ActivityExamScreenDialog (String activityType, String activityStatus, Context context,int viewHeight) {
        this.activityType=activityType;
        this.activityStatus=activityStatus;
        this.context=context;
        this.viewHeight=viewHeight;
    }

    @Override
    protected int getLayoutId () {
        return R.layout.dialog_activity_screen_exam;
    }

    @Override
    protected void onInitView (View view, Bundle savedInstanceState) {
        activityTypeList=view.findViewById(R.id.activity_screen_exam_type);
        activityStatusList=view.findViewById(R.id.activity_screen_exam_status);
        acitivitySubmit=view.findViewById(R.id.iv_acitivity_exam_submit);
        acitivityCancle=view.findViewById(R.id.iv_acitivity_exam_cancle);
        activityScreenNull=view.findViewById(R.id.activity_screen_exam_null);
        activityScreenMain=view.findViewById(R.id.activity_screen_exam_main);

        // Building both adapters here, before any listener exists, is what lets chongZhi reach the
        // adapter fields directly.
        setupList();
        onListener();
    }

    private void onListener () {
        acitivitySubmit.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick (View v) {
                // Reads each adapter's checked position at tap time, so each list needs at least
                // one item and a checked position inside its range.
                if (getOnButtonClickListener() != null) {
                    getOnButtonClickListener().onConfirm(
                            getActivityTypeAdapter().getItem(getActivityTypeAdapter().getCheckPosition()).name,
                            getActivityStatusAdapter().getItem(getActivityStatusAdapter().getCheckPosition()).name,
                            getActivityTypeAdapter().getItem(getActivityTypeAdapter().getCheckPosition()).index,
                            getActivityStatusAdapter().getItem(getActivityStatusAdapter().getCheckPosition()).index);
                }
                // Dismisses even when no listener is set, and the choice is then discarded.
                dismiss();
            }
        });
        acitivityCancle.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick (View v) {
                // Cancel only resets the selection and notifies; unlike confirm it leaves the
                // dialog shown.
                chongZhi();
                if (getOnButtonClickListener() != null) {
                    getOnButtonClickListener().onCancel();
                }
            }
        });
        activityScreenNull.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick (View v) {
                dismiss();
            }
        });

        // Measures a gesture from finger down to finger up; for example, down at (100, 200) and up
        // at (180, 210) gives offsetX 80 and offsetY 10, so the move is horizontal, 80 is over 50,
        // and the dialog dismisses.
        activityScreenMain.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch (View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX();
                        startY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        offsetX = event.getX() - startX;
                        offsetY = event.getY() - startY;
                        Log.e("---", "offsetX" + offsetX);
                        Log.e("---", "offsetY" + offsetY);
                        Log.e("---", "startX" + startX);
                        Log.e("---", "startY" + startY);
                        // Only the dominant axis counts: a rightward move of more than 50
                        // dismisses, while leftward moves, moves of 50 or less and all vertical
                        // moves do nothing.
                        if (Math.abs(offsetX) > Math.abs(offsetY)) {

                            if (offsetX < -50) {

                            } else if (offsetX > 50) {
                                dismiss();

                            }
                        } else {

                            if (offsetY < -50) {

                            } else if (offsetY > 50) {

                            }

                        }
                        break;
                }
                // Consumes every event, including ACTION_DOWN; returning false there would stop
                // ACTION_UP from arriving, so the swipe could never be measured.
                return true;
            }
        });

    }
    /**
     * Shared between the DOWN and UP events of one gesture, in the view's own coordinates.
     */
    float startX;
    float startY;
    float offsetY;
    float offsetX;
    private void setupList () {
        // Half of the dp_15 dimension, truncated to int, used both as the lists' vertical padding
        // and as the item spacing; if dp_15 resolves to 45.0, the result is 22.
        int ppadding = (int) (ResUtils.parseDimen(R.dimen.dp_15) / 2);
        activityTypeList.setPadding(0, ppadding, 0, ppadding);
        activityTypeList.addItemDecoration(new ZJYHistoryItemDecoration(ppadding));
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        flowLayoutManager.setScoll(false);
        activityTypeList.setLayoutManager(flowLayoutManager);
        activityTypeList.setHasFixedSize(true);
        activityTypeList.setAdapter(getActivityTypeAdapter());
        // With no item animator, the notifyDataSetChanged after each selection redraws at once,
        // without change animations.
        activityTypeList.setItemAnimator(null);

        activityStatusList.setPadding(0, ppadding, 0, ppadding);
        activityStatusList.addItemDecoration(new ZJYHistoryItemDecoration(ppadding));
        FlowLayoutManager flowLayoutManager1 = new FlowLayoutManager();
        flowLayoutManager1.setScoll(false);
        activityStatusList.setLayoutManager(flowLayoutManager1);
        activityStatusList.setHasFixedSize(true);
        activityStatusList.setAdapter(getActivityStatusAdapter());
        activityStatusList.setItemAnimator(null);
    }


    private ActivityScreenExamAdapter getActivityTypeAdapter () {
        if (activityTypeAdapter == null) {
            activityTypeAdapter = new ActivityScreenExamAdapter(R.layout.item_search_history);
            activityTypeAdapter.setList(getActivityTypeData());
            // Preselects the item whose name equals activityType; the loop does not stop at a
            // match, so with duplicate names the last one wins, and with no match the adapter
            // keeps its initial check position.
            for (int i = 0; i < getActivityTypeData().size(); i++) {
                if (activityType.equals(getActivityTypeData().get(i).name)){
                    activityTypeAdapter.setCheckPosition(i);
                }
            }
            // Repeats the match and refreshes on each hit; here equals is called on every item's
            // name, so each item name must be non-null.
            for (int i = 0; i < getActivityTypeData().size(); i++) {
                if (getActivityTypeData().get(i).name.equals(activityType)){
                    activityTypeAdapter.setCheckPosition(i);
                    activityTypeAdapter.notifyDataSetChanged();
                }
            }
            activityTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick (BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Single choice: the new position replaces the old one, and the full refresh
                    // redraws both the previous and the new item.
                    activityTypeAdapter.setCheckPosition(position);
                    activityTypeAdapter.notifyDataSetChanged();
                }
            });

        }

        return activityTypeAdapter;
    }
    // Resets both selections to the first item
    private void chongZhi () {
        // Position 0 must exist in both lists, or the next confirm cannot fetch the checked items.
        activityTypeAdapter.setCheckPosition(0);
        activityTypeAdapter.notifyDataSetChanged();
        activityStatusAdapter.setCheckPosition(0);
        activityStatusAdapter.notifyDataSetChanged();

    }

    private ActivityScreenExamAdapter getActivityStatusAdapter () {

        if (activityStatusAdapter == null){
            activityStatusAdapter = new ActivityScreenExamAdapter(R.layout.item_search_history);
            // Built from list1 in the same way as the type adapter, with one matching pass.
            activityStatusAdapter.setList(getActivityTypeData1());
            for (int i = 0; i < getActivityTypeData1().size(); i++) {
                // activityStatus must equal an item name exactly; as with the type list, the last
                // match wins.
                if (activityStatus.equals(getActivityTypeData1().get(i).name)){
                    activityStatusAdapter.setCheckPosition(i);
                    activityTypeAdapter.notifyDataSetChanged();
                }
            }
            activityStatusAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick (BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    activityStatusAdapter.setCheckPosition(position);
                    activityStatusAdapter.notifyDataSetChanged();
                }
            });

        }

        return activityStatusAdapter;
    }

    @Override
    protected int getDialogStyle () {
        return R.style.ActivityDialogStyle;
    }


    private List<ETActivityExamDetails> getActivityTypeData () {

        return list;
    }public ActivityExamScreenDialog setList(List<ETActivityExamDetails> list) {
        this.list=list;
        return this;
    }

    private List<ETActivityExamDetails> getActivityTypeData1 () {
        return list1;
    }public ActivityExamScreenDialog setList1(List<ETActivityExamDetails> list1) {
        this.list1=list1;
        return this;
    }
    private List<SearchHistory> getActivityStatusData () {
        List<SearchHistory> stringList=new ArrayList<>();
        stringList.add(new SearchHistory("全部"));
        stringList.add(new SearchHistory("未开始"));
        stringList.add(new SearchHistory("进行中"));
        stringList.add(new SearchHistory("已结束"));
        return stringList;
    }

    @Override
    protected int dialogWidth () {
        // Spans the full screen width.
        return getScreenWidth() * 1;
    }

    @Override
    protected int dialogHeight () {
        // Base height plus the dp_2 dimension, truncated to int.
        return viewHeight+(int) ResUtils.parseDimen(R.dimen.dp_2);
    }

    @Override
    protected int dialogGravity () {
        // Anchors the dialog to the bottom edge of the screen.
        return Gravity.BOTTOM;
    }


    public OnButtonClickListener getOnButtonClickListener () {
        return onButtonClickListener;
    }

    public ActivityExamScreenDialog setOnButtonClickListener (
            OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
        return this;
    }

    public interface OnButtonClickListener {
        /**
         * type and status are the checked items' names, and typeIndex and statusIndex are their
         * index fields, passed as strings.
         */
        void onConfirm (String type, String status,String typeIndex,String statusIndex);

        /**
         * Called after both lists are reset to their first item, while the dialog remains shown.
         */
        void onCancel ();
    }


}
