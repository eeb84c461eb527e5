/*
 * Shows a result screen with a single end button that closes the activity when tapped. The
 * overrides supply the title, the layout, a rounded two-color gradient background for the button,
 * and its click handler; start does nothing.
 */
package com.taltalio.module_message.page;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_message.R;

@Deprecated
public class SurveyResultActivity extends CommonTitleActivity {

    @BindView(4916)
    TextView ivSurveyResultEndButton;
    @BindView(4917)
    ImageView ivSurveyResultHintImage;
    @BindView(4918)
    TextView ivSurveyResultHintText;
    @BindView(4919)
    TextView ivSurveyResultHintText2;

    /**
     * Gradient stops for the end button, from the first color to the second. They are resolved in
     * a field initializer, so ResUtils must be able to resolve resources when the activity object
     * is constructed.
     */
    int[] colors = {ResUtils.parseColor(R.color.colorFF5E54), ResUtils.parseColor(R.color.colorFC3F33)};

    @Override
    protected void setupTitle() {
        setTitle("问卷调查");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_survey_result;
    }

    @Override
    protected void start() {

    }

    @Override
    protected void onInit() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColors(colors);
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(ResUtils.parseDimen(R.dimen.dp_26));
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        // TL_BR runs the gradient diagonally from the top-left corner to the bottom-right corner.
        gradientDrawable.setOrientation(GradientDrawable.Orientation.TL_BR);
        ivSurveyResultEndButton.setBackground(gradientDrawable);
    }

    @Override
    protected void onListener() {
        ivSurveyResultEndButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Closes only this screen; whatever was below it on the back stack shows again.
                finish();
            }
        });
    }
}
