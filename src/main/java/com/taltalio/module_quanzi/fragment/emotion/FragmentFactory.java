/*
 * Hands out one shared factory instance, created lazily under a class lock. Its getFragment builds
 * a fresh EmotiomComplateFragment on each call and stores the requested emotion type in that
 * fragment's emotion_map_type field.
 */
package com.taltalio.module_quanzi.fragment.emotion;

import androidx.fragment.app.Fragment;

/**
 * 按表情类型生成表情页
 */
public class FragmentFactory {
    private static FragmentFactory factory;

    public static FragmentFactory getSingleFactoryInstance() {
        if (factory == null) {
            synchronized (FragmentFactory.class) {
                if (factory == null) {
                    factory = new FragmentFactory();
                }
            }
        }
        return factory;
    }

    /**
     * 每次返回一个新的表情页，1 为经典表情（EmotionUtils.EMOTION_CLASSIC_TYPE）
     */
    public Fragment getFragment(int emotionType) {
        EmotiomComplateFragment fragment = new EmotiomComplateFragment();
        fragment.emotion_map_type = emotionType;
        return fragment;
    }
}
