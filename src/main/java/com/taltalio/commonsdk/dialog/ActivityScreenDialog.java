/*
 * Shows a full-width, bottom-anchored filter dialog with a type list supplied through setList and
 * a status list of four fixed labels, both laid out by FlowLayoutManager. setList must be called
 * before the view is built. onInitView then finds the views, setupList creates each adapter on
 * first access and preselects the entries whose names equal the constructor strings, and
 * onListener wires the controls. Confirm passes both checked names to the OnButtonClickListener,
 * cancel calls onCancel without changing the selection, and both then dismiss; tapping the empty
 * area or swiping right on the main area also closes the dialog.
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
import com.taltalio.commonsdk.adapter.ActivityScreenAdapter;
import com.taltalio.commonsdk.cusView.rvItemDecoration.ZJYHistoryItemDecoration;
import com.taltalio.commonsdk.dao.et.SearchHistory;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.other.FlowLayoutManager;
import com.taltalio.commonsdk.util.ResUtils;

import java.util.ArrayList;
import java.util.List;

public class ActivityScreenDialog extends BaseDialog {
    /**
     * Type items; read when the type adapter is built, so the list must be non-null by then.
     */
    private List<SearchHistory> list;
    private TextView acitivitySubmit;
    private TextView acitivityCancle;
    /**
     * Each adapter is created once by its getter and then reused.
     */
    ActivityScreenAdapter activityTypeAdapter;
    ActivityScreenAdapter activityStatusAdapter;
    private OnButtonClickListener onButtonClickListener;
    private RecyclerView activityTypeList;
    private RecyclerView activityStatusList;
    private String activityType="";
    private String activityStatus="";
    private LinearLayout activityScreenNull;
    /**
     * Added to a dimension from ResUtils.parseDimen in dialogHeight, so it must be in the same
     * unit.
     */
    private int viewHeight;
    private Context context;
    private LinearLayout activityScreenMain;
    /**
     * activityType and activityStatus must not be null, because equals is called on them.
     * activityStatus preselects a status only when it equals one of the four labels exactly.
     */
    public ActivityScreenDialog (String activityType, String activityStatus,Context context,int viewHeight) {
        this.activityType=activityType;
        this.activityStatus=activityStatus;
        this.context=context;
        this.viewHeight=viewHeight;
    }

    @Override
    protected int getLayoutId () {
        return R.layout.dialog_activity_screen;
    }

    @Override
    protected void onInitView (View view, Bundle savedInstanceState) {
        activityTypeList=view.findViewById(R.id.activity_screen_type);
        activityStatusList=view.findViewById(R.id.activity_screen_status);
        acitivitySubmit=view.findViewById(R.id.iv_acitivity_submit);
        acitivityCancle=view.findViewById(R.id.iv_acitivity_cancle);
        activityScreenNull=view.findViewById(R.id.activity_screen_null);
        activityScreenMain=view.findViewById(R.id.activity_screen_main);

        setupList();
        onListener();
    }

    private void onListener () {
        acitivitySubmit.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick (View v) {
                if (getOnButtonClickListener() != null) {
                    // Reads each checked position at tap time; the status list always has four
                    // items, but the type list must be non-empty for getItem to succeed.
                    getOnButtonClickListener().onConfirm(
                            getActivityTypeAdapter().getItem(getActivityTypeAdapter().getCheckPosition()).getName(),
                            getActivityStatusAdapter().getItem(getActivityStatusAdapter().getCheckPosition()).getName());
                }
                dismiss();
            }
        });
        acitivityCancle.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick (View v) {
                if (getOnButtonClickListener() != null) {
                    getOnButtonClickListener().onCancel();
                }
                // Cancel leaves both selections untouched; the dismissal follows the callback, and
                // it happens even without a listener.
                dismiss();
            }
        });
        activityScreenNull.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick (View v) {
                dismiss();
            }
        });

        // Measures a gesture from finger down to finger up; for example, down at (100, 200) and up
        // at (40, 320) gives offsetX -60 and offsetY 120, so the move counts as vertical and
        // nothing happens.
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
                        // Only a mainly horizontal move of more than 50 to the right dismisses;
                        // leftward moves, moves of 50 or less and vertical moves are ignored.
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
                // ACTION_UP from arriving, so no swipe could be measured.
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
        // and as the item spacing.
        int ppadding = (int) (ResUtils.parseDimen(R.dimen.dp_15) / 2);
        activityTypeList.setPadding(0, ppadding, 0, ppadding);
        activityTypeList.addItemDecoration(new ZJYHistoryItemDecoration(ppadding));
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        flowLayoutManager.setScoll(false);
        activityTypeList.setLayoutManager(flowLayoutManager);
        activityTypeList.setHasFixedSize(true);
        activityTypeList.setAdapter(getActivityTypeAdapter());
        // With no item animator, each selection refresh redraws at once, without change
        // animations.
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


    private ActivityScreenAdapter getActivityTypeAdapter () {
        if (activityTypeAdapter == null) {
            activityTypeAdapter = new ActivityScreenAdapter(R.layout.item_search_history);
            activityTypeAdapter.setList(getActivityTypeData());
            // The loop does not stop at a match, so with duplicate names the last one wins; with
            // no match the adapter keeps its initial check position.
            for (int i = 0; i < getActivityTypeData().size(); i++) {
                if (activityType.equals(getActivityTypeData().get(i).getName())){
                    activityTypeAdapter.setCheckPosition(i);
                }
            }
            activityTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick (BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    activityTypeAdapter.setCheckPosition(position);
                    activityTypeAdapter.notifyDataSetChanged();
                }
            });

        }

        return activityTypeAdapter;
    }
    private ActivityScreenAdapter getActivityStatusAdapter () {

        if (activityStatusAdapter == null){
            activityStatusAdapter = new ActivityScreenAdapter(R.layout.item_search_history);
            // The status adapter gets its own freshly built list of the four labels.
            activityStatusAdapter.setList(getActivityStatusData());
            // getActivityStatusData builds a new list on every call, so each step works on a fresh
            // copy; matching still holds because names are compared by value.
            for (int i = 0; i < getActivityStatusData().size(); i++) {
                if (activityStatus.equals(getActivityStatusData().get(i).getName())){
                    activityStatusAdapter.setCheckPosition(i);
                }
            }
            activityStatusAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick (BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Single choice: the new position replaces the old one, and the full refresh
                    // redraws both items.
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

    private List<SearchHistory> getActivityTypeData () {

        return list;
    }public ActivityScreenDialog setList(List<SearchHistory> list) {
        this.list=list;
        return this;
    }
    /**
     * Four fixed labels, built anew on each call and always in the same order.
     */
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
        return getScreenWidth() * 1;
    }

    @Override
    protected int dialogHeight () {
        // Base height plus the dp_17 dimension, truncated to int.
        return viewHeight+(int) ResUtils.parseDimen(R.dimen.dp_17);
    }

    @Override
    protected int dialogGravity () {
        // Anchors the dialog to the bottom edge of the screen.
        return Gravity.BOTTOM;
    }


    public OnButtonClickListener getOnButtonClickListener () {
        return onButtonClickListener;
    }

    public ActivityScreenDialog setOnButtonClickListener (
            OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
        return this;
    }

    public interface OnButtonClickListener {
        /**
         * type and status are the names of the checked items at the moment confirm is tapped.
         */
        void onConfirm (String type, String status);

        /**
         * Called just before the dialog dismisses, with the selection left as it was.
         */
        void onCancel ();
    }


}
