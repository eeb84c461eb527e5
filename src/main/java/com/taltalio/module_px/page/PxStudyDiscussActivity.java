/*
 * Shows a paged list of study discussion posts for one course or topic, filtered to everyone's
 * posts or to the current user's only. Users can open a post, start a new one, and pin, unpin or
 * delete posts, as far as their teaching role allows. The injected `currentIdInfo` feeds every
 * request: its `courseType` picks the object type and ID, its `classId` scopes the list, and its
 * `teachingRole` decides which buttons and dialog options appear. The base list activity calls
 * `networkLoadListData`. The filter buttons, every resume after the first, and successful pin or
 * delete requests all trigger a refreshing reload.
 */
package com.taltalio.module_px.page;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.cusView.RelativeLayoutRoundView;
import com.taltalio.commonsdk.cusView.RoundShadowCardView;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.dialog.DialogHint;
import com.taltalio.commonsdk.dialog.SelectYNBottomModuleDialog;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETStudyDiscuss;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.CommonListTitleActivity;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_px.R;
import com.taltalio.module_px.R2;
import com.taltalio.module_px.adapter.PxStudyDiscussAdapter;

/**
 * 学习讨论
 */
public class PxStudyDiscussActivity extends CommonListTitleActivity<ETStudyDiscuss, PxStudyDiscussAdapter> implements OnIdListener {

    @BindView(R2.id.iv_btn_1_normal)
    TextView ivBtn1Normal;
    @BindView(R2.id.iv_btn_1_select)
    RoundShadowCardView ivBtn1Select;
    @BindView(R2.id.iv_btn_1_container)
    FrameLayout ivBtn1Container;
    @BindView(R2.id.iv_btn_2_normal)
    TextView ivBtn2Normal;
    /**
     * Opens the create-discussion screen; `onInit` hides it for teaching roles 0 and 4.
     */
    @BindView(R2.id.iv_write_story_button)
    ImageView writeStoryButton;
    @BindView(R2.id.iv_btn_2_select)
    RoundShadowCardView ivBtn2Select;
    @BindView(R2.id.iv_btn_2_container)
    FrameLayout ivBtn2Container;
    @BindView(R2.id.iv_btn_container)
    RelativeLayoutRoundView ivBtnContainer;
    @BindView(R2.id.pxstudy_top_ll)
    LinearLayout pxstudyTopLl;
    @BindView(R2.id.iv_place)
    View ivPlace;//占位

    private boolean isButtonEnable = true;//true：全部  false：只显示我的
    boolean isVisibilityButton = true;

    /**
     * Must be set by the injector before `onInit` runs, since `onInit` immediately reads
     * `teachingRole` from it.
     */
    ETCurrentIdInfo currentIdInfo;
    private boolean isFrist = true;//是否刚初始化进入

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pxstudy_discuss;
    }

    @Override
    protected void onInit() {
        super.onInit();
        ivPageContainer.setBackgroundColor(ResUtils.parseColor(R.color.colorWhite));
        setPageContainerBackgroundWhiteColor();
        // The all/mine toggle row starts hidden, so the filter stays on "all" unless the row is
        // shown again; its click listeners are still attached in `onListener`.
        ivBtnContainer.setVisibility(View.GONE);
        // Starts in "all" mode and shows the matching highlight card.
        setButtonEnable(true);
        // Roles 0 and 4 cannot create posts; these are the same roles that lose the pin option in
        // `showBottomDialog`.
        if (getCurrentIdInfo().teachingRole == 4 ||
                getCurrentIdInfo().teachingRole == 0) {
            writeStoryButton.setVisibility(View.GONE);
        } else {//显示
            writeStoryButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume only clears the flag and does not reload; every later resume refreshes
        // the list, for example after coming back from the detail or create screen.
        if (isFrist) {
            isFrist = false;
        } else {
            this.actionLoadWithRefresh();
        }
    }

    @Override
    protected void onListener() {
        ivBtn1Container.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //全部
                setButtonEnable(true);
                getListLoadHelper().actionLoadWithRefresh();
            }
        });
        ivBtn2Container.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Switches to the current user's posts only. The flag must change before the
                // refresh, because `networkLoadListData` reads it to choose the `userId` it sends.
                setButtonEnable(false);
                getListLoadHelper().actionLoadWithRefresh();
            }
        });
        ivList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast relies on `onInitList` installing a `LinearLayoutManager`. While item 0
                // is fully visible the placeholder is hidden; once the first item scrolls even
                // partly out of view, the placeholder is shown.
                if (((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0) {
                    ivPlace.setVisibility(View.GONE);
                } else {
                    // The check skips redundant `setVisibility` calls on each scroll event once
                    // the placeholder is already visible.
                    if (ivPlace.getVisibility() == View.GONE) {
                        ivPlace.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        //写故事按钮点击
        writeStoryButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                StartManager.actionStartPxCreateDiscuss(null, getCurrentIdInfo());
            }
        });
    }

    @Override
    protected void onInitList(RecyclerView rv) {
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.addItemDecoration(new DGJReduceItemDecoration());
        rv.setNestedScrollingEnabled(false);
        // Tells `RecyclerView` that item changes do not alter the list view's own size, so they
        // need not relayout the whole list.
        rv.setHasFixedSize(true);
    }

    @Override
    protected PxStudyDiscussAdapter onInitListAdapter() {
        PxStudyDiscussAdapter discussAdapter = new PxStudyDiscussAdapter(R.layout.item_px_studydiscuss);
        discussAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
            @Override
            public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ETStudyDiscuss etStudyDiscuss = getListAdapter().getItem(position);
                // Writes the tapped post's `portraitId` into the shared `currentIdInfo` object, so
                // it stays set on that object for later requests too, not just for this
                // navigation.
                getCurrentIdInfo().portraitId = etStudyDiscuss.portraitId;
                // `objectType` is recomputed from `courseType`, e.g. `"1"` when `courseType` is 1.
                StartManager.actionStartDiscussDetails(getCurrentIdInfo(), etStudyDiscuss.id, getCurrentIdInfo().classId, getObjectType(), etStudyDiscuss.cutOffType);
            }
        });
        // Only the "more" view is registered, so every child click handled below opens the action
        // dialog for that row.
        discussAdapter.addChildClickViewIds(R.id.discuss_more);
        discussAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                showBottomDialog(discussAdapter.getItem(position));
            }
        });
        return discussAdapter;
    }

    @Override
    protected void networkLoadListData(final boolean isRefresh) {
        ETRQCommonCourse request = new ETRQCommonCourse();
        // Example: with "mine" selected and `courseType` 1, the request carries the current user
        // ID, `objectType` `"1"` and the course's `courseId`. With "all" selected, `userId` is the
        // empty string instead.
        request.pageNum = getListLoadHelper().getPageNum();
        request.pageSize = 20;//20个一页
        if (isButtonEnable) {
            request.userId = "";//传空全部
        } else {//否则传用户ID 那么就只显示我的
            request.userId = UserManager.getInstance().getCurrentUserId();
        }
        request.objectType = getObjectType();//1课2专题
        request.objectId = getObjectId();
        request.classId = getCurrentIdInfo().classId;
        // All three outcomes hand `isRefresh` back to the list helper, so each result is applied
        // in the same mode (refresh or load more) that the load started in.
        Api.subscribeResponse(ApiService.getApiTraining().getCommentList(HttpRequestUtils.body(request)), this, null, new OnNetWorkResponse<ETRPPagination<ETStudyDiscuss>>() {

            @Override
            public void onSuccess(ETRPPagination<ETStudyDiscuss> response) {
                getListLoadHelper().loadDataByRefresh(isRefresh, response.data);
            }

            @Override
            public void onFail(int code, String msg) {
                getListLoadHelper().loadDataFailByRefresh(isRefresh, code, msg);
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                getListLoadHelper().loadDataErrorByRefresh(isRefresh, code, msg);
            }
        });
    }

    @Override
    protected void setupTitle() {
        setTitle("学习讨论");
    }

    /**
     * 按钮点击后 样式更改
     *
     * @param buttonEnable
     */
    private void setButtonEnable(boolean buttonEnable) {
        isButtonEnable = buttonEnable;
        updateButtonView();
    }

    private void updateButtonView() {
        // Exactly one of the two highlight cards is visible at a time, matching `isButtonEnable`.
        if (isButtonEnable) {
            ivBtn1Select.setVisibility(View.VISIBLE);//全部 边框及 背景的显示 与隐藏
            ivBtn2Select.setVisibility(View.GONE);
        } else {
            ivBtn1Select.setVisibility(View.GONE);
            ivBtn2Select.setVisibility(View.VISIBLE);
        }
    }

    private String getObjectId() {
        // `courseType` 2 maps to `planId` and 1 maps to `courseId`; any other value yields an
        // empty string, which is sent as `objectId` as is.
        if (getCurrentIdInfo().courseType == 2) {
            return getCurrentIdInfo().planId;
        } else if (getCurrentIdInfo().courseType == 1) {
            return getCurrentIdInfo().courseId;
        }
        return "";
    }

    private String getObjectType() {
        // Mirrors `getObjectId`: the same `courseType` gives `"2"`, `"1"` or an empty string, so
        // type and ID always describe the same object.
        if (getCurrentIdInfo().courseType == 2) {
            return 2 + "";
        } else if (getCurrentIdInfo().courseType == 1) {
            return 1 + "";
        }
        return "";
    }

    /**
     * 底部操作弹框：置顶/取消置顶、删除
     *
     * @param etStudyDiscuss
     */
    private void showBottomDialog(final ETStudyDiscuss etStudyDiscuss) {
        SelectYNBottomModuleDialog dialog = new SelectYNBottomModuleDialog(PxStudyDiscussActivity.this);

        // `isTop` 1 means the post is pinned, so the first option offers to unpin; any other value
        // offers to pin.
        if (etStudyDiscuss.isTop == 1) {
            dialog.setTip1Txt("取消置顶");
        } else {
            dialog.setTip1Txt("置顶");
        }
        if (getCurrentIdInfo().teachingRole == 4 || getCurrentIdInfo().teachingRole == 0) {//没有权限
            dialog.setTip1Visibility(false);
        } else {
            dialog.setTip1Visibility(true);
        }
        dialog.setTip1Color(getResources().getColor(R.color.colorFC3F33));

        dialog.setTip2Txt("删除");
        // Only roles 1 and 2 may delete. Combined with the pin rule above, role 3 sees pin but not
        // delete, and roles 0 and 4 see only cancel.
        if (getCurrentIdInfo().teachingRole == 1 || getCurrentIdInfo().teachingRole == 2) {
            dialog.setTip2Visibility(true);
        } else {//没有权限
            dialog.setTip2Visibility(false);
        }
        dialog.setTip2Color(getResources().getColor(R.color.color333333));

        dialog.setTip3Txt("取消");
        dialog.setTip3Color(getResources().getColor(R.color.color333333));

        dialog.setOnHintClickListener(new SelectYNBottomModuleDialog.OnHintClickListener() {

            @Override
            public void onConfirmButton(Context context, String str) {
                // `str` is matched against the label texts set above, so those strings must stay
                // identical; the cancel label matches no branch and triggers nothing here.
                if (str.equals("置顶")) {//网络发起 置顶
                    networkLoadTopCommentDetail(1, etStudyDiscuss.id);
                } else if (str.equals("取消置顶")) {//网络发起 取消置顶
                    networkLoadTopCommentDetail(0, etStudyDiscuss.id);
                } else if (str.equals("删除")) {//删除确认
                    delectAffirm(etStudyDiscuss);
                }
            }
        }).show(getSupportFragmentManager(), "撰写故事选择范围弹出框");
    }

    /**
     * 删除弹框
     */
    private void delectAffirm(ETStudyDiscuss etStudyDiscuss) {
        // Deletion needs a second confirmation: cancel dismisses this hint, while confirm sends
        // the delete request for the chosen post.
        new DialogHint()
                .setMsg("是否确认删除")
                .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                    @Override
                    public void onCancel(DialogHint dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(DialogHint dialog) {
                        //网络 删除
                        networkLoadCloseComment(etStudyDiscuss.id);
                    }
                })
                .show(getSupportFragmentManager(), "移除章节确认");
    }

    /**
     * 置顶 与取消置顶
     *
     * @param isTop
     * @param id:评论ID
     */
    private void networkLoadTopCommentDetail(int isTop, String id) {
        // Serves both directions: `isTop` 1 pins and 0 unpins the comment with this id. On success
        // the list reloads so the new order and label show; on failure the server message is
        // toasted and the list is left unchanged.
        ETRQCommonCourse request = new ETRQCommonCourse();
        request.id = id;
        request.isTop = isTop;
        Api.subscribeResponse(ApiService.getApiTraining().topComment(HttpRequestUtils.body(request)), this, null, new OnNetWorkResponse<Object>() {

            @Override
            public void onSuccess(Object response) {
                actionLoadWithRefresh();
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * 删除
     *
     * @param id
     */
    private void networkLoadCloseComment(String id) {
        // Deletes by sending `isDelete` `"1"` with the comment id. Success shows a toast and
        // reloads the list; failures only toast the message.
        ETRQCommonCourse request = new ETRQCommonCourse();
        request.id = id;
        request.isDelete = "1";
        Api.subscribeResponse(ApiService.getApiTraining().closeComment(HttpRequestUtils.body(request)), this, null, new OnNetWorkResponse<Object>() {

            @Override
            public void onSuccess(Object response) {
                ToastUtils.show("删除成功");
                actionLoadWithRefresh();
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        // Also answers `OnIdListener` callers. It returns null if the intent carried no
        // `"current_id_info"` extra, in which case every `getCurrentIdInfo()` field read in this
        // class would throw.
        return currentIdInfo;
    }
}
