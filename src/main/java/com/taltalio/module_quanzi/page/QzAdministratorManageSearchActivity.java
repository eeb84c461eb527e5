/*
 * Searches a circle's members by name and shows matches, except those with identity "0", in one
 * unpaged list. Nothing loads on open. A search key press with non-blank text stores the query in
 * searchContent and calls loadPage, which sends circleId and the query and hands the query to the
 * adapter. Each resume after the first repeats the last query. Empty results show the empty layout
 * with a search-specific image and hint, and rows reuse the management adapter but react to no
 * taps.
 */
package com.taltalio.module_quanzi.page;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.cusView.editText.ClearEditTextSearch;
import com.taltalio.commonsdk.entity.ETCricleMemberList;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickShortListener;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.EditTextUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_quanzi.R;
import com.taltalio.module_quanzi.R2;
import com.taltalio.module_quanzi.adapter.QzAdministratorAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 圈子管理员管理搜索
 */
public class QzAdministratorManageSearchActivity extends BaseActivity {

    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.iv_search)
    ClearEditTextSearch ivSearch;
    @BindView(R2.id.iv_cancel_btn)
    TextView ivCancelBtn;
    @BindView(R2.id.administrator_search_list)
    RecyclerView administratorSearchList;
    @BindView(R2.id.iv_content_container)
    LinearLayout ivContentContainer;

    /**
     * Filled from the "cricle_id" extra by the ARouter injector and stays "" when the extra is
     * absent.
     */
    @Autowired(name = "cricle_id")
    String circleId = "";
    @Autowired(name = "cricle_all_num")
    String circleAllNum = "";
    /**
     * Last submitted query. It is null until the first non-blank search and is reused by every
     * reload.
     */
    private String searchContent;

    private QzAdministratorAdapter qzAdministratorAdapter;
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_administrator_manage_search;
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

        setupErrorHandling();
        setAdministratorSearchList();

        ivSearch.setHint("请输入成员姓名");
    }

    private boolean isFirstLoad = true;
    @Override
    protected void onResume() {
        super.onResume();
        //是否第一次加载
        if (isFirstLoad) {
            isFirstLoad = false;
        } else {
            loadPage(false);
        }
    }

    @Override
    protected void start() {

    }

    @Override
    protected void onListener() {
        ivSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a query. The keyboard is hidden
                // first, whether or not the text is usable.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(ivSearch);

                    String searchContentText = getSearchContent();
                    //搜索之前判断搜索内容是否为空
                    if (EmptyUtils.isNotNullAndBlank(searchContentText)) {
                        searchContent = searchContentText;
                        loadPage(true);
                    } else {
                        ToastUtils.show("搜索内容不能为空");
                    }
                }
                return false;
            }
        });

        ivCancelBtn.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    private String getSearchContent() {
        return EditTextUtils.getEditTextContent(ivSearch);
    }

    private void loadPage(boolean isRefresh) {
        //请求搜索数据
        networkLoadMemberList(isRefresh);
        // The adapter gets the query as soon as the request is sent, before the reply arrives.
        qzAdministratorAdapter.setSearchContent(searchContent);
    }

    private void networkLoadMemberList(boolean isRefresh) {
        // Only circleId and the query are sent, with no page or size. The reply is shown as one
        // unpaged list.
        Map<String,Object> map = new HashMap<>();
        // Only circleId and the query are sent, and the isRefresh flag does not change the
        // request.
        map.put("circleId",circleId);
        map.put("searchName",searchContent);

        Api.subscribeResponse(ApiService.getApiCircle().memberList(HttpRequestUtils.body(map)),
                this, null, new OnNetWorkResponse<ETRPPagination<ETCricleMemberList>>() {
                    @Override
                    public void onSuccess(ETRPPagination<ETCricleMemberList> data) {
                        // Filtering runs before the empty check, so a reply of only identity "0"
                        // members shows the empty layout.
                        setAdministratorSearchData(getNewList(data.data));
                    }

                    @Override
                    public void onFail(int code, String message) {
                        // Failures only toast, and the list and container stay as they were.
                        ToastUtils.show(message);
                    }

                    @Override
                    public void onError(Throwable throwable, int code, String message) {
                        ToastUtils.show(message);
                    }
                });
    }

    //过滤掉身份为 "0" 的成员
    private List<ETCricleMemberList> getNewList(List<ETCricleMemberList> data1) {
        List<ETCricleMemberList> newList = new ArrayList<>();
        for (int i = 0; i < data1.size(); i++) {
            if (!"0".equals(data1.get(i).getUserIdentity())) {
                newList.add(data1.get(i));
            }
        }
        return newList;
    }
    private void setAdministratorSearchData(List<ETCricleMemberList> data) {
        if (data.size() == 0 ) {
            getAdapter().setList(data);
            // The empty layout takes its picture and hint from the callbacks set in
            // setupErrorHandling.
            errorHandling.loadFail(new ETErrorHandlingInfo("暂无课程"), ErrorHandlingConstant.LAYOUT_EMPTY);
        } else {
            getAdapter().setList(data);
            errorHandling.loadSuccess();
        }
    }

    /**
     * 第一次加载页面
     */
    private void loadPageForFirst() {
        // Puts the container into the empty layout without sending any request.
        errorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_EMPTY);
    }

    private void setAdministratorSearchList() {
        administratorSearchList.setLayoutManager(new LinearLayoutManager(this));
        administratorSearchList.setNestedScrollingEnabled(false);
        // Tells RecyclerView that the list's own size does not depend on its contents, which
        // spares a layout pass when items change.
        administratorSearchList.setHasFixedSize(true);
        administratorSearchList.setAdapter(getAdapter());
    }

    private QzAdministratorAdapter getAdapter() {
        if (qzAdministratorAdapter == null) {
            qzAdministratorAdapter = new QzAdministratorAdapter(R.layout.item_administrator_qz);
            // No child view ids are registered and the handler is empty, so tapping a row's manage
            // view does nothing on this screen.
            qzAdministratorAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickShortListener() {
                @Override
                public void onNoDoubleItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                }
            });
        }

        return qzAdministratorAdapter;
    }
    /**
     * 设置加载view
     */
    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();
        errorHandling.setContainerView(ivContentContainer, new OnCommonErrorHandlingCallback() {

            @Override
            protected void onClickCommon(ImageView viewImage, TextView tvHint) {
                // Tapping the fail or error layout switches to the empty layout and does not
                // resend the search.
                loadPageForFirst();
            }

            @Override
            protected void onEmptyLayout(ImageView imageView, TextView textView, ETErrorHandlingInfo info) {
                // Replaces the empty-state image with the search-specific one.
                imageView.setImageDrawable(ResUtils.parseDrawable(R.drawable.ic_fail_search_empty));
            }

            @Override
            protected String onEmptyHint() {
                return "抱歉，没有找到该成员";
            }

        });
    }
}
