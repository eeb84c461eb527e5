// Stand-in for BannerViewPager 2.x (com.zhpan.bannerview), written from this app's calls: a ViewPager
// whose pages the holder inflates and binds from the list given to create(); it loops round and
// turns pages by itself when asked, and draws round indicator dots (indicator style 0) over the
// pages. Transformer, slide-mode and scroll-duration settings change nothing: pages switch plainly.
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhpan.bannerview.adapter.OnPageChangeListenerAdapter;
import com.zhpan.bannerview.holder.HolderCreator;
import com.zhpan.bannerview.holder.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager<T, VH extends ViewHolder<T>> extends FrameLayout {
    private static final int LOOP_ROUNDS = 1000;
    /**
     * Turns are always 3000 ms apart because nothing here changes the interval, while the
     * library's BannerViewPager lets setInterval set it.
     */
    private static final long INTERVAL = 3000;
    private final ViewPager pager;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<T> data = new ArrayList<>();
    private HolderCreator<VH> holderCreator;
    private OnPageChangeListenerAdapter pageChangeListener;
    private boolean autoPlay;
    private boolean canLoop;
    private boolean looping;
    private int[] indicatorMargin = new int[4];
    private int indicatorHeight;
    private int sliderGap;
    private int sliderRadius;
    private int normalColor = 0x99FFFFFF;
    private int checkedColor = 0xFFFFFFFF;
    private int indicatorGravity;
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (!looping || data.size() < 2) return;
            int next = pager.getCurrentItem() + 1;
            pager.setCurrentItem(next < pager.getAdapter().getCount() ? next : 0, true);
            postDelayed(this, INTERVAL);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        sliderGap = sliderRadius = Math.round(4 * density);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null && !data.isEmpty()) {
                    pageChangeListener.onPageScrolled(position % data.size(), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                invalidate();
                if (pageChangeListener != null && !data.isEmpty()) pageChangeListener.onPageSelected(position % data.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) pageChangeListener.onPageScrollStateChanged(state);
            }
        });
    }

    public void create(List<T> list) {
        data = list == null ? new ArrayList<>() : list;
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return canLoop && data.size() > 1 ? data.size() * LOOP_ROUNDS : data.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                int real = position % data.size();
                VH holder = holderCreator.createViewHolder();
                View page = LayoutInflater.from(getContext()).inflate(holder.getLayoutId(), container, false);
                holder.onBind(page, data.get(real), real, data.size());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        pager.setCurrentItem(canLoop && data.size() > 1 ? data.size() * LOOP_ROUNDS / 2 : 0, false);
        invalidate();
        if (autoPlay) startLoop();
    }

    public void startLoop() {
        stopLoop();
        looping = autoPlay;
        if (looping) postDelayed(turnPage, INTERVAL);
    }

    public void stopLoop() {
        looping = false;
        removeCallbacks(turnPage);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(turnPage);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && looping) {
            postDelayed(turnPage, INTERVAL);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int n = data.size();
        if (n < 2) return;
        int total = n * 2 * sliderRadius + (n - 1) * sliderGap;
        int x;
        if (indicatorGravity == 0) x = (getWidth() - total) / 2;
        else if (indicatorGravity == 4) x = getWidth() - indicatorMargin[2] - total;
        else x = indicatorMargin[0];
        int area = indicatorHeight > 0 ? indicatorHeight : 2 * sliderRadius;
        float cy = getHeight() - indicatorMargin[3] - area / 2f;
        int checked = pager.getCurrentItem() % n;
        for (int i = 0; i < n; i++) {
            paint.setColor(i == checked ? checkedColor : normalColor);
            canvas.drawCircle(x + sliderRadius, cy, sliderRadius, paint);
            x += 2 * sliderRadius + sliderGap;
        }
    }

    public BannerViewPager<T, VH> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public BannerViewPager<T, VH> setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }

    public BannerViewPager<T, VH> setRoundCorner(int radius) {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(radius > 0);
        return this;
    }

    public BannerViewPager<T, VH> setPageTransformerStyle(int style) {
        return this;
    }

    public BannerViewPager<T, VH> setScrollDuration(int duration) {
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorMargin(int left, int top, int right, int bottom) {
        indicatorMargin = new int[]{left, top, right, bottom};
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorHeight(int height) {
        indicatorHeight = height;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSliderGap(int gap) {
        sliderGap = gap;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSliderColor(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
        return this;
    }

    /** 0 centre, 4 end, otherwise start. */
    public BannerViewPager<T, VH> setIndicatorGravity(int gravity) {
        indicatorGravity = gravity;
        return this;
    }

    /** Only style 0, round dots, is drawn. */
    public BannerViewPager<T, VH> setIndicatorStyle(int style) {
        // The style argument is ignored, so every style draws the same round dots, whereas the
        // library draws dash or round-rect sliders for its other indicator styles.
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSlideMode(int slideMode) {
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSliderRadius(int radius) {
        sliderRadius = radius;
        return this;
    }

    public BannerViewPager<T, VH> setOnPageChangeListener(OnPageChangeListenerAdapter listener) {
        pageChangeListener = listener;
        return this;
    }

    public BannerViewPager<T, VH> setHolderCreator(HolderCreator<VH> holderCreator) {
        this.holderCreator = holderCreator;
        return this;
    }
}
