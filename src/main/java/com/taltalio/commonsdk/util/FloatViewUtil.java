/*
 * Keeps one app-wide overlay window, a vertical icon and label, in static fields; initFloat
 * creates it once, and the other methods show, hide, detach, re-attach or move it. Its icon and
 * text follow BaseApplication's isScreen flag and are refreshed on each show or move. A tap passes
 * the opposite of that flag to the registered StartScreen. A drag moves the window, and a press
 * that stays within 10 px counts as a tap. initIm hands the same label and icon to TXZBUtil.login.
 */
package com.taltalio.commonsdk.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.base.BaseApplication;
import com.taltalio.commonsdk.dialog.DialogHint;

/**
 * 全局投屏悬浮窗（开始/结束投屏按钮，可拖动）与腾讯IM登录
 */
public class FloatViewUtil {
    private static WindowManager windowManager;
    private static WindowManager.LayoutParams layoutParams;
    private static LinearLayout floatView;
    private static ImageView floatingIcon;
    private static TextView floatingTv;
    /**
     * Whether floatView is attached to windowManager right now; it keeps addView and removeView
     * from running twice.
     */
    private static boolean isAdded;
    /**
     * Gets taps; while it is null a tap does nothing, not even a refresh.
     */
    private static StartScreen startScreen;

    /**
     * 悬浮窗点击：true 开始投屏，false 结束投屏
     */
    public interface StartScreen {
        void onStartScreenClick(boolean isScreen);
    }

    /**
     * 创建并显示悬浮窗（需已有悬浮窗权限），已创建时只重新显示
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void initFloat(AppCompatActivity activity) {
        // The application context keeps the long-lived static view from holding the activity that
        // first opened it.
        Context context = activity.getApplicationContext();
        // Built only on the first call; later calls reuse the same view and params and only
        // refresh, attach and show.
        if (floatView == null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // Android 8.0 and later accept only TYPE_APPLICATION_OVERLAY for app overlays, while
            // older versions use TYPE_PHONE. FLAG_NOT_FOCUSABLE leaves key input with the window
            // underneath.
            layoutParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                            : WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            layoutParams.gravity = Gravity.TOP | Gravity.START;
            // With TOP|START gravity, x and y count from the top-left corner, so the window starts
            // at x equal to the screen width and y at half its height.
            layoutParams.x = context.getResources().getDisplayMetrics().widthPixels;
            layoutParams.y = context.getResources().getDisplayMetrics().heightPixels / 2;

            floatView = new LinearLayout(context);
            floatView.setOrientation(LinearLayout.VERTICAL);
            floatView.setGravity(Gravity.CENTER);
            floatingIcon = new ImageView(context);
            floatingTv = new TextView(context);
            floatingTv.setTextSize(10);
            floatView.addView(floatingIcon);
            floatView.addView(floatingTv);
            floatView.setOnTouchListener(new View.OnTouchListener() {
                private float downX, downY;
                private int startX, startY;
                private boolean moved;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        // Stores the finger's raw screen point and the window position at the
                        // press, so each move is measured from the start rather than step by step.
                        case MotionEvent.ACTION_DOWN:
                            downX = event.getRawX();
                            downY = event.getRawY();
                            startX = layoutParams.x;
                            startY = layoutParams.y;
                            moved = false;
                            return true;
                        case MotionEvent.ACTION_MOVE:
                            float dx = event.getRawX() - downX;
                            float dy = event.getRawY() - downY;
                            // A drag starts once the finger is more than 10 px from the press on
                            // either axis. After that the window follows every move, even back
                            // inside that range: a 4 px jitter is ignored, but a 12 px swipe moves
                            // it.
                            if (Math.abs(dx) > 10 || Math.abs(dy) > 10) {
                                moved = true;
                            }
                            if (moved) {
                                layoutParams.x = startX + (int) dx;
                                layoutParams.y = startY + (int) dy;
                                windowManager.updateViewLayout(floatView, layoutParams);
                            }
                            return true;
                        case MotionEvent.ACTION_UP:
                            // Only a press that never became a drag is passed on as a click, to
                            // the listener below.
                            if (!moved) {
                                v.performClick();
                            }
                            return true;
                        default:
                            return false;
                    }
                }
            });
            floatView.setOnClickListener(v -> {
                if (startScreen != null) {
                    // Asks for the opposite of the current flag, then redraws from the flag; the
                    // label changes only if the callback has updated BaseApplication by then.
                    startScreen.onStartScreenClick(!BaseApplication.getInstance().isScreen());
                    refreshFloat();
                }
            });
        }
        refreshFloat();
        // Adding a view that is already attached makes WindowManager throw, so isAdded guards
        // repeated calls.
        if (!isAdded) {
            windowManager.addView(floatView, layoutParams);
            isAdded = true;
        }
        floatView.setVisibility(View.VISIBLE);
    }

    private static void refreshFloat() {
        boolean isScreen = BaseApplication.getInstance().isScreen();
        floatingIcon.setImageResource(isScreen ? R.drawable.ic_float_playing : R.drawable.ic_float_unplaying);
        floatingTv.setText(isScreen ? "结束投屏" : "开始投屏");
    }

    /**
     * 没有悬浮窗权限时提示去设置
     */
    public static void permissionHint(AppCompatActivity activity) {
        new DialogHint().setMsg("投屏按钮需要悬浮窗权限，是否去开启？")
                .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                    @Override
                    public void onConfirm(DialogHint dialog) {
                        dialog.dismiss();
                        // Opens the system settings screen where this package can be given the
                        // overlay permission.
                        activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + activity.getPackageName())));
                    }

                    @Override
                    public void onCancel(DialogHint dialog) {
                        dialog.dismiss();
                    }
                }).show(activity.getSupportFragmentManager(), "悬浮窗权限");
    }

    public static void setStartScreen(StartScreen screen) {
        startScreen = screen;
    }

    /**
     * 结束投屏：悬浮窗回到“开始投屏”，并通知结束
     */
    public static void setStopScreen(Context context, StartScreen screen) {
        // The flag is cleared before the refresh, so the window shows the start state. screen must
        // be non-null, and it is called even when no window exists.
        BaseApplication.getInstance().setScreen(false);
        if (floatView != null) {
            refreshFloat();
        }
        screen.onStartScreenClick(false);
    }

    public static void floatShow() {
        if (floatView != null) {
            refreshFloat();
            floatView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hiding keeps the window attached but GONE; floatDiss detaches it instead.
     */
    public static void floatHide() {
        if (floatView != null) {
            floatView.setVisibility(View.GONE);
        }
    }

    /**
     * 从窗口移除（floatUpdataXY 时再加回）
     */
    public static void floatDiss() {
        if (floatView != null && isAdded) {
            windowManager.removeView(floatView);
            isAdded = false;
        }
    }

    /**
     * 移到 (x, y) 并重新显示
     */
    public static void floatUpdataXY(float x, float y) {
        // Does nothing until initFloat has built the view.
        if (floatView == null) {
            return;
        }
        layoutParams.x = (int) x;
        layoutParams.y = (int) y;
        refreshFloat();
        // Moves the window in place if it is attached; otherwise it re-attaches it, which undoes
        // floatDiss.
        if (isAdded) {
            windowManager.updateViewLayout(floatView, layoutParams);
        } else {
            windowManager.addView(floatView, layoutParams);
            isAdded = true;
        }
        floatView.setVisibility(View.VISIBLE);
    }

    /**
     * Gives 0 before initFloat has created the params.
     */
    public static int getFloatWindowX() {
        return layoutParams == null ? 0 : layoutParams.x;
    }

    public static int getFloatWindowY() {
        return layoutParams == null ? 0 : layoutParams.y;
    }

    /**
     * 登录腾讯IM；登录后建群并检查是否正在投屏（提示用悬浮窗的文字和图标），请求随 owner 的生命周期
     */
    public static void initIm(Context context, String userId, String userSig, String sdkAppId, LifecycleOwner owner) {
        // sdkAppId must be a decimal integer string, or parseInt throws NumberFormatException
        // before login.
        TXZBUtil.login(Integer.parseInt(sdkAppId), userId, userSig, context, owner, floatingTv, floatingIcon);
        // Reads TXZBUtil.v2TIMManager as soon as login returns and keeps it in BaseApplication for
        // other screens.
        BaseApplication.getInstance().setV2TIMManager(TXZBUtil.v2TIMManager);
    }
}
