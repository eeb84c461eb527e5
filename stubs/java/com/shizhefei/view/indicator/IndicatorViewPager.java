// Stand-in for ViewPagerIndicator's IndicatorViewPager, written from this app's calls: ties an
// Indicator to a ViewPager so that a tap on a tab switches the page, a swipe moves the tab
// selection, and the page-change listener hears both. IndicatorFragmentPagerAdapter gives the tab
// views and the page fragments; only the current page is resumed.
package com.shizhefei.view.indicator;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.HashSet;
import java.util.Set;

public class IndicatorViewPager {
    protected Indicator indicatorView;
    protected ViewPager viewPager;
    private IndicatorPagerAdapter adapter;
    private OnIndicatorPageChangeListener pageChangeListener;
    private int current;

    public IndicatorViewPager(Indicator indicator, ViewPager viewPager) {
        this.indicatorView = indicator;
        this.viewPager = viewPager;
        indicator.setOnItemSelectListener((selectItemView, select, preSelect) -> viewPager.setCurrentItem(select, false));
        // Only page selection is forwarded here, so the tab selection and scroll bar change in one
        // step once the page settles. The library also passes the pager's scroll offsets to the
        // indicator, which makes the bar and tab colours slide along during a swipe.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int pre = current;
                current = position;
                indicatorView.setCurrentItem(position);
                if (pageChangeListener != null) pageChangeListener.onIndicatorPageChange(pre, position);
            }
        });
    }

    public void setAdapter(IndicatorPagerAdapter adapter) {
        this.adapter = adapter;
        indicatorView.setAdapter(adapter.getIndicatorAdapter());
        viewPager.setAdapter(adapter.getPagerAdapter());
        current = viewPager.getCurrentItem();
        indicatorView.setCurrentItem(current);
    }

    public IndicatorPagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public void setCurrentItem(int item, boolean anim) {
        viewPager.setCurrentItem(item, anim);
        indicatorView.setCurrentItem(viewPager.getCurrentItem());
    }

    public void setOnIndicatorPageChangeListener(OnIndicatorPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public void setOnIndicatorItemClickListener(Indicator.OnIndicatorItemClickListener listener) {
        indicatorView.setOnIndicatorItemClickListener(listener);
    }

    public interface OnIndicatorPageChangeListener {
        void onIndicatorPageChange(int preItem, int currentItem);
    }

    public interface IndicatorPagerAdapter {
        Indicator.IndicatorAdapter getIndicatorAdapter();

        PagerAdapter getPagerAdapter();

        void notifyDataSetChanged();
    }

    public abstract static class IndicatorFragmentPagerAdapter implements IndicatorPagerAdapter {
        private final FragmentManager fragmentManager;
        private Fragment currentFragment;

        private final Indicator.IndicatorAdapter indicatorAdapter = new Indicator.IndicatorAdapter() {
            @Override
            public int getCount() {
                return IndicatorFragmentPagerAdapter.this.getCount();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return getViewForTab(position, convertView, parent);
            }
        };

        private final PagerAdapter pagerAdapter = new PagerAdapter() {
            private FragmentTransaction tx;
            private final Set<Fragment> detaching = new HashSet<>();

            @Override
            public int getCount() {
                return IndicatorFragmentPagerAdapter.this.getCount();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                if (tx == null) tx = fragmentManager.beginTransaction();
                Fragment f = getFragmentForPage(position);
                if (detaching.remove(f) || f.isDetached()) tx.attach(f);
                else if (!f.isAdded()) tx.add(container.getId(), f);
                if (f != currentFragment) {
                    f.setMenuVisibility(false);
                    tx.setMaxLifecycle(f, Lifecycle.State.STARTED);
                }
                return f;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                if (tx == null) tx = fragmentManager.beginTransaction();
                Fragment f = (Fragment) object;
                tx.detach(f);
                detaching.add(f);
                if (f == currentFragment) currentFragment = null;
            }

            @Override
            public void setPrimaryItem(ViewGroup container, int position, Object object) {
                Fragment f = (Fragment) object;
                if (f == currentFragment) return;
                if (tx == null) tx = fragmentManager.beginTransaction();
                if (currentFragment != null && currentFragment.isAdded()) {
                    currentFragment.setMenuVisibility(false);
                    tx.setMaxLifecycle(currentFragment, Lifecycle.State.STARTED);
                }
                f.setMenuVisibility(true);
                tx.setMaxLifecycle(f, Lifecycle.State.RESUMED);
                currentFragment = f;
            }

            @Override
            public void finishUpdate(ViewGroup container) {
                if (tx != null) {
                    tx.commitNowAllowingStateLoss();
                    tx = null;
                    detaching.clear();
                }
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return ((Fragment) object).getView() == view;
            }

            @Override
            public int getItemPosition(Object object) {
                return IndicatorFragmentPagerAdapter.this.getItemPosition(object);
            }
        };

        public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public abstract int getCount();

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        public abstract Fragment getFragmentForPage(int position);

        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_UNCHANGED;
        }

        public Fragment getCurrentFragment() {
            return currentFragment;
        }

        @Override
        public Indicator.IndicatorAdapter getIndicatorAdapter() {
            return indicatorAdapter;
        }

        @Override
        public PagerAdapter getPagerAdapter() {
            return pagerAdapter;
        }

        @Override
        public void notifyDataSetChanged() {
            pagerAdapter.notifyDataSetChanged();
            indicatorAdapter.notifyDataSetChanged();
        }
    }
}
