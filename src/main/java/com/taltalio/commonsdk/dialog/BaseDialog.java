/*
 * Base for the app's DialogFragments: subclasses supply a layout id and an onInitView callback,
 * and may override width, height, gravity and style hooks. onCreate records the display size and
 * applies a no-title style with getDialogStyle. onCreateView inflates the layout and calls
 * onInitView, and onStart then writes the hooked width, height and gravity into the dialog window
 * before super.onStart. Cancellation is switched off in onActivityCreated when setCanCancel(false)
 * was called earlier.
 */
package com.taltalio.commonsdk.dialog;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.taltalio.commonsdk.R;

import java.util.Objects;

/**
 * 统一处理 dialog
 */
public abstract class BaseDialog extends DialogFragment {

    /**
     * Assigned in onCreate, and getScreenWidth and getScreenHeight read it, so they work only from
     * onCreate onward.
     */
    private Point point;

    /**
     * Only a false value changes anything, and it is applied in onActivityCreated.
     */
    private boolean canCancel = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager windowManager = (WindowManager) requireActivity().getSystemService(Context.WINDOW_SERVICE);
        // Fills a new Point with the default display size in pixels and keeps it in point.
        Objects.requireNonNull(windowManager).getDefaultDisplay().getSize(point = new Point());
        setStyle(STYLE_NO_TITLE, getDialogStyle());
    }

    @Override
    public void onStart() {
        //处理DialogFragment设置dialog大小等
        dialogWindow();
        // The window attributes are written before super.onStart, the point where DialogFragment
        // shows the dialog.
        super.onStart();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if(!isCanCancel()){
            setCancelable(false);
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutId(), null);

        onInitView(rootView, savedInstanceState);
        return rootView;
    }

    /**
     * 处理DialogFragment设置dialog大小等
     */
    protected void dialogWindow() {
        Window window = Objects.requireNonNull(getDialog().getWindow());

        WindowManager.LayoutParams params = window.getAttributes();
        // Each value is either a pixel size or one of the LayoutParams constants MATCH_PARENT and
        // WRAP_CONTENT. The defaults below give full width, content height and a centred window.
        params.width = dialogWidth();
        params.height = dialogHeight();
        params.gravity = dialogGravity();

        getDialog().getWindow().setAttributes(params);
    }


    /**
     * dialog高
     * @return dialog高
     */
    protected int dialogHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /**
     * dialog宽
     * @return dialog宽
     */
    protected int dialogWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    /**
     * Dialog位置
     */
    protected int dialogGravity(){return Gravity.CENTER;}

    protected int getDialogStyle(){
        return R.style.DialogStyle;
    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void onInitView(View rootView, @Nullable Bundle savedInstanceState);

    protected int getScreenWidth() {
        return point.x;
    }

    protected int getScreenHeight() {
        return point.y;
    }


    public boolean isCanCancel() {
        return canCancel;
    }

    /**
     * Returns this so it can be chained before showing. It takes effect only if called before
     * onActivityCreated runs.
     */
    public BaseDialog setCanCancel(boolean canCancel) {
        this.canCancel = canCancel;
        return this;
    }
}
