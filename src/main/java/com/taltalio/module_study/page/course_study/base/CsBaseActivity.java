/*
 * Hosts a course-study screen with a player area above a swipeable tab pager, and swaps the player
 * fragment whenever EventBus reports a newly selected resource. Selection events of two shapes are
 * turned into an ETCSPlayResource, stored as the current resource, and passed through the
 * subclass's playerRule and then localPlayRule to pick the fragment placed in iv_player_container;
 * a catalog-empty event loads the default fragment with no resource. Document-progress events go
 * to saveDocProgress together with the current resource, and the modify methods fan progress
 * changes out to every tab fragment implementing OnCSStudyProgressModifyListener. Subscription
 * lasts from onInit to onDestroy, and subclasses supply the indicator, the tab list, its adapter
 * and the player fragments.
 */
package com.taltalio.module_study.page.course_study.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.DrawableBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.commonsdk.adapter.CSTableListAdapter;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.entity.ETCSPlayResource;
import com.taltalio.commonsdk.entity.ETCommonIndicatorFragment;
import com.taltalio.commonsdk.entity.ETCourseStudySelectResources;
import com.taltalio.commonsdk.entity.ETCourseWtStudySelectResources;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.entity.ETPushStudyProgressByDoc;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.CourseCatalogManager;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.commonsdk.util.StatusBarUtils;
import com.taltalio.module_study.R;
import com.taltalio.module_study.R2;
import com.taltalio.module_study.listener.OnCSAudioListener;
import com.taltalio.module_study.listener.OnCSPlayResourceListener;
import com.taltalio.module_study.listener.OnCSSaveStudyProgressListener;
import com.taltalio.module_study.listener.OnCSStudyProgressModifyListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class CsBaseActivity extends BaseActivity implements OnCSPlayResourceListener, OnCSSaveStudyProgressListener, OnCSAudioListener {

    /**
     * Views in this group are filled by CsBaseActivity_ViewBinding from the layout ids in the
     * annotations; they stay null until binding runs and become null again after unbind.
     */
    @BindView(R2.id.iv_player_container)
    FrameLayout ivPlayerContainer;
    @BindView(R2.id.iv_viewpager)
    SViewPager ivViewpager;
    @BindView(R2.id.iv_page_container)
    LinearLayout ivPageContainer;
    @BindView(R2.id.iv_title_back_button)
    ImageView ivTitleBackButton;
    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;


    /**
     * 详情数据
     */
    private ETCSPlayResource currentPlayResourceInfo;
    /**
     * 播放器
     */
    private Fragment currentPlayerFragment = null;
    /**
     * 底部tab列表对应的页面列表
     */
    private List<ETCommonIndicatorFragment> tabViewPagers;
    /**
     * Tab控制器
     */
    protected IndicatorViewPager indicatorViewPager;
    /**
     * Tab适配器
     */
    protected CSTableListAdapter indicatorPagerAdapter;


    @Override
    protected void start() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadPlayerByPx(ETEvent<ETCourseStudySelectResources> event) {
        // EventBus matches subscribers by the raw ETEvent class, so every ETEvent posted reaches
        // this method; the code check keeps it from reading another event's data as
        // ETCourseStudySelectResources.
        if (event.code == EventCodeConstant.SELECT_COURSE_STUDY_RES) {
            // Both the new and the previous parent and child catalogs with their positions are
            // copied, so the stored resource carries the previous selection alongside the new one.
            ETCSPlayResource newData = new ETCSPlayResource();
            newData.parentCatalog = event.data.parentCatalog;
            newData.parentPosition = event.data.parentPosition;
            newData.childCatalog = event.data.childCatalog;
            newData.childPosition = event.data.childPosition;
            newData.oldParentCatalog = event.data.oldParentCatalog;
            newData.oldParentPosition = event.data.oldParentPosition;
            newData.oldChildCatalog = event.data.oldChildCatalog;
            newData.oldChildPosition = event.data.oldChildPosition;
            loadPlayerByCoursewareFormat(newData);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadPlayerByWt(ETEvent<ETCourseWtStudySelectResources> event) {
        // Same raw-type filtering as above; only the select code for this event kind is handled.
        if (event.code == EventCodeConstant.SELECT_COURSE_WT_STUDY_RES) {
            ETCSPlayResource newData = new ETCSPlayResource();
            newData.currentSelectResources = event.data.currentSelectResources;
            newData.lastSelectResources = event.data.lastSelectResources;
            // childCatalog and oldChildCatalog point at the same objects as the current and last
            // selections, so code that reads childCatalog works the same for both event kinds.
            newData.childCatalog = newData.currentSelectResources;
            newData.oldChildCatalog = newData.lastSelectResources;
            loadPlayerByCoursewareFormat(newData);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushStudyProgressByDocEvent(ETEvent<ETPushStudyProgressByDoc> event) {
        // Both document progress codes are handled alike; CsDocActivity posts the first of them
        // from its onDestroy, carrying its finish flag and reading time in seconds.
        if (event.code == EventCodeConstant.PUSH_STUDY_PROGRESS_BY_DOC || event.code == EventCodeConstant.PUSH_WT_STUDY_PROGRESS_BY_DOC) {
            // The current resource is read at delivery time and is null if nothing has been
            // selected yet or the catalog was reported empty.
            saveDocProgress(event.data.isFinish, event.data.studyTimeDuration, getCurrentPlayResourceInfo());
        }
    }

    /**
     * 目录为空
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageCatalogEmpty(ETEvent<Object> event) {
        if (event.code == EventCodeConstant.COURSE_STUDY_CATALOG_EMPTY) {
            // A null resource makes loadPlayerByCoursewareFormat clear the current resource and
            // show CsPlayerNormalFragment.
            loadPlayerByCoursewareFormat(null);
        }
    }

    @Override
    protected void onInit() {
        // Registration here is paired with the unregister in onDestroy; the subscriber methods
        // above receive nothing outside that window.
        EventBus.getDefault().register(this);
        // The shared catalog manager singleton is reset each time this screen is initialised.
        CourseCatalogManager.getInstance().reset();
        setupTitle();
        // Tab setup calls the subclass factories getIndicator, newTabViewPagers and
        // newIndicatorPagerAdapter and uses the bound views, so both must be ready before onInit
        // runs.
        setupIndicatorViewPager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onListener() {
        // The back arrow calls finish directly rather than onBackPressed, so the video fragment's
        // own back handling is not consulted here.
        ivTitleBackButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    /**
     * 初始化标题相关内容
     */
    protected void setupTitle() {
        // Light status-bar mode plus a transparent bar let the layout draw under the status bar;
        // setTitleHeight adjusts ivTitleContainer for that.
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.transparentStatusBar(this);
        StatusBarUtils.setTitleHeight(ivTitleContainer, this);
    }

    /**
     * 初始化Indicator和ViewPager
     */
    protected void setupIndicatorViewPager() {
        // 滚动条
        DrawableBar drawableBar = new DrawableBar(this, R.drawable.ic_table_indicator_red);
        // getIndicator is called several times in this method, so it must return the same instance
        // each time for all settings to land on one indicator.
        getIndicator().setScrollBar(drawableBar);
        // Subclass hook, run after the scroll bar is set and before the transition listener and
        // adapter are attached.
        setupIndicator();
        ivViewpager.setCanScroll(isCanScroll());
        // The offscreen limit equals the tab count, so every tab page is kept alive while
        // switching; with three tabs the limit is 3, more than the two neighbours any page can
        // have.
        ivViewpager.setOffscreenPageLimit(getTabViewPagers().size());
        // 设置字体颜色
        getIndicator().setOnTransitionListener(new OnTransitionTextListener().setSize(15, 13)
                .setColor(ResUtils.parseColor(R.color.colorFC3F33), ResUtils.parseColor(R.color.color888888)));
        // 设置ViewPager适配器
        indicatorViewPager = new IndicatorViewPager(getIndicator(), ivViewpager);
        // The adapter is built lazily from the same cached tab list used for the offscreen limit
        // and kept in indicatorPagerAdapter, which getRealTabViewPagers reads.
        indicatorViewPager.setAdapter(getIndicatorPagerAdapter());
    }

    protected abstract Indicator getIndicator();

    protected void setupIndicator() {

    }

    /**
     * Default lets the pager be swiped; subclasses return false to turn swiping between tab pages
     * off.
     */
    protected boolean isCanScroll() {
        return true;
    }

    /**
     * 播放类型规则
     *
     * @param newCourseware 课件格式
     * @return 播放器类型
     */
    protected abstract int playerRule(ETCSPlayResource newCourseware);

    /**
     * 本地播放器布局规则
     *
     * @param playerType 播放器类型
     * @return
     */
    protected Fragment localPlayRule(int playerType) {
        // Maps playerRule's code to a new fragment instance, built fresh on every call; for
        // example a rule result of 1 yields newPlayerVideoFragment(), while -1 or any unlisted
        // code such as 7 yields CsPlayerNormalFragment.
        Fragment fragment;
        switch (playerType) {
            // 无效资源
            case -3:
                fragment = new CsPlayerInvalidFragment();
                break;
            // 错误资源
            case -2:
                fragment = new CsPlayerErrorFragment();
                break;
            // 音频
            case 0:
                fragment = newPlayerAudioFragment();
                break;
            // 视频
            case 1:
                fragment = newPlayerVideoFragment();
                break;
            // 文档
            case 2:
                fragment = newPlayerDocFragment();
                break;
            // 图片
            case 3:
                fragment = newPlayerPictureFragment();
                break;
            // 实训
            case 4:
                fragment = newPlayerTrainingFragment();
                break;
            case -1:
            default:
                fragment = new CsPlayerNormalFragment();
                break;
        }
        return fragment;
    }

    @Override
    public ETCSPlayResource getCurrentPlayResourceInfo() {
        return currentPlayResourceInfo;
    }

    public void setCurrentPlayResourceInfo(ETCSPlayResource currentPlayResourceInfo) {
        this.currentPlayResourceInfo = currentPlayResourceInfo;
    }

    /**
     * 根据数据加载播放器.
     *
     * @param newData
     */
    protected void loadPlayerByCoursewareFormat(ETCSPlayResource newData) {
        // The resource is stored before the fragment is chosen and swapped in, so
        // getCurrentPlayResourceInfo already returns it while playerRule runs and when the new
        // player attaches; a null argument also clears the previous resource.
        setCurrentPlayResourceInfo(newData);
        if (newData == null) {
            // Null skips playerRule, so playerRule is never called with null, and takes the -1
            // default branch.
            currentPlayerFragment = localPlayRule(-1);
        } else {
            currentPlayerFragment = localPlayRule(playerRule(newData));
        }
        // Replace removes whatever player was in the container, so only the latest fragment stays
        // there, and currentPlayerFragment tracks it for onBackPressed.
        FragmentUtils.replace(getSupportFragmentManager(), currentPlayerFragment, R.id.iv_player_container);
    }

    /**
     * 当前自主播放器
     *
     * @return
     */
    public Fragment getCurrentPlayerFragment() {
        return currentPlayerFragment;
    }


    /**
     * 修改资源学习进度
     *
     * @param currentPlayResourceInfo
     * @param studyProgress
     */
    protected void modifyResourceStudyProgress(ETCSPlayResource currentPlayResourceInfo, String studyProgress) {
        // Each update is pushed to all tab fragments the adapter currently holds; tabs whose
        // fragment is null or does not implement OnCSStudyProgressModifyListener are skipped, and
        // before the adapter exists the list is empty so nothing happens.
        for (int i = 0; i < getRealTabViewPagers().size(); i++) {
            if (getRealTabViewPagers().get(i).fragment != null && getRealTabViewPagers().get(i).fragment instanceof OnCSStudyProgressModifyListener) {
                ((OnCSStudyProgressModifyListener) getRealTabViewPagers().get(i).fragment).modifyResourceStudyProgress(currentPlayResourceInfo, studyProgress);
            }
        }
    }

    /**
     * 修改老资源学习进度
     *
     * @param oldCurrentPlayResourceInfo
     * @param oldStudyProgress
     */
    protected void modifyOldResourceStudyProgress(ETCSPlayResource oldCurrentPlayResourceInfo, String oldStudyProgress) {
        // Same fan-out as above, calling the old-resource variant on each listening tab.
        for (int i = 0; i < getRealTabViewPagers().size(); i++) {
            if (getRealTabViewPagers().get(i).fragment != null && getRealTabViewPagers().get(i).fragment instanceof OnCSStudyProgressModifyListener) {
                ((OnCSStudyProgressModifyListener) getRealTabViewPagers().get(i).fragment).modifyOldResourceStudyProgress(oldCurrentPlayResourceInfo, oldStudyProgress);
            }
        }
    }

    /**
     * 修改资源学习进度
     *
     * @param currentPlayResourceInfo
     * @param studyProgress
     * @param studyProgressValue
     */
    protected void modifyResourceStudyProgress(ETCSPlayResource currentPlayResourceInfo, String studyProgress, int studyProgressValue) {
        // Same fan-out, also passing the numeric progress value.
        for (int i = 0; i < getRealTabViewPagers().size(); i++) {
            if (getRealTabViewPagers().get(i).fragment != null && getRealTabViewPagers().get(i).fragment instanceof OnCSStudyProgressModifyListener) {
                ((OnCSStudyProgressModifyListener) getRealTabViewPagers().get(i).fragment).modifyResourceStudyProgress(currentPlayResourceInfo, studyProgress, studyProgressValue);
            }
        }
    }

    /**
     * 修改老资源学习进度
     *
     * @param oldCurrentPlayResourceInfo
     * @param oldStudyProgress
     * @param oldStudyProgressValue
     */
    protected void modifyOldResourceStudyProgress(ETCSPlayResource oldCurrentPlayResourceInfo, String oldStudyProgress, int oldStudyProgressValue) {
        // Same fan-out for the old resource with its numeric progress value.
        for (int i = 0; i < getRealTabViewPagers().size(); i++) {
            if (getRealTabViewPagers().get(i).fragment != null && getRealTabViewPagers().get(i).fragment instanceof OnCSStudyProgressModifyListener) {
                ((OnCSStudyProgressModifyListener) getRealTabViewPagers().get(i).fragment).modifyOldResourceStudyProgress(oldCurrentPlayResourceInfo, oldStudyProgress, oldStudyProgressValue);
            }
        }
    }

    /**
     * 目录数据校验
     *
     * @param playResourceEvaluation 课件/培训数据
     */
    protected abstract boolean catalogDataVerification(ETCSPlayResource playResourceEvaluation);

    /**
     * 获取屏幕上真实的tab中fragment
     *
     * @return
     */
    protected List<ETCommonIndicatorFragment> getRealTabViewPagers() {
        // Reads the adapter's live list rather than the cached tabViewPagers, and returns a new
        // empty list before the adapter is created so callers can loop without a null check.
        return indicatorPagerAdapter != null ? indicatorPagerAdapter.getData() : new ArrayList<>();
    }

    /**
     * 所有的底部切换的布局
     *
     * @return
     */
    protected List<ETCommonIndicatorFragment> getTabViewPagers() {
        // Built once on first use and cached; the offscreen limit and the adapter both use this
        // same list.
        if (tabViewPagers == null) {
            tabViewPagers = newTabViewPagers();
        }
        return tabViewPagers;
    }

    protected abstract List<ETCommonIndicatorFragment> newTabViewPagers();

    protected CSTableListAdapter getIndicatorPagerAdapter() {
        // Created once on first use; later calls return the same adapter.
        if (indicatorPagerAdapter == null) {
            indicatorPagerAdapter = newIndicatorPagerAdapter(getTabViewPagers());
        }
        return indicatorPagerAdapter;
    }

    protected abstract CSTableListAdapter newIndicatorPagerAdapter(List<ETCommonIndicatorFragment> tabViewPagers);

    protected abstract CsPlayerAudioFragment newPlayerAudioFragment();

    protected abstract CsPlayerVideoFragment newPlayerVideoFragment();

    protected abstract CsPlayerPictureFragment newPlayerPictureFragment();

    protected abstract CsPlayerDocFragment newPlayerDocFragment();

    /**
     * Default is null; subclasses that support player code 4 override it.
     */
    protected CsPlayerTrainingFragment newPlayerTrainingFragment() {
        return null;
    }

    /**
     * 是否全屏播放
     *
     * @param stretch
     */
    @Override
    public void onClickAudioFullscreen(boolean stretch) {
        // The cast requires ivPlayerContainer's parent to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivPlayerContainer.getLayoutParams();
        if (stretch) {
            // Stretched height is the app screen height plus the status bar height, so the player
            // also spans the area behind the transparent bar; for example 2000 px plus 80 px gives
            // 2080 px.
            params.height = ScreenUtils.getAppScreenHeight() + StatusBarUtils.getStatusBarHeight(this);
        } else {
            // Collapsed height returns to the dp_245 dimension resource.
            params.height = (int) ResUtils.parseDimen(R.dimen.dp_245);
        }
        ivPlayerContainer.setLayoutParams(params);
    }

    @Override
    public void onBackPressed() {
        // A video player may take the back key itself: its onBackPressed returning true ends
        // handling here, and only false falls through to the default back; any other fragment, or
        // none, gets the default at once.
        if (getCurrentPlayerFragment() instanceof CsPlayerVideoFragment) {
            if (!((CsPlayerVideoFragment) getCurrentPlayerFragment()).onBackPressed()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }
}
