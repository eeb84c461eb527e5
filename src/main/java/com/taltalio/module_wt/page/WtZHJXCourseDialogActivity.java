/*
 * Shows the tasks of one course in one class and lets the user edit each task's weight percentage
 * and submit it. onInit builds the list and its error container, picks the work or exam captions
 * from iswork_dialog, and then requests the task list for currentIdInfo.courseId and classid.
 * setWorkListData fills the adapter, turns blank weights into "0" and shows the running total. The
 * adapter is built once, and its data list is the state every step shares: strings that the
 * adapter reports through OnBizhong replace the total label, and confirm sums that same list and
 * submits it only when it comes to exactly 100.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.EtPushTaskList;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;
import com.taltalio.module_wt.adapter.ZHJXCourseDialogAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class WtZHJXCourseDialogActivity extends BaseActivity {

    @BindView(R2.id.cancel)
    TextView cancel;
    @BindView(R2.id.confirm)
    TextView confirm;
    @BindView(R2.id.iv_title)
    TextView ivTitle;
    @BindView(R2.id.top_container)
    ConstraintLayout topContainer;
    @BindView(R2.id.wt_zhjx_course_rv)
    RecyclerView wtZhjxCourseRv;
    @BindView(R2.id.wt_zhjx_course_dqzh)
    TextView wtZhjxCourseDqzh;
    @BindView(R2.id.wt_zhjx_course_rv_ll)
    LinearLayout wtZhjxCourseRvLl;
    @BindView(R2.id.wt_zhjx_course_rv_zymc)
    TextView wtZhjxCourseRvZymc;
    /**
     * These three fields are filled from Intent extras under the quoted names by this activity's
     * ARouter injector. They must be set before onInit runs, because onInit dereferences
     * currentIdInfo and iswork_dialog.
     */
    @Autowired(name = "current_id_info")
    ETCurrentIdInfo currentIdInfo;
    @Autowired(name = "home_wt_class_id")
    String classid;
    @Autowired(name = "is_work_dialog")
    String iswork_dialog;
    /**
     * Built lazily by getZHJXCourseDialogAdapter. Always read it through that getter so that the
     * list, the total label and the save all use one instance.
     */
    ZHJXCourseDialogAdapter adapter;
    /**
     * Must be assigned before any network response arrives, because setWorkListData calls loadFail
     * or loadSuccess on it.
     */
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wt_zhjx_course_dialog;
    }

    @Override
    protected void onInit() {
        // The list and the error handling are set up before the request is sent, so the response
        // callback finds both the adapter and errorHandling ready.
        setupWorkList();
        setupErrorHandling();
        // Only the exact string "1" selects the work captions. Any other non-null value shows the
        // exam captions.
        if (iswork_dialog.equals("1")) {
            ivTitle.setText("作业明细分配");
            wtZhjxCourseRvZymc.setText("作业名称");
        } else {
            ivTitle.setText("考试明细分配");
            wtZhjxCourseRvZymc.setText("考试名称");
        }
        network(currentIdInfo.courseId,classid);
    }

    @Override
    protected void start() {

    }

    private void setupWorkList() {//设置作业列表
        wtZhjxCourseRv.setLayoutManager(new LinearLayoutManager(this));
        wtZhjxCourseRv.addItemDecoration(new DGJReduceItemDecoration());
        wtZhjxCourseRv.setHasFixedSize(true);
        wtZhjxCourseRv.setAdapter(getZHJXCourseDialogAdapter());
    }

    private void setupErrorHandling() {//设置错误提醒
        errorHandling = new ErrorHandling<>();
        // wtZhjxCourseRvLl is the view that switches between content, empty and error states.
        // Tapping the error view repeats the same request with the same ids.
        errorHandling.setContainerView(wtZhjxCourseRvLl, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView errorImage, TextView errorHint) {
                network(currentIdInfo.courseId,classid);
            }

            @Override
            protected String onEmptyHint() {
                return "暂无数据";
            }
        });
    }

    @Override
    protected void onListener() {
        confirm.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Sums and submits the adapter's current data. Nothing is sent unless the total is
                // exactly 100.
                networkBaseWeightSave();
            }
        });
        cancel.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Closes the dialog without sending any weights.
                finish();
            }
        });
    }
    private ZHJXCourseDialogAdapter getZHJXCourseDialogAdapter() {//作业列表适配器
        // The adapter is created on the first call and cached. Later calls return the same object
        // with all of its edited data.
        if (adapter == null) {
            adapter = new ZHJXCourseDialogAdapter(R.layout.item_course_dialog, this);
            adapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                }
            });
            adapter.addChildClickViewIds(R.id.item_wt_course_weight_setclass, R.id.item_wt_course_weight_fpmx);
            adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                }
            });
            // The string the adapter passes in replaces the whole "当前总和…%" text that
            // setWorkListData wrote, so after an edit the adapter decides what the label says.
            adapter.SetOnIntBizhong(new ZHJXCourseDialogAdapter.OnIntBizhong() {
                @Override
                public void OnBizhong(String s) {
                    wtZhjxCourseDqzh.setText(s);

                }
            });

        }
        return adapter;
    }
    private void network(String id,String classId) {//获取权重分配明细网络请求
        // The request carries both the course id and the class id. The response is a list of
        // tasks.
        ETRQCommonCourse etrqCommonCourse=new ETRQCommonCourse();
        etrqCommonCourse.courseId=id;
        etrqCommonCourse.classId=classId;
        Api.subscribeResponse(ApiService.getApiTeaching().pushTaskList(HttpRequestUtils.body(etrqCommonCourse)), WtZHJXCourseDialogActivity.this, null, new OnNetWorkResponse<List<EtPushTaskList>>() {
            @Override
            public void onSuccess(List<EtPushTaskList> taskList) {
                if (iswork_dialog.equals("1")) {
                    // A taskList that EmptyUtils.isNotNull rejects is replaced by an empty list,
                    // so setWorkListData can call size() on it and show the empty layout.
                    setWorkListData(true, !EmptyUtils.isNotNull(taskList) ? new ArrayList<EtPushTaskList>() : taskList);

                } else {
                    // In exam mode the response is not used: the list is cleared and the empty
                    // layout is shown whatever the server returned.
                    setWorkListData(true, new ArrayList<EtPushTaskList>());
                }

            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // On a failure or an error only a toast is shown. The list and the error container
                // keep their previous state.
                Toast.makeText(WtZHJXCourseDialogActivity.this, errMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Throwable t, int code, String msg) {
                Toast.makeText(WtZHJXCourseDialogActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Sums all weights and sends the adapter's data only when the total is exactly 100.
     */
    private void networkBaseWeightSave() {////设置权重分配明细网络请求
        // BigDecimal keeps decimal entries exact, and compareTo ignores scale, so entries "50.0"
        // and "50.00" add up to 100.00, which compares equal to 100 and is accepted.
        BigDecimal Bizhong=BigDecimal.ZERO;
        for (int i=0;i<getZHJXCourseDialogAdapter().getData().size();i++){
                // Each weightRatio must be blank or a decimal number. Blank
                // entries count as 0.
                if (EmptyUtils.isNotNullAndBlank(getZHJXCourseDialogAdapter().getData().get(i).weightRatio)) {
                    // trim lets an entry such as " 40 " parse as 40. The sum is built from the
                    // same adapter data that is later sent.
                    Bizhong = Bizhong.add(new BigDecimal(getZHJXCourseDialogAdapter().getData().get(i).weightRatio.trim()));
                } else {
                    Bizhong = Bizhong.add(BigDecimal.ZERO);
                }

        }
        // The total is compared exactly. For example, 100.5 and 99.9 are both rejected.
        if(Bizhong.compareTo(new BigDecimal(100))==0) {
            ETRQCommonCourse etrqCommonCourse = new ETRQCommonCourse();

            // The body is the adapter's whole data list as it stands, including any "0" values
            // that setWorkListData put in place of blanks.
            Api.subscribeResponse(ApiService.getApiTeaching().setTaskWeightRatio(HttpRequestUtils.body(getZHJXCourseDialogAdapter().getData())), WtZHJXCourseDialogActivity.this, null, new OnNetWorkResponse<Object>() {
                @Override
                public void onSuccess(Object ListString) {
                    ToastUtils.show("设置成功");
                    // The dialog closes only after the server accepts the weights. On failure it
                    // stays open so the user can adjust them.
                    finish();

                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    Toast.makeText(WtZHJXCourseDialogActivity.this, errMsg, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onError(Throwable t, int code, String msg) {
                    Toast.makeText(WtZHJXCourseDialogActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // The dialog stays open with the user's edits in place, so they can change the
            // percentages and confirm again.
            Toast.makeText(WtZHJXCourseDialogActivity.this, "权重百分比相加之后小于或大于100%，请重新调整权重百分比",Toast.LENGTH_SHORT).show();

        }
    }

    private void setWorkListData(boolean isRefresh, List<EtPushTaskList> homeDataList) {//作业列表适配器设置数据
        // An empty list still goes to the adapter, so any previous rows are cleared before the
        // empty layout is shown.
        if (homeDataList.size() == 0) {
            getZHJXCourseDialogAdapter().setList(homeDataList);
            errorHandling.loadFail(new ETErrorHandlingInfo(""), ErrorHandlingConstant.LAYOUT_EMPTY);

        } else {
                // Blank or missing weights become "0" in the response objects themselves. The
                // adapter then shows 0, and the later sum parses them.
                for (int j= 0;j<homeDataList.size();j++){
                    if (!EmptyUtils.isNotNullAndBlank(homeDataList.get(j).weightRatio) ) {
                        homeDataList.get(j).weightRatio =  "0";
                    }

                }
            getZHJXCourseDialogAdapter().setList(homeDataList);

            // Switches the container from any earlier empty or error state back to the list.
            errorHandling.loadSuccess();

            // A float total is enough for display only; the exact check happens in
            // networkBaseWeightSave. For example, "33.3" three times sums to about 99.9 here.
            float Bizhong=0;

            for (int i=0;i<homeDataList.size();i++){
                    if (EmptyUtils.isNotNullAndBlank(getZHJXCourseDialogAdapter().getData().get(i).weightRatio)) {
                        Bizhong = Bizhong + Float.parseFloat(getZHJXCourseDialogAdapter().getData().get(i).weightRatio);
                    } else {
                        Bizhong = Bizhong + Float.parseFloat("0");
                    }
            }
            // The cast truncates instead of rounding, so a total of 99.9 is shown as "当前总和99%" and
            // 100.0 as "当前总和100%".
            wtZhjxCourseDqzh.setText("当前总和"+(int)Bizhong+"%");
        }


    }
}
