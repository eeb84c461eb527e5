/*
 * Search-result screen for exams. On each refresh or load-more, it sends the typed keyword as
 * examName to one of two exam list endpoints, chosen by the injected shenfen, and hands the
 * returned page to the base class. Taps on a row's operate view either open a bottom grid of exam
 * actions (shenfen 1) or go straight to a result or detail page. Confirmed actions in that grid
 * call the start, stop or delete endpoints, and each success reloads the list with loadPage(true).
 * One lazily built adapter serves display, click handling and receiving the keyword on refresh.
 */
package com.taltalio.module_wt.page;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.api.response.ETRPPlanList;
import com.taltalio.commonsdk.base.BaseSearchResultActivity;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.dialog.CommonBottomButtonListDialog;
import com.taltalio.commonsdk.dialog.DialogHint;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.errorhandling.OnErrorHandlingCallback;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.adapter.WtExamListAdapter;

import java.util.ArrayList;
import java.util.List;

public class WtKsExamListSearchResultActivity extends BaseSearchResultActivity<ETRPPlanList> {

    /**
     * Decides both which list endpoint is used and how row taps behave; the value 1 selects the
     * tabulation endpoint and the action dialog.
     */
    @Autowired(name = "wt_exam_shenfen")
    int shenfen;
    @Autowired(name = "current_id_info")
    ETCurrentIdInfo currentIdInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wt_ks_exam_list_search_result;
    }

    /**
     * Created lazily by getSearchListAdapter and kept for the life of the activity, so later calls
     * and the click listener all see the same instance.
     */
    private WtExamListAdapter workWtListAdapter;

    @Override
    protected BaseQuickAdapter<ETRPPlanList, BaseViewHolder> getSearchListAdapter() {

        // The adapter is built only once. shenfen is read only here, so it must already hold its
        // injected value when this is first called.
        if (null == workWtListAdapter) {
            workWtListAdapter = new WtExamListAdapter(R.layout.item_wt_exam_list, shenfen);
            workWtListAdapter.addChildClickViewIds(R.id.item_wt_exam_chaozuo);
            workWtListAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
                @Override
                public void onNoDoubleItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    if (view.getId() == R.id.item_wt_exam_chaozuo) {
                        // Branches on the adapter's own shenfen copy. Example: with shenfen 0, a
                        // row whose examState is 2 and isSubmitted is 1 opens the result page with
                        // its answerPaperId and id. The same row with isSubmitted 0, or any
                        // examState other than 2 or 3, opens the detail list.
                        if (workWtListAdapter.getShenfen() == 1) {
                            //显示大BottomDialog
                            int type = workWtListAdapter.getItem(position).examState;
                            // Passes the row's examState together with its id, name and answer
                            // paper, so the dialog can choose which buttons to grey out and what
                            // each action targets.
                            showButtonListDialog(type, workWtListAdapter.getData().get(position).id, workWtListAdapter.getData().get(position).examName, workWtListAdapter.getData().get(position).answerPaperId);
                        } else if (workWtListAdapter.getData().get(position).examState == 3) {
                            if (workWtListAdapter.getData().get(position).isSubmitted == 1) {
                                ETCurrentIdInfo currentIdInfo = new ETCurrentIdInfo();
                                currentIdInfo.answerPaperId = workWtListAdapter.getItem(position).answerPaperId;
                                currentIdInfo.examId = workWtListAdapter.getItem(position).id;
                                StartManager.actionStartWtKsTestResultResult(currentIdInfo, true);
                            } else {
                                StartManager.actionStartExamDetailList(workWtListAdapter.getData().get(position).id, workWtListAdapter.getData().get(position).appCourseId, workWtListAdapter.getData().get(position).answerPaperId);
                            }

                        } else if (workWtListAdapter.getData().get(position).examState == 2) {
                            if (workWtListAdapter.getData().get(position).isSubmitted == 1) {
                                ETCurrentIdInfo currentIdInfo = new ETCurrentIdInfo();
                                currentIdInfo.answerPaperId = workWtListAdapter.getItem(position).answerPaperId;
                                currentIdInfo.examId = workWtListAdapter.getItem(position).id;
                                StartManager.actionStartWtKsTestResultResult(currentIdInfo, true);
                            } else {
                                StartManager.actionStartExamDetailList(workWtListAdapter.getData().get(position).id, workWtListAdapter.getData().get(position).appCourseId, workWtListAdapter.getData().get(position).answerPaperId);
                            }
                        } else {
                            StartManager.actionStartExamDetailList(workWtListAdapter.getData().get(position).id, workWtListAdapter.getData().get(position).appCourseId, workWtListAdapter.getData().get(position).answerPaperId);
                        }
                    }
                }
            });
        }
        return workWtListAdapter;
    }

    @Override
    protected OnErrorHandlingCallback<ETErrorHandlingInfo> getOnErrorHandlingCallback() {
        // Customizes the shared error/empty layout: the empty state gets its own picture and
        // message, and tapping the layout starts the first-page load again.
        return new OnCommonErrorHandlingCallback() {
            @Override
            protected void onEmptyLayout(ImageView imgEmpty, TextView tvEmpty, ETErrorHandlingInfo info) {
                imgEmpty.setImageDrawable(ResUtils.parseDrawable(R.drawable.ic_fail_plan_empty));
            }

            @Override
            protected void onClickCommon(ImageView imgEmpty, TextView tvEmpty) {
                loadPageForFirst();
            }

            @Override
            protected String onEmptyHint() {
                return "抱歉，没有找到您心仪的信息";
            }
        };
    }


    @Override
    protected void setupSearchList(RecyclerView searchList) {
        // Sets up a vertical list with the reduce decoration. Nested scrolling is turned off and
        // fixed size is declared, so RecyclerView need not re-measure itself when adapter contents
        // change.
        searchList.setLayoutManager(new LinearLayoutManager(this));
        searchList.addItemDecoration(new DGJReduceItemDecoration());
        searchList.setNestedScrollingEnabled(false);
        searchList.setHasFixedSize(true);
    }

    @Override
    protected void networkLoadCourseList(final boolean isRefresh, boolean isShowLoading) {

        // Only a refresh, i.e. a new search, pushes the current keyword to the adapter; load-more
        // pages keep the keyword set on the last refresh.
        if (isRefresh) {
            ((WtExamListAdapter) getSearchListAdapter()).setSearchKeyword(searchContent);
        }

        // The other filters are sent blank and queryToday is "0". Only pageNum, the page size of
        // 20 and the keyword as examName vary between calls.
        ETRQCommonCourse onCommonCourseRequest = new ETRQCommonCourse();
        onCommonCourseRequest.appId = "";
        onCommonCourseRequest.queryToday = "0";
        onCommonCourseRequest.appCourseId = "";
        onCommonCourseRequest.examForm = "";
        onCommonCourseRequest.state = "" ;
        onCommonCourseRequest.pageNum = pageNum;
        onCommonCourseRequest.pageSize = 20;

        onCommonCourseRequest.examName = searchContent;


        // shenfen 1 calls getTabulationList and any other value calls getplanList; both share the
        // same request body and identical callbacks.
        if (shenfen == 1) {
            Api.subscribeResponse(ApiService.getApiExam().getTabulationList(HttpRequestUtils.body(onCommonCourseRequest)), this, null, new OnNetWorkResponse<ETRPPagination<ETRPPlanList>>() {
                @Override
                public void onSuccess(ETRPPagination<ETRPPlanList> plan) {
                    // A null data list is replaced with an empty one, so setSearchListData always
                    // receives a list.
                    setSearchListData(isRefresh, EmptyUtils.isNotNull(plan.data) ? plan.data : new ArrayList<ETRPPlanList>());
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    // On a failed load-more, pageNum steps back by one (a failed page 3 leaves it
                    // at 2) and load-more finishes with failure. A failed refresh resets pageNum
                    // to 1, ends the refresh and shows the fail layout.
                    if (!isRefresh) {
                        pageNum--;
                        finishLoadMore(false);
                    } else {
                        pageNum = 1;
                        finishRefresh();
                        errorHandling.loadFail(new ETErrorHandlingInfo(errCode, errMsg), ErrorHandlingConstant.LAYOUT_FAIL);
                    }
                }

                @Override
                public void onError(Throwable throwable, int errCode, String errMsg) {
                    // Same recovery as onFail, but a thrown error shows the LAYOUT_ERROR layout
                    // instead of LAYOUT_FAIL.
                    if (!isRefresh) {
                        pageNum--;
                        finishLoadMore(false);
                    } else {
                        pageNum = 1;
                        finishRefresh();
                        errorHandling.loadFail(new ETErrorHandlingInfo(errCode, errMsg), ErrorHandlingConstant.LAYOUT_ERROR);
                    }
                }
            });
        } else {


            // Plan-list endpoint for any shenfen other than 1; its callbacks mirror the branch
            // above line for line.
            Api.subscribeResponse(ApiService.getApiExam().getplanList(HttpRequestUtils.body(onCommonCourseRequest)), this, null, new OnNetWorkResponse<ETRPPagination<ETRPPlanList>>() {
                @Override
                public void onSuccess(ETRPPagination<ETRPPlanList> plan) {
                    setSearchListData(isRefresh, EmptyUtils.isNotNull(plan.data) ? plan.data : new ArrayList<ETRPPlanList>());
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    if (!isRefresh) {
                        pageNum--;
                        finishLoadMore(false);
                    } else {
                        pageNum = 1;
                        finishRefresh();
                        errorHandling.loadFail(new ETErrorHandlingInfo(errCode, errMsg), ErrorHandlingConstant.LAYOUT_FAIL);
                    }
                }

                @Override
                public void onError(Throwable throwable, int errCode, String errMsg) {
                    if (!isRefresh) {
                        pageNum--;
                        finishLoadMore(false);
                    } else {
                        pageNum = 1;
                        finishRefresh();
                        errorHandling.loadFail(new ETErrorHandlingInfo(errCode, errMsg), ErrorHandlingConstant.LAYOUT_ERROR);
                    }
                }
            });

        }
    }


    /**
     * Builds a 4-column grid of six action buttons for one exam and routes taps by string key.
     * type is the row's examState and decides whether the start/stop and score buttons look
     * enabled or grey, and what start/stop does.
     */
    private void showButtonListDialog(int type, String examId, String examName, String answerPaperId) {
        List<CommonBottomButtonListDialog.ButtonInfo> isButtonList = new ArrayList<>();
        List<Boolean> isEnabled = new ArrayList<Boolean>();
        // Eight flags start enabled, and each of types 0 to 3 clears four of them; a type outside
        // 0 to 3 keeps all eight enabled.
        int length = 8;
        for (int i = 0; i < length; i++) {
            isEnabled.add(true);
        }
        // Types 0 and 1 clear the same flags, including index 2, so both get the grey score
        // button.
        if (type == 0) {//未开考
            isEnabled.set(2,false);
            isEnabled.set(3,false);
            isEnabled.set(5,false);
            isEnabled.set(6,false);
        } else if (type == 1) {//未开考
            isEnabled.set(2,false);
            isEnabled.set(3,false);
            isEnabled.set(5,false);
            isEnabled.set(6,false);
        } else if (type == 2) {//已开考
            isEnabled.set(4,false);
            isEnabled.set(5,false);
            isEnabled.set(6,false);
            isEnabled.set(7,false);
        } else if (type == 3) {//考试中
            isEnabled.set(0,false);
            isEnabled.set(1,false);
            isEnabled.set(3,false);
            isEnabled.set(4,false);
        }
        // The key "1" button takes one of three looks. Enabled with type 2 gives the stop icon and
        // label, enabled otherwise gives the start icon, and disabled (type 3, where index 0 was
        // cleared) gives the grey start icon.
        if (isEnabled.get(0) == true) {
            if (type == 2) {//已开考
                isButtonList.add(new CommonBottomButtonListDialog.ButtonInfo("1", R.drawable.wt_ks_exam_ksks_tingzhi, "停止考试", isEnabled.get(0)));
            } else {
                isButtonList.add(new CommonBottomButtonListDialog.ButtonInfo("1", R.drawable.wt_ks_exam_ksks, "开始考试", isEnabled.get(0)));
            }
        } else {
            isButtonList.add(new CommonBottomButtonListDialog.ButtonInfo("1", R.drawable.wt_ks_exam_ksks_hui, "开始考试", isEnabled.get(0)));
        }

        // Index 2 only picks the score button's icon: types 0 and 1 get the grey one, every other
        // type the normal one. The two adds fill isButtonList positions 0 and 1, which are read
        // below.
        if (isEnabled.get(2) == true) {
            isButtonList.add(new CommonBottomButtonListDialog.ButtonInfo("5", R.drawable.wt_ks_exam_kscj, "考试成绩", isEnabled.get(2)));
        } else {
            isButtonList.add(new CommonBottomButtonListDialog.ButtonInfo("5", R.drawable.wt_ks_exam_kscj_hui, "考试成绩", isEnabled.get(2)));
        }
        CommonBottomButtonListDialog dialog = new CommonBottomButtonListDialog();
        // Grid order is start/stop, view paper, mark paper, score, exam list, delete. Only the
        // first and fourth buttons vary; the other four are built the same every time.
        dialog.setButtonListSpanCount(4)
                .setButtonList(isButtonList.get(0),
                        new CommonBottomButtonListDialog.ButtonInfo("2", R.drawable.wt_ks_exam_cksj, "查看试卷"),
                        new CommonBottomButtonListDialog.ButtonInfo("3", R.drawable.wt_ks_exam_pysj, "批阅试卷"),
                        isButtonList.get(1),
                        new CommonBottomButtonListDialog.ButtonInfo("7", R.drawable.wt_ks_exam_ksmd, "考试名单"),
                        new CommonBottomButtonListDialog.ButtonInfo("13", R.drawable.wt_ks_exam_scks, "删除考试"))
                .setOnClickButtonListener(new CommonBottomButtonListDialog.OnClickButtonListener() {
                    @Override
                    public void onClickButton(CommonBottomButtonListDialog dialog, String key, int position) {
                        // Each handled key dismisses the dialog after opening its screen or
                        // confirmation dialog. A key not listed only shows an under-construction
                        // toast and leaves the dialog open.
                        if ("2".equals(key)) {//查看试卷
                            StartManager.actionStartExam(examId, examName, false, answerPaperId);
                            dialog.dismiss();
                        } else if ("5".equals(key)) {//考试成绩
                            // Key "5" opens the score list for every type except 0 and 1, whose
                            // score button is grey. For those it only dismisses the dialog.
                            if (type == 2) {//已开考
                                StartManager.actionStartWtKsExamInationList(examId);
                            } else if (type != 0 && type != 1) {
                                StartManager.actionStartWtKsExamInationList(examId);
                            }
                            dialog.dismiss();
                        } else if ("3".equals(key)) {//批阅试卷
                            StartManager.actionStartWtKsmarkPapers(examId);
                            dialog.dismiss();
                        } else if ("1".equals(key)) {//1开始考试//停止考试
                            // Type 0 or 1 asks to start now and type 2 asks to stop; for type 3 or
                            // any other type, the tap only closes the dialog.
                            if (type == 0 || type == 1) {//等待考试
                                initljksDialog(examId);
                            } else if (type == 2) {//已开考 停止考试
                                initjsksDialog(examId);
                            }
                            dialog.dismiss();
                        } else if ("7".equals(key)) {//考试名单
                            StartManager.actionStartWtKsExamInationckList(examId);
                            dialog.dismiss();
                        } else if ("13".equals(key)) {//删除考试
                            // Deletion is confirmed in a second dialog before networkScks runs;
                            // the grid is dismissed right away either way.
                            initscksDialog(examId);
                            dialog.dismiss();
                        } else {
                            ToastUtils.show("功能正在建设中，敬请期待");
                        }
                    }
                })
                .show(getSupportFragmentManager(), "按钮列表");
    }

    /**
     * Confirmation before starting: only confirm calls networkStartNow, and cancel just closes the
     * hint. All three hint dialogs in this class show under the same fragment tag.
     */
    private void initljksDialog(String id) {
        new DialogHint().setMsg("是否现在立即开启考试")
                .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                    @Override
                    public void onConfirm(DialogHint dialog) {
                        networkStartNow(id);
                    }

                    @Override
                    public void onCancel(DialogHint dialog) {

                    }
                }).show(getSupportFragmentManager(), "删除历史弹框");
    }

    /**
     * Confirm sends the delete request for this exam id; cancel does nothing.
     */
    private void initscksDialog(String id) {
        new DialogHint().setMsg("是否删除本次考试")
                .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                    @Override
                    public void onConfirm(DialogHint dialog) {
                        networkScks(id);
                    }

                    @Override
                    public void onCancel(DialogHint dialog) {

                    }
                }).show(getSupportFragmentManager(), "删除历史弹框");
    }

    /**
     * Confirm sends the stop request through networkTabulationStop; cancel does nothing.
     */
    private void initjsksDialog(String id) {
        new DialogHint().setMsg("是否现在立即结束考试")
                .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                    @Override
                    public void onConfirm(DialogHint dialog) {
                        networkTabulationStop(id);

                    }

                    @Override
                    public void onCancel(DialogHint dialog) {

                    }
                }).show(getSupportFragmentManager(), "删除历史弹框");
    }

    /**
     * Sends only the exam id in the request body. Success shows a toast and calls loadPage(true),
     * so the list is fetched again to show the new state. Failure and error only toast the server
     * message, without reloading.
     */
    private void networkStartNow(String examId) {
        ETRQCommonCourse request = new ETRQCommonCourse();
        request.id = examId;

        Api.subscribeResponse(ApiService.getApiExam().startNow(HttpRequestUtils.body(request)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object any) {
                Toast.makeText(WtKsExamListSearchResultActivity.this, "考试开启成功", Toast.LENGTH_SHORT).show();
                // Reloading from the server is the only way the row's new state reaches the
                // screen; no local item is changed.
                loadPage(true);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                Toast.makeText(WtKsExamListSearchResultActivity.this, errMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Throwable throwable, int errCode, String errMsg) {
                Toast.makeText(WtKsExamListSearchResultActivity.this, errMsg, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Same pattern as networkStartNow but against the delete endpoint; no item is removed locally,
     * so the list changes only through the reload after success.
     */
    private void networkScks( String examId) {
        ETRQCommonCourse request = new ETRQCommonCourse();
        request.id = examId;
        Api.subscribeResponse(ApiService.getApiExam().delete(HttpRequestUtils.body(request)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object any) {
                Toast.makeText(WtKsExamListSearchResultActivity.this, "删除考试成功", Toast.LENGTH_SHORT).show();
                loadPage(true);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                Toast.makeText(WtKsExamListSearchResultActivity.this, errMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Throwable throwable, int errCode, String errMsg) {
                Toast.makeText(WtKsExamListSearchResultActivity.this, errMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Stop request for one exam id, with the same toast-and-reload on success and toast-only on
     * failure as the other two actions.
     */
    private void networkTabulationStop(String examId) {
        ETRQCommonCourse request = new ETRQCommonCourse();
        request.id = examId;
        Api.subscribeResponse(ApiService.getApiExam().tabulationStop(HttpRequestUtils.body(request)), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object any) {
                Toast.makeText(WtKsExamListSearchResultActivity.this, "关闭考试成功", Toast.LENGTH_SHORT).show();
                loadPage(true);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                Toast.makeText(WtKsExamListSearchResultActivity.this, errMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Throwable throwable, int errCode, String errMsg) {
                Toast.makeText(WtKsExamListSearchResultActivity.this, errMsg, Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * Runs when the screen starts. After a 500 ms delay on a Handler bound to the current thread's
     * looper, it focuses ivSearch and opens the soft keyboard for it.
     */
    @Override
    protected void start() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ivSearch.requestFocus();
                KeyboardUtils.showSoftInput(ivSearch);
            }
        }, 500);
    }
}
