/*
 * Works like PlayerPictureSingleActivity, but inflates the
 * activity_resources_player_picture_single_button_screen layout instead.
 */
package com.taltalio.module_player.page;

import com.taltalio.module_player.R;

/**
 * @desc 一次只加载一个图片
 */
public class PlayerPictureSingleScreenActivity extends PlayerPictureSingleActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_resources_player_picture_single_button_screen;
    }

}
