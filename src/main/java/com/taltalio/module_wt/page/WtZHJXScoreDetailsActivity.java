/*
 * Sets up a score-details screen under the shared title-bar activity. On init it styles the status
 * and navigation bars with the title container as the title bar. It then gives the list a vertical
 * layout manager, an item decoration and one adapter, and attaches the error-state handler to the
 * page container. The paging methods only set pageNum, and the handler's retry callback is the
 * only caller shown for loadPageForFirst. The adapter's item and child-view click callbacks have
 * empty bodies.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DGJReduceItemDecoration;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;
import com.taltalio.module_wt.adapter.WtZHJXDetailsAdapter;

public class WtZHJXScoreDetailsActivity extends CommonTitleActivity {
    @BindView(R2.id.iv_user_avatar)
    RoundedImageView ivUserAvatar;
    @BindView(R2.id.iv_list)
    RecyclerView ivList;
    @BindView(R2.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.iv_page_container)
    LinearLayout ivPageContainer;
    /**
     * Created in onInit through setupErrorHandling, so it is null before then, and
     * loadPageForFirst must not run earlier.
     */
    private ErrorHandling<ETErrorHandlingInfo> errorHandling;

    WtZHJXDetailsAdapter adapter;
    /**
     * Page counter that starts from 1: loadPage sets it to 1 and each load-more adds 1, so a first
     * load followed by two load-mores gives 3.
     */
    int pageNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wt_zhjx_score_details;
    }

    @Override
    protected void onInit() {
        // ivTitleContainer is bound by the superclass binding, so it must be set before onInit
        // runs, or the title-bar padding has no view.
        ImmersionBar.with(this) .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(com.taltalio.commonsdk.R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleContainer)
                .init();

        setupWorkList();
        setupErrorHandling();
    }

    @Override
    protected void onListener() {

    }

    private void setupWorkList() {
        ivList.setLayoutManager(new LinearLayoutManager(this));
        ivList.addItemDecoration(new DGJReduceItemDecoration());
        // Tells RecyclerView that adapter updates do not change the list's own size, which lets it
        // skip a relayout of the list on item changes.
        ivList.setHasFixedSize(true);
        ivList.setAdapter(getWorkWtListAdapter());
    }

    private void setupErrorHandling() {
        errorHandling = new ErrorHandling<>();
        errorHandling.setContainerView(ivPageContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView imageView, TextView textView) {
                // Tapping the error or empty view restarts from the first page.
                loadPageForFirst();
            }

            @Override
            protected String onEmptyHint() {
                return "考试列表为空";
            }
        });
    }

    private void loadPageForFirst() {
        // The container is switched to the state given by LAYOUT_LOAD before the page counter
        // resets.
        errorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
        loadPage();
    }

    private void loadPage() {
        pageNum = 1;
    }
    private void loadPageForLoadMore() {
        pageNum += 1;
    }

    private WtZHJXDetailsAdapter getWorkWtListAdapter() {
        // The adapter is built once and cached, so repeated calls return the same instance and the
        // listeners are registered only once.
        if (adapter == null) {
            adapter = new WtZHJXDetailsAdapter(R.layout.item_wt_zhjx_details);
            adapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                }
            });
            // Child-click callbacks fire only for view ids registered here, so a new clickable
            // view in the item layout needs its own id added.
            adapter.addChildClickViewIds(R.id.item_wt_exam_chaozuo);
            adapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
                @Override
                public void onNoDoubleItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                }
            });
        }
        return adapter;
    }

    @Override
    protected void start() {

    }

    @Override
    protected void setupTitle() {
        // Sets the text of the title bar that the base activity provides.
        setTitle("成绩详情");
    }
}
