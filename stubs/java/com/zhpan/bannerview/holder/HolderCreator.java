// Stand-in for BannerViewPager's HolderCreator, written from this app's calls: makes one ViewHolder
// per banner page.
package com.zhpan.bannerview.holder;

public interface HolderCreator<VH extends ViewHolder> {
    VH createViewHolder();
}
