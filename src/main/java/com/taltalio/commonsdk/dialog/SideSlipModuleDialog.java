/*
 * Shows a near-full-screen, two-level picker built from a list of ETSideSlipModule items. The
 * first grid lists levelData with defaultPosition preselected. The children of the selected item
 * fill a second grid, whose container is shown only when that item has children. Both adapters are
 * created lazily by their getters, so setup, onInitView and the click handlers all share one
 * instance each. Tapping activity_screen_null dismisses the dialog.
 */
package com.taltalio.commonsdk.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.adapter.SideSlipModuleListAdapter;
import com.taltalio.commonsdk.cusView.rvItemDecoration.GridSpacingItemDecoration;
import com.taltalio.commonsdk.entity.ETSideSlipModule;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.StatusBarUtils;

import java.util.List;

/**
 * sideslip
 */
public class SideSlipModuleDialog extends BaseDialog {
    private LinearLayout ivSideSlipContainer;
    private RecyclerView ivOneLvList;
    private RecyclerView ivTwoLvList;
    private LinearLayout ivTwoLvContainer;
    private SideSlipModuleListAdapter oneLvAdapter;
    private SideSlipModuleListAdapter twoLvAdapter;
    private LinearLayout activityScreenNull;

    /**
     * Set with setLevelData before showing; onInitView reads it once. defaultPosition is an index
     * into this list.
     */
    private List<ETSideSlipModule> levelData;
    private int defaultPosition = 0; //选中位置

    public SideSlipModuleDialog() {

    }

    public List<ETSideSlipModule> getLevelData() {
        return levelData;
    }

    public int getDefaultPosition() {
        return defaultPosition;
    }

    public SideSlipModuleDialog setLevelData(List<ETSideSlipModule> levelData) {
        this.levelData = levelData;
        return this;
    }

    public SideSlipModuleDialog setDefaultPosition(int defaultPosition) {
        this.defaultPosition = defaultPosition;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_sideslip;
    }

    @Override
    protected void onInitView(View view, Bundle savedInstanceState) {
        ivSideSlipContainer = view.findViewById(R.id.iv_side_slip_container);
        ivOneLvList = view.findViewById(R.id.iv_one_level_list);
        ivTwoLvList = view.findViewById(R.id.iv_two_level_list);
        ivTwoLvContainer = view.findViewById(R.id.iv_two_level_container);
        activityScreenNull = view.findViewById(R.id.activity_screen_null);
        activityScreenNull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setupOneLevelList();
        setupTwoLevelList();

        getOneLvAdapter().setDefaultPosition(getDefaultPosition());
        getOneLvAdapter().setList(getLevelData());
        // getItemOrNull gives null for an out-of-range index, such as defaultPosition 5 with three
        // items, so the second level is skipped instead of throwing. There is no else branch here,
        // so when the item has no children the container keeps its layout visibility.
        ETSideSlipModule module = getOneLvAdapter().getItemOrNull(getDefaultPosition());
        if (module != null && module.children != null && module.children.size() > 0) {
            ivTwoLvContainer.setVisibility(View.VISIBLE);
            getTwoLvAdapter().setDefaultPosition(-1); //取消二级项的选中状态
            getTwoLvAdapter().setList(module.children);
        }
    }

    @Override
    protected int getDialogStyle() {
        return R.style.ActivityDialogStyle;
    }

    @Override
    protected int dialogWidth() {
        return getScreenWidth();
    }

    @Override
    protected int dialogHeight() {
        // Screen height minus status bar height minus 44 dp. For example, a 2340 px screen with an
        // 80 px status bar and 44 dp = 132 px at 3x density gives 2128 px. With bottom gravity,
        // this leaves that band at the top uncovered.
        return (int) (getScreenHeight() - (StatusBarUtils.getStatusBarHeight(getContext()) + ResUtils.parseDimen(R.dimen.dp_44)));
    }

    private void setupOneLevelList() {
        ivOneLvList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Three columns with 15 dp spacing both ways and true as the decoration's last flag.
        // setupTwoLevelList uses the same settings.
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(3, (int) getResources().getDimension(R.dimen.dp_15), (int) getResources().getDimension(R.dimen.dp_15), true);
        ivOneLvList.addItemDecoration(itemDecoration);
        ivOneLvList.setNestedScrollingEnabled(false);
        ivOneLvList.setAdapter(getOneLvAdapter());
    }

    private void setupTwoLevelList() {
        ivTwoLvList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(3, (int) getResources().getDimension(R.dimen.dp_15), (int) getResources().getDimension(R.dimen.dp_15), true);
        ivTwoLvList.addItemDecoration(itemDecoration);
        ivTwoLvList.setNestedScrollingEnabled(false);
        ivTwoLvList.setAdapter(getTwoLvAdapter());
    }

    /**
     * Creates the first-level adapter and its click handler on the first call only. Later calls
     * return that same instance, which setupOneLevelList, onInitView and the handler itself all
     * depend on.
     */
    public SideSlipModuleListAdapter getOneLvAdapter() {
        if (oneLvAdapter == null) {
            oneLvAdapter = new SideSlipModuleListAdapter(R.layout.item_sideslip_module);
            oneLvAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // The selection is stored before the item is read. An item with children
                    // replaces the second grid's list and clears its selection. An item without
                    // children hides the whole second level.
                    getOneLvAdapter().setSelectPosition(position);
                    ETSideSlipModule module = getOneLvAdapter().getItem(position);
                    if (module.children != null && module.children.size() > 0) {
                        ivTwoLvContainer.setVisibility(View.VISIBLE);

                        getTwoLvAdapter().setDefaultPosition(-1); //取消二级项的选中状态
                        getTwoLvAdapter().setList(module.children);
                    } else {
                        ivTwoLvContainer.setVisibility(View.GONE);
                    }
                }
            });
        }
        return oneLvAdapter;
    }

    /**
     * Same lazy pattern as getOneLvAdapter. A second-level tap only moves that adapter's selected
     * position.
     */
    public SideSlipModuleListAdapter getTwoLvAdapter() {
        if (twoLvAdapter == null) {
            twoLvAdapter = new SideSlipModuleListAdapter(R.layout.item_sideslip_module);
            twoLvAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    getTwoLvAdapter().setSelectPosition(position);
                }
            });
        }
        return twoLvAdapter;
    }

    @Override
    protected int dialogGravity() {
        return Gravity.BOTTOM;
    }
}
