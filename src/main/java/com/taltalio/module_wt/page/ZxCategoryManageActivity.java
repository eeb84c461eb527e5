/*
 * Lets the user edit which news channels are added and pick one to open, using three lists: a grid
 * of added channels, a horizontal bar of channel groups, and a vertical list of all groups with
 * their remaining channels. The grid starts from the intent's label list. The groups come from one
 * network request and feed both the bar and the vertical list, so index i means the same group in
 * each. Taps move channels between the grid and the groups. The result is posted on EventBus with
 * code MODIFY_ZX_CL_HOR_LIST when a channel is picked, and again in onDestroy.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQZx;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DividerSpacingItemDecoration;
import com.taltalio.commonsdk.cusView.rvItemDecoration.GridSpacingItemDecoration;
import com.taltalio.commonsdk.cusView.rvItemDecoration.ZxCategoryManageDecoration;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.entity.ETEventModifyCLM;
import com.taltalio.commonsdk.entity.ETZxLabelFirst;
import com.taltalio.commonsdk.entity.ETZxLabelSecond;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.CenterLinearLayoutManager;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.StatusBarUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;
import com.taltalio.module_wt.adapter.ZxCategoryManageAddedListAdapter;
import com.taltalio.module_wt.adapter.ZxCategoryManageAllChildListAdapter;
import com.taltalio.module_wt.adapter.ZxCategoryManageAllListAdapter;
import com.taltalio.module_wt.adapter.ZxCategoryManageHorListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ZxCategoryManageActivity extends CommonTitleActivity {

    @BindView(R2.id.iv_edit_button)
    TextView ivEditButton;
    @BindView(R2.id.iv_added_category_list)
    RecyclerView ivAddedList;
    @BindView(R2.id.iv_collapsing_toolbar_layout)
    CollapsingToolbarLayout ivCollapsingToolbarLayout;
    @BindView(R2.id.iv_hor_list)
    RecyclerView ivHorList;
    @BindView(R2.id.appbar)
    AppBarLayout appbar;
    @BindView(R2.id.iv_all_list)
    RecyclerView ivAllList;
    @BindView(R2.id.coordinator)
    CoordinatorLayout coordinator;
    @BindView(R2.id.iv_page_container)
    LinearLayout ivPageContainer;
    @BindView(R2.id.iv_all_1)
    LinearLayout ivAll1;
    @BindView(R2.id.iv_all_2)
    RelativeLayout ivAll2;
    /**
     * Must be set before onInit, because getAddListAdapter passes it as the grid's default
     * selection when it first builds the adapter.
     */
    @Autowired(name = "zx_current_position")
    int selectPosition;
    @Autowired(name = "zx_label_list")
    ArrayList<ETZxLabelSecond> addedLabelList;
    /**
     * Each adapter below is created lazily by its getter, which also attaches its click listener.
     * Reading a field directly before its getter has run yields null.
     */
    private ZxCategoryManageAddedListAdapter addedListAdapter;
    private GridLayoutManager gridLayoutManager;
    private ZxCategoryManageHorListAdapter horListAdapter;
    private ZxCategoryManageAllListAdapter all2ListAdapter;

    /**
     * Last first-visible group index sent to the horizontal bar. It starts at -1, which no
     * position equals, so the first scroll callback always syncs the bar.
     */
    private int lsPosition = -1;
    private boolean isClickStatus = false;
    private int oldScrollY;

    @Override
    protected void setupTitle() {
        setTitle("频道管理");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zx_cm;
    }

    @Override
    protected void onInit() {
        // Lists are configured before start() fills them. setupAddList runs first and creates the
        // grid adapter, which reads selectPosition.
        setupAddList();
        setupHorList();
        setupAllList();
    }

    @Override
    protected void onListener() {
        ivEditButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Toggles edit mode on the grid. The button text follows the new state: 完成 while
                // editing, 编辑 otherwise.
                getAddListAdapter().setEnableEdit(!getAddListAdapter().isEnableEdit());
                ivEditButton.setText(getAddListAdapter().isEnableEdit() ? "完成" : "编辑");
            }
        });

        ivAllList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    // keep the horizontal category bar in sync with the first visible group
                    int topPosition = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
                    // Acts only when the top group changes, so scrolling within one group does not
                    // restart the bar's smooth scroll on every frame. Example: scrolling from
                    // group 2 into group 3 sets lsPosition to 3, selects tab 3 and scrolls the bar
                    // to it once.
                    if (lsPosition != topPosition) {
                        lsPosition = topPosition;
                        getHorListAdapter().setSelectPosition(topPosition);
                        ivHorList.smoothScrollToPosition(topPosition);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    @Override
    protected void start() {
        // The grid is filled at once from the intent's list, while the groups arrive later from
        // the network.
        setAddedListData(addedLabelList);
        networkLoadLabelList();
    }

    /**
     * Both lists get the same list object. This keeps the bar and the vertical list index-aligned
     * for scroll sync and tab taps.
     */
    private void setLabelListData(List<ETZxLabelFirst> data) {
        setHorListData(data);
        setAllListData(data);
    }

    private void modifyScrollStatus() {
        // Posting defers the check until after the pending layout pass, so the measured heights
        // below match the lists' current visibility.
        coordinator.post(new Runnable() {
            @Override
            public void run() {
                int appbarHeight = appbar.getMeasuredHeight();
                int allHeight = ivAllList.getMeasuredHeight();
                int contentHeight = ivPageContainer.getMeasuredHeight();
                View child = appbar.getChildAt(0);
                AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) child.getLayoutParams();
                // only let the header collapse when the content does not fit the page
                if (appbarHeight + allHeight > contentHeight) {
                    // Example: an appbar of 600 px plus a list of 1500 px in an 1800 px container
                    // gives 2100 > 1800, so the header scrolls away until collapsed. With a 1000
                    // px list the sum is 1600, and flags 0 keep the header fixed.
                    layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                            | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
                    // Setting the params back is what applies the new scroll flags to the header
                    // child.
                    child.setLayoutParams(layoutParams);
                } else {
                    layoutParams.setScrollFlags(0);
                    child.setLayoutParams(layoutParams);
                }
            }
        });
    }

    /**
     * Shows or hides both section headers and the all-groups list together. It then rechecks
     * whether the header may collapse, since the list height has just changed.
     */
    private void isVisAddView(boolean isVis) {
        ivAll1.setVisibility(isVis ? View.VISIBLE : View.GONE);
        ivAll2.setVisibility(isVis ? View.VISIBLE : View.GONE);
        ivAllList.setVisibility(isVis ? View.VISIBLE : View.GONE);
        modifyScrollStatus();
    }

    /**
     * On failure or error the all-groups section is hidden and only the grid remains. On success
     * the groups go to both the bar and the vertical list.
     */
    private void networkLoadLabelList() {
        ETRQZx request = new ETRQZx();
        request.platform = "CS";
        request.userId = UserManager.getInstance().getCurrentUserId();
        request.organizationId = UserManager.getInstance().getCurrentOrganizationId();

        Api.subscribeResponse(ApiService.getApiZiXun().loadLabelManagerList(HttpRequestUtils.body(request)), this, null, new OnNetWorkResponse<List<ETZxLabelFirst>>() {
            @Override
            public void onSuccess(List<ETZxLabelFirst> data) {
                setLabelListData(data);
            }

            @Override
            public void onFail(int status, String message) {
                isVisAddView(false);
            }

            @Override
            public void onError(@NonNull Throwable throwable, int errorType, String errorMessage) {
                isVisAddView(false);
            }
        });
    }

    private void setAddedListData(List<ETZxLabelSecond> data) {
        getAddListAdapter().setList(data);
    }

    private void setHorListData(List<ETZxLabelFirst> data) {
        getHorListAdapter().setList(data);
    }

    private void setAllListData(List<ETZxLabelFirst> data) {
        getAll2ListAdapter().setList(data);
        // An empty group list hides the section, just as a failed load does.
        isVisAddView(data.size() > 0);
    }


    private void setupAddList() {
        // Four columns with 15dp spacing between channels.
        ivAddedList.setLayoutManager(new GridLayoutManager(this, 4));
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(4, (int) getResources().getDimension(R.dimen.dp_15), (int) getResources().getDimension(R.dimen.dp_15), 0, true, true, true);
        ivAddedList.addItemDecoration(decoration);
        ivAddedList.setAdapter(getAddListAdapter());
    }

    private void setupAllList() {
        ivAllList.setLayoutManager(new LinearLayoutManager(this));
        // The decoration's height is the app screen height minus 50dp, 44dp and the status bar
        // height. For example, 2000 px minus 150, 132 and 72 px gives 1646 px.
        int height = (int) (ScreenUtils.getAppScreenHeight() - ResUtils.parseDimen(R.dimen.dp_50) - ResUtils.parseDimen(R.dimen.dp_44) - StatusBarUtils.getStatusBarHeight(this));
        ZxCategoryManageDecoration decoration = new ZxCategoryManageDecoration(height);
        ivAllList.addItemDecoration(decoration);
        ivAllList.setAdapter(getAll2ListAdapter());
    }

    private void setupHorList() {
        ivHorList.setLayoutManager(new CenterLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        DividerSpacingItemDecoration decoration = new DividerSpacingItemDecoration((int) ResUtils.parseDimen(R.dimen.dp_20), 0, (int) ResUtils.parseDimen(R.dimen.dp_15), true);
        ivHorList.addItemDecoration(decoration);
        ivHorList.setAdapter(getHorListAdapter());
    }

    private ZxCategoryManageHorListAdapter getHorListAdapter() {
        if (horListAdapter == null) {
            horListAdapter = new ZxCategoryManageHorListAdapter(R.layout.item_zx_cm_hor);
            horListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // A tab tap highlights the tab, collapses the app bar and jumps the vertical
                    // list so that group sits at its top with no offset. The same position is
                    // valid in both lists because they hold the same groups.
                    isClickStatus = true;
                    ivHorList.smoothScrollToPosition(position);
                    getHorListAdapter().setSelectPosition(position);
                    appbar.setExpanded(false);
                    ((LinearLayoutManager) ivAllList.getLayoutManager()).scrollToPositionWithOffset(position, 0);

                }
            });
        }
        return horListAdapter;
    }


    private ZxCategoryManageAllListAdapter getAll2ListAdapter() {
        if (all2ListAdapter == null) {
            all2ListAdapter = new ZxCategoryManageAllListAdapter();
            all2ListAdapter.setOnZxAllListener(new ZxCategoryManageAllListAdapter.OnZxAllListener() {
                @Override
                public void onItemClick(ZxCategoryManageAllChildListAdapter adapter, int parentPosition, int currentPosition, ETZxLabelSecond data) {
                    // The grid holds at most 8 channels. With 8 already added, a tap only shows a
                    // toast and nothing moves. With 7, the channel is appended to the grid,
                    // removed from its group at currentPosition, and the whole list is redrawn.
                    if (getAddListAdapter().getData().size() >= 8){
                        ToastUtils.show("已超过添加数量");
                    }else {
                        getAddListAdapter().addData(data);
                        getAll2ListAdapter().getItem(parentPosition).twoCategoryList.remove(currentPosition);
                        getAll2ListAdapter().notifyDataSetChanged();
                    }
                }
            });
        }
        return all2ListAdapter;
    }

    private ZxCategoryManageAddedListAdapter getAddListAdapter() {
        if (addedListAdapter == null) {
            addedListAdapter = new ZxCategoryManageAddedListAdapter(R.layout.item_zx_cm_added);
            addedListAdapter.setDefSelectPosition(selectPosition);
            addedListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener(500) {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // In edit mode a tap removes a channel only when its isFixed is 0; any other
                    // value leaves it in place. The channel is handed back to each group whose
                    // oneCategoryId equals its parentId, and is then dropped from the grid.
                    if (getAddListAdapter().isEnableEdit()) {
                        if (getAddListAdapter().getItem(position).isFixed == 0) {
                            ETZxLabelSecond removeItem = getAddListAdapter().getItem(position);
                            for (ETZxLabelFirst labelData : getAll2ListAdapter().getData()) {
                                if (labelData.oneCategoryId.equals(removeItem.parentId)) {
                                    getAll2ListAdapter().addCopy(labelData, removeItem);
                                }
                            }
                            getAddListAdapter().removeCopy(position);
                        }
                    } else {
                        // Outside edit mode a tap selects the channel, posts the full added list
                        // with the selected position, and closes the page. onDestroy then posts
                        // the same kind of event again with the state at that moment.
                        getAddListAdapter().setSelectPosition(position);
                        ETEventModifyCLM eventModifyCML = new ETEventModifyCLM();
                        eventModifyCML.labels = getAddListAdapter().getData();
                        eventModifyCML.isPush = true;
                        eventModifyCML.position = getAddListAdapter().getSelectPosition();
                        ETEvent<ETEventModifyCLM> event = new ETEvent<>(EventCodeConstant.MODIFY_ZX_CL_HOR_LIST, eventModifyCML);
                        EventBus.getDefault().post(event);
                        finish();
                    }
                }
            });
        }
        return addedListAdapter;
    }


    /**
     * Makes removals in the grid instant and turns off change animations. The cast requires the
     * grid's item animator to be a SimpleItemAnimator.
     */
    public void closeDefaultAnimator() {
        ivAddedList.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) ivAddedList.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    protected void onDestroy() {
        // Posts the current added list and selection on every destroy, so closing without a pick
        // still reports the edits made in the grid.
        ETEventModifyCLM eventModifyCML = new ETEventModifyCLM();
        eventModifyCML.labels = getAddListAdapter().getData();
        eventModifyCML.isPush = true;
        eventModifyCML.position = getAddListAdapter().getSelectPosition();
        ETEvent<ETEventModifyCLM> event = new ETEvent<>(EventCodeConstant.MODIFY_ZX_CL_HOR_LIST, eventModifyCML);
        EventBus.getDefault().post(event);

        super.onDestroy();
    }
}
