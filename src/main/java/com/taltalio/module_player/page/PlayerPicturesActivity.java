/*
 * Shows a full-screen gallery of picture URLs. Each page holds a zoomable PhotoView loaded through
 * Glide, and a row of dot views marks the current page. A drag-down gesture closes the screen, and
 * a shared-element callback maps the current picture for the transition. The fields pictures,
 * startPosition and maxPosition must be set before onInit, which uses them to build the title,
 * adapter and dots. onListener creates dragCloseHelper, which dispatchTouchEvent needs. Each
 * selected page updates startPosition and is broadcast on the EventBus.
 */
package com.taltalio.module_player.page;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.SharedElementCallback;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.PhotoView;
import com.gyf.immersionbar.ImmersionBar;
import com.wuzy.photoviewex.OnDragCloseListener;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.cusView.HackyViewPager;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.other.DragCloseHelper2;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_player.R;
import com.taltalio.module_player.R2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 新版预览图片界面：放大功能，画廊模式的视图切换，图片转场动画功能，下滑退出
 */
public class PlayerPicturesActivity extends BaseActivity {
    private static final String TAG = "ResourcesPlayerPicturesNewActivity";

    /**
     * Picture URLs in page order; each URL also serves as that picture's shared-element name.
     */
    ArrayList<String> pictures;
    /**
     * Index of the first page to show, later overwritten with each selected page.
     */
    int startPosition;
    /**
     * Upper bound applied to startPosition when the shared element is mapped.
     */
    int maxPosition;

    @BindView(R2.id.iv_view_pager)
    HackyViewPager ivViewPager;
    @BindView(R2.id.iv_view_pager_container)
    ConstraintLayout ivViewPagerContainer;
    @BindView(R2.id.iv_title_back_button)
    ImageView ivTitleBackButton;
    @BindView(R2.id.iv_title)
    TextView ivTitle;
    @BindView(R2.id.iv_title_more_button)
    TextView ivTitleMoreButton;
    @BindView(R2.id.iv_title_split_line)
    View ivTitleSplitLine;
    @BindView(R2.id.iv_title_container)
    RelativeLayout ivTitleContainer;
    @BindView(R2.id.iv_guide_container)
    LinearLayout ivGuideContainer;

    private DragCloseHelper2 dragCloseHelper;
    private ViewPagerImageAdapter adapter;
    /**
     * One dot per picture; the index in this list matches the page index.
     */
    private final List<View> guideViewList = new ArrayList<>();
    /**
     * True while the pager is dragging or settling, and false once it is idle; it blocks
     * drag-to-close.
     */
    private boolean scrolling;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resources_player_pictures;
    }

    @Override
    protected void onInit() {
        Log.d(TAG, "onInit: pictures = " + pictures.toString() + " startPosition = " + startPosition);
        setupTitle();
        setupViewPagerAdapter();
        setupGuide();
    }

    @Override
    protected void onListener() {

        ivTitleBackButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                onBackPressed();
            }
        });

        ivViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the dot at the new page is selected; for example, page 2 of 4 selects dot 2
                // and clears dots 0, 1 and 3.
                for (int i = 0; i < guideViewList.size(); i++) {
                    guideViewList.get(i).setSelected(position == i);
                }
                // Keeps startPosition on the visible page so the shared-element mapping below uses
                // the picture now shown.
                startPosition = position;
                // Broadcasts the new index under RESOURCES_PLAYER_PICTURES_CUR_POS to any EventBus
                // subscriber.
                ETEvent event = new ETEvent<>(EventCodeConstant.RESOURCES_PLAYER_PICTURES_CUR_POS, position);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                scrolling = state != ViewPager.SCROLL_STATE_IDLE;
            }
        });

        dragCloseHelper = new DragCloseHelper2(this);
        dragCloseHelper.setShareElementMode(true);
        dragCloseHelper.setDragCloseViews(ivViewPagerContainer, ivViewPager);
        dragCloseHelper.setOnDragCloseListener(new OnDragCloseListener() {
            @Override
            public void onDragging(float percent) {
                // Fades the title bar as the drag progresses, clamping at 0; percent 1.0 gives
                // alpha 0.6, and any percent at or below 0.4 hides the title completely.
                float alpha = percent - 0.4f;
                alpha = alpha < 0 ? 0 : alpha;
                ivTitleContainer.setAlpha(alpha);
            }

            @Override
            public void onDragBegin() {
            }

            @Override
            public void onDragEnd(boolean willClose) {
                // The screen closes only when the helper reports willClose; a cancelled drag
                // restores the title in onDragCancel.
                if (willClose) {
                    onBackPressed();
                }
            }

            @Override
            public void onDragCancel() {
                ivTitleContainer.setAlpha(1f);
            }

            @Override
            public boolean intercept() {
                // Relies on setPrimaryItem having already set the adapter's current page.
                PhotoView photoView = adapter.getCurrentItemView();
                float currentScale = photoView.getScale();
                // Returning true blocks drag-to-close while the pager is moving or the picture is
                // zoomed; a scale within 0.01 of 1 counts as unzoomed, so 1.005 allows the drag
                // and 1.5 blocks it.
                return scrolling || currentScale < 0.99 || currentScale > 1.01;
            }
        });

        setEnterSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                super.onMapSharedElements(names, sharedElements);
                // Caps the index at maxPosition; for example, startPosition 7 with maxPosition 5
                // maps picture 5.
                if (startPosition >= maxPosition) {
                    startPosition = maxPosition;
                }
                // Replaces the default mapping with a single pair from the current URL to the
                // current PhotoView. The launching screen's view must therefore use that same URL
                // as its transition name for the animation to match.
                names.clear();
                names.add(pictures.get(startPosition));
                sharedElements.clear();
                sharedElements.put(pictures.get(startPosition), adapter.getCurrentItemView());
            }
        });
    }

    @Override
    protected void start() {
        ivViewPager.setCurrentItem(startPosition);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When the drag helper consumes an event, the pager and PhotoView never receive it.
        if (dragCloseHelper.handleEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void setupGuide() {
        addGuideView(ivGuideContainer, startPosition, pictures);
    }

    private void setupViewPagerAdapter() {
        adapter = new ViewPagerImageAdapter(this, ivViewPager);
        adapter.setData(pictures);
        ivViewPager.setAdapter(adapter);
    }

    private void setupTitle() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleContainer)
                .init();
        ivTitleBackButton.setImageDrawable(ResUtils.parseDrawable(R.drawable.ic_back_white));
    }

    /**
     * Adds one dot per URL and selects the dot at startPosition; a null or empty list adds
     * nothing.
     */
    private void addGuideView(LinearLayout container, int startPosition, List<String> uris) {
        if (uris == null || uris.size() <= 0) {
            return;
        }
        guideViewList.clear();
        for (int i = 0; i < uris.size(); i++) {
            View guideView = new View(this);
            guideView.setBackgroundResource(R.drawable.selector_guide_bg);
            guideView.setSelected(i == startPosition);
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.gudieview_width), getResources().getDimensionPixelSize(R.dimen.gudieview_heigh));
            // The 10 px left margin is in raw pixels, not dp.
            params.setMargins(10, 0, 0, 0);
            container.addView(guideView, params);
            guideViewList.add(guideView);
        }
    }

    /**
     * Inflates a fresh page for each URL on demand and remembers the pager's primary page in
     * currentView.
     */
    private static class ViewPagerImageAdapter extends PagerAdapter {
        private AppCompatActivity mContext;
        private LayoutInflater inflater;
        private View currentView;
        private List<String> dataList = new ArrayList<>();
        private HackyViewPager ivViewPager;

        public ViewPagerImageAdapter(AppCompatActivity context, HackyViewPager ivViewPager) {
            mContext = context;
            inflater = LayoutInflater.from(mContext);
            this.ivViewPager = ivViewPager;
        }

        /**
         * A null list is ignored, leaving the previous list, which starts empty; otherwise the
         * caller's list object itself is kept.
         */
        public void setData(List<String> data) {
            if (data != null) {
                dataList = data;
            }
        }

        @Override
        public int getCount() {
            return dataList == null ? 0 : dataList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page is inflated unattached and added to the container below, after loading has
            // been set up.
            final View rootView = inflater.inflate(R.layout.item_resources_player_pictures_new, container, false);
            final PhotoView photoView = rootView.findViewById(R.id.iv_photo_view);
            // Lock paging while the picture is zoomed, unless it is scrolled to one of its horizontal edges
            photoView.setOnMatrixChangeListener(rect -> {
                // Touch slop is halved, so the edge test below requires the image to be within a
                // few pixels of the screen edge.
                int screenWidth = ScreenUtils.getScreenWidth();
                int slop = ViewConfiguration.get(mContext).getScaledTouchSlop() / 2;
                // The image is narrower than the screen: paging is locked only when it is zoomed.
                // For example, on a 1080 px screen a 900 px wide image at scale 1.5 locks paging.
                if (rect.width() < screenWidth) {
                    float currentScale = photoView.getScale();
                    if (currentScale < 0.99 || currentScale > 1.01) {
                        ivViewPager.setLocked(true);
                    } else {
                        ivViewPager.setLocked(false);
                    }
                } else if (Math.abs(rect.left - 0) <= slop || Math.abs(rect.right - screenWidth) <= slop) {
                    ivViewPager.setLocked(false);
                } else {
                    ivViewPager.setLocked(true);
                }

            });
            final ProgressBar pb = new ProgressBar(mContext);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            pb.setLayoutParams(params);
            ((FrameLayout) rootView).addView(pb);
            final String url = dataList.get(position);
            // The spinner shows when loading starts and hides on success or failure; a failed load
            // shows the error drawable.
            Glide.with(mContext)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .error(R.drawable.ic_dgj_placeholder)
                    .into(new DrawableImageViewTarget(photoView) {
                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                            super.onLoadStarted(placeholder);
                            pb.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            pb.setVisibility(View.GONE);
                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            super.onResourceReady(resource, transition);
                            pb.setVisibility(View.GONE);
                        }
                    });

            container.addView(rootView);
            return rootView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            PhotoView photoView = view.findViewById(R.id.iv_photo_view);
            // Pages are never reused, because instantiateItem always inflates a new one; the zoom
            // is reset to 1 before the view leaves the pager.
            photoView.setScale(1.0f);
            container.removeView(view);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the root view itself as the page key, so equality identifies
            // the page.
            return view.equals(object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // currentView stays null until the pager first calls this, so getCurrentItemView would
            // fail before then.
            currentView = (View) object;
        }

        public PhotoView getCurrentItemView() {
            return currentView.findViewById(R.id.iv_photo_view);
        }

    }
}
