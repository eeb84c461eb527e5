// Stand-in for BannerViewPager's ViewHolder, written from this app's calls: names a page's layout
// and fills the inflated page with its item.
package com.zhpan.bannerview.holder;

import android.view.View;

public interface ViewHolder<T> {
    int getLayoutId();

    void onBind(View itemView, T data, int position, int size);
}
