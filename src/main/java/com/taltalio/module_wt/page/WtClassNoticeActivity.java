/*
 * Shows a class notice list with pull-to-refresh and load-more, filled with sample notices made in
 * code. start and each refresh reset pageNum to 1 and load 20 sample entries; load-more raises
 * pageNum but always ends with the no-more-data state, so the list never grows past those 20.
 * setClassListData uses the same four-way split as the homework fragment: replace on a refresh,
 * append on a load-more, and turn load-more off after an empty refresh.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETWTClassNotice;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;
import com.taltalio.module_wt.adapter.WtClassNoticeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级通知动态
 */
public class WtClassNoticeActivity extends BaseActivity {
    //============================================================================================控件
    @BindView(R2.id.iv_title_back_button)
    ImageView ivTitleBackButton;
    @BindView(R2.id.iv_title)
    TextView ivTitle;
    @BindView(R2.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.iv_notice_list)
    RecyclerView ivNoticeList;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.iv_list_container)
    LinearLayout ivListContainer;

    //============================================================================================变量
    private ErrorHandling<ETErrorHandlingInfo> loadingErrorHandling;
    private WtClassNoticeAdapter wtClassNoticeAdapter;

    private int pageNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wt_class_notice;
    }

    @Override
    protected void onInit() {
        // Transparent status bar with dark icons; titleBar(ivTitleContainer) keeps the title
        // container clear of it.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleContainer)
                .init();
        setClassNoticeList();
    }

    @Override
    protected void onListener() {
        ivTitleBackButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });

        // This button only shows a toast message.
        ivTitleRight.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ToastUtils.show("功能正在建设中，敬请期待");
            }
        });
        // Pull-down goes to loadPage and pull-up to loadPageForLoadMore.
        ivRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadPageForLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadPage();
            }
        });
    }

    @Override
    protected void start() {
        loadPageForFirst();
    }

    //============================================================================================常规业务
    //======================================================================================加载策略
    private void loadPageForFirst() {
        // Unlike the homework fragment, the first load shows no loading layout; it behaves just
        // like a refresh.
        pageNum = 1;
        networkLoadChapterList(true);
    }

    private void loadPage() {
        pageNum = 1;
        networkLoadChapterList(true);
    }

    private void loadPageForLoadMore() {
        // pageNum goes from 1 to 2 and so on, but networkLoadChapterList does not read it.
        pageNum++;
        networkLoadChapterList(false);
    }

    //======================================================================================列表
    //设置公告列表
    private void setClassNoticeList() {
        ivNoticeList.setLayoutManager(new LinearLayoutManager(this));
        ivNoticeList.addItemDecoration(new DGJReduceItemDecoration());
        ivNoticeList.setHasFixedSize(true);
        ivNoticeList.setAdapter(getWtClassNoticAdapter());
    }

    //填充本地示例通知数据
    private void networkLoadChapterList(boolean isRefresh) {
        // A refresh builds a fresh list; a load-more adds nothing.
        if (isRefresh) {
            List<ETWTClassNotice> list = new ArrayList<>();
            // Builds 20 entries, and the index i is appended to title, content and time so each
            // row differs.
            for (int i = 0; i < 20; i++) {
                ETWTClassNotice wtClassNotice = new ETWTClassNotice();
                wtClassNotice.setNoticeTitle("2021年新一年计划学习目标" + i);
                wtClassNotice.setNoticeContent("视觉传达1班；信息经济学1班；产品设计1班；金..." + i);
                wtClassNotice.setNoticeTime("2020-12-31 12:20" + i);
                wtClassNotice.setAllNum(20);
                list.add(wtClassNotice);
            }
            // The list is never empty here, so setClassListData takes the refresh-with-data branch
            // and turns load-more on.
            setClassListData(true, list);
        } else {
            // Load-more ends at once with the no-more-data footer.
            finishLoadMoreWithNoMoreData();
        }
    }

    //获取适配器
    private WtClassNoticeAdapter getWtClassNoticAdapter() {
        // Created once; setClassNoticeList and setClassListData both use this instance.
        if (wtClassNoticeAdapter == null) {
            wtClassNoticeAdapter = new WtClassNoticeAdapter(R.layout.item_wt_class_notice);
        }
        return wtClassNoticeAdapter;
    }

    //设置公告列表数据
    private void setClassListData(boolean isRefresh, List<ETWTClassNotice> data) {
        // An empty refresh clears the list and turns load-more off; an empty load-more shows the
        // no-more-data footer.
        if (data.size() == 0) {
            if (isRefresh) {
                finishRefresh();
                ivRefresh.setEnableLoadMore(false);
                getWtClassNoticAdapter().setList(data);
            } else {
                finishLoadMoreWithNoMoreData();
            }
        } else {
            if (isRefresh) {
                finishRefresh();
                // Turning load-more on lets the footer trigger loadPageForLoadMore, which then
                // reports no more data.
                ivRefresh.setEnableLoadMore(true);
                getWtClassNoticAdapter().setList(data);
            } else {
                finishLoadMore();
                // Appends after the current items.
                getWtClassNoticAdapter().addData(data);
            }
        }
    }

    //======================================================================================控件设置
    private void finishRefresh() {
        ivRefresh.finishRefresh();
    }

    private void finishLoadMore() {
        ivRefresh.finishLoadMore();
    }

    private void finishLoadMore(boolean isSuccess) {
        ivRefresh.finishLoadMore(isSuccess);
    }

    private void finishLoadMoreWithNoMoreData() {
        // Puts the footer into the no-more-data state after a load-more.
        ivRefresh.finishLoadMoreWithNoMoreData();
    }
}
