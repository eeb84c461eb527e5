/*
 * Shows a paged list of stories whose loading is driven by the base list activity, which calls
 * networkLoadListData for each refresh or next page and receives the results through
 * getListLoadHelper(). The request carries the helper's page number, a page size of 20, the user's
 * organization and user ids, a type and a planId. Two tab buttons, shown only when
 * isVisibilityButton is set, flip isButtonEnable and then force a refreshing load, so the flag
 * must change before the load reads it. Tapping a row opens that story's detail page, and the
 * write button opens story creation.
 */
package com.taltalio.module_px.page;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltalio.commonsdk.adapter.StoryListAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.cusView.RelativeLayoutRoundView;
import com.taltalio.commonsdk.cusView.RoundShadowCardView;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETStory;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.CommonListTitleActivity;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.module_px.R;

public class PxStoryList2Activity extends CommonListTitleActivity<ETStory, StoryListAdapter> implements OnIdListener {

    @BindView(R.id.iv_btn_1_normal)
    TextView ivBtn1Normal;
    @BindView(R.id.iv_btn_1_select)
    RoundShadowCardView ivBtn1Select;

    @BindView(R.id.iv_btn_2_normal)
    TextView ivBtn2Normal;
    @BindView(R.id.iv_btn_2_select)
    RoundShadowCardView ivBtn2Select;

    @BindView(R.id.iv_btn_container)
    RelativeLayoutRoundView ivBtnContainer;
    @BindView(R.id.iv_btn_1_container)
    FrameLayout ivBtn1Container;
    @BindView(R.id.iv_btn_2_container)
    FrameLayout ivBtn2Container;

    @BindView(R.id.iv_place)
    View ivPlace;
    @BindView(R.id.iv_write_story_button)
    ImageView ivWriteStoryButton;

    // Injected from the intent extra "px_story_list_button_visibility"
    boolean isVisibilityButton;

    // Injected from the intent extra "current_id_info"
    ETCurrentIdInfo currentIdInfo;

    /**
     * Selects the tab: true means the first tab (request type 1), false means the second (type 2);
     * it is only read when isVisibilityButton is true.
     */
    private boolean isButtonEnable = true;

    @Override
    protected void setupTitle() {
        setTitle("学习故事");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_px_story_list_2;
    }

    @Override
    protected void onInit() {
        super.onInit();
        setPageContainerBackgroundWhiteColor();
        setEnableResumeRefresh(true);

        // When the tab bar is hidden, networkLoadListData always sends type 2 and an empty planId,
        // whatever this flag holds.
        ivBtnContainer.setVisibility(isVisibilityButton ? View.VISIBLE : View.GONE);
        // Makes the highlighted tab match the field's default of true before the first load.
        setButtonEnable(true);

    }

    @Override
    protected void onListener() {
        super.onListener();
        ivBtn1Container.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The flag is set before the reload because networkLoadListData reads it when
                // building the request.
                setButtonEnable(true);
                getListLoadHelper().actionLoadWithRefresh();
            }
        });
        ivBtn2Container.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                setButtonEnable(false);
                getListLoadHelper().actionLoadWithRefresh();
            }
        });
        ivList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast holds because onInitList installs a LinearLayoutManager on this list.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                // The position is 0 only when the first row is fully on screen; it is -1 when no
                // row is fully visible, which falls to the else branch and shows ivPlace.
                if (firstItemPosition == 0) {
                    ivPlace.setVisibility(View.GONE);
                } else {
                    // Skips the call when ivPlace is already visible, so a scroll that keeps it
                    // shown does not set it again.
                    if (ivPlace.getVisibility() == View.GONE) {
                        ivPlace.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        ivWriteStoryButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                StartManager.actionStartCreateStory(null);
            }
        });
    }

    @Override
    protected void onInitList(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DGJReduceItemDecoration());
        // With nested scrolling off and a fixed size, the list does not re-measure itself when the
        // adapter's contents change.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
    }

    @Override
    protected StoryListAdapter onInitListAdapter() {
        StoryListAdapter adapter = new StoryListAdapter(R.layout.item_story_1);
        adapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
            @Override
            public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Reads the story at the tapped position from the adapter that this method
                // returns.
                ETStory story = getListAdapter().getItem(position);
                StartManager.actionStartPxStoryDetail(story, true);
            }
        });
        return adapter;
    }

    @Override
    protected void networkLoadListData(boolean isRefresh) {
        // Example: tabs shown with the second tab chosen gives type 2 and the planId from
        // currentIdInfo; tabs hidden gives type 2 and "".
        ETRQCommonCourse params = new ETRQCommonCourse();
        params.pageNum = getListLoadHelper().getPageNum();
        params.pageSize = 20;
        params.organizationId = UserManager.getInstance().getMainOrganizationId();
        params.userId = UserManager.getInstance().getCurrentUserId();
        // Type table: tabs visible with first tab = 1, tabs visible with second tab = 2, tabs
        // hidden = 2.
        if (isVisibilityButton) {
            if (isButtonEnable) {
                params.type = 1;
            } else {
                params.type = 2;
            }
        } else {
            params.type = 2;
        }

        if (isVisibilityButton) {
            // Reads planId through getCurrentIdInfo, which returns the currentIdInfo field.
            params.planId = getCurrentIdInfo().planId;
        } else {
            params.planId = "";
        }


        Api.subscribeResponse(ApiService.getApiTraining().getStoryList(HttpRequestUtils.body(params)), this, null, new OnNetWorkResponse<ETRPPagination<ETStory>>() {
            @Override
            public void onSuccess(ETRPPagination<ETStory> data) {
                // Copies each item's id into storyId before the list goes to the load helper.
                for (ETStory story : data.data) {
                    story.storyId = story.id;
                }
                // isRefresh is passed through unchanged so the helper can tell a refresh from a
                // next-page load.
                getListLoadHelper().loadDataByRefresh(isRefresh, data.data);
            }

            @Override
            public void onFail(int code, String errorMsg) {
                // Both failure paths, onFail here and onError below, report back to the helper
                // with the same isRefresh flag.
                getListLoadHelper().loadDataFailByRefresh(isRefresh, code, errorMsg);
            }

            @Override
            public void onError(Throwable e, int code, String errorMsg) {
                getListLoadHelper().loadDataErrorByRefresh(isRefresh, code, errorMsg);
            }
        });

    }


    /**
     * Only stores the choice and repaints the tabs; it starts no load itself, so callers trigger
     * the reload.
     */
    private void setButtonEnable(boolean enable) {
        isButtonEnable = enable;
        updateButtonView();
    }

    private void updateButtonView() {
        // Exactly one of the two highlight views is visible at a time.
        if (isButtonEnable) {
            ivBtn1Select.setVisibility(View.VISIBLE);
            ivBtn2Select.setVisibility(View.GONE);
        } else {
            ivBtn1Select.setVisibility(View.GONE);
            ivBtn2Select.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }

    @Override
    protected String getEmptyHint() {
        return "暂无故事";
    }
}
