/*
 * Shows a class's assessment criteria together with a paged list of its students, both fetched
 * from the training API using the ids in currentIdInfo. start() loads page 1, and every onResume
 * after the first one loads it again. Each successful student page request is followed by a
 * criteria request. The criteria result sets the header text, decides whether the look button
 * opens the settings screen or the ScrollLayout panel, and fills the chapter list. mAssData holds
 * the latest student response with the criteria fields copied onto it, and it is what gets passed
 * to the settings screen. The panel starts hidden, and its background alpha follows the drag
 * progress.
 */
package com.taltalio.module_px.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.cusView.SwipeItemLayout;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.cusView.scrolllayout.ScrollLayout;
import com.taltalio.commonsdk.cusView.scrolllayout.content.ContentRecyclerView;
import com.taltalio.commonsdk.entity.ETAssCriStudent;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETWTStudyChapter;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.StatusBarUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_px.R;
import com.taltalio.module_px.R2;
import com.taltalio.module_px.adapter.PxAssCriStudentAdapter;
import com.taltalio.module_px.adapter.PxClassroomAssCriCourseListAdapter;

import java.util.List;

public class PxClassroomAssCriActivity extends BaseActivity implements OnIdListener {
    /**
     * Package-private so the ARouter injector can assign it from the intent extra; classId,
     * courseId and teachingRole are all read from it.
     */
    ETCurrentIdInfo currentIdInfo;

    @BindView(R2.id.iv_close_button)
    ImageView ivCloseButton;
    @BindView(R2.id.iv_list)
    ContentRecyclerView ivList;
    @BindView(R2.id.iv_scroll_layout)
    ScrollLayout ivScrollLayout;
    @BindView(R2.id.iv_bottom_container)
    RelativeLayout ivBottomContainer;
    @BindView(R2.id.iv_student_list)
    RecyclerView ivStudentList;
    @BindView(R2.id.iv_list_container)
    RelativeLayout ivListContainer;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.class_ass_cri)
    TextView classAssCri;
    @BindView(R2.id.class_student_allnum)
    TextView studentAllNum;
    @BindView(R2.id.class_ass_cri_look)
    TextView classAssCriLook;
    @BindView(R2.id.iv_right_button)
    ImageView rightButton;
    @BindView(R2.id.iv_title_back_button)
    ImageView ivTitleBackButton;
    @BindView(R2.id.go_to_student_list)
    RelativeLayout goToStudentList;

    private PxAssCriStudentAdapter pxAssCriStudentAdapter;
    private PxClassroomAssCriCourseListAdapter courseListAdapter;
    /**
     * 1-based page number of the next student request; load-more raises it before sending and a
     * failed load-more lowers it again.
     */
    private int pageNum;
    /**
     * Replaced by each student page response, then given the criteria fields in
     * networkLoadGetCourseChapter, so it carries both to the settings screen.
     */
    private ETAssCriStudent mAssData;
    /**
     * start() sets this to true so that the onResume right after it skips a second request; every
     * later resume reloads page 1.
     */
    private boolean isFirst = true;
    private ErrorHandling<ETErrorHandlingInfo> loadingErrorHandling;
    /**
     * True only when the criteria request returned no body, meaning none is set; the look button
     * then opens the settings screen instead of the panel.
     */
    private boolean isSetting = false;

    /**
     * Created lazily so that opening the settings screen before any response still passes an empty
     * object rather than null.
     */
    public ETAssCriStudent getAssData() {
        if (mAssData == null) {
            mAssData = new ETAssCriStudent();
        }
        return mAssData;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_px_classroom_assessment_criteria;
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
        // Pushes the bottom container's content down by the status bar height, because the status
        // bar is made transparent above.
        ivBottomContainer.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);

        setupCourseList();
        setStudentList();
        setupErrorHandling();

        // The panel can open to half the screen height, for example 960 px on a 1920 px tall
        // screen.
        ivScrollLayout.setMaxOffset((int) (ScreenUtils.getScreenHeight() * 0.5));//最大偏移量
        ivScrollLayout.setExitOffset(0);//最小偏移量 0 表示滑到最底部才隐藏
        ivScrollLayout.setIsSupportExit(true);//是否可以拖动隐藏
        ivScrollLayout.setAllowHorizontalScroll(false);//是否支持水平滚动
        ivScrollLayout.setOnScrollChangedListener(mOnScrollChangedListener);
        // Starts the panel hidden with a fully transparent background, so nothing is dimmed until
        // it is dragged.
        ivScrollLayout.setToExit();
        //底部遮罩初始完全透明
        ivScrollLayout.getBackground().setAlpha(0);

        // Roles 0 and 4 get no settings button; every other teachingRole value shows it.
        if (getCurrentIdInfo().teachingRole == 0 || getCurrentIdInfo().teachingRole == 4) {
            rightButton.setVisibility(View.GONE);
        } else {
            rightButton.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onListener() {
        classAssCriLook.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // When no criteria are set, the button text reads "去设置" and opens the settings
                // screen; otherwise it opens the panel that lists the chapters.
                if (isSetting) {
                    StartManager.actionStartPxAssCriSetting(getCurrentIdInfo(), getAssData());
                } else {
                    ivScrollLayout.scrollToOpen();
                }
            }
        });

        ivCloseButton.setOnClickListener(new OnPreventQuickClickListener() {

            @Override
            public void onNoDoubleClick(View v) {
                ivScrollLayout.scrollToExit();
            }
        });

        rightButton.setOnClickListener(new OnPreventQuickClickListener() {

            @Override
            public void onNoDoubleClick(View v) {
                StartManager.actionStartPxAssCriSetting(getCurrentIdInfo(), getAssData());
            }
        });

        ivTitleBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Load-more requests the next page and appends it; page 1 is only reloaded through
        // loadPageForFirst.
        ivRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadPageForLoadMore();
            }
        });
    }

    @Override
    protected void start() {
        // Set here so that the onResume which follows does not send a duplicate page 1 request.
        isFirst = true;
        loadPageForFirst();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads after returning to the screen, so changes made elsewhere, such as in the
        // settings screen, show up.
        if (!isFirst) {
            loadPageForFirst();
        }
        isFirst = false;
    }

    private void setupCourseList() {
        ivList.setLayoutManager(new LinearLayoutManager(this));
        ivList.setAdapter(getCourseListAdapter());
    }

    private void setStudentList() {
        ivStudentList.setLayoutManager(new LinearLayoutManager(this));
        // Lets rows of the student list be swiped open through SwipeItemLayout.
        ivStudentList.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        ivStudentList.addItemDecoration(new DGJReduceItemDecoration());
        ivStudentList.setHasFixedSize(true);
        ivStudentList.setAdapter(getWtStudentAdapter());

    }


    /**
     * Shows the loading layout over the list container before requesting page 1 as a refresh.
     */
    private void loadPageForFirst() {
        pageNum = 1;
        loadingErrorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
        networkLoadStudentList(true);
    }

    /**
     * Unlike loadPageForFirst, this resets the adapter's running row count to 0 and shows no
     * loading layout.
     */
    private void loadPage() {
        pageNum = 1;
        pxAssCriStudentAdapter.setAllNum(0);
        networkLoadStudentList(true);
    }

    private void loadPageForLoadMore() {
        // Incremented before the request; the failure callbacks undo it, so a failed page 3 leaves
        // pageNum at 2 and the next load-more asks for page 3 again.
        pageNum++;
        networkLoadStudentList(false);
    }

    private void setupErrorHandling() {
        loadingErrorHandling = new ErrorHandling<>();
        loadingErrorHandling.setContainerView(ivListContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView ivImage, TextView tvContent) {
                // Tapping the error or empty layout starts over from page 1.
                loadPageForFirst();
            }

            @Override
            public void onFail(View containerView, int errorType, ETErrorHandlingInfo errorHandlingInfo) {
                super.onFail(containerView, errorType, errorHandlingInfo);

            }
        });
    }

    private PxAssCriStudentAdapter getWtStudentAdapter() {
        if (pxAssCriStudentAdapter == null) {
            pxAssCriStudentAdapter = new PxAssCriStudentAdapter(R.layout.item_px_ass_cri_student);
        }
        return pxAssCriStudentAdapter;
    }

    private PxClassroomAssCriCourseListAdapter getCourseListAdapter() {
        if (courseListAdapter == null) {
            courseListAdapter = new PxClassroomAssCriCourseListAdapter(R.layout.item_classroom_ass_cri_course_list);
        }
        return courseListAdapter;
    }

    private void setCourseListData(List<ETWTStudyChapter> data) {
        getCourseListAdapter().setList(data);
    }

    /**
     * Requests 10 students per page. On success it stores the page and then refreshes the
     * criteria, so the criteria request follows every page, load-more included. On a failed
     * load-more, pageNum is rolled back and the footer is marked as failed. On a failed refresh,
     * pageNum is reset to 1, load-more is disabled and the fail layout is shown: LAYOUT_FAIL for
     * onFail and LAYOUT_ERROR for onError.
     */
    private void networkLoadStudentList(boolean isRefresh) {
        ETRQCommonCourse rqCommonTags = new ETRQCommonCourse();
        rqCommonTags.pageNum = pageNum;
        rqCommonTags.pageSize = 10;
        rqCommonTags.classId = getCurrentIdInfo().classId;
        rqCommonTags.courseId = getCurrentIdInfo().courseId;
        Api.subscribeResponse(ApiService.getApiTraining().assessmentCriteria(HttpRequestUtils.body(rqCommonTags)), this, null, new OnNetWorkResponse<ETAssCriStudent>() {
            @Override
            public void onSuccess(ETAssCriStudent resultBody) {
                setClassListData(isRefresh, resultBody);
                networkLoadGetCourseChapter();
            }

            @Override
            public void onFail(int code, String msg) {
                if (!isRefresh) {
                    pageNum--;
                    finishLoadMore(false);
                } else {
                    pageNum = 1;
                    ivRefresh.setEnableLoadMore(false);
                    loadingErrorHandling.loadFail(new ETErrorHandlingInfo(code, msg), ErrorHandlingConstant.LAYOUT_FAIL);
                    finishRefresh();
                }
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                if (!isRefresh) {
                    pageNum--;
                    finishLoadMore(false);
                } else {
                    pageNum = 1;
                    ivRefresh.setEnableLoadMore(false);
                    loadingErrorHandling.loadFail(new ETErrorHandlingInfo(code, msg), ErrorHandlingConstant.LAYOUT_ERROR);
                    finishRefresh();
                }
            }
        });
    }

    /**
     * Sends only classId. A null body shows the "not set" state. Assessment type 1 with percentage
     * 0 shows "按课时完成度" with the look button visible. Type 1 with a nonzero percentage, and type 2,
     * show the required percentage and hide the button; for example, 80 gives "完成度需达80%". Any
     * other type leaves the header unchanged but still copies the fields. A failure only shows a
     * toast and keeps the previous header.
     */
    private void networkLoadGetCourseChapter() {
        ETRQCommonCourse rqCommonTags = new ETRQCommonCourse();
        rqCommonTags.classId = getCurrentIdInfo().classId;
        Api.subscribeResponse(ApiService.getApiTraining().getCourseAssessmentInfoByTeacher(HttpRequestUtils.body(rqCommonTags)), this, null, new OnNetWorkResponse<ETAssCriStudent>() {
            @Override
            public void onSuccess(ETAssCriStudent resultBody) {
                if (resultBody == null) {
                    classAssCri.setText("暂未设置");
                    classAssCriLook.setText("去设置");
                    isSetting = true;
                    goToStudentList.setBackground(ResUtils.parseDrawable(R.drawable.ic_px_class_assess));
                } else {
                    isSetting = false;
                    if (1 == resultBody.getAssessmentType()) {
                        if (resultBody.getStandardPercentage() == 0) {
                            classAssCri.setText("按课时完成度");
                            classAssCriLook.setVisibility(View.VISIBLE);
                            classAssCriLook.setText("查看");
                            goToStudentList.setBackground(ResUtils.parseDrawable(R.drawable.ic_ass_cri_left));
                        } else {
                            classAssCri.setText("完成度需达" + resultBody.getStandardPercentage() + "%");
                            classAssCriLook.setVisibility(View.GONE);
                            goToStudentList.setBackground(ResUtils.parseDrawable(R.drawable.ic_px_class_assess));
                        }

                    } else if (2 == resultBody.getAssessmentType()) {
                        classAssCri.setText("完成度需达" + resultBody.getStandardPercentage() + "%");
                        classAssCriLook.setVisibility(View.GONE);
                        goToStudentList.setBackground(ResUtils.parseDrawable(R.drawable.ic_px_class_assess));
                    }
                    // mAssData was just replaced by the student response in setClassListData,
                    // which runs before this request. Copying the criteria onto it lets the
                    // settings screen receive both the students and the criteria in one object.
                    getAssData().setAssessmentType(resultBody.getAssessmentType());
                    getAssData().setStandardPercentage(resultBody.getStandardPercentage());
                    getAssData().setId(resultBody.getId());
                    getAssData().setChapterList(resultBody.getChapterList());
                    setCourseListData(resultBody.getChapterList());

                }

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
     * Keeps the response as mAssData. On refresh, the list is replaced and load-more is enabled
     * only if rows came back. On load-more, the rows are appended, or "no more data" is shown once
     * an empty page arrives.
     */
    private void setClassListData(boolean isRefresh, ETAssCriStudent classListData) {
        // java引用类型用的是地址值方式，传输的时候其实是传输了一个名为classListData的地址值，这个地址值被classListData和mAssData一起指向了这个对象，所以当任意一方改变了这个对象，双方都会改变。
        mAssData = classListData;
        // An empty first page clears the list and shows the student-empty layout; an empty later
        // page only stops load-more.
        if (classListData.getAssessmentCriteriaDtoList().size() == 0) {
            if (isRefresh) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(false);
                getWtStudentAdapter().setList(classListData.getAssessmentCriteriaDtoList());
                loadingErrorHandling.loadFail(new ETErrorHandlingInfo(), ErrorHandlingConstant.LAYOUT_PX_STUDENT_EMPTY);
            } else {
                finishLoadMoreWithNoMoreData();
            }
        } else {
            // For example, a total of 30 with a completeNum of 12 reads "共计30人/12人已完成".
            studentAllNum.setText("共计" + classListData.getTotal() + "人/" + classListData.getCompleteNum() + "人已完成");
            // allNum grows by each page's row count, so pages of 10 and then 7 rows make it 17;
            // loadPageForFirst does not reset it, only loadPage does.
            pxAssCriStudentAdapter.setAllNum(getWtStudentAdapter().getAllNum() + classListData.getAssessmentCriteriaDtoList().size());
            pxAssCriStudentAdapter.notifyDataSetChanged();
            if (isRefresh) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(true);
                getWtStudentAdapter().setList(classListData.getAssessmentCriteriaDtoList());
                pxAssCriStudentAdapter.notifyDataSetChanged();
                loadingErrorHandling.loadSuccess();
            } else {
                finishLoadMore();
                getWtStudentAdapter().addData(classListData.getAssessmentCriteriaDtoList());
            }
        }
    }



    private void finishRefresh() {
        ivRefresh.finishRefresh();
    }

    private void finishLoadMore() {
        ivRefresh.finishLoadMore();
    }

    /**
     * Passing false marks the footer as failed, so the user can trigger load-more again.
     */
    private void finishLoadMore(boolean isSuccess) {
        ivRefresh.finishLoadMore(isSuccess);
    }

    /**
     * Stops further load-more triggers until load-more is enabled again by the next successful
     * refresh.
     */
    private void finishLoadMoreWithNoMoreData() {
        ivRefresh.finishLoadMoreWithNoMoreData();
    }

    /**
     * Only negative progress changes the alpha, which is (255 - 255*|p|, capped at 255) * 0.6 and
     * truncated. For example, p = -0.5 gives (255 - 127) * 0.6 = 76, p = -1 gives 0, and values
     * near 0 give up to 153.
     */
    private final ScrollLayout.OnScrollChangedListener mOnScrollChangedListener = new ScrollLayout.OnScrollChangedListener() {
        @Override
        public void onScrollProgressChanged(float currentProgress) {
            if (currentProgress < 0) {
                float precent = 255 * Math.abs(currentProgress);
                if (precent > 255) {
                    precent = 255;
                } else if (precent < 0) {
                    precent = 0;
                }
                ivScrollLayout.getBackground().setAlpha((int) ((255 - (int) precent) * .6));
            }
        }

        @Override
        public void onScrollFinished(ScrollLayout.Status currentStatus) {
        }

        @Override
        public void onChildScroll(int top) {
        }
    };

    /**
     * Implements OnIdListener by returning the injected field; it is null if the intent had no
     * "current_id_info" extra.
     */
    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }
}
