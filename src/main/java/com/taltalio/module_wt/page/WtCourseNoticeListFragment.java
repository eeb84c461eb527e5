/*
 * Lists the course notices of one publish type as a paged, refreshable list inside a host
 * activity. The type id comes from the fragment arguments. The host must implement both
 * OnWtCourseNoticeListener and OnIdListener: it supplies the class and course ids for each page
 * request and the already loaded notice groups used to name the type. Each response is filtered
 * down to the matching type group and fed to the list load helper, and the count label is updated
 * from it. Tapping a row marks it read locally and opens the detail screen with that row and the
 * current id info.
 */
package com.taltalio.module_wt.page;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETRPWtCourseNotice;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DividerSpacingItemDecoration;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETWtCourseNotice;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.CommonListLazyFragment;
import com.taltalio.commonsdk.other.OnCustomErrorHandlingCallback;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;
import com.taltalio.module_wt.adapter.WtCourseNoticeListAdapter;
import com.taltalio.module_wt.listener.OnWtCourseNoticeListener;

import java.util.List;

public class WtCourseNoticeListFragment extends CommonListLazyFragment<ETWtCourseNotice, WtCourseNoticeListAdapter> {
    @BindView(R2.id.iv_notice_total_number)     TextView            ivNoticeTotalNumber;
    @BindView(R2.id.iv_refresh)                 SmartRefreshLayout ivRefresh;
    private OnWtCourseNoticeListener noticeListener;
    private OnIdListener onIdListener;
    private String               noticeId;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both casts throw ClassCastException if the host lacks the interface, so any activity
        // hosting this fragment must implement both.
        noticeListener = (OnWtCourseNoticeListener) activity;
        onIdListener = (OnIdListener) activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wt_course_notice_list;
    }

    @Override
    protected void onInit() {
        super.onInit();
        getListLoadHelper().setEnableRefresh(true);
        getListLoadHelper().setEnableLoadMore(true);
        getListLoadHelper().setEnableGlobalLoadMore(true);
    }

    @Override
    protected void onInitList(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Change animations are turned off so that the notifyItemChanged after a tap redraws the
        // read state in place. The cast relies on the animator being a SimpleItemAnimator.
        if (recyclerView.getItemAnimator() != null) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        recyclerView.addItemDecoration(new DividerSpacingItemDecoration(
                (int) ResUtils.parseDimen(R.dimen.dp_15),
                1,
                (int) ResUtils.parseDimen(R.dimen.dp_15),
                true,
                false,
                true
        ));
    }

    @Override
    protected WtCourseNoticeListAdapter onInitListAdapter() {
        // The adapter gets the type name resolved at the moment it is built, from the host's
        // notice groups as they stood then.
        WtCourseNoticeListAdapter adapter = new WtCourseNoticeListAdapter(R.layout.item_wt_course_notice,getNoticeTypeName());
        adapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
            @Override
            public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The row entity is changed in place. The type name is always copied onto it for
                // the detail screen's label. Only when a host id listener exists is readStatus set
                // to 1 and the item redrawn before the detail screen opens.
                ETWtCourseNotice entity = getListAdapter().getItem(position);
                entity.locationTypeName = getNoticeTypeName();

                if(getOnIdListener() != null){
                    entity.readStatus = 1;
                    getListAdapter().notifyItemChanged(position);
                    StartManager.actionStartWtCourseNoticeDetail(getOnIdListener().getCurrentIdInfo() , entity);
                }
            }
        });
        return adapter;
    }

    @Override
    protected OnCustomErrorHandlingCallback getCustomErrorHandlingCallback() {
        // Only the empty state is customized, with its own image and hint text. Every other error
        // layout keeps the base callback's behaviour.
        return new OnCustomErrorHandlingCallback(){
            @Override
            protected void onEmptyLayout(ImageView ivRemind, TextView tvRemind, ETErrorHandlingInfo errorHandlingInfo) {
                ivRemind.setImageDrawable(ResUtils.parseDrawable(R.drawable.ic_fail_course_material_empty));
            }

            @Override
            protected String onEmptyHint() {
                return "通知列表为空";
            }
        };
    }

    @Override
    protected void networkLoadListData(boolean isRefresh) {
        // Each page request carries the host's class and course ids and the helper's current page
        // number. The pageSize set here is read back in onSuccess to detect the last page.
        ETRQCommonCourse request = new ETRQCommonCourse();
        request.classId = getOnIdListener().getCurrentIdInfo().classId;
        request.courseId = getOnIdListener().getCurrentIdInfo().courseId;
        request.pageNum = getListLoadHelper().getPageNum();
        request.pageSize  = 20;

        Api.subscribeResponse(ApiService.getApiTeaching().loadWtCourseNotice(HttpRequestUtils.body(request)), this, null, new OnNetWorkResponse<List<ETRPWtCourseNotice>>() {
            @Override
            public void onSuccess(List<ETRPWtCourseNotice> noticeList) {
                boolean found = false;
                if(noticeList != null){
                    for (ETRPWtCourseNotice noticeInfo : noticeList) {
                        // The response groups notices by publish type. Only the group whose
                        // publishTypeId equals this fragment's argument is loaded, and the rows
                        // loaded so far become the total. For example, 7 items show "共计7条通知",
                        // and a null list counts as 0.
                        if(noticeInfo.publishTypeId.equals(getNoticeId()) ) {
                            found = true;
                            getListLoadHelper().loadDataByRefresh(isRefresh , noticeInfo.list);
                            setNoticeTotalNumber(getListAdapter().getData().size());
                            // A page shorter than the page size is the last one.
                            if(noticeInfo.list == null || noticeInfo.list.size() < request.pageSize) finishLoadMoreWithNoMoreData();
                        }
                    }
                }
                // When there is no matching group, or the response is null, a refresh resets the
                // count to 0 and hands the helper a null list. On a load-more the count label
                // stays as it was.
                if(!found){
                    if(isRefresh) setNoticeTotalNumber(0);
                    getListLoadHelper().loadDataByRefresh(isRefresh , null);
                }
            }

            @Override
            public void onFail(int code, String message) {
                // Both failure paths pass isRefresh on to the helper and leave the count label
                // untouched.
                getListLoadHelper().loadDataFailByRefresh(isRefresh , code , message);
            }

            @Override
            public void onError(Throwable e, int code, String message) {
                getListLoadHelper().loadDataErrorByRefresh(isRefresh , code , message);
            }
        });
    }

    private void setNoticeTotalNumber(int  totalNumber){
        ivNoticeTotalNumber.setText("共计" + totalNumber + "条通知");
    }

    public OnWtCourseNoticeListener getNoticeListener() {
        return noticeListener;
    }

    public OnIdListener getOnIdListener() {
        return onIdListener;
    }

    /**
     * The argument is reread on every call when arguments exist. The field only keeps the last
     * value read and stays null if no arguments were ever set.
     */
    public String getNoticeId() {
        if(getArguments() != null){
            noticeId = getArguments().getString("wt_course_notice_id");
        }
        return noticeId;
    }

    /**
     * Finds the display name by scanning the host's notice groups for the one whose publishTypeId
     * equals this fragment's type id. It returns "" when there is no host listener or no match.
     * For example, with groups "a" and "b" and the argument "b", it returns the second group's
     * publishTypeName.
     */
    public String getNoticeTypeName(){
        if(getNoticeListener() != null) {
            for (ETRPWtCourseNotice noticeInfo : getNoticeListener().getCourseNoticeData()) {
                if (noticeInfo.publishTypeId.equals(getNoticeId())) return noticeInfo.publishTypeName;
            }
        }
        return "";
    }
}
