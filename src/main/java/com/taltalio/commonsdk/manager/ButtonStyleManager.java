/*
 * Applies one of two fixed looks to a text button, so that whether it can be clicked and how it
 * looks always change together. The enabled look uses the enable background, a tinted shadow and a
 * 5dp elevation. The disabled look swaps the background, makes the shadow tint transparent and
 * drops the elevation to zero.
 */
package com.taltalio.commonsdk.manager;

import android.os.Build;
import android.widget.TextView;

import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.util.ResUtils;

/**
 * 通用按钮样式管理类。
 */
public class ButtonStyleManager {
    /**
     * 影响相关按钮样式。
     * @param button    按钮UI控件
     * @param isEnable  是否是可点击状态表示
     */
    public static void updateButtonStyle(TextView button, boolean isEnable) {
        if (isEnable) {
            button.setEnabled(true);
            button.setTextColor(ResUtils.parseColor(R.color.colorWhite));
            button.setBackgroundResource(R.drawable.ic_button_enable_background);
            // The shadow colour setter exists only from API 28, so older devices keep their
            // default shadow tint.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                button.setOutlineSpotShadowColor(ResUtils.parseColor(R.color.colorDB0000_20));
            }
            // Elevation exists only from API 21; below that the button shows no shadow in either
            // state.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                button.setElevation(ResUtils.parseDimen(R.dimen.dp_5));
            }
        } else {
            button.setEnabled(false);
            button.setTextColor(ResUtils.parseColor(R.color.colorWhite));
            button.setBackgroundResource(R.drawable.ic_button_unenable_background);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                button.setOutlineSpotShadowColor(ResUtils.parseColor(R.color.colorTransparent));
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Zero elevation makes a disabled button look flat.
                button.setElevation(0);
            }
        }
    }
}
