/*
 * Base callback for shared status pages. onFail fills the message view, lets subclasses customise
 * empty pages through onEmptyHint and onEmptyLayout, and makes the whole page and its optional
 * reload button call onClickCommon. The loading and in-development types return before any of
 * this.
 */
package com.taltalio.commonsdk.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.errorhandling.OnErrorHandlingCallback;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.util.EmptyUtils;

/**
 * 通用状态页回调：填写提示文字，点击状态页（或重新加载按钮）时回调 onClickCommon。
 * 类型：0 无网络，1 空，2 失败，3 加载中，4 开发中，11 讨论列表失败，其余为各类空页面
 */
public abstract class OnCommonErrorHandlingCallback<T extends ETErrorHandlingInfo> extends OnErrorHandlingCallback<T> {

    @Override
    public void onFail(View errorView, int type, T info) {
        // Types 3 and 4 leave the view as it is and attach no click listener.
        if (type == 3 || type == 4) {
            return;
        }
        final ImageView ivImg = errorView.findViewById(R.id.iv_img);
        final TextView ivMsg = errorView.findViewById(R.id.iv_msg);
        // No-network, failure and discussion-list failure count as failures: they show info.msg
        // only and skip both empty-page hooks. Every other type is treated as an empty page.
        boolean isFail = type == 0 || type == 2 || type == 11;
        String msg = info == null ? null : info.msg;
        // An empty page falls back to onEmptyHint when info is null or its msg is empty.
        if (!isFail && EmptyUtils.isNullOrEmpty(msg)) {
            msg = onEmptyHint();
        }
        // Text is replaced only when non-empty, so otherwise the layout's own text stays.
        if (ivMsg != null && EmptyUtils.isNotNullAndEmpty(msg)) {
            ivMsg.setText(msg);
        }
        // The hook runs only when the layout has both views.
        if (!isFail && ivImg != null && ivMsg != null) {
            onEmptyLayout(ivImg, ivMsg, info);
        }
        // One listener instance serves both the page and the reload button.
        OnPreventQuickClickListener listener = new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                onClickCommon(ivImg, ivMsg);
            }
        };
        errorView.setOnClickListener(listener);
        // The reload button is optional, and layouts without it only get the page click.
        View reloadButton = errorView.findViewById(R.id.iv_reload_button);
        if (reloadButton != null) {
            reloadButton.setOnClickListener(listener);
        }
    }

    /**
     * 空页面的提示文字；空串时用布局里的文字
     */
    protected String onEmptyHint() {
        return "";
    }

    /**
     * 空页面的图片和文字可在此改写
     */
    protected void onEmptyLayout(ImageView ivImg, TextView ivMsg, T info) {
    }

    protected abstract void onClickCommon(ImageView ivImg, TextView ivMsg);
}
