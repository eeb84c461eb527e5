/*
 * Shows a paged, pull-to-refresh list of trainee applicants for one class, fetched ten at a time
 * by audit status. Users can approve or reject single entries or checked batches. start() loads
 * the list, the load-more listener fetches further pages, and setData either replaces or appends
 * adapter rows while switching the error container between content and empty or fail layouts.
 * Selection is mirrored in checkString, one '0'/'1' per row, from which the host's
 * ItemCountLisenter learns whether all rows are checked and how many are. Approvals and rejections
 * post the chosen ids, then refetch and tell the listener to stop batch mode.
 */
package com.taltalio.module_px.fragment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.base.BaseLazyFragment;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.dialog.DGJWheelDialog;
import com.taltalio.commonsdk.entity.ETClassExamineDto;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETWheelInfo;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_px.R;
import com.taltalio.module_px.R2;
import com.taltalio.module_px.adapter.PxAuditStudentAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * @desc :审核学生名单
 */
public class PxAuditStudentListFragmentA extends BaseLazyFragment {

    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.iv_student_list)
    RecyclerView ivStudentList;
    @BindView(R2.id.iv_content_container)
    LinearLayout ivContentContainer;
    private PxAuditStudentAdapter pxStudentAdapter;
    private OnIdListener onIdListener;

    public OnIdListener getOnIdListener() {
        return onIdListener;
    }

    private String classId;
    /**
     * One-based page index sent with each fetch; load-more raises it before requesting, and
     * failures step it back.
     */
    private int pageNum = 1;
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;
    /**
     * Set to 1 by the first successful fetch and back to 0 when a refresh returns no rows.
     */
    private int firstLoadSuccess = 0;
    private ItemCountLisenter itemCountLisenter;
    private ETCurrentIdInfo currentIdInfo;
    /**
     * One character per adapter row, '1' checked and '0' not. It is emptied on every load, so the
     * next selection rebuilds it from the current rows.
     */
    private String checkString = "";
    /**
     * Lets the first resume pass without a reload, since start() already fetches.
     */
    private boolean isFrist = true;
    /**
     * Running total written by countStr; it must be zeroed before each count.
     */
    private int selectNumber;//被选中的数量
    /**
     * Chooses the audit status to request and the isReject flag passed to the detail page.
     */
    private boolean isAudit;


    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // The host Activity must implement OnIdListener, or this cast throws ClassCastException.
        onIdListener = (OnIdListener) context;//赋值
    }

    /**
     * Callbacks to the host: isAllCheckListener receives whether every row is checked plus the
     * checked count, setItemCount receives the pending and rejected totals after each fetch, and
     * stopBatch follows a successful approve or reject.
     */
    public interface ItemCountLisenter {
        void isAllCheckListener(boolean isAllCheck, int position);

        void setItemCount(int item, int okSum);

        void stopBatch();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_px_student_list;
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Later resumes, such as returning from the person page, refetch the list as a refresh.
        if (isFrist) {
            isFrist = false;
        } else {
            //返回刷新
            networkGetReadStudents(true);
        }
    }

    public PxAuditStudentListFragmentA() {
    }

    public PxAuditStudentListFragmentA(ETCurrentIdInfo currentIdInfo, boolean isAudit, ItemCountLisenter itemCountLisenter) {
        this.isAudit = isAudit;
        // classId is copied out now, so currentIdInfo must be non-null here.
        this.classId = currentIdInfo.classId;
        this.itemCountLisenter = itemCountLisenter;
        this.currentIdInfo = currentIdInfo;
    }

    @Override
    protected void start() {
        networkGetReadStudents(true);
    }

    /**
     * 获取待审核或已驳回的学生名单
     */
    private void networkGetReadStudents(final boolean isRefresh) {
        // The request uses whatever pageNum currently holds, with a fixed page size of 10.
        ETRQCommonCourse etrqCommonCourse = new ETRQCommonCourse();
        etrqCommonCourse.pageNum = pageNum;
        etrqCommonCourse.pageSize = 10;
        // isAudit true requests status 1; false requests status 3, the same code a rejection
        // submits.
        if (isAudit) {//当前审核状态
            etrqCommonCourse.auditStatus = 1;
        } else {
            etrqCommonCourse.auditStatus = 3;
        }
        etrqCommonCourse.classId = classId;
        Api.subscribeResponse(ApiService.getApiTraining().classExamine(HttpRequestUtils.body(etrqCommonCourse)), this, null,
                new OnNetWorkResponse<ETClassExamineDto>() {
                    @Override
                    public void onSuccess(ETClassExamineDto examineDto) {
                        if (firstLoadSuccess == 0) { //首次获取列表成功
                            firstLoadSuccess = 1;
                        }
                        // A null list is swapped for an empty one, so setData treats it as an
                        // empty result or the last page.
                        PxAuditStudentListFragmentA.this.setData(isRefresh, EmptyUtils.isNotNull(examineDto.getClassExamineDtoList()) ? examineDto.getClassExamineDtoList() : new ArrayList<>());
                        // Totals are forwarded on every success, including load-more pages.
                        itemCountLisenter.setItemCount(examineDto.getBeReviewedNum(), examineDto.getRejectNum());//未审核人员数量

                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // A failed load-more steps pageNum back so the next swipe asks for the
                        // same page. A failed refresh resets it to 1, disables load-more and shows
                        // the fail layout.
                        if (!isRefresh) {
                            pageNum--;
                            finishLoadMore(false);
                        } else {
                            pageNum = 1;
                            ivRefresh.setEnableLoadMore(false);
                            errorHandling.loadFail(new ETErrorHandlingInfo(code, msg), ErrorHandlingConstant.LAYOUT_FAIL);//设置异常显示
                            finishRefresh();
                        }
                    }

                    @Override
                    public void onError(Throwable e, int code, String msg) {
                        // Same recovery as onFail, but shows the error layout instead.
                        if (!isRefresh) {
                            pageNum--;
                            finishLoadMore(false);
                        } else {
                            pageNum = 1;
                            ivRefresh.setEnableLoadMore(false);
                            errorHandling.loadFail(new ETErrorHandlingInfo(code, msg), ErrorHandlingConstant.LAYOUT_ERROR);//设置异常显示
                            finishRefresh();
                        }
                    }
                });
    }

    private void setData(boolean isRefresh, List<ETClassExamineDto.ClassExamineDtoList> dataBeans) {
        // Cleared because the rows are about to change, which would leave its positions stale.
        checkString = "";

        // An empty refresh means there are no applicants: the rows are cleared, load-more is
        // disabled and the empty layout is shown. An empty load-more means the page is past the
        // end, so the footer switches to no-more-data.
        if (dataBeans.size() == 0) {
            //空或者最后一页了
            if (isRefresh) {
                firstLoadSuccess = 0;
                finishRefresh();
                ivRefresh.setEnableLoadMore(false);
                getPxStudentListAdapter().setList(dataBeans);
                errorHandling.loadFail(new ETErrorHandlingInfo("暂无课程"), ErrorHandlingConstant.LAYOUT_PX_STUDENT_EMPTY_AUDIT);//设置异常显示

            } else {
                finishLoadMoreWithNoMoreData();

            }
        } else {
            //设置数据
            if (isRefresh) {
                // A refresh replaces all rows and hides the error layout; a load-more appends the
                // rows instead.
                finishRefresh();
                ivRefresh.setEnableLoadMore(true);
                getPxStudentListAdapter().setList(dataBeans);
                errorHandling.loadSuccess();//异常页显示
            } else {
                finishLoadMore();
                getPxStudentListAdapter().addData(dataBeans);
            }
        }
    }

    @Override
    protected void onListener() {
        ivRefresh.setOnLoadMoreListener(refreshLayout -> {
            // Example: after page 2 has loaded, a swipe requests page 3; if it fails, onFail sets
            // pageNum back to 2.
            pageNum++;
            networkGetReadStudents(false);
        });
    }

    @Override
    protected void onInit() {
        setupErrorHandling();
        setStudentList();


    }

    /**
     * Also run by the error layout's retry, so the divider is added only when none exists yet,
     * which keeps dividers from stacking.
     */
    private void setStudentList() {
        //设置layoutManager
        ivStudentList.setLayoutManager(new LinearLayoutManager(getActivity()));

        //创建底部分割线
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_split_line_gray);
        itemDecoration.setDrawable(Objects.requireNonNull(drawable));
        if (ivStudentList.getItemDecorationCount() == 0) {
            ivStudentList.addItemDecoration(itemDecoration);
        }
        ivStudentList.setAdapter(getPxStudentListAdapter());

    }

    /**
     * Creates the adapter once and wires its listeners. Most methods reach the list through this
     * getter, but setBatch uses the field directly.
     */
    private PxAuditStudentAdapter getPxStudentListAdapter() {
        if (pxStudentAdapter == null) {
            pxStudentAdapter = new PxAuditStudentAdapter(R.layout.item_px_audit_student);
            pxStudentAdapter.addChildClickViewIds(R.id.item_audit_left, R.id.item_audit_right, R.id.iv_select);
            pxStudentAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                    // Single-row actions send the row's getId(), while the batch methods collect
                    // getStudentId().
                    List<String> stuIdList = new ArrayList<>();
                    stuIdList.add(pxStudentAdapter.getItem(position).getId());

                    if (view.getId() == R.id.item_audit_left) {//同意
                        networkGetBatchStudentAdopt("", 2, stuIdList);


                    } else if (view.getId() == R.id.item_audit_right) {//驳回
                        delReason(3, stuIdList);


                    } else if (view.getId() == R.id.iv_select) {//选择
                        // Flips the row's check, redraws, then updates checkString at that
                        // position.
                        pxStudentAdapter.getData().get(position).setCheck(!pxStudentAdapter.getData().get(position).isCheck());
                        pxStudentAdapter.notifyDataSetChanged();
                        checkIsAllSelect(position, pxStudentAdapter.getData().get(position).isCheck());


                    }


                }
            });

            pxStudentAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Passes all rows and the tapped index to the person page through
                    // currentIdInfo. isReject is set on the host's current info, from the list
                    // type.
                    currentIdInfo.personList = pxStudentAdapter.getData();
                    currentIdInfo.personCheckPosition = position;
                    if (isAudit) {
                        getOnIdListener().getCurrentIdInfo().isReject = false;
                    } else {
                        getOnIdListener().getCurrentIdInfo().isReject = true;
                    }
                    StartManager.actionStartPxPerson(currentIdInfo);
                }
            });
        }
        return pxStudentAdapter;
    }


    private void checkIsAllSelect(int position, boolean isCheck) {


        //判断是否全部选中,用字符串
        if (EmptyUtils.isNullOrEmpty(checkString)) {

            for (int i = 0; i < getPxStudentListAdapter().getData().size(); i++) {

                if (getPxStudentListAdapter().getData().get(i).isCheck()) {
                    checkString = checkString + "1";

                } else {
                    checkString = checkString + "0";
                }
            }


        } else {

            StringBuilder stringBuilder = new StringBuilder(checkString);
            if (isCheck) {
                //替换
                stringBuilder.replace(position, position + 1, "1");
                checkString = stringBuilder.toString();
            } else {
                stringBuilder.replace(position, position + 1, "0");
                checkString = stringBuilder.toString();
            }

        }
        // Any '0' means not all rows are checked. selectNumber is zeroed first because countStr
        // adds to it. Example: "101" reports (false, 2), and "111" reports (true, 3).
        if (checkString.indexOf("0") != -1) {
            selectNumber = 0;
            itemCountLisenter.isAllCheckListener(false, countStr(checkString, "1"));
        } else {
            itemCountLisenter.isAllCheckListener(true, checkString.length());

        }


    }

    //统计关键字在字符串中出现的次数
    public int countStr(String text, String keyword) {
        //indexOf -  返回指定元素第一次出现的索引,如果此字符串中没有这样的值,则返回-1

        int result = 0;
        // Returns 0 if keyword is absent. Otherwise each match adds one to selectNumber and the
        // method recurses on the text after the match, so the value returned is selectNumber's
        // total. Example: "1011" with selectNumber 0 returns 3.
        if (text.indexOf(keyword) == -1)
            return result;

        if (text.indexOf(keyword) != -1) {
            int i = text.indexOf(keyword) + keyword.length();//找到下次索引

            selectNumber = selectNumber + 1;
            countStr(text.substring(i), keyword);
            return selectNumber;
        } else

            return result;


    }


    //设置是否批量
    public void setBatch(boolean isBatch) {
        // Reads the field directly, so onInit must have created the adapter first.
        pxStudentAdapter.setBatch(isBatch);
        pxStudentAdapter.notifyDataSetChanged();
    }

    //设置批量是否选择
    public void setBatchAllcheck(boolean isCheck) {
        // Each row is set and recorded in checkString in turn. Example: with two unchecked rows
        // and checkString empty, true gives "10" at i=0 and then "11", reporting (true, 2).
        for (int i = 0; i < getPxStudentListAdapter().getData().size(); i++) {
            pxStudentAdapter.getData().get(i).setCheck(isCheck);
            pxStudentAdapter.notifyDataSetChanged();
            checkIsAllSelect(i, isCheck);
        }


        pxStudentAdapter.notifyDataSetChanged();
    }

    //驳回
    public void setBatchrReject() {
        // Collects the student ids of the checked rows and asks for a reject reason; an empty list
        // is still passed on.
        List<String> stuIdList = new ArrayList<>();
        for (int i = 0; i < getPxStudentListAdapter().getData().size(); i++) {
            if (getPxStudentListAdapter().getData().get(i).isCheck()) {
                stuIdList.add(getPxStudentListAdapter().getData().get(i).getStudentId());
            }
        }
        delReason(3, stuIdList);
    }

    //同意培训生
    public void setBatchrAgree() {
        // Collects the student ids of the checked rows and submits them with status 2, with no
        // reason.
        List<String> stuIdList = new ArrayList<>();
        for (int i = 0; i < getPxStudentListAdapter().getData().size(); i++) {
            if (getPxStudentListAdapter().getData().get(i).isCheck()) {
                stuIdList.add(getPxStudentListAdapter().getData().get(i).getStudentId());
            }
        }

        networkGetBatchStudentAdopt("", 2, stuIdList);
    }

    private void delReason(final int auditStatus, final List<String> stuIdList) {
        // Offers five fixed reasons on a wheel. Only a confirmed choice sends the request, using
        // the picked string as auditReason.
        new DGJWheelDialog()
                .setTitle("选择驳回原因")
                .setStringsOne(getReasonList())
                .setWheelSize(3)
                .setOnHintClickListener(new DGJWheelDialog.OnHintClickListener() {
                    @Override
                    public void onConfirmButton(String titler) {

                    }

                    @Override
                    public void onConfirmButton(DGJWheelDialog dialog, String wheelString) {

                        networkGetBatchStudentAdopt(wheelString, auditStatus, stuIdList);
                    }
                })
                .show(getChildFragmentManager(), "选择开始时间线");
    }

    private List<ETWheelInfo> getReasonList() {
        List<ETWheelInfo> etWheelInfos = new ArrayList<>();
        etWheelInfos.add(new ETWheelInfo("有案底", ""));
        etWheelInfos.add(new ETWheelInfo("要求不符合", ""));
        etWheelInfos.add(new ETWheelInfo("身份不符合", ""));
        etWheelInfos.add(new ETWheelInfo("学历不够", ""));
        etWheelInfos.add(new ETWheelInfo("有严重错误", ""));

        return etWheelInfos;
    }

    /**
     * 培训学生通过批量得到的名单或者同意通过
     *
     * @param auditReason 原因
     * @param auditStatus 状态  2通过 3驳回
     * @param idList      idList
     */
    private void networkGetBatchStudentAdopt(String auditReason, final int auditStatus, List<String> idList) {
        ETRQCommonCourse etrqCommonCourse = new ETRQCommonCourse();
        etrqCommonCourse.auditReason = auditReason;
        etrqCommonCourse.auditStatus = auditStatus;
        etrqCommonCourse.classId = classId;
        // planId comes from the host's current info, not from the instance passed to the
        // constructor.
        etrqCommonCourse.planId = getOnIdListener().getCurrentIdInfo().planId;//计划id
        etrqCommonCourse.idList = idList;
        Api.subscribeResponse(ApiService.getApiTraining().batchStudentAdopt(HttpRequestUtils.body(etrqCommonCourse)), this, null,
                new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(Object object) {
                        if (auditStatus == 2) {
                            ToastUtils.show("已同意");
                        } else {
                            ToastUtils.show("已驳回");
                        }
                        // After success the list is refetched as a refresh and the host is told to
                        // stop batch mode; failures only show the server message.
                        networkGetReadStudents(true);
                        itemCountLisenter.stopBatch();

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


    private void autoRefresh() {
        ivRefresh.autoRefresh();
    }

    private void finishRefresh() {
        ivRefresh.finishRefresh();
    }

    private void finishLoadMore() {
        ivRefresh.finishLoadMore();
    }

    private void finishLoadMore(boolean success) {
        ivRefresh.finishLoadMore(success);
    }

    private void finishLoadMoreWithNoMoreData() {
        ivRefresh.finishLoadMoreWithNoMoreData();
    }

    private void setupErrorHandling() {

        errorHandling = new ErrorHandling<>();
        errorHandling = new ErrorHandling<ETErrorHandlingInfo>();
        // The retry in the error layout rebuilds the list setup and refetches as a refresh.
        errorHandling.setContainerView(ivContentContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView ivError, TextView tvError) {
                setStudentList();
                networkGetReadStudents(true);
            }

            @Override
            public void onFail(View target, int what, ETErrorHandlingInfo data) {
                super.onFail(target, what, data);
            }
        });

    }


}
