/*
 * Shows a list of exam answer papers for one exam and class, filtered by a type fixed at
 * construction. Each load posts examId, classId and a derived isMarked flag to the exam API. The
 * result either fills the RecyclerView adapter or switches the shared ErrorHandling container to
 * an empty, fail or error state. Tapping a row opens a dialog that starts either the answer card
 * or the review screen for that paper. classId is shared state: loadExamPapers sets it, and every
 * later request reuses it, including the refresh on resume.
 */
package com.taltalio.module_wt.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.api.response.ETWtKsMarkExamPaper;
import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.dialog.WTKSCksjAndPysjDialog;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETSignInInfo;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;
import com.taltalio.module_wt.adapter.WtKsMarkExamPapersAllAdapter;

import java.util.HashMap;
import java.util.Map;

public class WtKsMarkExamPapersFragment extends BaseLazyFragment {

    @BindView(R2.id.iv_rv_content)
    RecyclerView ivRvContent;
    @BindView(R2.id.iv_content_container)
    LinearLayout ivContentContainer;

    private String signOrSignOutType;

    private ErrorHandling<ETErrorHandlingInfo> loadingErrorHandling;

    private int pageNum = 1;
    private int firstLoadSuccess = 0;
    private WtKsMarkExamPapersAllAdapter SignInListAdapter;
    private ETSignInInfo checkSignInfo;

    private String examId="";
    private final int REQUESTCODE = 1;

    private String classId="";
    /**
     * Stays true until the first onResumeLazy, so that resume skips reloading because start() has
     * already requested the list; every later resume reloads from page one.
     */
    private boolean isFrist=true;
    /**
     * type picks the isMarked value in networkGetSingInList: 1 sends "0", 2 sends "1", and any
     * other value sends an empty string. examId goes into every request body.
     */
    public WtKsMarkExamPapersFragment(int type, String examId){
        this.type=type;
        this.examId=examId;
    }
    /**
     * Stores the class to query and reloads at once. classId starts empty and each request carries
     * the last value stored, so call this whenever the selected class changes.
     */
    public void loadExamPapers(String classid) {
        classId=classid;
        loadPage(true);
    }
    private int type;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ksmarkexampapers;
    }

    @Override
    protected void onInit() {
        /**异常处理的逻辑*/
        setupErrorHandling();
        //签到列表
        setupSingInList();
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        //不是第一次进来刷新页面，第一次进来已经有页面了
        if(isFrist){
            isFrist=false;
        }else{
            pageNum = 1;
            //初始化页面
            loadPage(true);
        }
    }

    /**
     * Every network callback dereferences loadingErrorHandling, so it must exist before the first
     * request goes out. The retry tap in the container calls loadPageForFirst, and onEmptyHint
     * supplies the text for the empty state.
     */
    private void setupErrorHandling() {
        loadingErrorHandling = new ErrorHandling<>();
        loadingErrorHandling.setContainerView(ivContentContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView view, TextView textView) {
                loadPageForFirst();
            }

            @Override
            protected String onEmptyHint() {
                return "没有需要批改的考试哦";
            }
        });
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
    }


    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
    }

    /**
     * Retry path: hands the container the LAYOUT_LOAD state with no info, then requests again with
     * showLoading false.
     */
    protected void loadPageForFirst() {
        loadingErrorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
        loadPage(false);
    }

    /**
     * Resets pageNum to 1 before requesting. The response replaces the whole list rather than
     * appending, so each call is a full refresh.
     */
    private void loadPage(boolean showLoading) {
        pageNum = 1;
        networkGetSingInList(type,showLoading);
    }

    @Override
    protected void onListener() {

    }

    /**
     * Initial load, which uses whatever classId holds at that moment; it is empty unless
     * loadExamPapers has already stored a class.
     */
    @Override
    protected void start() {
        //网络请求数据
        networkGetSingInList(type,true);
    }

    /**
     * 设置签到列表
     */
    private void setupSingInList() {
        ivRvContent.setLayoutManager(new LinearLayoutManager(getActivity()));

        ivRvContent.setHasFixedSize(true);
        ivRvContent.setNestedScrollingEnabled(false);
        ivRvContent.setAdapter(getSignInListAdapter());
    }

    /**
     * 获取签到列表
     */
    private WtKsMarkExamPapersAllAdapter getSignInListAdapter() {
        // Builds the adapter only once, so setupSingInList and the item click handler share one
        // instance and the listeners are registered a single time.
        if (SignInListAdapter == null) {
            SignInListAdapter = new WtKsMarkExamPapersAllAdapter(
                    R.layout.item_mark_exam_papers);
            SignInListAdapter.addChildClickViewIds(R.id.iv_item_signlist_xq_ll,
                    R.id.iv_item_signlist_yqd_xq_ll, R.id.iv_item_signlist_gotosign_iv,
                    R.id.iv_item_signlist_signbackoff_iv);
            //避免多次点击
            //签到列表的item子控件的点击监听
            SignInListAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
                @Override
                public void onNoDoubleItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                }
            });

            //避免多次点击
            //签到列表的item点击监听
            SignInListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Looks up the row through the same cached adapter, so position indexes the
                    // list last passed to setList.
                    ETWtKsMarkExamPaper data = getSignInListAdapter().getItem(position);
                    showPushDialog(data);
                }
            });
        }
        return SignInListAdapter;
    }


    private void networkGetSingInList(int type,boolean showLoading) {


        ETRQCommonCourse request = new ETRQCommonCourse();
        request.examId="551";
        request.classId=classId;
        request.fullName="";
        String isMarked;
        switch (type) {
            case 1:
                isMarked="0";
                break;
            case 2:
                isMarked="1";
                break;
                default:
                    isMarked="";
        }

        // Example: type 2 with examId "12" and classId "3" posts examId "12", classId "3",
        // fullName "" and isMarked "1"; type 0 would post isMarked "".
        Map<String, Object> map = new HashMap<>();
        map.put("examId", examId);
        map.put("classId", classId);
        map.put("fullName", "");
        map.put("isMarked", isMarked);
        Api.subscribeResponse(ApiService.getApiExam()
                .markExamPaper(HttpRequestUtils.body(map)), this, null, new OnNetWorkResponse<ETRPPagination<ETWtKsMarkExamPaper>>() {
            @Override
            public void onSuccess(ETRPPagination<ETWtKsMarkExamPaper> response) {

                //第一次加载成功
                if (firstLoadSuccess == 0) {
                    firstLoadSuccess = 1;//第一次加载成功
                }
                // A null list and an empty list are treated alike and both show the empty state
                // with the hint. Only a non-empty list clears the state and replaces the rows.
                if (response.data != null) {
                    if (response.data.size() == 0) {
                        loadingErrorHandling.loadFail(new ETErrorHandlingInfo("没有需要批改的考试哦"), ErrorHandlingConstant.LAYOUT_EMPTY);
                    } else {
                        loadingErrorHandling.loadSuccess();
                        // setList replaces the rows rather than appending, so a reload after
                        // resume or a class change discards the old ones.
                        getSignInListAdapter().setList(response.data);
                    }
                } else {
                    loadingErrorHandling.loadFail(new ETErrorHandlingInfo("没有需要批改的考试哦"), ErrorHandlingConstant.LAYOUT_EMPTY);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Both failure paths toast the message and keep code and msg in the info. onFail
                // uses LAYOUT_FAIL, while onError, which also receives the Throwable, uses
                // LAYOUT_ERROR.
                ToastUtils.show(msg);
                loadingErrorHandling.loadFail(new ETErrorHandlingInfo(code, msg), ErrorHandlingConstant.LAYOUT_FAIL);
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                ToastUtils.show(msg);
                loadingErrorHandling.loadFail(new ETErrorHandlingInfo(code, msg), ErrorHandlingConstant.LAYOUT_ERROR);
            }
        });
    }


    /**
     * 查看试卷或批阅试卷的对话框
     */
    private void showPushDialog(ETWtKsMarkExamPaper data) {
        // Each dialog button copies the paper's id, classId and examId into a fresh
        // ETCurrentIdInfo, starts the next screen and then dismisses the dialog. data is captured
        // by the anonymous listener, so it stays the paper that was tapped.
        new WTKSCksjAndPysjDialog().setOnWTKSCksjAndPysjListener(new WTKSCksjAndPysjDialog.OnWTKSCksjAndPysjDialogListener() {
            @Override
            public void onClickCksj(WTKSCksjAndPysjDialog dialog) {
                ETCurrentIdInfo currentIdInfo=new ETCurrentIdInfo();
                currentIdInfo.answerPaperId=data.id;
                currentIdInfo.classId=data.classId;
                currentIdInfo.examId=data.examId;
                StartManager.actionStartWtKsAnswerCard(currentIdInfo,null,false );
                dialog.dismiss();
            }

            @Override
            public void onClickSpsj(WTKSCksjAndPysjDialog dialog) {
                ETCurrentIdInfo currentIdInfo=new ETCurrentIdInfo();
                currentIdInfo.answerPaperId=data.id;

                currentIdInfo.classId=data.classId;
                currentIdInfo.examId=data.examId;

                StartManager.actionStartWtKsReviewPaperDetail(currentIdInfo,1);

                dialog.dismiss();
            }
        }).show(getActivity().getSupportFragmentManager(), "发布对话框");
    }

}
