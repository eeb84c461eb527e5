/*
 * Lets the user reorder a course's branch chapters by dragging and then saves the new order. The
 * chapter tree is fetched with the course id from currentIdInfo and flattened into one list, each
 * top-level chapter followed by its branches, which WtBranchSortAdapter shows with long-press drag
 * through ItemTouchHelper. A move sets isSave to false, which blocks the refetch in onResume and
 * routes both back paths through a confirm dialog. The title's more button walks the reordered
 * list to rebuild parent ids and orders and posts them; on success the screen finishes and posts
 * RefreshChapterEv.
 */
package com.taltalio.module_wt.page;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.dialog.DialogHint;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETWTStudyChapter;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;
import com.taltalio.module_wt.adapter.WtBranchSortAdapter;
import com.taltalio.module_wt.event.RefreshChapterEv;
import com.taltalio.module_wt.helper.ItemDragHelperCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 支线排序页面
 */
public class WtBranchSortActivity extends BaseActivity implements OnIdListener {

    @BindView(R2.id.iv_title_back_button)
    ImageView ivTitleBackButton;
    @BindView(R2.id.iv_title)
    TextView ivTitle;
    @BindView(R2.id.tv_title_more_button)
    TextView tvTitleMoreButton;
    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.iv_branch_sort_list)
    RecyclerView ivBranchSortList;
    @BindView(R2.id.iv_list_container)
    LinearLayout ivListContainer;

    /**
     * Created lazily by getWtBranchSortAdapter; setChapterSort and the touch listener read this
     * field directly, so they rely on setBranchSortList having run in onInit.
     */
    protected WtBranchSortAdapter wtBranchSortAdapter;
    /**
     * The chapter request does not send this counter; it is only reset to 1, incremented for
     * load-more and rolled back when a load-more fails.
     */
    protected int pageNum;

    ETCurrentIdInfo currentIdInfo;

    /**
     * Switches ivListContainer between loading, fail, error, empty and content states; it is
     * created in setupErrorHandling, which must run before any load.
     */
    protected ErrorHandling<ETErrorHandlingInfo> loadingErrorHandling;

    /**
     * True while the shown order matches the server's; false after any drag move until a save
     * succeeds.
     */
    protected boolean isSave = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wt_branch_sort;
    }

    @Override
    protected void onInit() {
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true).navigationBarColor(R.color.colorWhite).transparentStatusBar().titleBar(ivTitleContainer).init();
        // The list and adapter must exist before start triggers the first load, and the error
        // handler before loadPageForFirst uses it.
        setBranchSortList();
        setupErrorHandling();
    }

    @Override
    protected void onListener() {
        // Same unsaved check as onBackPressed, so both the title back button and system back ask
        // before discarding a drag.
        ivTitleBackButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (isSave) {
                    finish();
                } else {
                    backAffirm();
                }
            }
        });
        tvTitleMoreButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                setChapterSort();
            }
        });
    }

    /**
     * Rebuilds each branch's parent and position from list order: a non-branch item becomes the
     * current parent and resets the counter, and each following branch takes that parent and the
     * next index. For items A, a1, a2, B, b1 this sends a1(A,0), a2(A,1), b1(B,0), so a branch
     * dragged under B gets B as parent. Top-level chapters are not sent, and a branch placed
     * before every chapter gets an empty parent id.
     */
    protected void setChapterSort() {
        List<ETRQCommonCourse.ChapterDisplayOrderQoInfo> chapterDisplayOrderQoList = new ArrayList<>();

        String chapterId = "";
        int i = 0;
        for (int j = 0; j < wtBranchSortAdapter.getmItems().size(); j++) {
            if (wtBranchSortAdapter.getmItems().get(j).isBranch()) {
                ETRQCommonCourse.ChapterDisplayOrderQoInfo chapterDisplayOrderQoInfo = new ETRQCommonCourse.ChapterDisplayOrderQoInfo();
                chapterDisplayOrderQoInfo.setId(wtBranchSortAdapter.getmItems().get(j).getChapterId());
                chapterDisplayOrderQoInfo.setParentId(chapterId);
                chapterDisplayOrderQoInfo.setDisplayOrder(i + "");
                chapterDisplayOrderQoList.add(chapterDisplayOrderQoInfo);
                i++;
            } else {
                chapterId = wtBranchSortAdapter.getmItems().get(j).getChapterId();
                i = 0;
            }
        }
        networkLoadChapterDisplayOrder(chapterDisplayOrderQoList);
    }

    @Override
    protected void start() {
        loadPageForFirst();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped while unsaved so coming back to the screen does not overwrite the dragged order
        // with server data.
        if (isSave) {
            loadPage();
        }
    }

    private void setupErrorHandling() {
        loadingErrorHandling = new ErrorHandling<>();
        loadingErrorHandling.setContainerView(ivListContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView ivErrorHandlingIcon, TextView tvErrorHandlingFeedback) {
                loadPageForFirst();
            }


            @Override
            public void onFail(View errorHandlingCustomView, int type, ETErrorHandlingInfo errorHandlingInfo) {
                super.onFail(errorHandlingCustomView, type, errorHandlingInfo);
                // Only for fail type 8 does the custom view's add-chapter icon, looked up by the
                // shared SDK id and possibly absent, get a click that opens chapter creation for
                // the current course info.
                if (type == 8) {
                    ImageView addChapter = errorHandlingCustomView.findViewById(com.taltalio.commonsdk.R.id.iv_add_chapter);
                    if (EmptyUtils.isNotNull(addChapter)) {
                        addChapter.setOnClickListener(new OnPreventQuickClickListener() {
                            @Override
                            public void onNoDoubleClick(View view) {
                                //添加章节
                                StartManager.actionStartChapterAdd(getCurrentIdInfo(), true, "", "", "");

                            }
                        });
                    }
                }


            }
        });
    }

    private void loadPageForFirst() {
        pageNum = 1;
        // Shows the loading layout, with no info object, before the request starts.
        loadingErrorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
        networkLoadChapterList(true);
    }

    /**
     * Runs on onResume while no drag order is unsaved. It refetches the tree and replaces the
     * adapter items.
     */
    private void loadPage() {
        pageNum = 1;
        networkLoadChapterList(true);

    }

    private void loadPageForLoadMore() {
        pageNum++;
        networkLoadChapterList(false);
    }

    private void setBranchSortList() {
        ivBranchSortList.setLayoutManager(new LinearLayoutManager(this));
        //获取适配器
        ivBranchSortList.setAdapter(getWtBranchSortAdapter());
        // ACTION_UP after a drag triggers a full rebind so every row reflects its new position;
        // returning false leaves the event to the RecyclerView and drag helper.
        ivBranchSortList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //清除缓存
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    wtBranchSortAdapter.notifyDataSetChanged();
                }
                return false;
            }
        });
    }

    protected void networkLoadChapterList(boolean isRefresh) {

        ETRQCommonCourse rq = new ETRQCommonCourse();
        //课程Id
        rq.courseId = getCurrentIdInfo().courseId;
        Api.subscribeResponse(ApiService.getApiTeaching().loadChapterTreeList(HttpRequestUtils.body(rq)), this, null, new OnNetWorkResponse<List<ETWTStudyChapter>>() {
            @Override
            public void onSuccess(List<ETWTStudyChapter> data) {
                // Success always replaces the list and clears the error layout, whatever isRefresh
                // was.
                setChapterListData(true, data);
            }

            @Override
            public void onFail(int failCode, String failMessage) {
                // A failed load-more only rolls back the page counter; a failed refresh shows the
                // fail layout instead.
                if (!isRefresh) {
                    pageNum--;
                } else {
                    pageNum = 1;
                    loadingErrorHandling.loadFail(new ETErrorHandlingInfo(failCode, failMessage), ErrorHandlingConstant.LAYOUT_FAIL);
                }
            }

            @Override
            public void onError(Throwable e, int errorCode, String errorMessage) {
                if (!isRefresh) {
                    pageNum--;
                } else {
                    pageNum = 1;
                    loadingErrorHandling.loadFail(new ETErrorHandlingInfo(errorCode, errorMessage), ErrorHandlingConstant.LAYOUT_ERROR);
                }
            }
        });
    }

    private WtBranchSortAdapter getWtBranchSortAdapter() {
        // Lazy creation gives setBranchSortList and setChapterListData one shared adapter and
        // attaches the ItemTouchHelper only once.
        if (wtBranchSortAdapter == null) {
            wtBranchSortAdapter = new WtBranchSortAdapter(this);
            //移动监听
            wtBranchSortAdapter.setItemMoveListener(new WtBranchSortAdapter.ItemMoveListener() {
                @Override
                public void onItemMoveListener() {
                    // Any move marks the order unsaved; only a successful save sets it back.
                    isSave = false;
                }
            });
            ItemDragHelperCallback callback = new ItemDragHelperCallback() {
                @Override
                public boolean isLongPressDragEnabled() {
                    return true;
                }
            };
            ItemTouchHelper helper = new ItemTouchHelper(callback);
            helper.attachToRecyclerView(ivBranchSortList);
            ivBranchSortList.setAdapter(wtBranchSortAdapter);
        }
        return wtBranchSortAdapter;
    }

    /**
     * Flattens one level of the tree: for A with children a1, a2 and B with none, the list becomes
     * A, a1(order 0), a2(order 1), B. Each entry is a new object with the branch flag that
     * setChapterSort reads; children of children are not copied.
     */
    protected void setChapterListData(boolean isRefresh, List<ETWTStudyChapter> chapterList) {

        // An empty result clears the list and shows the chapter-empty layout only on refresh; on
        // load-more it is ignored.
        if (chapterList.size() == 0) {
            if (isRefresh) {
                getWtBranchSortAdapter().setmItems(chapterList);
                loadingErrorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_CHAPTER_EMPTY);
            }
        } else {
            List<ETWTStudyChapter> etwtStudyChapterList = new ArrayList<>();
            for (int i = 0; i < chapterList.size(); i++) {
                ETWTStudyChapter etwtStudyChapter = new ETWTStudyChapter();
                etwtStudyChapter.setBranch(false);
                etwtStudyChapter.setChapterId(chapterList.get(i).getChapterId());
                etwtStudyChapter.setChapterName(chapterList.get(i).getChapterName());
                etwtStudyChapterList.add(etwtStudyChapter);
                //有支线添加支线
                if (chapterList.get(i).getChildren() != null && chapterList.get(i).getChildren().size() != 0) {
                    for (int j = 0; j < chapterList.get(i).getChildren().size(); j++) {
                        ETWTStudyChapter etwtStudyChapter1 = new ETWTStudyChapter();
                        etwtStudyChapter1.setBranch(true);
                        etwtStudyChapter1.setChapterName(chapterList.get(i).getChildren().get(j).getChapterName());
                        etwtStudyChapter1.setChapterId(chapterList.get(i).getChildren().get(j).getChapterId());
                        etwtStudyChapter1.setParentId(chapterList.get(i).getChildren().get(j).getParentId());
                        etwtStudyChapter1.setDisplayOrder("" + j);
                        etwtStudyChapterList.add(etwtStudyChapter1);
                    }
                }
            }
            if (isRefresh) {
                getWtBranchSortAdapter().setmItems(etwtStudyChapterList);
                loadingErrorHandling.loadSuccess();
            } else {
                getWtBranchSortAdapter().setmItems(etwtStudyChapterList);
            }
        }
    }

    private void networkLoadChapterDisplayOrder(List<ETRQCommonCourse.ChapterDisplayOrderQoInfo> chapterDisplayOrderQoList) {
        ETRQCommonCourse etrqCommonCourse = new ETRQCommonCourse();
        etrqCommonCourse.chapterDisplayOrderQoList = chapterDisplayOrderQoList;
        //网络请求
        Api.subscribeResponse(ApiService.getApiTeaching().chapterDisplayOrder(HttpRequestUtils.body(etrqCommonCourse)), this, null, new OnNetWorkResponse<Object>() {

            @Override
            public void onSuccess(Object data) {
                ToastUtils.show("修改成功");
                // Reset before finish so the back checks do not prompt; RefreshChapterEv lets
                // other subscribers reload their chapters.
                isSave = true;
                finish();
                EventBus.getDefault().post(new RefreshChapterEv());
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                // On failure isSave stays false, so leaving still asks for confirmation.
                ToastUtils.show(errorMessage);
            }

            @Override
            public void onError(Throwable e, int failCode, String errorMessage) {
                ToastUtils.show(errorMessage);
            }
        });
    }

    private void backAffirm() {
        new DialogHint()
                .setMsg("排序结果尚未保存，确定要\n返回吗？")
                .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                    @Override
                    public void onCancel(DialogHint dialogHint) {
                        dialogHint.dismiss();
                    }

                    @Override
                    public void onConfirm(DialogHint dialogHint) {
                        // Confirm leaves without sending the order.
                        finish();
                    }
                }).show(getSupportFragmentManager(), "退出确认");
    }

    @Override
    public void onBackPressed() {
        if (isSave) {
            super.onBackPressed();
        } else {
            backAffirm();
        }
    }

    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }
}
