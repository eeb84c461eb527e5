/*
 * Shows a two-level grid menu of modules fetched from the network for the current organization,
 * and opens the page a chosen module points to. The lazy adapter getters build the two grids.
 * `network` fills the first grid and shows the children of the selected module in the second grid,
 * or hides that grid when there are none. Clicks on either grid end in `actionStartPage`. It posts
 * a `CLOSE_SIDESLIP` event on the default `EventBus` before starting the target. `isLoadFinish` is
 * shared by `openMenu`, `resetMenu` and the response callback, and it decides whether a reload
 * happens.
 */
package com.taltalio.commonsdk.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.R2;
import com.taltalio.commonsdk.adapter.SideSlipModuleListAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.cusView.rvItemDecoration.GridSpacingItemDecoration;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.entity.ETSideSlipModule;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.commonsdk.util.ZJYCommonUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SideSlipNavigateMenuFragment extends BaseLazyFragment {
    private static final String TAG="SideSlip";
    @BindView(R2.id.iv_one_level_list)
    RecyclerView ivOneLevelList;
    @BindView(R2.id.iv_two_level_list)
    RecyclerView ivTwoLevelList;
    @BindView(R2.id.iv_two_level_container)
    LinearLayout ivTwoLevelContainer;
    private SideSlipModuleListAdapter oneLvAdapter;
    private SideSlipModuleListAdapter twoLvAdapter;
    @BindView(R2.id.iv_page_container)
    RelativeLayout ivPageContainer;
    /**
     * First-level position selected after each successful load; 0 unless `setDefaultPosition` is
     * called before the response arrives.
     */
    private int defaultPosition = 0;
    private List<ETSideSlipModule> menuData;
    /**
     * Fetches only while no success has come back. After a failure or error `isLoadFinish` stays
     * false, so the next call retries; after any success, even an empty one, the call does
     * nothing.
     */
    public void openMenu() {
        if(!isLoadFinish){
            loadRefresh();
        }
    }
    /**
     * Moves the first-level selection back to item 0 and refreshes the second grid from that
     * item's children. It does nothing before a successful load or when the adapter reports no
     * selected item.
     */
    public void resetMenu(){
        if(!isLoadFinish)return;
        if(getOneLvAdapter().getSelectData()==null)return;
        getOneLvAdapter().setSelectPosition(0);
        // Children are re-read after `setSelectPosition(0)`, so the second grid follows the newly
        // selected item rather than the one selected before.
        if(getOneLvAdapter().getSelectData().children !=null
                && getOneLvAdapter().getSelectData().children.size()>0){
            ivTwoLevelContainer.setVisibility(View.VISIBLE);
            getTwoLvAdapter().setDefaultPosition(-1);
            getTwoLvAdapter().setList(getOneLvAdapter().getSelectData().children);
        }else{
            ivTwoLevelContainer.setVisibility(View.GONE);
        }

    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_side_slip_navigate_menu;
    }

    @Override
    protected void onInit() {
        setupErrorHandling();
        setupOneLevelList();
        setupTwoLevelList();
    }

    @Override
    protected void start() {
        loadRefresh();
    }

    private ErrorHandling<ETErrorHandlingInfo> errorHandling;
    /**
     * Shows the loading layout by passing null info with `LAYOUT_LOAD`, then requests.
     * `errorHandling` is only created in `setupErrorHandling`, so this must run after `onInit`.
     */
    private void loadRefresh(){
        errorHandling.loadFail(null,ErrorHandlingConstant.LAYOUT_LOAD);
        network();
    }
    private boolean isLoadFinish = false;
    private void network(){
        // The request carries the organization id current at call time; the menu shows that
        // organization's modules until the next load.
        Api.subscribeResponse(
                ApiService.getApiUniversity().getNavigationList(UserManager.getInstance().getCurrentOrganizationId())
                , this, null, new OnNetWorkResponse<List<ETSideSlipModule>>() {
                    @Override
                    public void onSuccess(List<ETSideSlipModule> object) {
                        // `loadSuccess` and `isLoadFinish = true` come before the null and empty
                        // checks. A null or empty list therefore still counts as loaded, then
                        // swaps in the empty layout.
                        errorHandling.loadSuccess();
                        isLoadFinish = true;
                        if(object == null){
                            errorHandling.loadFail(new ETErrorHandlingInfo(),ErrorHandlingConstant.LAYOUT_EMPTY);
                            return;
                        }
                        if(object.size() == 0){
                            errorHandling.loadFail(new ETErrorHandlingInfo(),ErrorHandlingConstant.LAYOUT_EMPTY);
                            return;
                        }

                        // The default position goes to the adapter before the list. For example, a
                        // `defaultPosition` of 2 with five modules makes the third module the
                        // starting selection whose children the second grid shows.
                        getOneLvAdapter().setDefaultPosition(getDefaultPosition());
                        getOneLvAdapter().setList(object);

                        // The selected item is read back through the adapter's select position
                        // instead of `defaultPosition`, so the second grid matches whatever the
                        // adapter settled on.
                        ETSideSlipModule selectData = getOneLvAdapter().getItem(getOneLvAdapter().getSelectPosition());
                        if(selectData.children !=null && selectData.children.size()>0){
                            ivTwoLevelContainer.setVisibility(View.VISIBLE);
                            getTwoLvAdapter().setDefaultPosition(-1);
                            getTwoLvAdapter().setList(selectData.children);
                        }else{
                            ivTwoLevelContainer.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onFail(int code, String message) {
                        // A server-reported failure and a thrown error get different layouts.
                        // Neither sets `isLoadFinish`, so `openMenu` and the retry tap fetch
                        // again.
                        errorHandling.loadFail(new ETErrorHandlingInfo(),ErrorHandlingConstant.LAYOUT_FAIL);
                    }

                    @Override
                    public void onError(Throwable t, int eCode, String eMsg) {
                        errorHandling.loadFail(new ETErrorHandlingInfo(),ErrorHandlingConstant.LAYOUT_ERROR);
                    }
                });
    }
    private void setupErrorHandling(){
        errorHandling = new ErrorHandling<>();
        // Tapping the failure layout reruns `loadRefresh`, which shows the loading layout again
        // before the request.
        errorHandling.setContainerView(ivPageContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView targetImage, TextView refreshBtn) {
                loadRefresh();
            }
        });
    }
    private void setupOneLevelList(){
        // Three columns with 15dp horizontal and vertical spacing. `getDimension` returns pixels
        // as a float and the cast truncates, e.g. 15dp at density 2.75 gives 41.25 and becomes 41.
        ivOneLevelList.setLayoutManager(new GridLayoutManager(getContext(),3));
        GridSpacingItemDecoration  itemDecoration = new GridSpacingItemDecoration(3,
                (int)getResources().getDimension(R.dimen.dp_15)
                ,(int)getResources().getDimension(R.dimen.dp_15),true);
        ivOneLevelList.addItemDecoration(itemDecoration);
        ivOneLevelList.setNestedScrollingEnabled(false);
        ivOneLevelList.setAdapter(getOneLvAdapter());
    }
    private void setupTwoLevelList(){
        ivTwoLevelList.setLayoutManager(new GridLayoutManager(getContext(),3));
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(3,
                (int)getResources().getDimension(R.dimen.dp_15)
                ,(int)getResources().getDimension(R.dimen.dp_15),true);
        ivTwoLevelList.addItemDecoration(itemDecoration);
        ivTwoLevelList.setNestedScrollingEnabled(false);
        ivTwoLevelList.setAdapter(getTwoLvAdapter());
    }
    @Override
    protected void onListener() {
    }
    /**
     * Created on first use and then reused, so setup, load and reset all act on one adapter. The
     * click listener is attached once, at creation.
     */
    public SideSlipModuleListAdapter getOneLvAdapter(){
        if(oneLvAdapter ==null){
            oneLvAdapter = new SideSlipModuleListAdapter(R.layout.item_sideslip_module);
            oneLvAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    getOneLvAdapter().setSelectPosition(position);
                    ETSideSlipModule selectData = getOneLvAdapter().getItem(position);
                    // A module with children only opens the second grid and starts nothing. A
                    // module without children hides the second grid and starts its page straight
                    // away.
                    if(selectData.children !=null && selectData.children.size()>0){
                        ivTwoLevelContainer.setVisibility(View.VISIBLE);
                        getTwoLvAdapter().setDefaultPosition(-1);
                        getTwoLvAdapter().setList(selectData.children);
                    }else{
                        ivTwoLevelContainer.setVisibility(View.GONE);
                        actionStartPage(getOneLvAdapter().getItem(position));
                    }

                }
            });
        }
        return oneLvAdapter;
    }

    /**
     * Same lazy pattern as the first-level adapter. Each click here selects the tapped item and
     * starts its page without checking for further children.
     */
    public SideSlipModuleListAdapter getTwoLvAdapter() {
        if(twoLvAdapter ==null){
            twoLvAdapter = new SideSlipModuleListAdapter(R.layout.item_sideslip_module);
            twoLvAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    getTwoLvAdapter().setSelectPosition(position);
                    actionStartPage(getTwoLvAdapter().getItem(position));
                }
            });
        }
        return twoLvAdapter;
    }
    /**
     * Only `type` values 0, 1 and 2 act; any other value does nothing.
     */
    private void actionStartPage(ETSideSlipModule item) {
        // type 1 内部跳转，2 H5，0 仅关闭菜单；JW 不处理
        if(item.businessFlag!=null &&  item.businessFlag.equals("JW"))return;
        if(item.type == 1){// 内部跳转
            // A type-1 item without `businessFlag` does nothing.
            if(item.businessFlag == null)return;
            // The flag is stored before the switch, so it is stored even for flags that only show
            // the under-construction toast.
            ZJYCommonUtils.setSysFlag(item.businessFlag);
            switch (item.businessFlag) {
                case "AB":
                    ToastUtils.show("功能正在建设中，敬请期待");
                    break;
                case "AT":
                    // Both roles close the menu first and differ only in which course list is
                    // started.
                    if(UserManager.getInstance().getUserIdentity()== UserManager.ROLE.TEACHER){
                        EventBus.getDefault().post(new ETEvent<>(EventCodeConstant.CLOSE_SIDESLIP,null));
                        StartManager.actionStartCourseWtListForMyTeaching();
                    }else{
                        EventBus.getDefault().post(new ETEvent<>(EventCodeConstant.CLOSE_SIDESLIP,null));
                        StartManager.actionStartCourseWtListForMyStudy();
                    }
                    break;
                case "CS":
                    EventBus.getDefault().post(new ETEvent<>(EventCodeConstant.CLOSE_SIDESLIP,null));
                    StartManager.actionStartZykHome();
                    break;
                case "NC":
                    EventBus.getDefault().post(new ETEvent<>(EventCodeConstant.CLOSE_SIDESLIP,null));
                    StartManager.actionStartYxNewsList(item.name);
                    break;
                case "OC"://圈子
                    EventBus.getDefault().post(new ETEvent<>(EventCodeConstant.CLOSE_SIDESLIP,null));
                    // No page is started here; the main page is asked to switch tabs through a
                    // second event carrying the tab label as payload.
                    EventBus.getDefault().post(new ETEvent<>(EventCodeConstant.MAIN_SWITCH_PAGE,"圈子"));

                    break;
                case "SP":
                    ToastUtils.show("功能正在建设中，敬请期待");
                    break;
                case "TS"://机构首页
                    EventBus.getDefault().post(new ETEvent<>(EventCodeConstant.CLOSE_SIDESLIP,null));
                    StartManager.actionStartOrganizationHome();
                    break;
                default:
                    ToastUtils.show("功能正在建设中，敬请期待");
                    break;
            }
        }else if(item.type == 2){//H5地址
            EventBus.getDefault().post(new ETEvent<>(EventCodeConstant.CLOSE_SIDESLIP,null));
            // The item's name and `skipUrl` go to the web page, which presumably uses them as
            // title and address.
            StartManager.actionStartDGJCommonWeb(item.name,item.skipUrl);

        }else if(item.type == 0){
            EventBus.getDefault().post(new ETEvent<>(EventCodeConstant.CLOSE_SIDESLIP,null));
        }
    }

    public int getDefaultPosition() {
        return defaultPosition;
    }

    public void setDefaultPosition(int defaultPosition) {
        this.defaultPosition = defaultPosition;
    }

    public List<ETSideSlipModule> getMenuData() {
        return menuData;
    }

    public void setMenuData(List<ETSideSlipModule> menuData) {
        this.menuData = menuData;
    }

    public boolean isLoadFinish() {
        return isLoadFinish;
    }

    /**
     * Setting this to false makes the next `openMenu` call fetch the menu again.
     */
    public void setLoadFinish(boolean loadFinish) {
        isLoadFinish = loadFinish;
    }
}
