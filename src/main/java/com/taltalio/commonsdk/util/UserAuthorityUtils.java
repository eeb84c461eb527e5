/*
 * Gates features and views on the user's permission set. UserAuthorityManager holds that set as a
 * JSON object string whose top-level keys name the granted authorities. isExist answers whether a
 * key is present, and checkExist turns that answer into a hasAuthority or noAuthority callback.
 * The setVisibility overloads build on checkExist: they show or hide the view first and then
 * forward to an optional callback. All of this runs synchronously on the caller's thread.
 */
package com.taltalio.commonsdk.util;

import android.view.View;

import com.taltalio.commonsdk.listener.OnAuthorityCallback;
import com.taltalio.commonsdk.manager.UserAuthorityManager;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAuthorityUtils {

    /**
     * 判断返回的Authority之后是否获取权限成功
     * @return true为权限获取成功
     *         false为获取其权限失败
     */
    public static boolean isGetAuthoritySuccess(){
        String authority = UserAuthorityManager.getInstance().getAuthority();
        // Success here means only that a non-empty string is stored; its content is not parsed.
        return !EmptyUtils.isNullOrEmpty(authority);
    }

    /**
     * 是否含有对应的权限值
     */
    public static boolean isExist(String key) {
        // PERMANENT is granted without reading the stored authority; key must not be null.
        if (key.equals("PERMANENT")) {
            return true;
        }
        String authority = UserAuthorityManager.getInstance().getAuthority();
        try {
            // The JSON is parsed again on every call. An empty or malformed string throws
            // JSONException and is treated as no authority. Only top-level key presence counts, so
            // with {"A":false} stored, A is granted and B is not.
            JSONObject root = new JSONObject(authority);
            if (root.has(key)) {
                return true;
            } else {
                return false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 检查是否含有该权限值 回调有/无权限
     *
     * @param authority 权限
     * @param callback  有/无权限回调
     */
    public static void checkExist(String authority, OnAuthorityCallback callback) {
        if (isExist(authority)) {
            if (callback != null) {
                callback.hasAuthority();
            }
        } else {
            if (callback != null) {
                callback.noAuthority();
            }
        }
    }

    /**
     * 设置view的显隐藏 默认无权限为隐藏 回调有/无权限
     *
     * @param authority                有权限/无权限 显示
     * @param view                     实现view
     * @param enableInVisibility       INVISIBLE为隐藏 GONE为 不显示
     * @param onAuthorityCallback 回调
     */
    public static void setVisibility(String authority, View view,
                                     boolean enableInVisibility,
                                     OnAuthorityCallback onAuthorityCallback) {
        // Exactly one branch runs: the view is made VISIBLE or hidden first, and then the outer
        // callback, if any, hears the same answer.
        UserAuthorityUtils.checkExist(authority, new OnAuthorityCallback() {
            @Override
            public void hasAuthority() {
                view.setVisibility(View.VISIBLE);
                if (onAuthorityCallback != null) {
                    onAuthorityCallback.hasAuthority();
                }

            }

            @Override
            public void noAuthority() {
                // INVISIBLE keeps the view's layout space; GONE removes it.
                if (enableInVisibility) {
                    view.setVisibility(View.INVISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
                if (onAuthorityCallback != null) {
                    onAuthorityCallback.noAuthority();
                }
            }
        });
    }

    /**
     * 设置view的显隐藏 默认无权限为隐藏
     *
     * @param authority          有权限/无权限 显示
     * @param view               实现view
     * @param enableInVisibility INVISIBLE为隐藏 GONE为 不显示
     */
    public static void setVisibility(String authority, View view,
                                     boolean enableInVisibility) {
        setVisibility(authority, view, enableInVisibility,null);
    }

    /**
     * 设置view的显隐藏 默认无权限为隐藏
     *
     * @param authority                有权限/无权限 显示
     * @param view                     实现view
     * @param onAuthorityCallback 回调
     */
    public static void setVisibility(String authority, View view,OnAuthorityCallback onAuthorityCallback) {
        // Without the flag, a missing authority hides the view with GONE.
        setVisibility(authority, view, false,onAuthorityCallback);
    }

    /**
     * 设置view的显隐藏 默认无权限为隐藏
     * @param authority                有权限/无权限 显示
     * @param view                     实现view
     */
    public static void setVisibility(String authority, View view) {
        setVisibility(authority, view, false, null);
    }

}
