/*
 * Shows the detail of one ETZt: cover image, title, system, creation time, description and a list
 * of its ETZt.ETLm entries. onInit builds the ErrorHandling wrapper around ivPageContainer and
 * sets up the entry list. start then calls loadPageForFirst, which shows the loading layout and,
 * if ztInfo was injected, requests the full record by its id. On success the response replaces
 * ztInfo and fills the views. A failure or error switches to the matching error layout, and
 * tapping it runs loadPageForFirst again.
 */
package com.taltalio.module_wt.page;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQZx;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DividerSpacingItemDecoration;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETZt;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ZJYDateUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;
import com.taltalio.module_wt.adapter.ZxZtLmListAdapter;

import java.util.List;

public class ZxZtDetailActivity extends CommonTitleActivity {
    @BindView(R2.id.iv_page_container)
    RelativeLayout ivPageContainer;
    @BindView(R2.id.iv_zt_cover)
    RoundedImageView ivZtCover;
    @BindView(R2.id.iv_zt_title)
    TextView ivZtTitle;
    @BindView(R2.id.iv_zt_xt)
    TextView ivZtXt;
    @BindView(R2.id.iv_zt_push_time)
    TextView ivZtPushTime;
    @BindView(R2.id.iv_zt_desc)
    TextView ivZtDesc;
    @BindView(R2.id.iv_zt_lm_list)
    RecyclerView ivZtLmList;

    /**
     * Set by the injector from "zt_info". Only its id is sent with the request, and a successful
     * load replaces it with the returned record.
     */
    ETZt ztInfo;

    /**
     * Created in setupErrorHandling, so loadPageForFirst, the network callbacks and the retry tap
     * all depend on that having run.
     */
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;
    /**
     * Created lazily by getLmListAdapter rather than in a field initializer.
     */
    private ZxZtLmListAdapter lmListAdapter;

    @Override
    protected void setupTitle() {
        setTitle("专题详情");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zt_detail;
    }

    @Override
    protected void onInit() {
        // Error handling comes first because loadPageForFirst, reached from start and from the
        // retry tap, uses errorHandling straight away.
        setupErrorHandling();
        setupLmList();
    }

    private void setupLmList() {
        ivZtLmList.setLayoutManager(new LinearLayoutManager(this));
        DividerSpacingItemDecoration dividerSpacingItemDecoration = new DividerSpacingItemDecoration(
                0,
                1,
                (int) ResUtils.parseDimen(R.dimen.dp_15)
                , true
        );
        ivZtLmList.addItemDecoration(dividerSpacingItemDecoration);
        ivZtLmList.setNestedScrollingEnabled(false);
        // Uses the lazy getter, so the adapter attached here is the same instance that
        // setLmListData fills later.
        ivZtLmList.setAdapter(getLmListAdapter());
    }

    @Override
    protected void onListener() {

    }

    @Override
    protected void start() {
        // The first load goes through the same path as the retry tap.
        loadPageForFirst();
    }

    public ETZt getZtInfo() {
        return ztInfo;
    }

    public void setZtInfo(ETZt ztInfo) {
        this.ztInfo = ztInfo;
    }

    private void networkLoadDetail() {
        ETRQZx requestParam = new ETRQZx();
        // getZtInfo() must be non-null here. loadPageForFirst only calls this method after
        // checking ztInfo.
        requestParam.id = getZtInfo().id;
        requestParam.platform = "CS";
        requestParam.organizationId = UserManager.getInstance().getCurrentOrganizationId();

        Api.subscribeResponse(ApiService.getApiZiXun().loadZtDetail(HttpRequestUtils.body(requestParam))
                , this, null, new OnNetWorkResponse<ETZt>() {
                    @Override
                    public void onSuccess(ETZt data) {
                        // The content layout is shown before the views are filled. The returned
                        // record replaces ztInfo, so a later retry sends the id the server
                        // returned.
                        errorHandling.loadSuccess();
                        setZtInfo(data);
                        // The cover URL goes through DGJUrlUtils.parseImageUrl before ImageManager
                        // loads it into ivZtCover.
                        ImageManager.getInstance().displayImageDGJByM(ZxZtDetailActivity.this, DGJUrlUtils.parseImageUrl(data.specialImg), ivZtCover);
                        ivZtTitle.setText(EmptyUtils.ifNullOrEmpty(data.specialName));
                        ivZtXt.setText("所属系统："+EmptyUtils.ifNullOrEmpty(data.platform));
                        // createTime passes through ifNullOrEmpty, is parsed into a date and is
                        // then formatted back to text by ZJYDateUtils.
                        ivZtPushTime.setText(ZJYDateUtils.fmtDateToYMDHM(ZJYDateUtils.fmtStrToDate(EmptyUtils.ifNullOrEmpty(data.createTime))));
                        ivZtDesc.setText(EmptyUtils.ifNullOrEmpty(data.specialDesc));

                        // 设置栏目数据..
                        setLmListData(data.suColumnVoList);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        errorHandling.loadFail(new ETErrorHandlingInfo(errorCode, errorMsg), ErrorHandlingConstant.LAYOUT_FAIL);
                    }

                    @Override
                    public void onError(Throwable t, int errorCode, String errorMsg) {
                        errorHandling.loadFail(new ETErrorHandlingInfo(errorCode, errorMsg), ErrorHandlingConstant.LAYOUT_ERROR);
                    }
                });
    }

    private void setLmListData(List<ETZt.ETLm> list) {
        // The list goes to the single adapter instance that getLmListAdapter creates and reuses.
        getLmListAdapter().setList(list);
    }

    /**
     * Creates the adapter on first call and then returns it every time, so setupLmList and
     * setLmListData share it.
     */
    public ZxZtLmListAdapter getLmListAdapter() {
        if (lmListAdapter == null) {
            lmListAdapter = new ZxZtLmListAdapter(R.layout.item_zt_lm);
        }
        return lmListAdapter;
    }

    /**
     * Wraps ivPageContainer so ErrorHandling can switch it between content, loading and error
     * layouts. Its click callback is the only retry route.
     */
    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();
        errorHandling.setContainerView(ivPageContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView errorIcon, TextView errorHint) {
                // Retry goes back through the first-load path, so the loading layout is shown
                // again before the request.
                loadPageForFirst();
            }
        });
    }

    private void loadPageForFirst() {
        // The loading layout is shown on every call, even when ztInfo is null, and in that case it
        // is replaced at once by the fail layout.
        errorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
        if (ztInfo != null) {
            networkLoadDetail();
        } else {
            // With no ztInfo there is no id to send, so the page goes straight to the fail layout
            // with no info object. A retry repeats this same path.
            errorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_FAIL);
        }
    }
}
