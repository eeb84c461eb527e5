/*
 * Drives a filter panel shown in a drawer: the user picks a live status from one grid and a date
 * range through two picker dialogs, and the choice is then handed to the host activity. The host
 * must implement both callback interfaces, since onAttach keeps it as the drawer controller and as
 * the filter listener. onInit binds the views and wires both grids, start() fills them, and
 * modifyDefaultData() later copies the host's current filter back into the fields and repaints.
 * The grid listeners, the dialogs and reset all write three shared fields. Confirm checks them,
 * closes the drawer and only then sends them to the host.
 */
package com.taltalio.module_px.page;

import android.app.Activity;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.taltalio.commonsdk.base.BaseFragment;
import com.taltalio.commonsdk.cusView.RoundTextView;
import com.taltalio.commonsdk.cusView.rvItemDecoration.GridSpacingItemDecoration;
import com.taltalio.commonsdk.dialog.ZJYPickerDateDialog;
import com.taltalio.commonsdk.entity.ETLive;
import com.taltalio.commonsdk.listener.OnDrawerLayoutCallback;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnZbListConditionListener;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_px.R;
import com.taltalio.module_px.R2;
import com.taltalio.module_px.adapter.ZbStatusListAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ZbListStatusFragment extends BaseFragment {
    @BindView(R2.id.iv_zb_status_list)
    RecyclerView ivZbStatusList;
    @BindView(R2.id.iv_zb_date_list)
    RecyclerView ivZbDateList;
    @BindView(R2.id.iv_start_time)
    RoundTextView ivStartDate;
    @BindView(R2.id.iv_end_time)
    RoundTextView ivEndDate;
    @BindView(R2.id.iv_reset_button)
    RoundTextView ivResetTimeButton;
    @BindView(R2.id.iv_confirm_button)
    RoundTextView ivConfirmButton;
    @BindView(R2.id.iv_root)
    ConstraintLayout ivRoot;

    private ZbStatusListAdapter statusListAdapter;
    private ZbStatusListAdapter dateListAdapter;

    private OnDrawerLayoutCallback onDrawerLayoutCallback;
    private OnZbListConditionListener onZbListConditionListener;

    /**
     * Holds the code the status adapter last reported as selected: -1, 0, 1 or 2, as built in
     * start(). As an int it stays 0 until a selection is reported or modifyDefaultData runs.
     */
    private int mLiveStatus;//直播状态
    /**
     * Null means no lower bound. The date grid highlights its single "all" entry only when both
     * dates are null.
     */
    private Date mLiveStartDate;//开始日期
    private Date mLiveEndDate;//结束日期

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both casts throw ClassCastException if the host activity lacks either interface, so this
        // fragment only works inside an activity that implements both.
        onDrawerLayoutCallback = (OnDrawerLayoutCallback) activity;
        onZbListConditionListener = (OnZbListConditionListener) activity;
    }

    @Override
    protected void onInit() {
        setContentView(R.layout.fragment_zb_list_status);
        // Binding has to follow setContentView so the views exist, and the setup calls below read
        // the bound fields.
        ButterKnife.bind(this, getContentView());

        setupStatusList();
        setupDateList();
    }

    @Override
    protected void onListener() {
        // A listener on the root makes taps on empty panel space land here instead of passing
        // through to whatever lies behind it.
        ivRoot.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //不处理,拦截事件
            }
        });
        //重置按钮
        ivResetTimeButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                reset();
            }
        });
        //确定按钮
        ivConfirmButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //不能开始日期大于结束日期
                if (mLiveStartDate != null && mLiveEndDate != null && mLiveStartDate.getTime() > mLiveEndDate.getTime()) {
                    ToastUtils.show("开始日期不能大于结束日期");
                    return;
                }
                //关闭抽屉视图
                closeDrawerLayout();
                //刷新数据
                if (onZbListConditionListener != null) {
                    // The host receives the raw fields, so a null date reaches it as "no bound" on
                    // that side.
                    onZbListConditionListener.updateFilterCondition(mLiveStatus, mLiveStartDate, mLiveEndDate);
                }
            }
        });
        //开始日期
        ivStartDate.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //处理选择开始时间
                updateDateRangeViewByClickStartDate();
                //选择开始时间
                showStartTimeSelectDialog();
            }
        });
        //结束日期
        ivEndDate.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //处理选择结束时间
                updateDateRangeViewByClickEndDate();
                //选择结束时间
                showEndTimeSelectDialog();
            }
        });

    }

    @Override
    protected void start() {
        //直播状态数据源
        List<ETLive.Status> statusEntryList = new ArrayList<>();
        // Order matters: reset and the no-match case in modifyDefaultData both select position 0,
        // so the entry with code -1 must stay first.
        statusEntryList.add(new ETLive.Status("全部", -1));
        statusEntryList.add(new ETLive.Status("未开始", 0));
        statusEntryList.add(new ETLive.Status("直播中", 1));
        statusEntryList.add(new ETLive.Status("已结束", 2));
        getStatusListAdapter().setList(statusEntryList);

        //直播日期数据源
        List<ETLive.Status> zbDateList = new ArrayList<>();
        zbDateList.add(new ETLive.Status("全部", -1));
        // Single entry, highlighted only while both dates are null; tapping it clears the range
        // instead of selecting anything.
        getDateListAdapter().setList(zbDateList);
    }

    private void setupDateList() {
        // Three columns with 15dp spacing, the same layout the status grid uses.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        ivZbDateList.setLayoutManager(gridLayoutManager);
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(3, ConvertUtils.dp2px(15), ConvertUtils.dp2px(15), ConvertUtils.dp2px(15), true, true, true);
        ivZbDateList.addItemDecoration(decoration);
        ivZbDateList.setAdapter(getDateListAdapter());
    }

    private void setupStatusList() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        ivZbStatusList.setLayoutManager(gridLayoutManager);
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(3, ConvertUtils.dp2px(15), ConvertUtils.dp2px(15), ConvertUtils.dp2px(15), true, true, true);
        ivZbStatusList.addItemDecoration(decoration);
        ivZbStatusList.setAdapter(getStatusListAdapter());

    }

    /**
     * Created lazily so that setupStatusList and start() share one instance whichever runs first.
     * The item click only moves the selection, while the select listener is what copies the chosen
     * code into mLiveStatus.
     */
    private ZbStatusListAdapter getStatusListAdapter() {
        if (statusListAdapter == null) {
            statusListAdapter = new ZbStatusListAdapter(R.layout.item_zb_status);
            statusListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    getStatusListAdapter().setSelectPosition(position);
                }
            });
            statusListAdapter.setOnSelectListener(new ZbStatusListAdapter.OnSelectListener() {
                @Override
                public void onSelect(ETLive.Status entity) {
                    // A null entity leaves the previous status in place.
                    if (entity != null) {
                        mLiveStatus = entity.status;
                    }
                }
            });
        }
        return statusListAdapter;
    }

    private ZbStatusListAdapter getDateListAdapter() {
        if (dateListAdapter == null) {
            // This adapter has no select listener. A tap on any position clears both dates rather
            // than choosing an entry.
            dateListAdapter = new ZbStatusListAdapter(R.layout.item_zb_status);
            dateListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    //选择项不生效,重置日期范围
                    resetDateRange();
                }
            });
        }
        return dateListAdapter;
    }

    /**
     * start() must already have filled the status list; otherwise the loop finds nothing and
     * position 0 is selected. For example, host status 1 matches index 2, while an unknown code
     * such as 5 falls back to index 0.
     */
    public void modifyDefaultData() {
        if (onZbListConditionListener == null) {
            return;
        }
        mLiveStatus = onZbListConditionListener.getLiveStatus();
        mLiveStartDate = onZbListConditionListener.getLiveStartDate();
        mLiveEndDate = onZbListConditionListener.getLiveEndDate();

        List<ETLive.Status> statusList = getStatusListAdapter().getData();
        int selectPosition = 0;
        for (int index = 0; index < statusList.size(); index++) {
            ETLive.Status status = statusList.get(index);
            if (status.status == mLiveStatus) {
                selectPosition = index;
                break;
            }
        }
        getStatusListAdapter().setSelectPosition(selectPosition);
        // Repaints the date grid and both buttons from the dates just copied from the host.
        updateDateRangeView();
    }

    private void closeDrawerLayout() {
        if (onDrawerLayoutCallback != null) {
            onDrawerLayoutCallback.switchDrawer();
        }
    }

    private void showStartTimeSelectDialog() {
        // Confirm stores the picked date and shows it on the button, and dismissal repaints all
        // date views from the fields.
        ZJYPickerDateDialog dialog = new ZJYPickerDateDialog();
        dialog.setTitle("开始日期")
                .setOnButtonClickListener(new ZJYPickerDateDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirmButton(Date date, int year, int month, int day) {
                        mLiveStartDate = date;
                        ivStartDate.setText(getDateStr(date));

                    }

                    @Override
                    public void onDismiss(ZJYPickerDateDialog dialog) {
                        updateDateRangeView();
                    }
                }).show(getChildFragmentManager(), "开始日期");
    }

    private void showEndTimeSelectDialog() {
        // Mirrors the start dialog but writes the end bound.
        ZJYPickerDateDialog dialog = new ZJYPickerDateDialog();
        dialog.setTitle("结束日期")
                .setOnButtonClickListener(new ZJYPickerDateDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirmButton(Date date, int year, int month, int day) {
                        mLiveEndDate = date;
                        ivEndDate.setText(getDateStr(date));

                    }

                    @Override
                    public void onDismiss(ZJYPickerDateDialog dialog) {
                        updateDateRangeView();
                    }
                }).show(getChildFragmentManager(), "结束日期");
    }

    /**
     * Formats as four-digit year, month and day joined by dashes, with month and day zero-padded.
     */
    private String getDateStr(Date date) {
        return TimeUtils.date2String(date, TimeUtils.getSafeDateFormat("yyyy-MM-dd"));
    }

    /**
     * 更新状态
     */
    private void updateDateRangeView() {
        //两个时间都为空,选中默认状态
        if (mLiveStartDate == null && mLiveEndDate == null) {
            getDateListAdapter().setSelectPosition(0);
        } else {
            getDateListAdapter().setSelectPosition(-1);
        }

        if (mLiveStartDate != null) {
            updateTimeButtonStyle(ivStartDate, true);
            ivStartDate.setText(getDateStr(mLiveStartDate));
        } else {
            updateTimeButtonStyle(ivStartDate, false);
            ivStartDate.setText("开始日期");
        }
        if (mLiveEndDate != null) {
            updateTimeButtonStyle(ivEndDate, true);
            ivEndDate.setText(getDateStr(mLiveEndDate));
        } else {
            updateTimeButtonStyle(ivEndDate, false);
            ivEndDate.setText("结束日期");
        }
    }

    private void updateTimeButtonStyle(RoundTextView roundTextView, boolean isActivity) {
        // A true isActivity applies the highlight colors (filled background, white text); false
        // applies the neutral ones.
        if (isActivity) {
            roundTextView.setRtBackgroundColor(ResUtils.parseColor(R.color.colorFD463B));
            roundTextView.setTextColor(ResUtils.parseColor(R.color.colorWhite));
        } else {
            roundTextView.setRtBackgroundColor(ResUtils.parseColor(R.color.colorF8F8F8));
            roundTextView.setTextColor(ResUtils.parseColor(R.color.color333333));
        }
    }

    private void updateDateRangeViewByClickStartDate() {
        // Gives immediate feedback before the dialog opens; the real state is only settled by
        // updateDateRangeView on dismiss.
        getDateListAdapter().setSelectPosition(-1);
        updateTimeButtonStyle(ivStartDate, true);
    }

    private void updateDateRangeViewByClickEndDate() {
        getDateListAdapter().setSelectPosition(-1);
        updateTimeButtonStyle(ivEndDate, true);
    }

    /**
     * Only the panel changes; nothing reaches the host until confirm is pressed.
     */
    private void reset() {
        resetLiveStatus();
        resetDateRange();
    }

    private void resetLiveStatus() {
        getStatusListAdapter().setSelectPosition(0);
    }

    /**
     * Shared by reset and by the "all" tile of the date grid.
     */
    private void resetDateRange() {
        mLiveStartDate = null;
        mLiveEndDate = null;
        updateDateRangeView();
    }
}
