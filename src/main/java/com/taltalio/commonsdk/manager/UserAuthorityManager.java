/*
 * Gives one entry point for reading and writing the current user's permission string. The string
 * is stored on the user record held by UserManager, not in this class. The network-named methods
 * make no request: they write one fixed permission string for the current user and then report
 * success to an optional listener. When no user is logged in, reads and writes go through
 * UserManager, which starts the login screen instead.
 */
package com.taltalio.commonsdk.manager;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.commonsdk.listener.OnAddAuthorityListener;

/**
 * 用户权限管理类。
 */
public class UserAuthorityManager {
    private static UserAuthorityManager instance;

    /**
     * 获取用户权限信息单例对象。
     */
    public static UserAuthorityManager getInstance() {
        // Lazy double-checked creation. The instance holds no fields, so it only avoids creating a
        // new object each time.
        if (instance == null) {
            synchronized (UserAuthorityManager.class) {
                if (instance == null) {
                    instance = new UserAuthorityManager();
                }
            }
        }
        return instance;
    }

    /**
     * 设置用户权限信息。
     * @param authorityString   权限字段信息
     */
    public void setAuthority(String authorityString) {
        // Saves the string to the local database through UserManager. With no current user nothing
        // is saved and login is started.
        UserManager.getInstance().setAuthority(authorityString);
    }

    /**
     * 获取用户权限信息。
     */
    public String getAuthority() {
        return UserManager.getInstance().getAuthority();
    }

    /**
     * 设置固定的权限字段信息。
     */
    public void networkGetUserAuthority(LifecycleOwner lifecycleOwner) {
        // Passes a null listener, which the two-argument form skips.
        networkGetUserAuthority(lifecycleOwner, null);
    }

    public void networkGetUserAuthority(LifecycleOwner lifecycleOwner, OnAddAuthorityListener onAddAuthorityListener) {
        // Every key in this fixed string maps to an empty value. Whatever permissions were stored
        // before are fully replaced by this set.
        setAuthority("{\"TSF-01-A01_btnTrainPlan\":\"\",\"TSF-01-A01_btnInterCourse\":\"\",\"TSF-01-A01_btnStudyStory\":\"\",\"TSF-01-A01_btnNews\":\"\",\"TSF-01-A01_btnIntrPlan\":\"\",\"TSF-01-A01_btnIntrCourse\":\"\",\"TSF-01-A01_btnIntrStory\":\"\",\"TSF-01-A01_btnIntrTeacher\":\"\",\"OBS-02-E01_btnShareStory\":\"\",\"OBS-01-C01_btnMyPlan\":\"\",\"OBS-01-C01_btnMyCourse\":\"\",\"TSF-01-E01_btnStudyPlan\":\"\",\"TSF-01-E01_btnStudyCourse\":\"\",\"TSF-01-E01_btnOwnMsg\":\"\",\"TSF-01-E01_btnOwnTrail\":\"\",\"TSF-01-E01_btnOwnCollect\":\"\",\"TSF-01-E01_btnOwnCustomerService\":\"\",\"OCA_01_A01_b_btnShare\":\"\",\"OCA_01_A01_b_btnCircleCommunity\":\"\",\"APF_01_E08_b_btnMyTeacherCourse\":\"\",\"APF_01_E27_b_btnMyStudyCourse\":\"\",\"APF_01_B05_b_btnCourseNotice\":\"\",\"APF_01_B05_b_btnCourseDiscussion\":\"\",\"APF_01_B05_b_btnCourseAssignments\":\"\",\"APF_01_B05_b_btnCourseAxamination\":\"\",\"APF_01_B05_b_btnCourseActivities\":\"\",\"APF_01_B05_b_btnPreparationCourse\":\"\",\"APF_01_B05_b_btnCourseTeachingPlan\":\"\",\"APF_01_B05_b_btnCourseChapters\":\"\",\"APF_01_B05_b_btnCourseMaterials\":\"\",\"APF_01_B05_b_btnCourseData\":\"\",\"OBS-02-E03_btnStudyStory\":\"\"}");


        // The listener is called synchronously after the write. setAuthority reports nothing back,
        // so this runs even when no user was found and only the login screen was started.
        if (onAddAuthorityListener != null) {
            onAddAuthorityListener.onSuccess();
        }
    }

    private void UserAuthorityManager() {
    }
}
