/*
 * Builds a fragment of any given class by reflection and attaches the given arguments; Fragment1
 * itself shows the "Interge" string argument centred in a bare TextView.
 */
package com.taltalio.module_quanzi.fragment.emotion;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * 空白的表情占位页，显示参数"Interge"
 */
public class Fragment1 extends Fragment {

    /**
     * Works for any Fragment subclass with a public no-argument constructor; a reflective failure
     * such as a missing constructor is rethrown as IllegalArgumentException.
     */
    public static Fragment newInstance(Class<? extends Fragment> clazz, Bundle args) {
        try {
            Fragment fragment = clazz.newInstance();
            fragment.setArguments(args);
            return fragment;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView tv = new TextView(inflater.getContext());
        tv.setGravity(Gravity.CENTER);
        // Without arguments the text is empty; with a Bundle lacking "Interge" the text gets the
        // null that getString returns.
        tv.setText(getArguments() == null ? "" : getArguments().getString("Interge"));
        return tv;
    }
}
