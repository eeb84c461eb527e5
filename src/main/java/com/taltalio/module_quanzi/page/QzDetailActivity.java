/*
 * Shows one circle's detail page, starting from the ETQz passed in the launch Intent and replacing
 * it with the server's full record once networkLoadQzDetail succeeds. A successful load fills the
 * header, then measures the app bar after layout, then builds four topic-list tabs. App bar
 * scrolling moves the cover and cross-fades a white icon set into a black one. Pull-to-refresh
 * stretches the cover and reloads only the visible tab. loadPageForFirst needs setupErrorHandling
 * to have run first because it uses loadingErrorHandling. The EventBus subscription lasts from
 * onCreate to onDestroy.
 */
package com.taltalio.module_quanzi.page;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.DrawableBar;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.commonsdk.adapter.CommonFragmentTableListAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCircle;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.cusView.RoundTextView;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.cusView.ZJYExpandLayout;
import com.taltalio.commonsdk.cusView.rvItemDecoration.DividerSpacingItemDecoration;
import com.taltalio.commonsdk.dialog.CommonSelectDialog;
import com.taltalio.commonsdk.dialog.QZAddDialog;
import com.taltalio.commonsdk.dialog.QZQRCodeDialog;
import com.taltalio.commonsdk.entity.ETCommonIndicatorFragment;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETQz;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.listener.OnErrorHandlingHeightListener;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnTransitionTextImgListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.StatusBarUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.commonsdk.util.UserAuthorityUtils;
import com.taltalio.module_quanzi.R;
import com.taltalio.module_quanzi.R2;
import com.taltalio.module_quanzi.adapter.QZDetailLabelListAdapter;
import com.taltalio.module_quanzi.event.RefreshListOnCreateEv;
import com.taltalio.module_quanzi.fragment.QzDetailHtListFragment;
import com.taltalio.module_quanzi.listener.OnQzDetailHtListListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 圈子详情
 */
public class QzDetailActivity extends BaseActivity implements OnErrorHandlingHeightListener {
    private static final String TAG = "QZDetailActivity";

    /**
     * Must be non-null with a circleId before the first load, because networkLoadQzDetail and
     * every click handler dereference it without a check; after a successful load it holds the
     * server's object rather than the intent's.
     */
    ETQz qzInfo;

    @BindView(R2.id.iv_title_container)
    FrameLayout ivTitleContainer;
    @BindView(R2.id.iv_title)
    TextView ivTitle;
    @BindView(5010)
    View ivTitleBackground;
    @BindView(R2.id.iv_title_back_button_white)
    ImageView ivTitleBackButtonWhite;
    @BindView(R2.id.iv_title_back_button_black)
    ImageView ivTitleBackButtonBlack;
    @BindView(4754)
    CollapsingToolbarLayout ivCollapsingToolbarLayout;

    @BindView(4775)
    ConstraintLayout ivCourseCoverContainer;
    /**
     * The cover image and its mask are resized, translated and scaled together, so any change to
     * one in the listeners below must be mirrored on the other.
     */
    @BindView(4774)
    ImageView ivCourseCover2;
    @BindView(4776)
    View ivCourseCoverMask;

    @BindView(R2.id.iv_page_container)
    ConstraintLayout ivPageContainer;

    @BindView(4359)
    AppBarLayout appbar;
    @BindView(R2.id.iv_refresh_root)
    RelativeLayout ivRefreshRoot;
    @BindView(R2.id.iv_refresh_image)
    ImageView ivRefreshImage;
    @BindView(4944)
    SmartRefreshLayout ivRefresh;
    @BindView(R2.id.header)
    ClassicsHeader header;

    @BindView(R2.id.iv_qz_cover)
    RoundedImageView ivQzCover;
    @BindView(R2.id.iv_qz_name)
    TextView ivQzName;
    @BindView(R2.id.iv_some_attr)
    TextView ivSomeAttr;
    @BindView(R2.id.iv_qz_id)
    TextView ivQzId;
    @BindView(R2.id.iv_qz_join_button)
    RoundTextView ivQzJoinButton;

    // 顶部群机-白色icon
    @BindView(R2.id.iv_qz_gj)
    ImageView ivQzGj;
    @BindView(R2.id.iv_qz_gj2)
    ImageView ivQzGj2;
    // 顶部群机-黑色icon
    @BindView(R2.id.iv_qz_gj_black_rl)
    RelativeLayout ivQzGjBlackRl;
    @BindView(R2.id.iv_qz_gj_black)
    ImageView ivQzGjBlack;
    @BindView(R2.id.iv_qz_gj2_black)
    ImageView ivQzGj2Black;

    @BindView(R2.id.iv_gj_root)
    LinearLayout ivGjRoot;

    @BindView(R2.id.iv_qz_desc)
    ZJYExpandLayout ivQzDesc;
    @BindView(R2.id.iv_label_list)
    RecyclerView ivLabelList;
    @BindView(R2.id.iv_indicator)
    FixedIndicatorView ivIndicator;
    @BindView(R2.id.iv_viewpager)
    SViewPager ivViewpager;

    @BindView(R2.id.iv_add_button)
    ImageView ivAddButton;

    @BindView(R2.id.coordinator)
    CoordinatorLayout coordinator;

    /**
     * Read once in setupTitle and added to 44dp to give the collapsing toolbar its minimum height.
     */
    private int statusBarHeight;

    private QZDetailLabelListAdapter labelListAdapter;

    /**
     * Returned by getErrorHandlingHeight; initParameters sets it to the app screen height, and
     * each post-load measure sets it to screen height minus the app bar's measured height.
     */
    private int errorHandlingHeight = 0;
    /**
     * Measured height of the cover container; the cover and mask are made 10dp taller than this,
     * and a pull-down adds half the pull distance on top; it stays 0 until the first measure runs.
     */
    private int defHeaderBackgroundHeight = 0;
    /**
     * Total app bar scroll range and the denominator of both alpha ramps; while it is 0 every
     * positive offset gives full black and zero white alpha.
     */
    private int appbarContentScrollHeight;
    private boolean isFirstLoad = true;
    private IndicatorViewPager indicatorViewPager;
    /**
     * Stays null until the first successful detail load builds the tabs, which is why loadPage
     * checks it.
     */
    private CommonFragmentTableListAdapter indicatorPagerAdapter;

    /**
     * Created once and then reused, so the adapter attached in setupLabelList is the same one that
     * setQzLabels later fills.
     */
    private QZDetailLabelListAdapter getLabelListAdapter() {
        if (labelListAdapter == null) {
            labelListAdapter = new QZDetailLabelListAdapter(R.layout.item_qz_detail_label);
        }
        return labelListAdapter;
    }

    private void setupLabelList() {
        ivLabelList.setLayoutManager(new LinearLayoutManager(
                this, LinearLayoutManager.HORIZONTAL, false));
        DividerSpacingItemDecoration decoration = new DividerSpacingItemDecoration(
                (int) ResUtils.parseDimen(R.dimen.dp_10),
                0,
                (int) ResUtils.parseDimen(R.dimen.dp_15),
                true
        );
        ivLabelList.addItemDecoration(decoration);
        ivLabelList.setAdapter(getLabelListAdapter());
    }


    private ErrorHandling<ETErrorHandlingInfo> loadingErrorHandling;

    /**
     * Attaches the loading and error overlay to the page container; tapping its common retry area
     * reruns the whole first load, including the loading layout and the detail request.
     */
    private void setupErrorHandling() {
        loadingErrorHandling = new ErrorHandling<>();
        loadingErrorHandling
                .setContainerView(ivPageContainer,
                        new OnCommonErrorHandlingCallback() {
                            @Override
                            protected void onClickCommon(ImageView ivImg, TextView ivContent) {
                                loadPageForFirst();
                            }
                        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qz_detail;
    }

    @Override
    protected void onInit() {
        // Order matters only in that setupErrorHandling must finish before start triggers
        // loadPageForFirst; the other setups just prepare views before data arrives.
        setupTitle();
        setupErrorHandling();
        setupLabelList();
        initParameters();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so onGetMessage can only be delivered while the
        // activity exists.
        EventBus.getDefault().register(this);// 在需要订阅事件的地方，注册事件订阅者
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onListener() {
        ivAddButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // ifJoin becomes "1" either from the server record or locally after networkJoinQz
                // succeeds, so a member who just joined can publish without a reload.
                if (getQzInfo().ifJoin.equals("1")) {// 仅圈子成员才能发话题和文章
                    showPushDialog();
                } else {
                    ToastUtils.show("您还不是圈子成员，快去加入吧！");
                }
            }
        });
        ivTitleBackButtonWhite.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finishPage();
            }
        });
        ivTitleBackButtonBlack.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finishPage();
            }
        });
        ivQzGj2.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Only identity "0" opens the edit and settings menu; any other identity only
                // shows a toast. setPageData uses the same test to choose this icon's drawable.
                if (getQzInfo().identity.equals("0")) {
                    showGJDialog();
                } else {
                    ToastUtils.show("分享");
                }
            }
        });
        ivQzGj2Black.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (getQzInfo().identity.equals("0")) {
                    showGJDialog();
                } else {
                    ToastUtils.show("分享");
                }
            }
        });
        ivQzGj.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Both the white and black versions of this icon open the same QR code dialog for
                // the current circle.
                showQRCode();
            }
        });
        ivQzGjBlack.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showQRCode();
            }
        });
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // verticalOffset is 0 when fully expanded and falls to minus the total scroll range
            // when fully collapsed; only the fully collapsed state gives the indicator a plain
            // white background instead of the rounded drawable.
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                Log.d(TAG, "onOffsetChanged: " + verticalOffset);
                if (verticalOffset == 0)// 表示完全展开
                {
                    ivIndicator.setBackground(ResUtils.parseDrawable(R.drawable.ic_round_rectangle_white_10_t));
                } else {
                    if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange())// 完全收起
                    {
                        ivIndicator.setBackgroundColor(ResUtils.parseColor(R.color.colorWhite));
                    } else {
                        ivIndicator.setBackground(ResUtils.parseDrawable(R.drawable.ic_round_rectangle_white_10_t));
                    }
                }
                // 封面跟随移动
                double translationY = verticalOffset * 0.8;
                // The cover and mask follow the bar at 0.8 of its offset: an offset of -100 gives
                // a translationY of -80.
                ivCourseCoverMask.setTranslationY(Math.round(translationY));
                ivCourseCover2.setTranslationY(Math.round(translationY));
                // The title, black icons and title background fade in over the whole scroll range,
                // while the white icons fade out over its first half. With a range of 200 and an
                // offset of -50, the black icons are at 0.25 and the white ones at 0.5; from -100
                // on, the white icons are fully hidden.
                ivTitle.setAlpha(getAlphaForScroll(Math.abs(verticalOffset)));
                ivTitleBackButtonWhite.setAlpha(getAlphaForScrollWhite(Math.abs(verticalOffset)));// appbar滑动时对应的显示隐藏
                ivTitleBackButtonBlack.setAlpha(getAlphaForScroll(Math.abs(verticalOffset)));// appbar滑动时对应的显示隐藏
                ivQzGj.setAlpha(getAlphaForScrollWhite(Math.abs(verticalOffset)));
                ivQzGjBlack.setAlpha(getAlphaForScroll(Math.abs(verticalOffset)));
                ivQzGj2.setAlpha(getAlphaForScrollWhite(Math.abs(verticalOffset)));
                ivQzGj2Black.setAlpha(getAlphaForScroll(Math.abs(verticalOffset)));
                ivTitleBackground.setAlpha(getAlphaForScroll(Math.abs(verticalOffset)));
            }
        });
        ivRefresh.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                Log.d(TAG, "onHeaderMoving: offset = " + offset + " isDragging = " + isDragging + " headerHeight = " + headerHeight + " maxDragHeight = " + maxDragHeight);
                // offset is how far the refresh header is pulled down. With a base of 300 px
                // (measured height plus 10dp) and a pull of 120, the cover becomes 360 px tall; at
                // offset 0 it returns to the base height.
                ViewGroup.LayoutParams layoutParams = ivCourseCover2.getLayoutParams();
                layoutParams.height = (int) (defHeaderBackgroundHeight + ResUtils.parseDimen(R.dimen.dp_10)) + offset/2;
                ivCourseCover2.setLayoutParams(layoutParams);
                // Scale is applied as well as the taller height, so the image grows in both
                // directions while it is pulled.
                ivCourseCover2.setScaleX(getScaleForScroll(offset, maxDragHeight));
                ivCourseCover2.setScaleY(getScaleForScroll(offset, maxDragHeight));
                ViewGroup.LayoutParams layoutParamsMask = ivCourseCoverMask.getLayoutParams();
                layoutParamsMask.height = (int) (defHeaderBackgroundHeight + ResUtils.parseDimen(R.dimen.dp_10)) + offset/2;
                ivCourseCoverMask.setLayoutParams(layoutParamsMask);
                ivCourseCoverMask.setScaleX(getScaleForScroll(offset, maxDragHeight));
                ivCourseCoverMask.setScaleY(getScaleForScroll(offset, maxDragHeight));
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The loading GIF row replaces the icon row until onHeaderFinish swaps them back.
                // The header is closed after 1500 ms whatever the outcome, and only the current
                // tab is reloaded, not the circle detail.
                ivRefreshRoot.setVisibility(View.VISIBLE);
                ivGjRoot.setVisibility(View.GONE);
                refreshLayout.finishRefresh(1500);
                loadPage();
            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {
                // Restores the icon row hidden in onRefresh once the header has finished.
                ivRefreshRoot.setVisibility(View.GONE);
                ivGjRoot.setVisibility(View.VISIBLE);
            }
        });
        ivQzJoinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                networkJoinQz();
            }
        });
    }

    /**
     * Scale grows linearly from 1.0 to 1.5 over the drag range and is clamped at both ends. With
     * maxDragHeight 400 and offset 120 it is 1 + 120 * 0.5 / 400 = 1.15. A maxDragHeight of 0
     * never divides, because any positive offset hits the 1.5 cap first.
     */
    private float getScaleForScroll(int verticalOffset, int maxDragHeight) {
        if (verticalOffset <= 0) {
            return 1.0f;
        }
        if (verticalOffset >= maxDragHeight) {
            return 1.5f;
        }
        float startScale = 1.0f;
        return startScale + (float) (verticalOffset * (0.5 / maxDragHeight));
    }

    private void showQRCode() {
        new QZQRCodeDialog().setQzInfo(getQzInfo()).show(getSupportFragmentManager(), "圈子二维码");
    }

    @Override
    protected void start() {
        // The detail request runs from here; the request body reads qzInfo.circleId.
        loadPageForFirst();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirstLoad) {
            isFirstLoad = false;
        }
    }

    private void loadPageForFirst() {
        // Hides every icon except the black back button, puts the overlay into its loading layout,
        // then requests the detail; only a successful response switches to the expanded icon set.
        loadTitle();
        loadingErrorHandling.loadFail(null, ErrorHandlingConstant.LAYOUT_LOAD);
        networkLoadQzDetail();
    }

    private void loadPage() {
        // A pull before the first successful load, or before the posted measure builds the tabs,
        // does nothing here.
        if (indicatorPagerAdapter == null) {
            return;
        }
        // Only a current fragment that implements OnQzDetailHtListListener is refreshed; any other
        // fragment is left as is.
        if (indicatorPagerAdapter.getCurrentFragment() instanceof OnQzDetailHtListListener) {
            ((OnQzDetailHtListListener) indicatorPagerAdapter.getCurrentFragment()).onRefreshPage();
        }
    }

    private void loadTitle() {
        ivTitleBackButtonWhite.setAlpha(0f);
        ivTitleBackButtonBlack.setAlpha(1f);

        ivQzGj.setAlpha(0f);
        ivQzGjBlack.setAlpha(0f);

        ivQzGj2.setAlpha(0f);
        ivQzGj2Black.setAlpha(0f);
    }

    private void foldTitle() {
        ivTitleBackButtonWhite.setAlpha(0f);
        ivTitleBackButtonBlack.setAlpha(1f);

        ivQzGj.setAlpha(0f);
        ivQzGjBlack.setAlpha(1f);

        ivQzGj2.setAlpha(0f);
        ivQzGj2Black.setAlpha(1f);
    }

    /**
     * Matches the fully expanded app bar, where getAlphaForScrollWhite gives 1 and
     * getAlphaForScroll gives 0.
     */
    private void expandTitle() {
        ivTitleBackButtonWhite.setAlpha(1f);
        ivTitleBackButtonBlack.setAlpha(0f);

        ivQzGj.setAlpha(1f);
        ivQzGjBlack.setAlpha(0f);

        ivQzGj2.setAlpha(1f);
        ivQzGj2Black.setAlpha(0f);
    }

    private void networkLoadQzDetail() {
        ETRQCircle req = new ETRQCircle();
        // The circle id comes from the intent-supplied object on the first load and from the
        // server object on later reloads.
        req.circleId = getQzInfo().circleId;
        req.isSatistics = true;
        Api.subscribeResponse(ApiService.getApiCircle().loadQzDetailWithLabel(
                HttpRequestUtils.body(req)
        ), this, null, new OnNetWorkResponse<ETQz>() {
            @Override
            public void onSuccess(ETQz data) {
                // Runs before setPageData, so the white icons become visible even though
                // setPageData then changes their drawables.
                expandTitle();
                loadingErrorHandling.loadSuccess();
                setPageData(data);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // Failure and error pass the same code and message but choose different overlay
                // layouts; both leave qzInfo and the tabs as they were.
                loadingErrorHandling.loadFail(new ETErrorHandlingInfo(errCode, errMsg), ErrorHandlingConstant.LAYOUT_FAIL);
            }

            @Override
            public void onError(Throwable t, int errCode, String errMsg) {
                loadingErrorHandling.loadFail(new ETErrorHandlingInfo(errCode, errMsg), ErrorHandlingConstant.LAYOUT_ERROR);
            }
        });
    }

    private void finishPage() {
        finish();
    }

    private ETQz getQzInfo() {
        return qzInfo;
    }

    private void setPageData(ETQz qzInfo) {
        this.qzInfo = qzInfo;
        // Identity "0" gets the gj2 drawables, no join button and a visible black icon row. Any
        // other identity gets the gj3 drawables and ends with the row hidden, and sees the join
        // button only when ifJoin is not "1".
        if (getQzInfo().identity.equals("0")) {
            ivQzGj2.setImageDrawable(ResUtils.parseDrawable(R.drawable.ic_qz_gj2_white));
            ivQzGj2Black.setImageDrawable(ResUtils.parseDrawable(R.drawable.ic_qz_gj2_black));
            ivQzJoinButton.setVisibility(View.GONE);
            ivQzGjBlackRl.setVisibility(View.VISIBLE);
        } else {
            ivQzGj2.setImageDrawable(ResUtils.parseDrawable(R.drawable.ic_qz_gj3_white));
            ivQzGj2Black.setImageDrawable(ResUtils.parseDrawable(R.drawable.ic_qz_gj3_black));
            if (getQzInfo().ifJoin.equals("1")) {
                ivQzJoinButton.setVisibility(View.GONE);
            } else {
                ivQzJoinButton.setVisibility(View.VISIBLE);
            }
            UserAuthorityUtils.setVisibility("OCA_01_A01_b_btnShare", ivQzGjBlackRl);
            ivQzGjBlackRl.setVisibility(View.GONE);
        }
        // Expanding or collapsing the description changes the header's height, so the cover sizes
        // and scroll range are measured again after each change.
        ivQzDesc.setContent(
                EmptyUtils.ifNullOrEmpty(getQzInfo().circleDesc),
                new ZJYExpandLayout.OnExpandStateChangeListener() {
                    @Override
                    public void onExpand() {
                        resetMeasureAppbar();
                    }

                    @Override
                    public void onCollapse() {
                        resetMeasureAppbar();
                    }
                });
        setQzLabels(qzInfo.labels);
        setQzCover(getQzInfo().coverUrl);
        setQzName(getQzInfo().circleName);
        // Missing owner and id fall back to EmptyUtils' default, while the four counters fall back
        // to "0".
        ivQzId.setText("圈主：" + EmptyUtils.ifNullOrEmpty(getQzInfo().circleOwner)
                + "·圈子ID：" + EmptyUtils.ifNullOrEmpty(getQzInfo().circleId));
        ivSomeAttr.setText("成员" + EmptyUtils.ifNullOrEmpty(getQzInfo().memberNum, "0")
                + "人·浏览" + EmptyUtils.ifNullOrEmpty(getQzInfo().browseNum, "0")
                + "·话题" + EmptyUtils.ifNullOrEmpty(getQzInfo().topicNum, "0")
                + "·评论" + EmptyUtils.ifNullOrEmpty(getQzInfo().commentNum, "0")
        );
        // Runs last so the measure sees the header with all its new texts, labels and description.
        measureAppbarScrollRange();
    }

    private void setQzLabels(List<String> labels) {
        // A null list hides the label row and clears it; an empty but non-null list keeps the row
        // visible with no items.
        getLabelListAdapter().setList(labels == null ? new ArrayList<String>() : labels);
        ivLabelList.setVisibility(labels == null ? View.GONE : View.VISIBLE);
    }

    private void measureAppbarScrollRange() {
        // Posted so it runs after the next layout pass, when the measured heights include the new
        // content. Because setPageData calls it on each successful load, each reload through retry
        // or the event also builds a new tab adapter with four new fragments.
        appbar.post(new Runnable() {
            @Override
            public void run() {// 重置头部背景大小
                defHeaderBackgroundHeight = ivCourseCoverContainer.getMeasuredHeight();
                ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) ivCourseCover2.getLayoutParams();
                layoutParams2.height = (int) (defHeaderBackgroundHeight + ResUtils.parseDimen(R.dimen.dp_10));
                ivCourseCover2.setLayoutParams(layoutParams2);
                ConstraintLayout.LayoutParams layoutParams2mask = (ConstraintLayout.LayoutParams) ivCourseCoverMask.getLayoutParams();
                layoutParams2mask.height = (int) (defHeaderBackgroundHeight + ResUtils.parseDimen(R.dimen.dp_10));
                ivCourseCoverMask.setLayoutParams(layoutParams2mask);
                appbarContentScrollHeight = appbar.getTotalScrollRange();
                // Leaves the space below the app bar for the error overlay: with a 2000 px screen
                // and a 700 px app bar it reports 1300.
                errorHandlingHeight = ScreenUtils.getScreenHeight() - appbar.getMeasuredHeight();
                Log.d(TAG, "measureAppbarScrollRange: defHeaderBackgroundHeight改后 = " + defHeaderBackgroundHeight);
                Log.d(TAG, "measureAppbarScrollRange: appbarHeight = " + appbar.getMeasuredHeight());
                Log.d(TAG, "measureAppbarScrollRange: appbarScrollHeight = " + appbar.getTotalScrollRange());
                setupIndicatorViewPager();
            }
        });
    }

    private void resetMeasureAppbar() {
        // Does the same cover resizing and scroll-range capture as measureAppbarScrollRange, but
        // leaves errorHandlingHeight and the tabs untouched, since only the description height
        // changed.
        appbar.post(new Runnable() {
            @Override
            public void run() {// 重置头部背景大小
                defHeaderBackgroundHeight = ivCourseCoverContainer.getMeasuredHeight();
                ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) ivCourseCover2.getLayoutParams();
                layoutParams2.height = (int) (defHeaderBackgroundHeight + ResUtils.parseDimen(R.dimen.dp_10));
                ivCourseCover2.setLayoutParams(layoutParams2);
                ConstraintLayout.LayoutParams layoutParams2mask = (ConstraintLayout.LayoutParams) ivCourseCoverMask.getLayoutParams();
                layoutParams2mask.height = (int) (defHeaderBackgroundHeight + ResUtils.parseDimen(R.dimen.dp_10));
                ivCourseCoverMask.setLayoutParams(layoutParams2mask);
                appbarContentScrollHeight = appbar.getTotalScrollRange();
                Log.d(TAG, "measureAppbarScrollRange: defHeaderBackgroundHeight改后 = " + defHeaderBackgroundHeight);
                Log.d(TAG, "measureAppbarScrollRange: appbarHeight = " + appbar.getMeasuredHeight());
                Log.d(TAG, "measureAppbarScrollRange: appbarScrollHeight = " + appbar.getTotalScrollRange());
            }
        });
    }

    private void setQzName(String name) {
        // The title falls back to the literal page name when the name is empty, while the header
        // text uses EmptyUtils' default.
        ivTitle.setText(EmptyUtils.ifNullOrEmpty(name, "圈子详情"));
        ivQzName.setText(EmptyUtils.ifNullOrEmpty(name));
    }

    private void setQzCover(String coverUrl) {
        // The same parsed URL is loaded into both the large header background and the round
        // avatar.
        ImageManager.getInstance().displayImageDGJByM(
                this,
                DGJUrlUtils.parseImageUrl(coverUrl),
                ivCourseCover2);
        ImageManager.getInstance().displayImageDGJByM(
                this,
                DGJUrlUtils.parseImageUrl(coverUrl),
                ivQzCover);
    }

    private void setupTitle() {
        // A transparent status bar lets the cover extend behind it; the dark status bar font and
        // the white navigation bar are set up once here.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true).navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .init();
        StatusBarUtils.setTitleHeight(ivTitleContainer, this, false);
        statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        // The minimum is 44dp plus the status bar height read just above.
        ivCollapsingToolbarLayout.setMinimumHeight((int) (ResUtils.parseDimen(R.dimen.dp_44) + statusBarHeight));
    }

    private void setupIndicatorViewPager() {
        List<ETCommonIndicatorFragment> fragments = new ArrayList<>();
        // Tab ids are 0, 1, 3 and 4, and each tab gets its own new QzDetailHtListFragment
        // instance.
        fragments.add(new ETCommonIndicatorFragment(0, "全部", new QzDetailHtListFragment()));
        fragments.add(new ETCommonIndicatorFragment(1, "关注", new QzDetailHtListFragment()));
        fragments.add(new ETCommonIndicatorFragment(3, "赞过", new QzDetailHtListFragment()));
        fragments.add(new ETCommonIndicatorFragment(4, "我的", new QzDetailHtListFragment()));
        DrawableBar drawableBar = new DrawableBar(this, R.drawable.ic_table_indicator_red);
        ivIndicator.setScrollBar(drawableBar);
        ivViewpager.setCanScroll(true);
        // With the offscreen limit equal to the tab count, all four fragments stay alive while the
        // user switches tabs.
        ivViewpager.setOffscreenPageLimit(fragments.size());
        indicatorPagerAdapter = new CommonFragmentTableListAdapter(this, getSupportFragmentManager(), fragments, 15);
        ivIndicator.setOnTransitionListener(new OnTransitionTextImgListener().setColor(ResUtils.parseColor(R.color.colorFC3F33), ResUtils.parseColor(R.color.color333333)));
        ivIndicator.setCurrentItem(0);
        indicatorViewPager = new IndicatorViewPager(ivIndicator, ivViewpager);
        // Attaching the adapter last is what makes the pager available to loadPage through
        // indicatorPagerAdapter.
        indicatorViewPager.setAdapter(indicatorPagerAdapter);
    }

    private void initParameters() {
        ivQzDesc.setContentTextColor(ResUtils.parseColor(R.color.colorWhite));
        // Stays in effect until the first post-load measure replaces it with the space below the
        // app bar.
        errorHandlingHeight = ScreenUtils.getAppScreenHeight();
        // While refreshing, the content cannot be touched, so a tab list cannot be scrolled during
        // a reload.
        ivRefresh.setDisableContentWhenRefresh(true);
        Glide.with(this)
                .asGif()
                .load(R.drawable.loading_large)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                .into(ivRefreshImage);
    }

    /**
     * Alpha rises linearly from 0 to 1 across the full scroll range and is clamped. With a range
     * of 200, an offset of 50 gives 0.25 and an offset of 200 or more gives 1.
     */
    private float getAlphaForScroll(int verticalOffset) {
        int height = appbarContentScrollHeight;
        if (verticalOffset <= 0) {
            return 0f;
        }
        if (verticalOffset >= height) {
            return 1.0f;
        }
        float startAlpha = 0f;
        return (float) (startAlpha + verticalOffset * (1.0 / height));
    }

    /**
     * 白色图标的透明度，滚动到可滚动高度一半时完全透明
     */
    private float getAlphaForScrollWhite(int verticalOffset) {
        // Half the range is used, so with a range of 200 an offset of 40 gives 1 - 40/100 = 0.6.
        // When the range is 0 or 1 the half is 0, and any positive offset returns 0.
        int height = appbarContentScrollHeight / 2;
        if (verticalOffset <= 0) {
            return 1f;
        }
        if (verticalOffset >= height) {
            return 0.0f;
        }
        float startAlpha = 1f;
        return (float) (startAlpha - verticalOffset * (1.0 / height));
    }

    @Override
    public int getErrorHandlingHeight() {
        return errorHandlingHeight;
    }

    private void showGJDialog() {
        CommonSelectDialog dialog = new CommonSelectDialog();
        if (UserAuthorityUtils.isExist("OCA_01_A01_b_btnShare")) {
            dialog.setContent("编辑圈子", "设置圈子");
        } else {
            dialog.setContent("编辑圈子", "设置圈子");
        }
        dialog.setOnCommonSelectDialog(new CommonSelectDialog.OnCommonSelectDialog() {
            @Override
            public void onItemClick(CommonSelectDialog dialog, TextView tv, int position, String text) {
                // Items are matched by their displayed text, so the labels passed to setContent
                // must match these case strings exactly, and any other text is ignored.
                switch (text) {
                    case "编辑圈子":
                        StartManager.actionStartCreateCricle(qzInfo.circleId);
                        dialog.dismiss();
                        break;
                    case "设置圈子":
                        StartManager.actionStartCricleSetting(qzInfo.circleId);
                        dialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "添加对话框");
    }

    protected void networkJoinQz() {
        ETRQCircle req = new ETRQCircle();
        // Reads the circle id from the field directly rather than through getQzInfo; the two give
        // the same object.
        req.circleId = qzInfo.circleId;
        Api.subscribeResponse(ApiService.getApiCircle().joinCircle(
                HttpRequestUtils.body(req)
        ), this, null, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                // Updating the local flag lets the add button allow publishing right away, without
                // waiting for a reload.
                qzInfo.ifJoin = "1";
                ivQzJoinButton.setVisibility(View.GONE);
                ToastUtils.show("加入成功");
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // Failure and error both only show the server message; the join button stays
                // visible so the user can try again.
                ToastUtils.show(errMsg);
            }

            @Override
            public void onError(Throwable t, int errCode, String errMsg) {
                ToastUtils.show(errMsg);
            }
        });
    }

    private void showPushDialog() {
        // The first two choices both open topic creation for this circle, with true and false
        // respectively, and the third opens article creation; each one closes the dialog.
        new QZAddDialog().setOnQzAddDialogListener(new QZAddDialog.OnQzAddDialogListener() {
            @Override
            public void onClickFht(QZAddDialog dialog) {
                StartManager.actionStartCreateTopic(getQzInfo().circleId, true);
                dialog.dismiss();
            }

            @Override
            public void onClickTwt(QZAddDialog dialog) {
                StartManager.actionStartCreateTopic(getQzInfo().circleId, false);
                dialog.dismiss();
            }

            @Override
            public void onClickFwz(QZAddDialog dialog) {
                StartManager.actionStartCreateArticle(getQzInfo().circleId);
                dialog.dismiss();
            }
        }).show(getSupportFragmentManager(), "发布对话框");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)     //onGetMessage就是接收消息的方法
    public void onGetMessage(RefreshListOnCreateEv ev) {
        // Delivered on the main thread, so it can touch views directly. It reruns the full first
        // load, and a success then measures again and rebuilds the tabs.
        loadPageForFirst();
    }

}
