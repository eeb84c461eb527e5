/*
 * Replaces a container's children with a placeholder view chosen by integer type, such as loading
 * or failure, and puts the original children back on success. The constructor inflates one view
 * for each layout from ErrorHandlingLayoutManager; register adds a type only if it is new, and
 * registerCover replaces an existing one. setContainerView must be called before loading, loadFail
 * or loadSuccess, because without a container or callback those calls change nothing. The first
 * loadFail stores the container's children in contentList and records the shown entry in
 * oldErrorHandlingView. loadSuccess reads both to restore the children.
 */
package com.taltalio.commonsdk.errorhandling;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.Utils;
import com.taltalio.commonsdk.consts.ErrorHandlingConstant;
import com.taltalio.commonsdk.entity.ETErrorHandlingLayout;
import com.taltalio.commonsdk.entity.ETErrorHandlingView;

import java.util.ArrayList;
import java.util.List;

/**
 * 异常界面处理管理器
 */
public class ErrorHandling<T> {
    public static final String TAG = "ErrorHandlingManage";
    /**
     * 异常类型列表
     */
    private List<ETErrorHandlingView> errorHandlingViews;

    private Context mContext;

    private View errorView;

    /**
     * Holds the container's original children while a placeholder is shown; it stays empty at all
     * other times.
     */
    private List<View> contentList = new ArrayList<>();

    /**
     * 是否由管理器控制容器的显示隐藏
     */
    private boolean enableContainerViewVis = false;
    /**
     * 容器视图
     */
    private ViewGroup containerView;

    private LayoutInflater layoutInflater;

    /**
     * Notified before the container changes; when it is null, the views are still swapped.
     */
    private OnErrorHandlingCallback<T> onErrorHandlingCallback;

    /**
     * 当前显示的异常视图
     */
    private ETErrorHandlingView oldErrorHandlingView = null;

    public ErrorHandling() {
        // Views are inflated with the application context from Utils.getApp(), so the manager can
        // be built without an Activity.
        onInit(Utils.getApp().getApplicationContext());
    }

    private void onInit(Context mContext) {
        this.mContext = mContext;
        layoutInflater = LayoutInflater.from(mContext);
        errorHandlingViews = new ArrayList<>();
        // Each layout is inflated only once, so the same view instance is reused every time its
        // type is shown.
        List<ETErrorHandlingLayout> layouts = ErrorHandlingLayoutManager.getInstance().getErrorHandlingLayouts();
        for (ETErrorHandlingLayout layout : layouts) {
            int layoutType = layout.layoutType;
            int layoutId = layout.layoutId;
            errorHandlingViews.add(new ETErrorHandlingView(layoutType,getViewForLayoutId(layoutId)));
        }
    }

    private View getViewForLayoutId(int layoutId) {
        // A null root leaves the view without layout params; loadFailLayout supplies MATCH_PARENT
        // for both sides when it adds the view.
        return layoutInflater.inflate(layoutId, null);
    }

    /**
     * 注册异常处理视图
     *
     * @param type
     * @param layoutId
     */
    public void register(int type, int layoutId) {
        // The first registration of a type wins; a duplicate is logged and returns before layoutId
        // is inflated.
        for (ETErrorHandlingView errorHandlingView : errorHandlingViews) {
            if (errorHandlingView.layoutType == type) {
                Log.d(TAG, "ErrorHandlingManage register：---" + type + "---is already exists");
                return;
            }
        }
        errorHandlingViews.add(new ETErrorHandlingView(type,getViewForLayoutId(layoutId)));
    }

    /**
     * 注册异常处理视图
     *
     * @param type
     * @param layoutId
     */
    public void registerCover(int type, int layoutId) {
        ETErrorHandlingView errorView = null;
        // If several entries share the type, the last one found is removed, and the new entry is
        // appended at the end of the list.
        for (ETErrorHandlingView errorHandlingView : errorHandlingViews) {
            if (errorHandlingView.layoutType == type) {
                Log.d(TAG, "ErrorHandlingManage register：---" + type + "---is already exists");
                errorView = errorHandlingView;
            }
        }
        if(errorView != null) {
            errorHandlingViews.remove(errorView);
        }
        errorHandlingViews.add(new ETErrorHandlingView(type,getViewForLayoutId(layoutId)));
    }

    /**
     * 注册异常处理视图
     *
     * @param type
     * @param view
     */
    public void registerCover(int type, View view) {
        // The caller's view is stored as given and not inflated; if it already has a parent,
        // adding it to the container will fail.
        ETErrorHandlingView errorView = null;
        for (ETErrorHandlingView errorHandlingView : errorHandlingViews) {
            if (errorHandlingView.layoutType == type) {
                Log.d(TAG, "ErrorHandlingManage register：---" + type + "---is already exists");
                errorView = errorHandlingView;
            }
        }
        if(errorView != null) {
            errorHandlingViews.remove(errorView);
        }
        errorHandlingViews.add(new ETErrorHandlingView(type,view));
    }

    /**
     * 设置错误界面容器
     *
     * @param errorLayout
     */
    public void setContainerView(ViewGroup errorLayout,OnErrorHandlingCallback<T> onErrorHandlingCallback) {
        // By default the manager leaves the container's visibility alone.
        setContainerView(errorLayout,false,onErrorHandlingCallback);
    }

    /**
     * 设置错误界面容器
     *
     * @param errorLayout
     * @param enableContainerViewVis
     */
    public void setContainerView(ViewGroup errorLayout,boolean enableContainerViewVis,OnErrorHandlingCallback<T> onErrorHandlingCallback) {
        this.containerView = errorLayout;
        this.onErrorHandlingCallback = onErrorHandlingCallback;
        this.enableContainerViewVis = enableContainerViewVis;
        // The container stays hidden until a show or restore call passes the early checks and
        // makes it VISIBLE.
        if(enableContainerViewVis) {
            this.containerView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 显示加载中界面（类型 3）
     */
    public void loading() {
        // The callback receives null args for the loading type.
        loadFail(null,ErrorHandlingConstant.LAYOUT_LOAD);
    }

    public void loadFail(T args, int errorStyle) {
        // Only the first entry matching errorStyle is used; an unregistered type does nothing, not
        // even the callback.
        for (ETErrorHandlingView errorHandlingView : errorHandlingViews) {
            if (errorHandlingView.layoutType == errorStyle) {
                if (onErrorHandlingCallback != null) {
                    onErrorHandlingCallback.onFail(errorHandlingView.errorView, errorHandlingView.layoutType, args);
                    onErrorHandlingCallback.onFail(errorHandlingView, args);
                }
                setErrorLayoutVisibility(containerView, true, errorHandlingView);
                break;
            }
        }
    }

    /**
     * The callback fires even when no placeholder is showing, though the restore only runs when
     * one is.
     */
    public void loadSuccess() {
        if (onErrorHandlingCallback != null) {
            onErrorHandlingCallback.onSuccess();
        }
        setErrorLayoutVisibility(containerView, false, null);
    }

    /**
     * 设置异常界面显示隐藏
     *
     * @param show
     */
    private void setErrorLayoutVisibility(ViewGroup viewGroup, boolean show, ETErrorHandlingView errorHandlingView) {
        if (viewGroup == null) {
            return;
        }
        if (show) {
            // Asking to show with no entry leaves visibility and children unchanged.
            if (errorHandlingView == null) {
                return;
            }
        }
        if (errorHandlingView != null) {
            // An entry whose view is null is ignored completely, including the visibility change
            // below.
            if (errorHandlingView.errorView == null) {
                return;
            }
        }

        if (enableContainerViewVis) {
            viewGroup.setVisibility(View.VISIBLE);
        }
        if (show) {
            // A non-null current error view means an error view is already showing and the original
            // children are saved. Switching type only swaps the error view, so it is never saved as
            // content; the same type changes nothing.
            if (oldErrorHandlingView != null) {
                if (oldErrorHandlingView != null) {
                    if (oldErrorHandlingView.layoutType != errorHandlingView.layoutType) {
                        loadFailLayout(viewGroup, errorHandlingView);
                    }
                }
                return;
            }
            // For example, with children A and B, loadFail(type 1) saves [A, B] and shows view 1,
            // loadFail(type 2) swaps in view 2, and loadSuccess re-adds A and B.
            for (int index = 0; index < viewGroup.getChildCount(); index++) {
                contentList.add(viewGroup.getChildAt(index));
            }
            loadFailLayout(viewGroup, errorHandlingView);
        } else {
            if (oldErrorHandlingView != null) {
                loadCorrectLayout(viewGroup);
            }
        }


    }

    /**
     * 加载错误界面
     *
     * @param viewGroup
     * @param errorHandlingView
     */
    private void loadFailLayout(ViewGroup viewGroup, ETErrorHandlingView errorHandlingView) {
        // Removing all views also detaches the previous placeholder, so its instance can be added
        // again later without already having a parent.
        viewGroup.removeAllViews();
        viewGroup.addView(errorHandlingView.errorView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        oldErrorHandlingView = errorHandlingView;
    }

    /**
     * 加载正确界面
     *
     * @param viewGroup
     */
    private void loadCorrectLayout(ViewGroup viewGroup) {
        viewGroup.removeAllViews();
        // Children are re-added in their saved order; clearing the current error view marks that
        // no error view is showing.
        for (int index = 0; index < contentList.size(); index++) {
            // addView without params keeps each child's own layout params from before it was
            // removed.
            viewGroup.addView(contentList.get(index));
        }
        contentList.clear();
        oldErrorHandlingView = null;
    }

}
