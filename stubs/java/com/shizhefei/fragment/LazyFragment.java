// Stand-in for ViewPagerIndicator's LazyFragment, written from this app's calls: the content view is
// built when started on an activity outside a pager, else on the first visible resume (a pager only resumes its current
// page), and the lazy hooks
// follow resume/pause, show/hide and view destruction after that.
package com.shizhefei.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class LazyFragment extends Fragment {
    private FrameLayout container;
    private View contentView;
    private Bundle savedState;
    private boolean created;
    private boolean started;
    private boolean inPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        savedState = savedInstanceState;
        container = new FrameLayout(inflater.getContext());
        // Unlike the library's LazyFragment, which builds the lazy view when
        // setUserVisibleHint(true) arrives, this stub never reads the user-visible hint: a page
        // inside a ViewPager gets onCreateViewLazy only from startLazy, on its first resume while
        // not hidden.
        inPager = parent instanceof androidx.viewpager.widget.ViewPager;
        return container;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!created && !inPager && getParentFragment() == null && !isHidden()) { // shown on its activity once started
            created = true;
            onCreateViewLazy(savedState);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) startLazy();
    }

    @Override
    public void onPause() {
        stopLazy();
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!isResumed()) return;
        if (hidden) stopLazy(); else startLazy();
    }

    @Override
    public void onDestroyView() {
        if (created) onDestroyViewLazy();
        created = false;
        contentView = null;
        container = null;
        super.onDestroyView();
    }

    private void startLazy() {
        if (started || container == null) return;
        if (!created) {
            created = true;
            onCreateViewLazy(savedState);
        }
        started = true;
        onFragmentStartLazy();
        onResumeLazy();
    }

    private void stopLazy() {
        if (!started) return;
        started = false;
        onPauseLazy();
        onFragmentStopLazy();
    }

    public void setContentView(int layoutResID) {
        setContentView(LayoutInflater.from(container.getContext()).inflate(layoutResID, container, false));
    }

    public void setContentView(View view) {
        container.removeAllViews();
        container.addView(view);
        contentView = view;
    }

    public View getContentView() {
        return contentView;
    }

    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    protected void onFragmentStartLazy() {
    }

    protected void onResumeLazy() {
    }

    protected void onPauseLazy() {
    }

    protected void onFragmentStopLazy() {
    }

    protected void onDestroyViewLazy() {
    }
}
