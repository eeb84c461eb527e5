/*
 * Base fragment that runs subclass setup inside onCreateView and returns whatever view the
 * subclass set. The framework's onCreateView stores the inflater and container, then
 * onCreateView(Bundle) calls onInit, onListener and start in order. A subclass is expected to call
 * setContentView during onInit so the stored view can be returned. onDestroyView drops those
 * references, and findViewById searches only the stored view.
 */
package com.taltalio.commonsdk.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.LogUtils;

public abstract class BaseFragment extends Fragment {
    private final String TAG = getClass().getSimpleName();
    private Context context;
    private ViewGroup container;
    private View contentView;
    protected LayoutInflater inflater;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept as the application context so it outlives the hosting activity; getActivity() must
        // be non-null at this point.
        context = getActivity().getApplicationContext();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        onCreateView(savedInstanceState);
        // If no content view was set, this falls back to Fragment's own onCreateView.
        return contentView == null ? super.onCreateView(inflater, container, savedInstanceState) : contentView;
    }

    /**
     * Overridable; an override that skips super also skips onInit, onListener and start.
     */
    protected void onCreateView(Bundle savedInstanceState) {
        LogUtils.dTag("Fragment生命周期：" + TAG, "onCreateView: ");
        onInit();
        onListener();
        start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.dTag("Fragment生命周期：" + TAG, "onDestroyView: ");
        // Clearing these lets the old view tree be collected; a new one is built on the next
        // onCreateView.
        contentView = null;
        container = null;
        inflater = null;
    }

    public Context getApplicationContext() {
        return context;
    }

    public void setContentView(int layoutId) {
        // Valid only between onCreateView and onDestroyView, while inflater is set. The layout's
        // root must be a ViewGroup or the cast fails, and attachToRoot is false so the fragment
        // manager adds the view itself.
        ViewGroup contentView = (ViewGroup) inflater.inflate(layoutId, container, false);
        setContentView(contentView);
    }

    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    public View getContentView() {
        return contentView;
    }

    public <T extends View> T findViewById(int id) {
        if (contentView != null) {
            // Returns null instead of throwing when no content view is set.
            return contentView.findViewById(id);
        }
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.dTag("Fragment生命周期：" + TAG, "onDestroy: ");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.dTag("Fragment生命周期：" + TAG, "onResume: ");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.dTag("Fragment生命周期：" + TAG, "onPause: ");
    }

    /**
     * 初始化
     */
    protected abstract void onInit();

    /**
     * 点击事件
     */
    protected abstract void onListener();

    /**
     * 开始运行
     */
    protected abstract void start();
}
