/*
 * Screen that loads a course's chapter tree, lets the user reorder it by long-press drag, and
 * saves the new order. start configures the list, the error-handling container and the first load;
 * later reloads come from onResume and from ETEvent code 142. Results go through
 * setChapterListData into a lazily built adapter. Any drag clears isSave, which makes both back
 * paths ask for confirmation and stops onResume from reloading over the unsaved order, and a
 * successful save marks the order saved, finishes and posts RefreshChapterEv.
 */
package com.taltalio.module_wt.page;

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
import com.taltalio.commonsdk.base.BaseImActivity;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.dialog.DialogHint;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.entity.ETWTStudyChapter;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;
import com.taltalio.module_wt.adapter.WtChapterSortAdapter;
import com.taltalio.module_wt.event.RefreshChapterEv;
import com.taltalio.module_wt.helper.ItemDragHelperCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 章节排序
 */
public class WtChapterSortActivity extends BaseImActivity {


    @BindView(R2.id.iv_title_back_button)
    ImageView ivTitleBackButton;
    @BindView(R2.id.iv_title)
    TextView ivTitle;
    @BindView(R2.id.tv_title_more_button)
    TextView tvTitleMoreButton;
    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.iv_chapter_sort_list)
    RecyclerView ivChapterSortList;
    @BindView(R2.id.iv_list_container)
    LinearLayout ivListContainer;

    /**
     * Drives the container's loading, fail, error and empty states through loadFail and its
     * content state through loadSuccess; it is created in setupErrorHandling, so loads must not
     * start before then.
     */
    protected ErrorHandling<ETErrorHandlingInfo> loadingErrorHandling;
    /**
     * Page counter kept by the load helpers: reset to 1 on refresh and decremented when a
     * load-more fails. The chapter request does not send it.
     */
    protected int pageNum;
    private WtChapterSortAdapter wtChapterSortAdapter;
    /**
     * 排序结果是否已保存
     */
    protected boolean isSave = true;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_wt_chapter_sort;
    }


    @Override
    protected void onInit() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleContainer)
                .init();
    }

    /**
     * Event code 142 triggers a plain reload without the loading layout; other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ETEvent<String> event) {
        if (event.code == 142) {
            loadPage();
        }
    }

    @Override
    protected void onListener() {
        ivTitleBackButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (isSave) {
                    finish();
                } else {
                    backAffirm();
                }
            }
        });

        tvTitleMoreButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Builds the save payload from the adapter's current order: each item keeps its
                // chapterId, gets parentId "0", and takes its position as displayOrder. For
                // example, items A, B, C dragged to C, A, B are sent as C=0, A=1, B=2.
                List<ETRQCommonCourse.ChapterDisplayOrderQoInfo> list = new ArrayList<>();
                for (int i = 0; i < wtChapterSortAdapter.getmItems().size(); i++) {
                    ETRQCommonCourse.ChapterDisplayOrderQoInfo info = new ETRQCommonCourse.ChapterDisplayOrderQoInfo();
                    info.setId(wtChapterSortAdapter.getmItems().get(i).getChapterId());
                    info.setParentId("0");
                    info.setDisplayOrder("" + i);
                    list.add(info);
                }
                networkLoadChapterDisplayOrder(list);
            }
        });
    }

    @Override
    protected void start() {
        // Order matters: the list needs its layout manager, and the error handler must exist
        // before loadPageForFirst uses it.
        setChapterSortList();
        setupErrorHandling();
        loadPageForFirst();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on resume while no unsaved order is pending, so a chapter added from the empty
        // state shows up on return. The reload replaces the adapter items.
        if (isSave) {
            loadPage();
        }
    }

    private void setupErrorHandling() {
        loadingErrorHandling = new ErrorHandling<>();
        loadingErrorHandling.setContainerView(ivListContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView imageView, TextView textView) {
                loadPageForFirst();
            }

            @Override
            public void onFail(View view, int type, ETErrorHandlingInfo info) {
                super.onFail(view, type, info);
                // 列表为空时提供添加章的入口
                if (type == 8) {
                    // The add icon is looked up in the layout just shown; when it is absent, no
                    // listener is attached.
                    ImageView addChapterView = (ImageView) view.findViewById(com.taltalio.commonsdk.R.id.iv_add_chapter);
                    if (EmptyUtils.isNotNull(addChapterView)) {
                        addChapterView.setOnClickListener(new OnPreventQuickClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                StartManager.actionStartChapterAdd(WtChapterSortActivity.this.getCurrentIdInfo(), true,
                                        "", "", "");
                            }
                        });
                    }
                }
            }
        });
    }

    private void loadPageForFirst() {
        // Full first load: resets the page, shows the loading layout, then fetches; used on start
        // and on retry.
        pageNum = 1;
        loadingErrorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
        networkLoadChapterList(true);
    }

    /**
     * Silent reload for onResume and events: the same fetch without switching to the loading
     * layout.
     */
    private void loadPage() {
        pageNum = 1;
        networkLoadChapterList(true);
    }

    /**
     * Advances the page before fetching; a failed fetch steps it back.
     */
    private void loadPageForLoadMore() {
        pageNum++;
        networkLoadChapterList(false);
    }

    private void setChapterSortList() {
        ivChapterSortList.setLayoutManager(new LinearLayoutManager(this));
        ivChapterSortList.addItemDecoration(new DGJReduceItemDecoration());
        ivChapterSortList.setHasFixedSize(true);
    }

    /**
     * 获取章节列表
     */
    protected void networkLoadChapterList(boolean isRefresh) {
        ETRQCommonCourse rQCommonCourse = new ETRQCommonCourse();
        // The request sends only courseId, so each call returns the whole tree, and success always
        // treats it as a refresh, whatever isRefresh is.
        rQCommonCourse.courseId = getCurrentIdInfo().courseId;

        Api.subscribeResponse(ApiService.getApiTeaching().loadChapterTreeList(HttpRequestUtils.body(rQCommonCourse)), this, null,
                new OnNetWorkResponse<List<ETWTStudyChapter>>() {
                    @Override
                    public void onSuccess(List<ETWTStudyChapter> result) {
                        setChapterListData(true, result);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // For a load-more, the failed page is undone with no layout change; for a
                        // refresh, the page resets and the fail layout shows the code and message.
                        if (!isRefresh) {
                            pageNum--;
                        } else {
                            pageNum = 1;
                            loadingErrorHandling.loadFail(new ETErrorHandlingInfo(code, msg), ErrorHandlingConstant.LAYOUT_FAIL);
                        }
                    }

                    @Override
                    public void onError(Throwable e, int code, String msg) {
                        if (!isRefresh) {
                            pageNum--;
                        } else {
                            pageNum = 1;
                            loadingErrorHandling.loadFail(new ETErrorHandlingInfo(code, msg), ErrorHandlingConstant.LAYOUT_ERROR);
                        }
                    }
                });
    }

    private WtChapterSortAdapter getWtChapterSortAdapter() {
        // Built on first use only, so the move listener and the drag helper are attached once,
        // however many loads arrive.
        if (wtChapterSortAdapter == null) {
            wtChapterSortAdapter = new WtChapterSortAdapter(this);
            wtChapterSortAdapter.setItemMoveListener(new WtChapterSortAdapter.ItemMoveListener() {
                @Override
                public void onItemMoveListener() {
                    // Any move marks the order unsaved, which routes back presses to the confirm
                    // dialog and pauses reloads on resume.
                    isSave = false;
                }
            });
            ItemDragHelperCallback callback = new ItemDragHelperCallback() {
                @Override
                public boolean isLongPressDragEnabled() {
                    // Dragging starts on a long press of an item.
                    return true;
                }
            };
            new ItemTouchHelper(callback).attachToRecyclerView(ivChapterSortList);
            ivChapterSortList.setAdapter(wtChapterSortAdapter);
        }
        return wtChapterSortAdapter;
    }

    /**
     * Decides the layout from size and isRefresh. An empty refresh clears the items and shows the
     * chapter-empty layout, and an empty non-refresh changes nothing. A non-empty list replaces
     * the items, and a refresh also shows the content layout. Items are replaced rather than
     * appended, even outside a refresh.
     */
    protected void setChapterListData(boolean isRefresh, List<ETWTStudyChapter> list) {
        if (list.size() == 0) {
            if (isRefresh) {
                getWtChapterSortAdapter().setmItems(list);
                loadingErrorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_CHAPTER_EMPTY);
            }
        } else if (isRefresh) {
            getWtChapterSortAdapter().setmItems(list);
            loadingErrorHandling.loadSuccess();
        } else {
            getWtChapterSortAdapter().setmItems(list);
        }
    }

    /**
     * 保存章节排序
     */
    private void networkLoadChapterDisplayOrder(List<ETRQCommonCourse.ChapterDisplayOrderQoInfo> chapterDisplayOrderQoList) {
        ETRQCommonCourse rQCommonCourse = new ETRQCommonCourse();
        // Only the order list is sent; no course id is included.
        rQCommonCourse.chapterDisplayOrderQoList = chapterDisplayOrderQoList;

        Api.subscribeResponse(ApiService.getApiTeaching().chapterDisplayOrder(HttpRequestUtils.body(rQCommonCourse)), this, null,
                new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        ToastUtils.show("修改成功");
                        // Marked saved before finishing, so nothing asks to confirm the already
                        // stored order.
                        isSave = true;
                        finish();
                        EventBus.getDefault().post(new RefreshChapterEv());
                    }

                    // On failure isSave stays false, so leaving still asks for confirmation.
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
     * 未保存时返回确认
     */
    private void backAffirm() {
        // Confirm leaves without saving; cancel only dismisses, so the unsaved order and the flag
        // stay as they were.
        new DialogHint()
                .setMsg("排序结果尚未保存，确定要\n返回吗？")
                .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                    @Override
                    public void onCancel(DialogHint hint) {
                        hint.dismiss();
                    }

                    @Override
                    public void onConfirm(DialogHint hint) {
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
}
