// Stand-in for BannerViewPager's OnPageChangeListenerAdapter, written from this app's calls: page
// change callbacks (positions within the banner list), each empty unless overridden.
package com.zhpan.bannerview.adapter;

public abstract class OnPageChangeListenerAdapter {
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
    }

    public void onPageScrollStateChanged(int state) {
    }
}
