/*
 * Base for the course-study player fragments. On attach it captures the host activity as up to
 * four optional callback interfaces, and subclasses reach them through protected getters to read
 * the current resource or id info and to report study progress. A cast that fails leaves that
 * field null, so every getter can return null and callers need to check before use.
 */
package com.taltalio.module_study.page.course_study.base;

import android.app.Activity;

import com.taltalio.commonsdk.base.BaseFragment;
import com.taltalio.commonsdk.entity.ETCSPlayResource;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.module_study.listener.OnCSAudioListener;
import com.taltalio.module_study.listener.OnCSPlayResourceListener;
import com.taltalio.module_study.listener.OnCSSaveStudyProgressListener;

public abstract class CsPlayerFragment extends BaseFragment {

    /**
     * Each of these fields is set only in onAttach, from the host activity.
     */
    private OnIdListener onIdListener;
    private OnCSPlayResourceListener onStudyResourceListener;
    private OnCSSaveStudyProgressListener onSaveStudyProgressListener;
    private OnCSAudioListener onCSAudioListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Each listener is optional; the host activity may implement only some of them
        try {
            // A host that does not implement this interface makes the cast throw
            // ClassCastException; it is caught and ignored, which leaves the field null.
            onIdListener = (OnIdListener) activity;
        } catch (Exception e) {

        }
        try {
            onStudyResourceListener = (OnCSPlayResourceListener) activity;
        } catch (Exception e) {

        }
        try {
            onSaveStudyProgressListener = (OnCSSaveStudyProgressListener) activity;
        } catch (Exception e) {

        }
        try {
            onCSAudioListener = (OnCSAudioListener) activity;
        } catch (Exception e) {

        }
    }

    /**
     * Returns null both when the host lacks the resource listener and when that listener itself
     * returns null.
     */
    protected ETCSPlayResource getCurrentPlayResourceInfo() {
        if (getOnStudyResourceListener() != null) {
            return getOnStudyResourceListener().getCurrentPlayResourceInfo();
        }
        return null;
    }

    protected OnCSSaveStudyProgressListener getOnSaveStudyProgressListener() {
        return onSaveStudyProgressListener;
    }

    protected OnCSPlayResourceListener getOnStudyResourceListener() {
        return onStudyResourceListener;
    }

    protected OnIdListener getOnIdListener() {
        return onIdListener;
    }

    public OnCSAudioListener getOnCSAudioListener() {
        return onCSAudioListener;
    }
}
